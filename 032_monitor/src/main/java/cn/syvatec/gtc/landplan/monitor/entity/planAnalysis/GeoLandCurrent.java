/*
 * Plain data record for one row of the GEO_LAND_CURRENT table: a year, an administrative-region
 * code and decimal figures, with Lombok @Data generating accessors, equals, hashCode and toString.
 */
package cn.syvatec.gtc.landplan.monitor.entity.planAnalysis;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 土地利用现状
 */
@Data
@Entity
@Table(name = "GEO_LAND_CURRENT")
@Comment("土地利用现状")
public class GeoLandCurrent implements Serializable{
    @Id
    @TableId(value = "ID")
    @Comment("主键")
    private String id;

    /**
     * 年度
     */
    private Long nd;

    /**
     * 行政区代码
     */
    private String xzqdm;

    private BigDecimal sd;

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

    private BigDecimal sfyd;

    private BigDecimal gkyd;

    private BigDecimal zzyd;

    private BigDecimal glyfwyd;

    private BigDecimal tsyd;

    /**
     * 交通运输用地
     */
    private BigDecimal jtysyd;

    private BigDecimal slsyssyd;

    /**
     * 其它土地
     */
    private BigDecimal qttd;

    /**
     * 行政区面积
     */
    private BigDecimal xzqmj;

    /**
     * Lombok's equals compares these BigDecimal fields by scale too, so 1.0 and 1.00 make records
     * unequal.
     */
    private BigDecimal slfgl;

    private BigDecimal slxjl;

    private BigDecimal sdbyl;

}
