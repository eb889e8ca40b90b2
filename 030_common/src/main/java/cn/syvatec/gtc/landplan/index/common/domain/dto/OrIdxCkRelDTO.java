/*
 * Serializable link record pairing one index id with one index-check id, with Lombok-generated
 * accessors, equals and hashCode.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 指标检核-指标关系表
 */
@Data
public class OrIdxCkRelDTO implements Serializable {
    private static final long serialVersionUID = -3272100830464431847L;

    private String id;
    /**
     * 指标id
     */
    private String idxId;
    /**
     * 指标检核id
     */
    private String ciId;
}
