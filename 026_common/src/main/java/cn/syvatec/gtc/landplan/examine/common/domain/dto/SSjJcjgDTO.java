/*
 * Serializable data-check result keyed by project number, holding the check type and its outcome
 * as plain strings, with Lombok-generated accessors.
 */
package cn.syvatec.gtc.landplan.examine.common.domain.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 数据检测结果
 */
@Data
public class SSjJcjgDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /** 项目编号 */
    private String xmbh;

    /** 检测类型 */
    private String jclx;

    /** 检测结果 */
    private String jcjg;
}
