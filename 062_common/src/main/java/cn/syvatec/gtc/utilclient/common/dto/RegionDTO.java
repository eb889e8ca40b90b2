package cn.syvatec.gtc.utilclient.common.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * An administrative region; level 1 province, 2 city, 3 county, 4 township. enabled 1 is in use.
 */
@Data
public class RegionDTO implements Serializable {
    private String id;
    private String code;
    private String name;
    private int level;
    private int enabled;
    private String parentId;
    private String parentCode;
    private String parentName;
    private Boolean isParent;
    private List<RegionDTO> children;
}
