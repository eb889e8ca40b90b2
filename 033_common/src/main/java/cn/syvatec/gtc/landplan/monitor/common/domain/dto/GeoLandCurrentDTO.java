/*
 * Carries current land-use areas for one year and one administrative division. There are thirteen
 * category areas, such as cropland, woodland and residential land, plus the division's total area,
 * all as nullable BigDecimal. Lombok @Data generates the accessors, equals, hashCode and toString.
 * Nothing here checks that the category areas add up to xzqmj.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.dto;

import cn.syvatec.gtc.landplan.core.annotation.Comment;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 土地利用现状 DTO
 */
@Comment("土地利用现状")
@Data
public class GeoLandCurrentDTO implements Serializable {
    /**
     * An explicit version id keeps serialized forms compatible across recompiles. With it
     * unchanged, adding a field lets older data still deserialize, and the new field is left null.
     */
    private static final long serialVersionUID = -9206299091579678710L;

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
     * 湿地
     */
    private BigDecimal sd;

    /**
     * 耕地
     */
    private BigDecimal gd;

    /**
     * 园地
     */
    private BigDecimal yd;

    /**
     * 林地
     */
    private BigDecimal ld;
    /**
     * 草地
     */
    private BigDecimal cd;
    /**
     * 商服用地
     */
    private BigDecimal sfyd;
    /**
     * 工矿用地
     */
    private BigDecimal gkyd;
    /**
     * 住宅用地
     */
    private BigDecimal zzyd;
    /**
     * 公共管理与公共服务用地
     */
    private BigDecimal glyfwyd;
    /**
     * 特殊用地
     */
    private BigDecimal tsyd;
    /**
     * 交通运输用地
     */
    private BigDecimal jtysyd;
    /**
     * 水域及水利设施用地
     */
    private BigDecimal slsyssyd;
    /**
     * 其他土地
     */
    private BigDecimal qttd;
    /**
     * 行政区面积
     */
    private BigDecimal xzqmj;

}
