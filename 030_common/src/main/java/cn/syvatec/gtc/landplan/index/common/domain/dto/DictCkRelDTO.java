/*
 * Lombok data holder linking a dictionary entry to a check item by their ids, plus a type id.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 字典检查项关联
 */
@Data
public class DictCkRelDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /** 字典id */
    private String dictId;

    /** 检查项id */
    private String ciId;

    /** 类型id */
    private String typeId;
}
