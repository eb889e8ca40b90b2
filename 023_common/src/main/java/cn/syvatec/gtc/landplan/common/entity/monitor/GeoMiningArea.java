/*
 * Maps a row of table GEO_MINING_AREA keyed by id, with Lombok-generated accessors. bsm, cl, jccl,
 * zyl and cmzycl are BigDecimal, and every other field is a string.
 */
package cn.syvatec.gtc.landplan.common.entity.monitor;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 矿区
 */
@Data
@TableName("GEO_MINING_AREA")
public class GeoMiningArea implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    private String id;

    /**
     * bsm is numeric, while id, the primary key, is a string.
     */
    private BigDecimal bsm;

    private String ysdm;

    private String kqbh;

    private String kqmc;

    private String kcdm;

    private String kcmc;

    private String kczh;

    private String kcjd;

    private String lyqk;

    private String kqcgm;

    private String pwdw;

    private String pjpw;

    private String zycldw;

    private BigDecimal cl;

    private BigDecimal jccl;

    private BigDecimal zyl;

    private BigDecimal cmzycl;

    private String sm;

    private String yysj;

    private String nd;

    private String kcgzcd;

    private String xzqdm;
}
