/*
 * Maps one row of table ZZ_CKYDXMGLDFKXFXM: a reclamation or restoration project linked to a
 * mining land project, holding its identifiers, names, key dates and released quota amounts. Both
 * JPA and MyBatis-Plus annotations describe the same columns. Lombok generates the accessors,
 * equals, hashCode and toString.
 */
package cn.syvatec.gtc.control.common.entity.zz;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.ToString;

/**
 * @ClassName ZzCkydxmgldfkxfxm
 * @Description 采矿用地项目关联的复垦修复项目（ZzCkydxmgldfkxfxm）
 **/
@Entity
@Comment("采矿用地项目关联的复垦修复项目")
@Table(name="ZZ_CKYDXMGLDFKXFXM")
@Data
@ToString
public class ZzCkydxmgldfkxfxm implements Serializable {
    /**
     * IdType.INPUT means MyBatis-Plus does not generate the key, so callers must set xmId before
     * inserting.
     */
    @Id
    @TableId(value = "XM_ID", type = IdType.INPUT)
    @Comment("主键")
    @Column(name = "XM_ID", length = 32)
    private String xmId;
    /**
     * Holds a 32-character id, the same length as XM_ID.
     */
    @Comment("土地利用计划id")
    @Column(name = "ZZ_TDLYJHAPQK_ID",length = 32)
    private String zzTdlyjhapqkId;
    @Comment("PROID")
    @Column(name = "PROID",length = 32)
    private String proid;
    @Comment("要素代码")
    @Column(name = "YSDM",length = 10)
    private String ysdm;
    @Comment("电子监管号")
    @Column(name = "DZJGH",length = 19)
    private String dzjgh;
    @Comment("复垦修复项目名称")
    @Column(name = "XMMC",length = 300)
    private String xmmc;
    @Comment("复垦修复项目申请单位")
    @Column(name = "XMSQDW",length = 300)
    private String xmsqdw;
    @Comment("复垦修复项目编号")
    @Column(name = "XMBH",length = 50)
    private String xmbh;
    /**
     * FieldStrategy.IGNORED makes MyBatis-Plus updates write this column even when the value is
     * null, so a null date clears the stored one; the next two dates behave the same way.
     */
    @Comment("复垦修复项目立项时间（或实际开始复垦修复时间)")
    @Column(name = "XMLXSJ",columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date xmlxsj;
    @Comment("年度变更调查或日常变更机制认定地类时间")
    @Column(name = "RDDLSJ",columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date rddlsj;
    @Comment("复垦修复项目验收时间")
    @Column(name = "XMYSSJ",columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date xmyssj;
    @Comment("复垦修复项目类型")
    @Column(name = "XMLX",length = 10)
    private String xmlx;
    /**
     * Precision 18 and scale 4 allow up to 14 integer digits and 4 decimal places, for example
     * 12345678901234.5678.
     */
    @Comment("复垦修复项目腾退指标")
    @Column(name = "FKXFTTZB",precision = 18, scale = 4)
    private BigDecimal fkxfttzb;
    @Comment("复垦修复项目可用腾退指标")
    @Column(name = "KYTTZB",precision = 18, scale = 4)
    private BigDecimal kyttzb;
    /**
     * Scale is 6 here, not 4 as on the other two quota columns, so this value can keep two more
     * decimal places.
     */
    @Comment("本次使复垦修复腾退指标")
    @Column(name = "SYTTZB",precision = 18, scale = 6)
    private BigDecimal syttzb;
}
