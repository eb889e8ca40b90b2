/*
 * Maps a row of table GEO_LAND_CURRENT keyed by id, with Lombok-generated accessors, equals,
 * hashCode and toString.
 */
package cn.syvatec.gtc.landplan.common.entity.monitor;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 土地利用现状
 */
@Data
@TableName("GEO_LAND_CURRENT")
public class GeoLandCurrent implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    private String id;

    /**
     * nd is a Long here, while GeoMineral, GeoMiningArea and GeoWater keep nd as a String, so
     * values across these classes need conversion before comparison.
     */
    private Long nd;

    private String xzqdm;

    /**
     * Every field from sd to sdbyl is BigDecimal, keeping exact decimal values.
     */
    private BigDecimal sd;

    private BigDecimal gd;

    private BigDecimal yd;

    private BigDecimal ld;

    private BigDecimal cd;

    private BigDecimal sfyd;

    private BigDecimal gkyd;

    private BigDecimal zzyd;

    private BigDecimal glyfwyd;

    private BigDecimal tsyd;

    private BigDecimal jtysyd;

    private BigDecimal slsyssyd;

    private BigDecimal qttd;

    private BigDecimal xzqmj;

    private BigDecimal slfgl;

    private BigDecimal slxjl;

    private BigDecimal sdbyl;
}
