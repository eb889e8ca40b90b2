/*
 * Maps a row of table GEO_MINERAL keyed by the string id, with Lombok @Data accessors, equals,
 * hashCode and toString. Every other field is either a String or a BigDecimal.
 */
package cn.syvatec.gtc.landplan.common.entity.monitor;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 矿山
 */
@Data
@TableName("GEO_MINERAL")
public class GeoMineral implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    private String id;

    /**
     * bsm is a BigDecimal, separate from the string primary key id.
     */
    private BigDecimal bsm;

    private String ysdm;

    private String ksbh;

    private String ksmc;

    private String ckxkzh;

    private String sskqbh;

    private String sskqmc;

    private String zykc;

    private String kcdm;

    private String kcmc;

    private String zycldw;

    private BigDecimal cl;

    private BigDecimal jccl;

    private BigDecimal zyl;

    private String kflyzt;

    private String kcgm;

    private String cldw;

    private BigDecimal scnl;

    private BigDecimal chl;

    private BigDecimal kycz;

    private BigDecimal kchsl;

    private BigDecimal xkhsl;

    private BigDecimal zhlyl;

    private String yysj;

    /**
     * nd and xzqdm are strings, unlike the Long nd of GeoLandCurrent.
     */
    private String nd;

    private String xzqdm;

    private String sm;
}
