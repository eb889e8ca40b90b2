/*
 * A user's saved item: code, name, type and type name, two free extension strings, an order number
 * and the creation time.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 用户收藏
 */
@Data
public class UserCollectionDto implements Serializable {
    private String id;
    private String code;
    private String name;
    private String type;
    private String typeName;
    private String ext1;
    private String ext2;
    private Integer sequenceNumber;
    private Date createAt;
}
