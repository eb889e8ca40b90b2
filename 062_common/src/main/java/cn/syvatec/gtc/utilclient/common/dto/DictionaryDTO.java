package cn.syvatec.gtc.utilclient.common.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * A dictionary node. Roots have level 0 and no parent; path joins the ids from the root down with
 * "-", and rootId is the id of the root (null on a root).
 */
@Data
public class DictionaryDTO implements Serializable {
    private String id;
    private String code;
    private String name;
    private String clientId;
    private String regionCode;
    private String authCode;
    private String ext1;
    private String ext2;
    private int weight;
    private int level;
    private String parentId;
    private String parentCode;
    private String rootId;
    private String path;
}
