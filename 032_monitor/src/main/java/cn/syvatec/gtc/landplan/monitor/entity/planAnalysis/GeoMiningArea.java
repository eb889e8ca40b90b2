/*
 * Holds one row of the GEO_MINING_AREA reserve table as a serializable bean mapped for both JPA
 * and MyBatis-Plus, with Lombok @Data generating accessors, equals, hashCode and toString over all
 * fields. Only the ID key is given an explicit column name, and the other fields take columns
 * derived from their names.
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

@Data
@Entity
@Table(name = "GEO_MINING_AREA")
@Comment("矿区资源储量表")
public class GeoMiningArea implements Serializable {

    /**
     * 主键
     */
    @Id
    @TableId("ID")
    @Comment("主键")
    private String id;
    private BigDecimal bsm;
    private String ysdm;

    /**
     * 矿区编号
     */
    private String kqbh;

    /**
     * 矿区名称
     */
    private String kqmc;

    /**
     * 矿产代码
     */
    private String kcdm;

    /**
     * 矿产名称
     */
    private String kcmc;

    private String kczh;

    private String kcjd;

    /**
     * 利用情况
     */
    private String lyqk;

    private String kqcgm;

    private String pwdw;

    private String pjpw;

    private String zycldw;

    /**
     * 储量
     */
    private BigDecimal cl;

    /**
     * This is BigDecimal like cl and zyl, so compare these amounts with compareTo, because equals
     * also weighs scale and treats 1.0 and 1.00 as different.
     */
    private BigDecimal jccl;

    /**
     * 资源量
     */
    private BigDecimal zyl;

    private BigDecimal cmzycl;

    /**
     * 说明
     */
    private String sm;

    private String yysj;

    /**
     * 年度
     */
    private String nd;

    private String kcgzcd;

    /**
     * 行政区代码
     */
    private String xzqdm;
}
