/*
 * An administrative region with a numeric level and parent links. enabled starts at 1 and isParent
 * at false, so those fields keep these values when they are omitted.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 行政区域信息
 */
@Data
public class RegionDto implements Serializable {
    private String id;
    private String name;
    private String code;
    private Integer enabled = 1;
    private Integer level;
    private String description;
    private String parentId;
    private String parentCode;
    private String parentName;
    private Boolean isParent = false;
}
