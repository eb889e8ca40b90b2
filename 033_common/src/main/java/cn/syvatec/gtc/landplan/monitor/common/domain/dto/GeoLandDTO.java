/*
 * Holds land-resource indicators for one year and one administrative division. Cropland, permanent
 * basic farmland and construction land areas and development intensity are BigDecimal. Cropland
 * quality grade and construction land type are plain strings. Lombok @Data generates the accessors
 * and equality.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.dto;

import cn.syvatec.gtc.landplan.core.annotation.Comment;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 土地资源 DTO
 */
@Comment("土地资源")
@Data
public class GeoLandDTO implements Serializable {
    /**
     * Pinned so serialized instances remain compatible across recompiles; changing it breaks
     * deserialization of earlier serialized forms.
     */
    private static final long serialVersionUID = -2005370347899636222L;

    /**
     * 主键
     */
    private String id;

    /**
     * 年度
     */
    private Long nd;

    /**
     * 行政区代码
     */
    private String xzqdm;

    /**
     * 耕地
     */
    private BigDecimal gd;

    /**
     * 永久基本农田
     */
    private BigDecimal yjjbnt;

    /**
     * 建设用地
     */
    private BigDecimal jsyd;

    /**
     * 开发强度
     */
    private BigDecimal kfqd;
    /**
     * 耕地质量等别
     */
    private String gdzldb;
    /**
     * 建设用地类型
     */
    private String jsydType;

}
