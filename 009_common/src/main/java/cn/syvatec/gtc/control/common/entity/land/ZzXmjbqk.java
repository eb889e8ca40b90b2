/*
 * Maps one row of table ZZ_XMJBQK, the basic facts of a land-use project application, for both JPA
 * and MyBatis-Plus, so one class serves either persistence layer. Lombok @Data generates the
 * accessors, equals, hashCode and toString, and Serializable allows standard Java serialization.
 * Most columns are strings capped by their @Column length. Dates use DATE columns, and the areas
 * and design scale are decimals with six fractional digits. Three date fields are written on every
 * MyBatis-Plus update, and the remark is left out of fastjson output.
 */
package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Comment("项目基本情况")
@Table(name="ZZ_XMJBQK")
@Data
public class ZzXmjbqk implements Serializable {

    @Id
    @Column(name="ZZ_XMJBQK_ID",length = 32)
    @Comment("主键")
    @TableId(value = "ZZ_XMJBQK_ID",type = IdType.INPUT)
    private String zzXmjbqkId;

    @Column(name = "CBSMS_ID",length = 32)
    @Comment("呈报说明书id")
    private String cbsmsId;

    @Column(name = "PB_ID",length = 100)
    @Comment("报件id")
    private String pbId;

    @Column(name = "PROID",length = 32)
    @Comment("PROID")
    private String proid;  //项目id

    /**
     * The year is text, not a number, and the four-character limit allows only a plain four-digit
     * year.
     */
    @Column(name = "CUR_YEAR",length = 4)
    @Comment("年份")
    private String curYear; //年份：xxxx

    @Column(name = "XMBH",length = 50)
    @Comment("项目编号")
    private String xmbh;  // 项目编号

    @Column(name = "YSDM",length = 10)
    @Comment("要素代码")
    private String ysdm; //要素代码

    @Column(name = "DZJGH",length = 19)
    @Comment("电子监管号")
    private String dzjgh; //电子监管号

    @Column(name = "XSDZJGH",length = 300)
    @Comment("电子监管号(建设项目用地预审与规划选址)")
    private String xsdzjgh; //电子监管号

    @Column(name = "XXYDDZJGH",length = 300)
    @Comment("电子监管号（先行用地）")
    private String xxyddzjgh; //电子监管号

    @Column(name = "SZSFMC",length = 30)
    @Comment("所在省份名称")
    private String szsfmc; //所属省份名称

    @Column(name = "SZXZQDM",length = 30)
    @Comment("所在行政区代码")
    private String szxzqdm; //所属行政区代码
    @Column(name = "SZXZQMC",length = 50)
    @Comment("所在行政区名称")
    private String szxzqmc; //所属行政区名称

    @Column(name = "SZSXDM",length = 10)
    @Comment("所在市代码")
    private String szsxdm; //所属市县代码

    @Column(name = "SZSXMC",length = 50)
    @Comment("所在市名称")
    private String szsxmc; //所属市县名称
    @Column(name = "XMMC",length = 300)
    @Comment("项目名称")
    private String xmmc; //项目名称

    @Column(name = "XMYDLX",length = 10)
    @Comment("项目用地类型")
    private String xmydlx; //项目用地类型
    @Column(name = "CZCYDLX",length = 10)
    @Comment("城镇村批次用地类型")
    private String czcydlx; //城镇村批次用地类型
    /**
     * Yes/no answers such as this one and the other SF-prefixed columns are stored as short string
     * codes rather than booleans, so callers compare text values and must stay within each
     * column's length.
     */
    @Column(name = "SFZJGXMQZSSQ",length = 2)
    @Comment("是否增减挂钩项目建新区的土地征收申请")
    private String sfzjgxmqzssq; //是否增减挂钩项目建新区的土地征收申请
    @Column(name = "SFYXXYD",length = 2)
    @Comment("是否有先行用地")
    private String sfyxxyd; //是否有先行用地

    @Column(name = "XXYDWH",length = 100)
    @Comment("先行用地文号")
    private String xxydwh; //先行用地文号

