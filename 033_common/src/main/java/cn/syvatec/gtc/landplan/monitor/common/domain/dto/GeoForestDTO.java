/*
 * Holds one forest-resource record for a year and an administrative division code: forest area,
 * stock volume and coverage rate, all as BigDecimal. Lombok @Data generates the accessors, equals,
 * hashCode and toString. Unlike the other land DTOs, the year here is a String.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.dto;

import cn.syvatec.gtc.landplan.core.annotation.Comment;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 森林资源 DTO
 */
@Comment("森林资源")
@Data
public class GeoForestDTO implements Serializable {
    /**
     * Pinned so serialized instances stay readable after recompiling; changing it makes earlier
     * serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -3770962666992203549L;

    /**
     * 主键
     */
    @Comment("主键")
    private String id;

    /**
     * 年度
     */
    private String nd;

    /**
     * 行政区代码
     */
    private String xzqdm;

    /**
     * 森林资源面积
     */
    private BigDecimal slzymj;

    /**
     * 森林蓄积量
     */
    private BigDecimal slxjl;

    /**
     * 森林覆盖率
     */
    private BigDecimal slfgl;
}
