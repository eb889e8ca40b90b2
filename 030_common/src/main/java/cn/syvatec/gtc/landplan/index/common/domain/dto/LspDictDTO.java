/*
 * Lombok data holder for one dictionary node: parentId places it under another node, and dicKey is
 * the key the dictionary list endpoints are queried by.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 字典
 */
@Data
public class LspDictDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /** 上级id */
    private String parentId;

    /** 字典键 */
    private String dicKey;

    /** 名称 */
    private String title;

    /** 描述 */
    private String description;

    /** 排序 */
    private Long sort;

    /** 预警级别 */
    private String warnLevel;

    /** 创建时间 */
    private Date createat;

    /** 更新时间 */
    private Date updateat;
}