    @Column(name = "SBSXXZQDM",length = 6)
    @Comment("申报市县行政区代码")
    private String sbsxxzqdm; //报件市县行政区代码

    @Column(name = "SBXZQDM",length = 6)
    @Comment("申报行政区代码")
    private String sbxzqdm; //报件行政区代码

    @Column(name = "SBXZQMC",length = 30)
    @Comment("申报行政区名称")
    private String sbxzqmc; //报件行政区名称

    @Column(name = "SBDW",length = 50)
    @Comment("申报单位")
    private String sbdw; //申报单位名称

    /**
     * Single-character code, so any approval-type value longer than one character will not fit the
     * column.
     */
    @Column(name = "SPLX",length = 1)
    @Comment("审批类型")
    private String splx; //审批类型

    /**
     * The remark is a LOB loaded eagerly with the entity by JPA, and fastjson skips it when
     * writing JSON, so API responses built from this object never include bz.
     */
    @Lob
    @Column(name = "BZ",length = 3000)
    @Basic(fetch = FetchType.EAGER)
    @Comment("备注")
    @JSONField(serialize = false)
    private String bz; //备注

    /**
     * One-character flag column, sized like splx above.
     */
    @Column(name = "KXZQBS",length = 1)
    @Comment("跨行政区标识")
    private String kxzqbs;  //跨行政区标识

    @Column(name = "SFCKYDXM",length = 2)
    @Comment("是否采矿用地项目")
    private String sfckydxm; //是否采矿用地项目

    @Column(name = "SYTTZBQX",length = 10)
    @Comment("采矿用地项目使用复垦修复腾退指标情形")
    private String syttzbqx; //采矿用地项目使用复垦修复腾退指标情形

    @Column(name = "TTZBXMLX",length = 10)
    @Comment("采矿用地项目挂钩的复垦修复腾退指标项目类型")
    private String ttzbxmlx; //采矿用地项目挂钩的复垦修复腾退指标项目类型


    @Column(name = "LRR",length = 100)
    @Comment("录入人")
    private String lrr; //录入人
    @Column(name = "LXDH",length = 50)
    @Comment("联系电话")
    private String lxdh; //联系电话

    @Column(name = "ZYYT",length = 50)
    @Comment("主要用途")
    private String zyyt; //主要用途

    @Column(name = "YWLB",length=10)
    @Comment("业务类别")
    private String ywlb; //业务类别

    @Column(name = "DY_SBBJ",length=200)
    @Comment("对应申报报件")
    private String dySbbj; //对应申报报件

    @Column(name = "SX_SCYJ",length=3000)
    @Comment("市县审查意见")
    private String sxScyj; //市县审查意见

    @Column(name="BLA_NO",length=60)
    @Comment("申请编号")
    private String blaNo;//申请编号

    @Column(name = "PREP_DEPT",length = 300)
    @Comment("用地预审机关")
    private String prepDept; //用地预审机关

    @Column(name="PREP_NO",length=60)
    @Comment("预审报告文号")
    private String prepNo;//预审文号

    @Column(name="VALUE_ORG",length=60)
    @Comment("评估机关")
    private String valueOrg;//评估机关

    @Column(name="VALUE_NO",length=60)
    @Comment("评估报告文号")
    private String valueNo;//评估文号

    @Column(name="APPR_DEPT",length=60)
    @Comment("项目批准机关")
    private String apprDept;//项目批准机关

