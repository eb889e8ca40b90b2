/*
 * Serializable holder pairing one check item, its name and its result id with the list of index
 * items attached to it; Lombok's @Data generates the accessors.
 */
package cn.syvatec.gtc.landplan.index.common.domain.model;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 检查项及其关联的指标项
 */
@Data
public class CkItemRelMaeItems implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 检查项id */
    private String ckItemId;

    /** 检查项名称 */
    private String ckItemName;

    /** 检查结果id */
    private String ckResultId;

    /** 指标项 */
    private List<MaeIdxItemDTO> itemChildren;
}