    /**
     * FieldStrategy.IGNORED makes MyBatis-Plus include this column in updates even when the field
     * is null, so updating an entity whose apprDate was never set clears the stored date.
     */
    @Column(name = "APPR_DATE",columnDefinition = "DATE")
    @Comment("项目批准时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date apprDate;//项目批准时间

    @Column(name="APPR_SCOPE",length=200)
    @Comment("项目批准规模")
    private String apprScope;//项目批准规模

    @Column(name="APPR_BLD_SCOPE",length=200)
    @Comment("项目建设规模")
    private String apprBldScope;//项目建设规模

    @Column(name="DGN_DEPT",length=200)
    @Comment("设计批准机关")
    private String dgnDept;//设计批准机关

    /**
     * Same always-written update rule as apprDate: a null here overwrites the stored design date.
     */
    @Column(name = "DGN_DATE",columnDefinition = "DATE")
    @Comment("设计批准时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date dgnDate;//设计批准时间

    @Column(name="DGN_SCOPE",length=200)
    @Comment("设计批准规模")
    private String dgnScope;//设计批准规模

    /**
     * Precision 18 with scale 6 leaves 12 digits before the decimal point and 6 after, for example
     * 123456789012.123456.
     */
    @Column(name="DGN_BLD_SCOPT",precision=18,scale=6)
    @Comment("设计建设规模")
    private BigDecimal dgnBldScopt;//设计建设规模

    @Column(name="BLD_FUND_STRUCT",length=2000)
    @Comment("建设资金组成")
    private String bldFundStruct;//建设资金组成

    @Column(name="BLD_TIME_LIMIT",length=200)
    @Comment("工程建设工期")
    private String bldTimeLimit;//工程建设工期

    /**
     * Uses the same 18,6 decimal layout as dgnBldScopt; the unit is not fixed by this column and
     * is recorded separately in measureUnit.
     */
    @Column(name="APP_AREA",precision=18,scale=6)
    @Comment("申请用地面积")
    private BigDecimal appArea;//申请用地面积

    @Column(name="TILTH_AREA",precision=18,scale=6)
    @Comment("耕地面积")
    private BigDecimal tilthArea;//耕地面积

    @Column(name="ADD_TILTH",length=1000)
    @Comment("补充耕地方式")
    private String addTilth;//补充耕地方式

    @Column(name="MEASURE_UNIT",length=60)
    @Comment("计量单位")
    private String measureUnit;//计量单位

    @Column(name="UNIT_NAME",length=100)
    @Comment("单位名称")
    private String unitName;//单位名称

    /**
     * Also updated unconditionally by MyBatis-Plus, so a null compile time erases the stored value
     * on update.
     */
    @Column(name = "BZSJ",columnDefinition = "DATE")
    @Comment("编制时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date bzsj;//编制时间

    @Column(name="ZYFZR",length = 100)
    @Comment("主要负责人")
    private String zyfzr;//主要负责人

    @Column(name="SF_CZKFBJ",length = 5)
    @Comment("是否在城镇开发边界范围内")
    private String sfCzkfbj;//是否在城镇开发边界范围内

    /**
     * Only two states are described for this column: the exported marker or null, so a null means
     * the record has not been exported.
     */
    @Column(name="DCZT",length = 20)
    @Comment("导出状态：已导出或者null")
    private String dczt;//导出状态：已导出或者null

    /**
     * Unlike the approval, design and compile dates, the creation and modification times have no
     * IGNORED override, so they follow whatever update field strategy the MyBatis-Plus
     * configuration sets.
     */
    @Column(name="CJSJ",columnDefinition = "date")
    @Comment("创建时间")
    private Date cjsj;//创建时间

    @Column(name="XGSJ",columnDefinition = "date")
    @Comment("修改时间")
    private Date xgsj;//修改时间

    @Column(name = "DKLX",length = 50)
    @Comment("地块类型")
    private String dklx; //地块类型

    /**
     * Stored as a string of up to 50 characters rather than a boolean.
     */
    @Column(name = "IS_SUB_PROCESS",length = 50)
    @Comment("是否子流程")
    private String isSubProcess; //是否子流程

    @Column(name = "SFZYYJJBNT",length = 10)
    @Comment("是否占用永久基本农田")
    private String sfzyyjjbnt; //是否占用永久基本农田

    @Column(name = "SFSJSTBHHX",length = 10)
    @Comment("是否涉及生态保护红线")
    private String sfsjstbhhx; //是否涉及生态保护红线

    /**
     * Another yes/no text flag, sized at 10 characters like the other SF-prefixed flags around it.
     */
    @Column(name = "SFCFPD",length = 10)
    @Comment("是否重复批地")
    private String sfcfpd; //是否重复批地

    @Column(name = "SFRQLD",length = 10)
    @Comment("是否容缺林地")
    private String sfrqld; //是否容缺林地



}
