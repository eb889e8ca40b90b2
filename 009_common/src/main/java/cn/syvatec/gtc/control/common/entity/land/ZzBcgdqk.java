/*
 * Holds one row of table ZZ_BCGDQK as a plain mutable bean that both JPA and MyBatis-Plus can map.
 * The javax.persistence annotations give column names, string lengths and numeric precision. The
 * MyBatis-Plus annotations name the key column, let MyBatis-Plus generate the key as a UUID on
 * insert, and make one date column take part in updates even when null. Values enter through the
 * setters or the frameworks' reflection and leave through the getters, which equals, hashCode and
 * toString also read. No method here computes, derives or checks any value, so totals and their
 * parts are stored exactly as given.
 */
package cn.syvatec.gtc.control.common.entity.land;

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

/**
 * 补充耕地情况(ZzBcgdqk)实体类
 *
 */
@Entity
@Table(name = "ZZ_BCGDQK")
@Comment("补充耕地情况")
public class ZzBcgdqk implements Serializable {
    /**
     * 主键ID
     */
    @Id
    @Comment("主键")
    @Column(name = "BCGDQK_ID", length = 32)
    @TableId(value = "BCGDQK_ID", type = IdType.ASSIGN_UUID)
    private String bcgdqkId;
    /**
     * 呈报说明书id
     */
    @Comment("呈报说明书id")
    @Column(name = "CBSMS_ID", length = 32)
    private String cbsmsId;
    /**
     * 报件id
     */
    @Comment("报件id")
    @Column(name = "PB_ID", length = 100)
    private String pbId;
    /**
     * 流程id
     */
    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;
    /**
     * 补充耕地实际总费用
     */
    @Comment("补充耕地实际总费用")
    @Column(name = "BCGDSJZFY", precision = 16, scale = 6)
    private BigDecimal bcgdsjzfy;
    /**
     * 补充耕地信息确认单编号
     */
    @Comment("补充耕地信息确认单编号")
    @Column(name = "BCGDXXQRDBH", length = 30)
    private String bcgdxxqrdbh;
    /**
     * 承诺补充标准粮食产能
     */
    @Comment("承诺补充标准粮食产能")
    @Column(name = "CNBCBZLSCN", precision = 16, scale = 4)
    private BigDecimal cnbcbzlscn;
    /**
     * 承诺补充耕地面积
     */
    @Comment("承诺补充耕地面积")
    @Column(name = "CNBCGDMJ", precision = 16, scale = 4)
    private BigDecimal cnbcgdmj;
    /**
     * 承诺补充耕地完成时限
     */
    @Comment("承诺补充耕地完成时限")
    @Column(name = "CNBCGDWCSX", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date cnbcgdwcsx;
    /**
     * 承诺补充水田面积
     */
    @Comment("承诺补充水田面积")
    @Column(name = "CNBCSTMJ", precision = 16, scale = 4)
    private BigDecimal cnbcstmj;
    /**
     * 电子监管号
     */
    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;
    /**
     * 需补充标准粮食产能
     */
    @Comment("需补充标准粮食产能")
    @Column(name = "XBCBZLSCN", precision = 16, scale = 4)
    private BigDecimal xbcbzlscn;
    /**
     * 需补充耕地面积
     */
    @Comment("需补充耕地面积")
    @Column(name = "XBCGDMJ", precision = 16, scale = 4)
    private BigDecimal xbcgdmj;
    /**
     * 需补充水田面积
     */
    @Comment("需补充水田面积")
    @Column(name = "XBCSTMJ", precision = 16, scale = 4)
    private BigDecimal xbcstmj;
    /**
     * 行政区代码
     */
    @Comment("行政区代码")
    @Column(name = "XZQDM", length = 300)
    private String xzqdm;
    /**
     * 行政区名称
     */
    @Comment("行政区名称")
    @Column(name = "XZQMC", length = 300)
    private String xzqmc;
    /**
     * 已补充标准粮食产能
     */
    @Comment("已补充标准粮食产能")
    @Column(name = "YBCBZLSCN", precision = 16, scale = 4)
    private BigDecimal ybcbzlscn;
    /**
     * 已补充耕地面积
     */
    @Comment("已补充耕地面积")
    @Column(name = "YBCGDMJ", precision = 16, scale = 4)
    private BigDecimal ybcgdmj;
    /**
     * 已补充水田面积
     */
    @Comment("已补充水田面积")
    @Column(name = "YBCSTMJ", precision = 16, scale = 4)
    private BigDecimal ybcstmj;
    /**
     * 要素代码
     */
    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;
    /**
     * 占用耕地面积
     */
    @Comment("占用耕地面积")
    @Column(name = "ZYGDMJ", precision = 16, scale = 4)
    private BigDecimal zygdmj;
    /**
     * 需补充耕地的设施农用地
     */
    @Comment("需补充耕地的设施农用地")
    @Column(name = "XBCGDDSSNYD", precision = 16, scale = 4)
    private BigDecimal xbcgddssnyd;
    /**
     * 需补充耕地的可调整地类
     */
    @Comment("需补充耕地的可调整地类")
    @Column(name = "XBCGDDKTZDL", length = 100)
    private String xbcgddktzdl;
    /**
     * 补充耕地义务单位
     */
    @Comment("补充耕地义务单位")
    @Column(name = "BCGDYWDW", length = 100)
    private String bcgdywdw;
    /**
     * 补充耕地责任单位
     */
    @Comment("补充耕地责任单位")
    @Column(name = "BCGDZRDW", length = 100)
    private String bcgdzrdw;
    /**
     * 补充耕地费用情况-义务单位缴纳费开垦费总额用耕地
     */
    @Comment("补充耕地费用情况-义务单位缴纳费开垦费总额用耕地")
    @Column(name = "YWDWJNF", precision = 16, scale = 4)
    private BigDecimal ywdwjnf;
    /**
     * 补充耕地费用情况-平均缴费标准
     */
    @Comment("补充耕地费用情况-平均缴费标准")
    @Column(name = "PJJFBZ", precision = 16, scale = 4)
    private BigDecimal pjjfbz;
    /**
     * 补充耕地费用情况-实际补充耕地费用
     */
    @Comment("补充耕地费用情况-实际补充耕地费用")
    @Column(name = "SJBCGDFY", precision = 16, scale = 4)
    private BigDecimal sjbcgdfy;
    /**
     * 补充耕地费用情况-平均费用标准
     */
    @Comment("补充耕地费用情况-平均费用标准")
    @Column(name = "PJFYBZ", length = 300)
    private String pjfybz;
    /**
     * 抵顶序号
     */
    @Comment("抵顶序号")
    @Column(name = "DDXH", length = 50)
    private String ddxh;
    /**
     * 占用永久基本农田的必要性、合理性
     */
    @Comment("占用永久基本农田的必要性、合理性")
    @Column(name = "ZYYJJBNTDBYXHLX", length = 500)
    private String zyyjjbntdbyxhlx;
    /**
     * 补划永久基本农田面积
     */
    @Comment("补划永久基本农田面积")
    @Column(name = "BHYJJBNTDKXX", length = 500)
    private String bhyjjbntdkxx;
    /**
     * 确认信息
     */
    @Comment("确认信息")
    @Column(name = "QRXX", length = 500)
    private String qrxx;
    /**
     * 开发整理项目名称
     */
    @Comment("开发整理项目名称")
    @Column(name = "LDP_NAME", length = 60)
    private String ldpName;
    /**
     * 补耕方案编号
     */
    @Comment("补耕方案编号")
    @Column(name = "STS_NO", length = 60)
    private String stsNo;
    /**
     * 面积计量单位
     */
    @Comment("面积计量单位")
    @Column(name = "AREA_UNIT", length = 60)
    private String areaUnit;
    /**
     * 整理项目名称
     */
    @Comment("整理项目名称")
    @Column(name = "DEVPRJ_NAME", length = 60)
    private String devprjName;
    /**
     * 整理项目补充面积
     */
    @Comment("整理项目补充面积")
    @Column(name = "DEVPRJ_AREA", length = 60)
    private String devprjArea;
    /**
     * 补充方式-委托
     */
    @Comment("补充方式-委托")
    @Column(name = "SUP_ENTRUST", precision = 18, scale = 4)
    private BigDecimal supEntrust;
    /**
     * 补充方式-自行
     */
    @Comment("补充方式-自行")
    @Column(name = "SUP_SELF", precision = 18, scale = 4)
    private BigDecimal supSelf;
    /**
     * 开垦费收费标准
     */
    @Comment("开垦费收费标准")
    @Column(name = "STANDARD", length = 70)
    private String standard;
    /**
     * 开垦费缴纳金额
     */
    @Comment("开垦费缴纳金额")
    @Column(name = "PAY_SUM", precision = 18, scale = 4)
    private BigDecimal paySum;
    /**
     * 已补充_合计
     */
    @Comment("已补充_合计")
    @Column(name = "SUPPLY_TOT", precision = 18, scale = 4)
    private BigDecimal supplyTot;
    /**
     * 已开发面积
     */
    @Comment("已开发面积")
    @Column(name = "SUP_DEV", precision = 18, scale = 4)
    private BigDecimal supDev;
    /**
     * 已整理面积
     */
    @Comment("已整理面积")
    @Column(name = "SUP_REBLD", precision = 18, scale = 4)
    private BigDecimal supRebld;
    /**
     * 已复垦面积
     */
    @Comment("已复垦面积")
    @Column(name = "SUP_RECLAIM", precision = 18, scale = 4)
    private BigDecimal supReclaim;
    /**
     * 计划_合计
     */
    @Comment("计划_合计")
    @Column(name = "PLAN_TOT", precision = 18, scale = 4)
    private BigDecimal planTot;
    /**
     * 计划开发面积
     */
    @Comment("计划开发面积")
    @Column(name = "PLAN_DEV", precision = 18, scale = 4)
    private BigDecimal planDev;
    /**
     * 计划整理面积
     */
    @Comment("计划整理面积")
    @Column(name = "PLAN_REBLD", precision = 18, scale = 4)
    private BigDecimal planRebld;
    /**
     * 计划复垦面积
     */
    @Comment("计划复垦面积")
    @Column(name = "PLAN_RECLAIM", precision = 18, scale = 4)
    private BigDecimal planReclaim;
    /**
     * 验收单位名称
     */
    @Comment("验收单位名称")
    @Column(name = "DOC_NAME", length = 200)
    private String docName;
    /**
     * 验收单位文号
     */
    @Comment("验收单位文号")
    @Column(name = "DOC_NO", length = 400)
    private String docNo;
    /**
     * 备注
     */
    @Comment("备注")
    @Column(name = "REMARK", length = 1000)
    private String remark;
    /**
     * 录入人
     */
    @Comment("录入人")
    @Column(name = "INPUTER", length = 60)
    private String inputer;
    /**
     * 补充耕地合计
     */
    @Comment("补充耕地合计")
    @Column(name = "TDKFZLXMHJ", precision = 18, scale = 4)
    private BigDecimal tdkfzlxmhj;
    /**
     * 占用耕地农用地等别与面积
     */
    @Comment("占用耕地农用地等别与面积")
    @Column(name = "TXTENGROSS_AREA2", length = 40)
    private String txtengrossArea2;
    /**
     * 应补充耕地面积
     */
    @Comment("应补充耕地面积")
    @Column(name = "TXTSOULD_AREA2", precision = 18, scale = 4)
    private BigDecimal txtsouldArea2;
    /**
     * 省土地整理中心技术复核文号
     */
    @Comment("省土地整理中心技术复核文号")
    @Column(name = "SFHWH", length = 500)
    private String sfhwh;
    /**
     * 实际应补充耕地面积
     */
    @Comment("实际应补充耕地面积")
    @Column(name = "SJYBCGDMJ", precision = 18, scale = 4)
    private BigDecimal sjybcgdmj;
    /**
     * 非异地 1 异地
     */
    @Comment("非异地 1 异地")
    @Column(name = "ISOTHER", length = 8)
    private String isother;
    /**
     * 项目名称
     */
    @Comment("项目名称")
    @Column(name = "PROJ_NAME", length = 200)
    private String projName;
    /**
     * 需补充情况_数量
     */
    @Comment("需补充情况_数量")
    @Column(name = "XBCQK_SL", length = 200)
    private String xbcqkSl;
    /**
     * 已补充情况_数量
     */
    @Comment("已补充情况_数量")
    @Column(name = "YBCQK_SL", length = 200)
    private String ybcqkSl;
    /**
     * 需补充情况_规模
     */
    @Comment("需补充情况_规模")
    @Column(name = "XBCQK_GM", length = 200)
    private String xbcqkGm;
    /**
     * 已补充情况_规模
     */
    @Comment("已补充情况_规模")
    @Column(name = "YBCQK_GM", length = 200)
    private String ybcqkGm;
    /**
     * 承诺补充情况_数量
     */
    @Comment("承诺补充情况_数量")
    @Column(name = "CNBCQK_SL", precision = 18, scale = 4)
    private BigDecimal cnbcqkSl;
    /**
     * 承诺补充情况_规模
     */
    @Comment("承诺补充情况_规模")
    @Column(name = "CNBCQK_GM", precision = 18, scale = 4)
    private BigDecimal cnbcqkGm;
    /**
     * 补划耕地或永农可行性
     */
    @Comment("补划耕地或永农可行性")
    @Column(name = "BHGDHYNKXX", length = 1024)
    private String bhgdhynkxx;

    /**
     * Returns the key column BCGDQK_ID. Under IdType.ASSIGN_UUID, MyBatis-Plus fills this field on
     * insert only while it is still null, with a 32-character UUID without hyphens. That exactly
     * fills the declared column length of 32. A key set by the caller before insert is kept and
     * not replaced.
     */
    public String getBcgdqkId() {
        return bcgdqkId;
    }

    /**
     * Returns a 32-character id pointing at another record. The entity keeps only this string, so
     * nothing related is loaded or checked when it is read. A null result means the column was
     * empty or never set.
     */
    public String getCbsmsId() {
        return cbsmsId;
    }

    /**
     * Unlike the other id columns, this one allows up to 100 characters, so ids longer than 32 are
     * accepted here. The getter returns the string exactly as it was set or read back, without
     * trimming.
     */
    public String getPbId() {
        return pbId;
    }

    /**
     * Returns the 32-character id held in column PROID. It is a plain string with no link to any
     * object, and it is null until set or read from a non-empty column.
     */
    public String getProid() {
        return proid;
    }

    /**
     * This is the only numeric column with scale 6 and precision 16, which leaves ten digits
     * before the decimal point. For example, 1234567890.123456 fits, but 12345678901 has too many
     * integer digits. BigDecimal is immutable, so a caller cannot change the entity through the
     * returned value.
     */
    public BigDecimal getBcgdsjzfy() {
        return bcgdsjzfy;
    }

    /**
     * Returns text of at most 30 characters as declared for column BCGDXXQRDBH. Only the database
     * enforces that length, not this class.
     */
    public String getBcgdxxqrdbh() {
        return bcgdxxqrdbh;
    }

    /**
     * Precision 16 with scale 4 allows twelve digits before the point, so 123456789012.3456 is the
     * largest shape that fits. Most of the area and capacity amounts below share this 16/4 layout.
     */
    public BigDecimal getCnbcbzlscn() {
        return cnbcbzlscn;
    }

    public BigDecimal getCnbcgdmj() {
        return cnbcgdmj;
    }

    /**
     * Returns the stored Date object itself. Date is mutable, so a caller that calls setTime on
     * the result changes this entity. That also changes the entity's equals and hashCode results,
     * because both read this same field.
     */
    public Date getCnbcgdwcsx() {
        return cnbcgdwcsx;
    }

    public BigDecimal getCnbcstmj() {
        return cnbcstmj;
    }

    /**
     * Returns text limited to 19 characters by the column definition. Because the field is held as
     * a String, leading zeros and any separators are kept exactly as entered.
     */
    public String getDzjgh() {
        return dzjgh;
    }

    public BigDecimal getXbcbzlscn() {
        return xbcbzlscn;
    }

    public BigDecimal getXbcgdmj() {
        return xbcgdmj;
    }

    public BigDecimal getXbcstmj() {
        return xbcstmj;
    }

    /**
     * Returns the text in column XZQDM, which may be up to 300 characters. Being a String, it is
     * compared character by character in equals and is never parsed as a number here.
     */
    public String getXzqdm() {
        return xzqdm;
    }

    /**
     * Returns the text in column XZQMC, also up to 300 characters. Nothing keeps it consistent
     * with getXzqdm; the two values are set independently.
     */
    public String getXzqmc() {
        return xzqmc;
    }

    public BigDecimal getYbcbzlscn() {
        return ybcbzlscn;
    }

    public BigDecimal getYbcgdmj() {
        return ybcgdmj;
    }

    public BigDecimal getYbcstmj() {
        return ybcstmj;
    }

    /**
     * Returns a short code of at most 10 characters, stored and compared as exact text.
     */
    public String getYsdm() {
        return ysdm;
    }

    public BigDecimal getZygdmj() {
        return zygdmj;
    }

    public BigDecimal getXbcgddssnyd() {
        return xbcgddssnyd;
    }

    /**
     * Returns free text of up to 100 characters. It is a String rather than a numeric amount,
     * unlike the neighbouring getXbcgddssnyd, which returns a BigDecimal with scale 4.
     */
    public String getXbcgddktzdl() {
        return xbcgddktzdl;
    }

    public String getBcgdywdw() {
        return bcgdywdw;
    }

    public String getBcgdzrdw() {
        return bcgdzrdw;
    }

    public BigDecimal getYwdwjnf() {
        return ywdwjnf;
    }

    public BigDecimal getPjjfbz() {
        return pjjfbz;
    }

    public BigDecimal getSjbcgdfy() {
        return sjbcgdfy;
    }

    /**
     * This value is stored as text of up to 300 characters, while the neighbouring getPjjfbz
     * returns a BigDecimal. No conversion happens between them. For example, "12.5" here and 12.5
     * there are unrelated values to this class.
     */
    public String getPjfybz() {
        return pjfybz;
    }

    public String getDdxh() {
        return ddxh;
    }

    /**
     * Returns long free text of up to 500 characters. It takes part in equals, hashCode and
     * toString like every other field, so large texts make those methods proportionally more
     * expensive.
     */
    public String getZyyjjbntdbyxhlx() {
        return zyyjjbntdbyxhlx;
    }

    /**
     * Returns text of up to 500 characters. The value is a String even though its existing comment
     * speaks of an area, so any numeric use requires parsing by the caller.
     */
    public String getBhyjjbntdkxx() {
        return bhyjjbntdkxx;
    }

    public String getQrxx() {
        return qrxx;
    }

    public String getLdpName() {
        return ldpName;
    }

    public String getStsNo() {
        return stsNo;
    }

    /**
     * Returns the unit label as text of up to 60 characters. None of the BigDecimal area fields
     * are converted or scaled according to this value; they are held exactly as set.
     */
    public String getAreaUnit() {
        return areaUnit;
    }

    public String getDevprjName() {
        return devprjName;
    }

    /**
     * The area for this column is held as a String of up to 60 characters. Equality therefore
     * compares characters, not amounts: "1.5" and "1.50" make two entities unequal.
     */
    public String getDevprjArea() {
        return devprjArea;
    }

    /**
     * Precision 18 with scale 4 leaves fourteen digits before the point, for example
     * 12345678901234.5678. The supply, plan and payment amounts that follow share this wider
     * layout, which differs from the 16/4 fields above.
     */
    public BigDecimal getSupEntrust() {
        return supEntrust;
    }

    public BigDecimal getSupSelf() {
        return supSelf;
    }

    public String getStandard() {
        return standard;
    }

    /**
     * Returns the payment amount exactly as stored, with no link to getStandard. That getter
     * returns text, so nothing here multiplies a rate by an area to produce this sum.
     */
    public BigDecimal getPaySum() {
        return paySum;
    }

    /**
     * Returns the stored total only. It is not computed from getSupDev, getSupRebld and
     * getSupReclaim. If the parts are 1.0000, 2.0000 and 3.0000, this still returns whatever was
     * set, including null.
     */
    public BigDecimal getSupplyTot() {
        return supplyTot;
    }

    public BigDecimal getSupDev() {
        return supDev;
    }

    public BigDecimal getSupRebld() {
        return supRebld;
    }

    public BigDecimal getSupReclaim() {
        return supReclaim;
    }

    /**
     * The planned total is independent of getPlanDev, getPlanRebld and getPlanReclaim in the same
     * way. Any sum relation between these values must be maintained by the caller.
     */
    public BigDecimal getPlanTot() {
        return planTot;
    }

    public BigDecimal getPlanDev() {
        return planDev;
    }

    public BigDecimal getPlanRebld() {
        return planRebld;
    }

    public BigDecimal getPlanReclaim() {
        return planReclaim;
    }

    public String getDocName() {
        return docName;
    }

    public String getDocNo() {
        return docNo;
    }

    /**
     * Returns text of up to 1000 characters, the longest string column apart from getBhgdhynkxx.
     * The whole value is included in toString output.
     */
    public String getRemark() {
        return remark;
    }

    public String getInputer() {
        return inputer;
    }

    /**
     * Returns a stored BigDecimal with scale 4. It is not summed from the project areas, because
     * getDevprjArea is text and no arithmetic appears in this class.
     */
    public BigDecimal getTdkfzlxmhj() {
        return tdkfzlxmhj;
    }

    public String getTxtengrossArea2() {
        return txtengrossArea2;
    }

    /**
     * Returns the only BigDecimal whose Java name ends in a digit. The matching text field
     * getTxtengrossArea2 is a separate column, and nothing keeps the two values consistent.
     */
    public BigDecimal getTxtsouldArea2() {
        return txtsouldArea2;
    }

    public String getSfhwh() {
        return sfhwh;
    }

    public BigDecimal getSjybcgdmj() {
        return sjybcgdmj;
    }

    /**
     * Returns the flag as a String of at most 8 characters, compared exactly in equals. For
     * example, "1" and " 1" count as different values. No default value is applied here, so an
     * unset flag is null.
     */
    public String getIsother() {
        return isother;
    }

    public String getProjName() {
        return projName;
    }

    /**
     * The four situation fields from here through getYbcqkGm are Strings of up to 200 characters.
     * The two commitment fields getCnbcqkSl and getCnbcqkGm are BigDecimals, so similar quantities
     * arrive as text in some fields and as numbers in others.
     */
    public String getXbcqkSl() {
        return xbcqkSl;
    }

    public String getYbcqkSl() {
        return ybcqkSl;
    }

    public String getXbcqkGm() {
        return xbcqkGm;
    }

    public String getYbcqkGm() {
        return ybcqkGm;
    }

    /**
     * Returns a BigDecimal with precision 18 and scale 4. Like every other amount, it is returned
     * without rounding or a null check.
     */
    public BigDecimal getCnbcqkSl() {
        return cnbcqkSl;
    }

    public BigDecimal getCnbcqkGm() {
        return cnbcqkGm;
    }

    /**
     * Returns the widest text column, up to 1024 characters. It is the last field read by equals,
     * hashCode and toString.
     */
    public String getBhgdhynkxx() {
        return bhgdhynkxx;
    }

    /**
     * Setting a key before insert stops MyBatis-Plus from generating one, because ASSIGN_UUID
     * fills only a null key. Changing the key on an existing object also changes its hashCode.
     */
    public void setBcgdqkId(String bcgdqkId) {
        this.bcgdqkId = bcgdqkId;
    }

    /**
     * Like every setter below, this stores the given reference without validation. Column lengths
     * and numeric precision are not checked here, so an oversize value is only rejected or handled
     * by the database when it is written.
     */
    public void setCbsmsId(String cbsmsId) {
        this.cbsmsId = cbsmsId;
    }

    public void setPbId(String pbId) {
        this.pbId = pbId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    /**
     * The setter keeps whatever scale the caller supplies. Storing 1.5 in one entity and 1.500000
     * in another makes them unequal in equals, even though the amounts are numerically the same.
     */
    public void setBcgdsjzfy(BigDecimal bcgdsjzfy) {
        this.bcgdsjzfy = bcgdsjzfy;
    }

    public void setBcgdxxqrdbh(String bcgdxxqrdbh) {
        this.bcgdxxqrdbh = bcgdxxqrdbh;
    }

    public void setCnbcbzlscn(BigDecimal cnbcbzlscn) {
        this.cnbcbzlscn = cnbcbzlscn;
    }

    public void setCnbcgdmj(BigDecimal cnbcgdmj) {
        this.cnbcgdmj = cnbcgdmj;
    }

    /**
     * Because of updateStrategy IGNORED on this field, a MyBatis-Plus update writes this column
     * even when the value is null. Setting null here and then updating clears the stored date.
     * Other fields have no per-field strategy and follow the global update strategy instead.
     */
    public void setCnbcgdwcsx(Date cnbcgdwcsx) {
        this.cnbcgdwcsx = cnbcgdwcsx;
    }

    public void setCnbcstmj(BigDecimal cnbcstmj) {
        this.cnbcstmj = cnbcstmj;
    }

    /**
     * Stores the code as given. A value longer than the 19-character column limit is not shortened
     * here.
     */
    public void setDzjgh(String dzjgh) {
        this.dzjgh = dzjgh;
    }

    public void setXbcbzlscn(BigDecimal xbcbzlscn) {
        this.xbcbzlscn = xbcbzlscn;
    }

    public void setXbcgdmj(BigDecimal xbcgdmj) {
        this.xbcgdmj = xbcgdmj;
    }

    public void setXbcstmj(BigDecimal xbcstmj) {
        this.xbcstmj = xbcstmj;
    }

    /**
     * Nothing here links this code to the value set through setXzqmc. Updating one without the
     * other leaves the two out of step.
     */
    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    /**
     * The setters for the commitment, required and already-supplied amounts all store the
     * BigDecimal as given. Rounding to scale 4, if any, happens only when the value reaches the
     * database.
     */
    public void setYbcbzlscn(BigDecimal ybcbzlscn) {
        this.ybcbzlscn = ybcbzlscn;
    }

    public void setYbcgdmj(BigDecimal ybcgdmj) {
        this.ybcgdmj = ybcgdmj;
    }

    public void setYbcstmj(BigDecimal ybcstmj) {
        this.ybcstmj = ybcstmj;
    }

    public void setYsdm(String ysdm) {
        this.ysdm = ysdm;
    }

    public void setZygdmj(BigDecimal zygdmj) {
        this.zygdmj = zygdmj;
    }

    public void setXbcgddssnyd(BigDecimal xbcgddssnyd) {
        this.xbcgddssnyd = xbcgddssnyd;
    }

    public void setXbcgddktzdl(String xbcgddktzdl) {
        this.xbcgddktzdl = xbcgddktzdl;
    }

    public void setBcgdywdw(String bcgdywdw) {
        this.bcgdywdw = bcgdywdw;
    }

    public void setBcgdzrdw(String bcgdzrdw) {
        this.bcgdzrdw = bcgdzrdw;
    }

    public void setYwdwjnf(BigDecimal ywdwjnf) {
        this.ywdwjnf = ywdwjnf;
    }

    public void setPjjfbz(BigDecimal pjjfbz) {
        this.pjjfbz = pjjfbz;
    }

    public void setSjbcgdfy(BigDecimal sjbcgdfy) {
        this.sjbcgdfy = sjbcgdfy;
    }

    public void setPjfybz(String pjfybz) {
        this.pjfybz = pjfybz;
    }

    public void setDdxh(String ddxh) {
        this.ddxh = ddxh;
    }

    public void setZyyjjbntdbyxhlx(String zyyjjbntdbyxhlx) {
        this.zyyjjbntdbyxhlx = zyyjjbntdbyxhlx;
    }

    public void setBhyjjbntdkxx(String bhyjjbntdkxx) {
        this.bhyjjbntdkxx = bhyjjbntdkxx;
    }

    public void setQrxx(String qrxx) {
        this.qrxx = qrxx;
    }

    public void setLdpName(String ldpName) {
        this.ldpName = ldpName;
    }

    public void setStsNo(String stsNo) {
        this.stsNo = stsNo;
    }

    public void setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
    }

    public void setDevprjName(String devprjName) {
        this.devprjName = devprjName;
    }

    public void setDevprjArea(String devprjArea) {
        this.devprjArea = devprjArea;
    }

    public void setSupEntrust(BigDecimal supEntrust) {
        this.supEntrust = supEntrust;
    }

    public void setSupSelf(BigDecimal supSelf) {
        this.supSelf = supSelf;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setPaySum(BigDecimal paySum) {
        this.paySum = paySum;
    }

    /**
     * Setting the total does not update the individual parts, and setting a part does not update
     * this total. A caller that changes one must set the other explicitly to keep them matching.
     */
    public void setSupplyTot(BigDecimal supplyTot) {
        this.supplyTot = supplyTot;
    }

    public void setSupDev(BigDecimal supDev) {
        this.supDev = supDev;
    }

    public void setSupRebld(BigDecimal supRebld) {
        this.supRebld = supRebld;
    }

    public void setSupReclaim(BigDecimal supReclaim) {
        this.supReclaim = supReclaim;
    }

    /**
     * The same rule applies to the plan values: setPlanDev, setPlanRebld and setPlanReclaim leave
     * this total untouched.
     */
    public void setPlanTot(BigDecimal planTot) {
        this.planTot = planTot;
    }

    public void setPlanDev(BigDecimal planDev) {
        this.planDev = planDev;
    }

    public void setPlanRebld(BigDecimal planRebld) {
        this.planRebld = planRebld;
    }

    public void setPlanReclaim(BigDecimal planReclaim) {
        this.planReclaim = planReclaim;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    /**
     * Accepts text of any length. Only the 1000-character column definition limits what can be
     * stored.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setInputer(String inputer) {
        this.inputer = inputer;
    }

    public void setTdkfzlxmhj(BigDecimal tdkfzlxmhj) {
        this.tdkfzlxmhj = tdkfzlxmhj;
    }

    public void setTxtengrossArea2(String txtengrossArea2) {
        this.txtengrossArea2 = txtengrossArea2;
    }

    public void setTxtsouldArea2(BigDecimal txtsouldArea2) {
        this.txtsouldArea2 = txtsouldArea2;
    }

    public void setSfhwh(String sfhwh) {
        this.sfhwh = sfhwh;
    }

    public void setSjybcgdmj(BigDecimal sjybcgdmj) {
        this.sjybcgdmj = sjybcgdmj;
    }

    /**
     * The flag is stored as given. The class never normalises case or whitespace, so callers must
     * pass exactly the value other code compares against.
     */
    public void setIsother(String isother) {
        this.isother = isother;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public void setXbcqkSl(String xbcqkSl) {
        this.xbcqkSl = xbcqkSl;
    }

    public void setYbcqkSl(String ybcqkSl) {
        this.ybcqkSl = ybcqkSl;
    }

    public void setXbcqkGm(String xbcqkGm) {
        this.xbcqkGm = xbcqkGm;
    }

    public void setYbcqkGm(String ybcqkGm) {
        this.ybcqkGm = ybcqkGm;
    }

    public void setCnbcqkSl(BigDecimal cnbcqkSl) {
        this.cnbcqkSl = cnbcqkSl;
    }

    public void setCnbcqkGm(BigDecimal cnbcqkGm) {
        this.cnbcqkGm = cnbcqkGm;
    }

    public void setBhgdhynkxx(String bhgdhynkxx) {
        this.bhgdhynkxx = bhgdhynkxx;
    }

    /**
     * Two entities are equal only when they are the same runtime-compatible type and every field
     * matches, including the key. Two objects with the same key but one different remark are
     * therefore unequal. This is value equality over the whole row, not identity by key.
     */
    @Override
    public boolean equals(Object o) {
        // Returns true at once for the same object, which skips all field comparisons.
        if (o == this) return true;
        // This check rejects null and any object that is not a ZzBcgdqk, so the cast below cannot
        // fail.
        if (!(o instanceof ZzBcgdqk)) return false;
        final ZzBcgdqk other = (ZzBcgdqk) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // require its own type then compares unequal in both directions, which keeps equals
        // symmetric.
        if (!other.canEqual((Object) this)) return false;
        // Each field is read through its getter and compared in declaration order, and the method
        // returns false at the first difference.
        final Object this$bcgdqkId = this.getBcgdqkId();
        final Object other$bcgdqkId = other.getBcgdqkId();
        // This null-safe comparison treats two nulls as equal and a null against a value as
        // unequal. It only calls equals on a non-null left side, so it never throws
        // NullPointerException.
        if (this$bcgdqkId == null ? other$bcgdqkId != null : !this$bcgdqkId.equals(other$bcgdqkId)) return false;
        final Object this$cbsmsId = this.getCbsmsId();
        final Object other$cbsmsId = other.getCbsmsId();
        if (this$cbsmsId == null ? other$cbsmsId != null : !this$cbsmsId.equals(other$cbsmsId)) return false;
        final Object this$pbId = this.getPbId();
        final Object other$pbId = other.getPbId();
        if (this$pbId == null ? other$pbId != null : !this$pbId.equals(other$pbId)) return false;
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        final Object this$bcgdsjzfy = this.getBcgdsjzfy();
        final Object other$bcgdsjzfy = other.getBcgdsjzfy();
        // BigDecimal.equals compares scale as well as value. For example, 2.5 and 2.50 differ
        // here, even though compareTo would return 0 for them.
        if (this$bcgdsjzfy == null ? other$bcgdsjzfy != null : !this$bcgdsjzfy.equals(other$bcgdsjzfy)) return false;
        final Object this$bcgdxxqrdbh = this.getBcgdxxqrdbh();
        final Object other$bcgdxxqrdbh = other.getBcgdxxqrdbh();
        if (this$bcgdxxqrdbh == null ? other$bcgdxxqrdbh != null : !this$bcgdxxqrdbh.equals(other$bcgdxxqrdbh))
            return false;
        final Object this$cnbcbzlscn = this.getCnbcbzlscn();
        final Object other$cnbcbzlscn = other.getCnbcbzlscn();
        if (this$cnbcbzlscn == null ? other$cnbcbzlscn != null : !this$cnbcbzlscn.equals(other$cnbcbzlscn))
            return false;
        final Object this$cnbcgdmj = this.getCnbcgdmj();
        final Object other$cnbcgdmj = other.getCnbcgdmj();
        if (this$cnbcgdmj == null ? other$cnbcgdmj != null : !this$cnbcgdmj.equals(other$cnbcgdmj)) return false;
        final Object this$cnbcgdwcsx = this.getCnbcgdwcsx();
        final Object other$cnbcgdwcsx = other.getCnbcgdwcsx();
        // Date.equals compares the exact millisecond value, so two dates on the same day but a
        // second apart are unequal.
        if (this$cnbcgdwcsx == null ? other$cnbcgdwcsx != null : !this$cnbcgdwcsx.equals(other$cnbcgdwcsx))
            return false;
        final Object this$cnbcstmj = this.getCnbcstmj();
        final Object other$cnbcstmj = other.getCnbcstmj();
        if (this$cnbcstmj == null ? other$cnbcstmj != null : !this$cnbcstmj.equals(other$cnbcstmj)) return false;
        final Object this$dzjgh = this.getDzjgh();
        final Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        final Object this$xbcbzlscn = this.getXbcbzlscn();
        final Object other$xbcbzlscn = other.getXbcbzlscn();
        if (this$xbcbzlscn == null ? other$xbcbzlscn != null : !this$xbcbzlscn.equals(other$xbcbzlscn)) return false;
        final Object this$xbcgdmj = this.getXbcgdmj();
        final Object other$xbcgdmj = other.getXbcgdmj();
        if (this$xbcgdmj == null ? other$xbcgdmj != null : !this$xbcgdmj.equals(other$xbcgdmj)) return false;
        final Object this$xbcstmj = this.getXbcstmj();
        final Object other$xbcstmj = other.getXbcstmj();
        if (this$xbcstmj == null ? other$xbcstmj != null : !this$xbcstmj.equals(other$xbcstmj)) return false;
        final Object this$xzqdm = this.getXzqdm();
        final Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        final Object this$xzqmc = this.getXzqmc();
        final Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        final Object this$ybcbzlscn = this.getYbcbzlscn();
        final Object other$ybcbzlscn = other.getYbcbzlscn();
        if (this$ybcbzlscn == null ? other$ybcbzlscn != null : !this$ybcbzlscn.equals(other$ybcbzlscn)) return false;
        final Object this$ybcgdmj = this.getYbcgdmj();
        final Object other$ybcgdmj = other.getYbcgdmj();
        if (this$ybcgdmj == null ? other$ybcgdmj != null : !this$ybcgdmj.equals(other$ybcgdmj)) return false;
        final Object this$ybcstmj = this.getYbcstmj();
        final Object other$ybcstmj = other.getYbcstmj();
        if (this$ybcstmj == null ? other$ybcstmj != null : !this$ybcstmj.equals(other$ybcstmj)) return false;
        final Object this$ysdm = this.getYsdm();
        final Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        final Object this$zygdmj = this.getZygdmj();
        final Object other$zygdmj = other.getZygdmj();
        if (this$zygdmj == null ? other$zygdmj != null : !this$zygdmj.equals(other$zygdmj)) return false;
        final Object this$xbcgddssnyd = this.getXbcgddssnyd();
        final Object other$xbcgddssnyd = other.getXbcgddssnyd();
        if (this$xbcgddssnyd == null ? other$xbcgddssnyd != null : !this$xbcgddssnyd.equals(other$xbcgddssnyd))
            return false;
        final Object this$xbcgddktzdl = this.getXbcgddktzdl();
        final Object other$xbcgddktzdl = other.getXbcgddktzdl();
        if (this$xbcgddktzdl == null ? other$xbcgddktzdl != null : !this$xbcgddktzdl.equals(other$xbcgddktzdl))
            return false;
        final Object this$bcgdywdw = this.getBcgdywdw();
        final Object other$bcgdywdw = other.getBcgdywdw();
        if (this$bcgdywdw == null ? other$bcgdywdw != null : !this$bcgdywdw.equals(other$bcgdywdw)) return false;
        final Object this$bcgdzrdw = this.getBcgdzrdw();
        final Object other$bcgdzrdw = other.getBcgdzrdw();
        if (this$bcgdzrdw == null ? other$bcgdzrdw != null : !this$bcgdzrdw.equals(other$bcgdzrdw)) return false;
        final Object this$ywdwjnf = this.getYwdwjnf();
        final Object other$ywdwjnf = other.getYwdwjnf();
        if (this$ywdwjnf == null ? other$ywdwjnf != null : !this$ywdwjnf.equals(other$ywdwjnf)) return false;
        final Object this$pjjfbz = this.getPjjfbz();
        final Object other$pjjfbz = other.getPjjfbz();
        if (this$pjjfbz == null ? other$pjjfbz != null : !this$pjjfbz.equals(other$pjjfbz)) return false;
        final Object this$sjbcgdfy = this.getSjbcgdfy();
        final Object other$sjbcgdfy = other.getSjbcgdfy();
        if (this$sjbcgdfy == null ? other$sjbcgdfy != null : !this$sjbcgdfy.equals(other$sjbcgdfy)) return false;
        final Object this$pjfybz = this.getPjfybz();
        final Object other$pjfybz = other.getPjfybz();
        if (this$pjfybz == null ? other$pjfybz != null : !this$pjfybz.equals(other$pjfybz)) return false;
        final Object this$ddxh = this.getDdxh();
        final Object other$ddxh = other.getDdxh();
        if (this$ddxh == null ? other$ddxh != null : !this$ddxh.equals(other$ddxh)) return false;
        final Object this$zyyjjbntdbyxhlx = this.getZyyjjbntdbyxhlx();
        final Object other$zyyjjbntdbyxhlx = other.getZyyjjbntdbyxhlx();
        // Long text fields are compared in full, character by character. A difference near the end
        // of a 500-character value is detected only after scanning the whole common prefix.
        if (this$zyyjjbntdbyxhlx == null ? other$zyyjjbntdbyxhlx != null : !this$zyyjjbntdbyxhlx.equals(other$zyyjjbntdbyxhlx))
            return false;
        final Object this$bhyjjbntdkxx = this.getBhyjjbntdkxx();
        final Object other$bhyjjbntdkxx = other.getBhyjjbntdkxx();
        if (this$bhyjjbntdkxx == null ? other$bhyjjbntdkxx != null : !this$bhyjjbntdkxx.equals(other$bhyjjbntdkxx))
            return false;
        final Object this$qrxx = this.getQrxx();
        final Object other$qrxx = other.getQrxx();
        if (this$qrxx == null ? other$qrxx != null : !this$qrxx.equals(other$qrxx)) return false;
        final Object this$ldpName = this.getLdpName();
        final Object other$ldpName = other.getLdpName();
        if (this$ldpName == null ? other$ldpName != null : !this$ldpName.equals(other$ldpName)) return false;
        final Object this$stsNo = this.getStsNo();
        final Object other$stsNo = other.getStsNo();
        if (this$stsNo == null ? other$stsNo != null : !this$stsNo.equals(other$stsNo)) return false;
        final Object this$areaUnit = this.getAreaUnit();
        final Object other$areaUnit = other.getAreaUnit();
        if (this$areaUnit == null ? other$areaUnit != null : !this$areaUnit.equals(other$areaUnit)) return false;
        final Object this$devprjName = this.getDevprjName();
        final Object other$devprjName = other.getDevprjName();
        if (this$devprjName == null ? other$devprjName != null : !this$devprjName.equals(other$devprjName))
            return false;
        final Object this$devprjArea = this.getDevprjArea();
        final Object other$devprjArea = other.getDevprjArea();
        if (this$devprjArea == null ? other$devprjArea != null : !this$devprjArea.equals(other$devprjArea))
            return false;
        final Object this$supEntrust = this.getSupEntrust();
        final Object other$supEntrust = other.getSupEntrust();
        if (this$supEntrust == null ? other$supEntrust != null : !this$supEntrust.equals(other$supEntrust))
            return false;
        final Object this$supSelf = this.getSupSelf();
        final Object other$supSelf = other.getSupSelf();
        if (this$supSelf == null ? other$supSelf != null : !this$supSelf.equals(other$supSelf)) return false;
        final Object this$standard = this.getStandard();
        final Object other$standard = other.getStandard();
        if (this$standard == null ? other$standard != null : !this$standard.equals(other$standard)) return false;
        final Object this$paySum = this.getPaySum();
        final Object other$paySum = other.getPaySum();
        // The payment amount follows the same scale-sensitive BigDecimal rule. For example, 100
        // and 100.0000 make the entities unequal.
        if (this$paySum == null ? other$paySum != null : !this$paySum.equals(other$paySum)) return false;
        final Object this$supplyTot = this.getSupplyTot();
        final Object other$supplyTot = other.getSupplyTot();
        if (this$supplyTot == null ? other$supplyTot != null : !this$supplyTot.equals(other$supplyTot)) return false;
        final Object this$supDev = this.getSupDev();
        final Object other$supDev = other.getSupDev();
        if (this$supDev == null ? other$supDev != null : !this$supDev.equals(other$supDev)) return false;
        final Object this$supRebld = this.getSupRebld();
        final Object other$supRebld = other.getSupRebld();
        if (this$supRebld == null ? other$supRebld != null : !this$supRebld.equals(other$supRebld)) return false;
        final Object this$supReclaim = this.getSupReclaim();
        final Object other$supReclaim = other.getSupReclaim();
        if (this$supReclaim == null ? other$supReclaim != null : !this$supReclaim.equals(other$supReclaim))
            return false;
        final Object this$planTot = this.getPlanTot();
        final Object other$planTot = other.getPlanTot();
        if (this$planTot == null ? other$planTot != null : !this$planTot.equals(other$planTot)) return false;
        final Object this$planDev = this.getPlanDev();
        final Object other$planDev = other.getPlanDev();
        if (this$planDev == null ? other$planDev != null : !this$planDev.equals(other$planDev)) return false;
        final Object this$planRebld = this.getPlanRebld();
        final Object other$planRebld = other.getPlanRebld();
        if (this$planRebld == null ? other$planRebld != null : !this$planRebld.equals(other$planRebld)) return false;
        final Object this$planReclaim = this.getPlanReclaim();
        final Object other$planReclaim = other.getPlanReclaim();
        if (this$planReclaim == null ? other$planReclaim != null : !this$planReclaim.equals(other$planReclaim))
            return false;
        final Object this$docName = this.getDocName();
        final Object other$docName = other.getDocName();
        if (this$docName == null ? other$docName != null : !this$docName.equals(other$docName)) return false;
        final Object this$docNo = this.getDocNo();
        final Object other$docNo = other.getDocNo();
        if (this$docNo == null ? other$docNo != null : !this$docNo.equals(other$docNo)) return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$inputer = this.getInputer();
        final Object other$inputer = other.getInputer();
        if (this$inputer == null ? other$inputer != null : !this$inputer.equals(other$inputer)) return false;
        final Object this$tdkfzlxmhj = this.getTdkfzlxmhj();
        final Object other$tdkfzlxmhj = other.getTdkfzlxmhj();
        if (this$tdkfzlxmhj == null ? other$tdkfzlxmhj != null : !this$tdkfzlxmhj.equals(other$tdkfzlxmhj))
            return false;
        final Object this$txtengrossArea2 = this.getTxtengrossArea2();
        final Object other$txtengrossArea2 = other.getTxtengrossArea2();
        if (this$txtengrossArea2 == null ? other$txtengrossArea2 != null : !this$txtengrossArea2.equals(other$txtengrossArea2))
            return false;
        final Object this$txtsouldArea2 = this.getTxtsouldArea2();
        final Object other$txtsouldArea2 = other.getTxtsouldArea2();
        if (this$txtsouldArea2 == null ? other$txtsouldArea2 != null : !this$txtsouldArea2.equals(other$txtsouldArea2))
            return false;
        final Object this$sfhwh = this.getSfhwh();
        final Object other$sfhwh = other.getSfhwh();
        if (this$sfhwh == null ? other$sfhwh != null : !this$sfhwh.equals(other$sfhwh)) return false;
        final Object this$sjybcgdmj = this.getSjybcgdmj();
        final Object other$sjybcgdmj = other.getSjybcgdmj();
        if (this$sjybcgdmj == null ? other$sjybcgdmj != null : !this$sjybcgdmj.equals(other$sjybcgdmj)) return false;
        final Object this$isother = this.getIsother();
        final Object other$isother = other.getIsother();
        // The flag is compared as an exact String, with no trimming or case folding.
        if (this$isother == null ? other$isother != null : !this$isother.equals(other$isother)) return false;
        final Object this$projName = this.getProjName();
        final Object other$projName = other.getProjName();
        if (this$projName == null ? other$projName != null : !this$projName.equals(other$projName)) return false;
        final Object this$xbcqkSl = this.getXbcqkSl();
        final Object other$xbcqkSl = other.getXbcqkSl();
        if (this$xbcqkSl == null ? other$xbcqkSl != null : !this$xbcqkSl.equals(other$xbcqkSl)) return false;
        final Object this$ybcqkSl = this.getYbcqkSl();
        final Object other$ybcqkSl = other.getYbcqkSl();
        if (this$ybcqkSl == null ? other$ybcqkSl != null : !this$ybcqkSl.equals(other$ybcqkSl)) return false;
        final Object this$xbcqkGm = this.getXbcqkGm();
        final Object other$xbcqkGm = other.getXbcqkGm();
        if (this$xbcqkGm == null ? other$xbcqkGm != null : !this$xbcqkGm.equals(other$xbcqkGm)) return false;
        final Object this$ybcqkGm = this.getYbcqkGm();
        final Object other$ybcqkGm = other.getYbcqkGm();
        if (this$ybcqkGm == null ? other$ybcqkGm != null : !this$ybcqkGm.equals(other$ybcqkGm)) return false;
        final Object this$cnbcqkSl = this.getCnbcqkSl();
        final Object other$cnbcqkSl = other.getCnbcqkSl();
        if (this$cnbcqkSl == null ? other$cnbcqkSl != null : !this$cnbcqkSl.equals(other$cnbcqkSl)) return false;
        final Object this$cnbcqkGm = this.getCnbcqkGm();
        final Object other$cnbcqkGm = other.getCnbcqkGm();
        if (this$cnbcqkGm == null ? other$cnbcqkGm != null : !this$cnbcqkGm.equals(other$cnbcqkGm)) return false;
        final Object this$bhgdhynkxx = this.getBhgdhynkxx();
        final Object other$bhgdhynkxx = other.getBhgdhynkxx();
        if (this$bhgdhynkxx == null ? other$bhgdhynkxx != null : !this$bhgdhynkxx.equals(other$bhgdhynkxx))
            return false;
        // This line is reached only when every field matched under the rules above.
        return true;
    }

    /**
     * Returns true for any ZzBcgdqk, including subclass instances. equals calls this on the other
     * object to keep equality symmetric when a subclass narrows it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ZzBcgdqk;
    }

    /**
     * Combines the same fields, in the same order and through the same getters, as equals. Objects
     * that are equal therefore always get the same hash. Because every field is mutable, changing
     * any value while the entity sits in a HashSet or HashMap key moves it to a different hash.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and then adds the current field's hash.
        final int PRIME = 59;
        // Starting from 1 makes the first field's contribution 59 plus its hash, rather than just
        // its hash.
        int result = 1;
        final Object $bcgdqkId = this.getBcgdqkId();
        // A null field adds 43. With a null key the first step gives 1 * 59 + 43 = 102.
        result = result * PRIME + ($bcgdqkId == null ? 43 : $bcgdqkId.hashCode());
        final Object $cbsmsId = this.getCbsmsId();
        // If the second field is also null, the result becomes 102 * 59 + 43 = 6061. After a few
        // more steps the int arithmetic overflows and wraps silently, which is expected and does
        // not break the hash contract.
        result = result * PRIME + ($cbsmsId == null ? 43 : $cbsmsId.hashCode());
        final Object $pbId = this.getPbId();
        result = result * PRIME + ($pbId == null ? 43 : $pbId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $bcgdsjzfy = this.getBcgdsjzfy();
        // BigDecimal.hashCode depends on scale just as its equals does. So 2.5 and 2.50 usually
        // hash differently, which is consistent with them being unequal above.
        result = result * PRIME + ($bcgdsjzfy == null ? 43 : $bcgdsjzfy.hashCode());
        final Object $bcgdxxqrdbh = this.getBcgdxxqrdbh();
        result = result * PRIME + ($bcgdxxqrdbh == null ? 43 : $bcgdxxqrdbh.hashCode());
        final Object $cnbcbzlscn = this.getCnbcbzlscn();
        result = result * PRIME + ($cnbcbzlscn == null ? 43 : $cnbcbzlscn.hashCode());
        final Object $cnbcgdmj = this.getCnbcgdmj();
        result = result * PRIME + ($cnbcgdmj == null ? 43 : $cnbcgdmj.hashCode());
        final Object $cnbcgdwcsx = this.getCnbcgdwcsx();
        // Date.hashCode is derived from the millisecond value, so mutating the Date returned by
        // getCnbcgdwcsx changes this result.
        result = result * PRIME + ($cnbcgdwcsx == null ? 43 : $cnbcgdwcsx.hashCode());
        final Object $cnbcstmj = this.getCnbcstmj();
        result = result * PRIME + ($cnbcstmj == null ? 43 : $cnbcstmj.hashCode());
        final Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        final Object $xbcbzlscn = this.getXbcbzlscn();
        result = result * PRIME + ($xbcbzlscn == null ? 43 : $xbcbzlscn.hashCode());
        final Object $xbcgdmj = this.getXbcgdmj();
        result = result * PRIME + ($xbcgdmj == null ? 43 : $xbcgdmj.hashCode());
        final Object $xbcstmj = this.getXbcstmj();
        result = result * PRIME + ($xbcstmj == null ? 43 : $xbcstmj.hashCode());
        final Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        final Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        final Object $ybcbzlscn = this.getYbcbzlscn();
        result = result * PRIME + ($ybcbzlscn == null ? 43 : $ybcbzlscn.hashCode());
        final Object $ybcgdmj = this.getYbcgdmj();
        result = result * PRIME + ($ybcgdmj == null ? 43 : $ybcgdmj.hashCode());
        final Object $ybcstmj = this.getYbcstmj();
        result = result * PRIME + ($ybcstmj == null ? 43 : $ybcstmj.hashCode());
        final Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        final Object $zygdmj = this.getZygdmj();
        result = result * PRIME + ($zygdmj == null ? 43 : $zygdmj.hashCode());
        final Object $xbcgddssnyd = this.getXbcgddssnyd();
        result = result * PRIME + ($xbcgddssnyd == null ? 43 : $xbcgddssnyd.hashCode());
        final Object $xbcgddktzdl = this.getXbcgddktzdl();
        result = result * PRIME + ($xbcgddktzdl == null ? 43 : $xbcgddktzdl.hashCode());
        final Object $bcgdywdw = this.getBcgdywdw();
        result = result * PRIME + ($bcgdywdw == null ? 43 : $bcgdywdw.hashCode());
        final Object $bcgdzrdw = this.getBcgdzrdw();
        result = result * PRIME + ($bcgdzrdw == null ? 43 : $bcgdzrdw.hashCode());
        final Object $ywdwjnf = this.getYwdwjnf();
        result = result * PRIME + ($ywdwjnf == null ? 43 : $ywdwjnf.hashCode());
        final Object $pjjfbz = this.getPjjfbz();
        result = result * PRIME + ($pjjfbz == null ? 43 : $pjjfbz.hashCode());
        final Object $sjbcgdfy = this.getSjbcgdfy();
        result = result * PRIME + ($sjbcgdfy == null ? 43 : $sjbcgdfy.hashCode());
        final Object $pjfybz = this.getPjfybz();
        result = result * PRIME + ($pjfybz == null ? 43 : $pjfybz.hashCode());
        final Object $ddxh = this.getDdxh();
        result = result * PRIME + ($ddxh == null ? 43 : $ddxh.hashCode());
        final Object $zyyjjbntdbyxhlx = this.getZyyjjbntdbyxhlx();
        result = result * PRIME + ($zyyjjbntdbyxhlx == null ? 43 : $zyyjjbntdbyxhlx.hashCode());
        final Object $bhyjjbntdkxx = this.getBhyjjbntdkxx();
        result = result * PRIME + ($bhyjjbntdkxx == null ? 43 : $bhyjjbntdkxx.hashCode());
        final Object $qrxx = this.getQrxx();
        result = result * PRIME + ($qrxx == null ? 43 : $qrxx.hashCode());
        final Object $ldpName = this.getLdpName();
        result = result * PRIME + ($ldpName == null ? 43 : $ldpName.hashCode());
        final Object $stsNo = this.getStsNo();
        result = result * PRIME + ($stsNo == null ? 43 : $stsNo.hashCode());
        final Object $areaUnit = this.getAreaUnit();
        result = result * PRIME + ($areaUnit == null ? 43 : $areaUnit.hashCode());
        final Object $devprjName = this.getDevprjName();
        result = result * PRIME + ($devprjName == null ? 43 : $devprjName.hashCode());
        final Object $devprjArea = this.getDevprjArea();
        result = result * PRIME + ($devprjArea == null ? 43 : $devprjArea.hashCode());
        final Object $supEntrust = this.getSupEntrust();
        result = result * PRIME + ($supEntrust == null ? 43 : $supEntrust.hashCode());
        final Object $supSelf = this.getSupSelf();
        result = result * PRIME + ($supSelf == null ? 43 : $supSelf.hashCode());
        final Object $standard = this.getStandard();
        result = result * PRIME + ($standard == null ? 43 : $standard.hashCode());
        final Object $paySum = this.getPaySum();
        result = result * PRIME + ($paySum == null ? 43 : $paySum.hashCode());
        final Object $supplyTot = this.getSupplyTot();
        result = result * PRIME + ($supplyTot == null ? 43 : $supplyTot.hashCode());
        final Object $supDev = this.getSupDev();
        result = result * PRIME + ($supDev == null ? 43 : $supDev.hashCode());
        final Object $supRebld = this.getSupRebld();
        result = result * PRIME + ($supRebld == null ? 43 : $supRebld.hashCode());
        final Object $supReclaim = this.getSupReclaim();
        result = result * PRIME + ($supReclaim == null ? 43 : $supReclaim.hashCode());
        final Object $planTot = this.getPlanTot();
        result = result * PRIME + ($planTot == null ? 43 : $planTot.hashCode());
        final Object $planDev = this.getPlanDev();
        result = result * PRIME + ($planDev == null ? 43 : $planDev.hashCode());
        final Object $planRebld = this.getPlanRebld();
        result = result * PRIME + ($planRebld == null ? 43 : $planRebld.hashCode());
        final Object $planReclaim = this.getPlanReclaim();
        result = result * PRIME + ($planReclaim == null ? 43 : $planReclaim.hashCode());
        final Object $docName = this.getDocName();
        result = result * PRIME + ($docName == null ? 43 : $docName.hashCode());
        final Object $docNo = this.getDocNo();
        result = result * PRIME + ($docNo == null ? 43 : $docNo.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $inputer = this.getInputer();
        result = result * PRIME + ($inputer == null ? 43 : $inputer.hashCode());
        final Object $tdkfzlxmhj = this.getTdkfzlxmhj();
        result = result * PRIME + ($tdkfzlxmhj == null ? 43 : $tdkfzlxmhj.hashCode());
        final Object $txtengrossArea2 = this.getTxtengrossArea2();
        result = result * PRIME + ($txtengrossArea2 == null ? 43 : $txtengrossArea2.hashCode());
        final Object $txtsouldArea2 = this.getTxtsouldArea2();
        result = result * PRIME + ($txtsouldArea2 == null ? 43 : $txtsouldArea2.hashCode());
        final Object $sfhwh = this.getSfhwh();
        result = result * PRIME + ($sfhwh == null ? 43 : $sfhwh.hashCode());
        final Object $sjybcgdmj = this.getSjybcgdmj();
        result = result * PRIME + ($sjybcgdmj == null ? 43 : $sjybcgdmj.hashCode());
        final Object $isother = this.getIsother();
        result = result * PRIME + ($isother == null ? 43 : $isother.hashCode());
        final Object $projName = this.getProjName();
        result = result * PRIME + ($projName == null ? 43 : $projName.hashCode());
        final Object $xbcqkSl = this.getXbcqkSl();
        result = result * PRIME + ($xbcqkSl == null ? 43 : $xbcqkSl.hashCode());
        final Object $ybcqkSl = this.getYbcqkSl();
        result = result * PRIME + ($ybcqkSl == null ? 43 : $ybcqkSl.hashCode());
        final Object $xbcqkGm = this.getXbcqkGm();
        result = result * PRIME + ($xbcqkGm == null ? 43 : $xbcqkGm.hashCode());
        final Object $ybcqkGm = this.getYbcqkGm();
        result = result * PRIME + ($ybcqkGm == null ? 43 : $ybcqkGm.hashCode());
        final Object $cnbcqkSl = this.getCnbcqkSl();
        result = result * PRIME + ($cnbcqkSl == null ? 43 : $cnbcqkSl.hashCode());
        final Object $cnbcqkGm = this.getCnbcqkGm();
        result = result * PRIME + ($cnbcqkGm == null ? 43 : $cnbcqkGm.hashCode());
        final Object $bhgdhynkxx = this.getBhgdhynkxx();
        result = result * PRIME + ($bhgdhynkxx == null ? 43 : $bhgdhynkxx.hashCode());
        // The returned value can be negative because of the wrapped int arithmetic.
        return result;
    }

    /**
     * Builds a one-line description listing every field in declaration order as name=value. Null
     * fields print as "null", amounts print through BigDecimal.toString, and the date prints
     * through Date.toString in the JVM's default time zone.
     */
    @Override
    public String toString() {
        // The full remark and other long texts are included, so the output can run to several
        // thousand characters. That matters when the output is written to logs or messages.
        return "ZzBcgdqk(bcgdqkId=" + this.getBcgdqkId() + ", cbsmsId=" + this.getCbsmsId() + ", pbId=" + this.getPbId() + ", proid=" + this.getProid() + ", bcgdsjzfy=" + this.getBcgdsjzfy() + ", bcgdxxqrdbh=" + this.getBcgdxxqrdbh() + ", cnbcbzlscn=" + this.getCnbcbzlscn() + ", cnbcgdmj=" + this.getCnbcgdmj() + ", cnbcgdwcsx=" + this.getCnbcgdwcsx() + ", cnbcstmj=" + this.getCnbcstmj() + ", dzjgh=" + this.getDzjgh() + ", xbcbzlscn=" + this.getXbcbzlscn() + ", xbcgdmj=" + this.getXbcgdmj() + ", xbcstmj=" + this.getXbcstmj() + ", xzqdm=" + this.getXzqdm() + ", xzqmc=" + this.getXzqmc() + ", ybcbzlscn=" + this.getYbcbzlscn() + ", ybcgdmj=" + this.getYbcgdmj() + ", ybcstmj=" + this.getYbcstmj() + ", ysdm=" + this.getYsdm() + ", zygdmj=" + this.getZygdmj() + ", xbcgddssnyd=" + this.getXbcgddssnyd() + ", xbcgddktzdl=" + this.getXbcgddktzdl() + ", bcgdywdw=" + this.getBcgdywdw() + ", bcgdzrdw=" + this.getBcgdzrdw() + ", ywdwjnf=" + this.getYwdwjnf() + ", pjjfbz=" + this.getPjjfbz() + ", sjbcgdfy=" + this.getSjbcgdfy() + ", pjfybz=" + this.getPjfybz() + ", ddxh=" + this.getDdxh() + ", zyyjjbntdbyxhlx=" + this.getZyyjjbntdbyxhlx() + ", bhyjjbntdkxx=" + this.getBhyjjbntdkxx() + ", qrxx=" + this.getQrxx() + ", ldpName=" + this.getLdpName() + ", stsNo=" + this.getStsNo() + ", areaUnit=" + this.getAreaUnit() + ", devprjName=" + this.getDevprjName() + ", devprjArea=" + this.getDevprjArea() + ", supEntrust=" + this.getSupEntrust() + ", supSelf=" + this.getSupSelf() + ", standard=" + this.getStandard() + ", paySum=" + this.getPaySum() + ", supplyTot=" + this.getSupplyTot() + ", supDev=" + this.getSupDev() + ", supRebld=" + this.getSupRebld() + ", supReclaim=" + this.getSupReclaim() + ", planTot=" + this.getPlanTot() + ", planDev=" + this.getPlanDev() + ", planRebld=" + this.getPlanRebld() + ", planReclaim=" + this.getPlanReclaim() + ", docName=" + this.getDocName() + ", docNo=" + this.getDocNo() + ", remark=" + this.getRemark() + ", inputer=" + this.getInputer() + ", tdkfzlxmhj=" + this.getTdkfzlxmhj() + ", txtengrossArea2=" + this.getTxtengrossArea2() + ", txtsouldArea2=" + this.getTxtsouldArea2() + ", sfhwh=" + this.getSfhwh() + ", sjybcgdmj=" + this.getSjybcgdmj() + ", isother=" + this.getIsother() + ", projName=" + this.getProjName() + ", xbcqkSl=" + this.getXbcqkSl() + ", ybcqkSl=" + this.getYbcqkSl() + ", xbcqkGm=" + this.getXbcqkGm() + ", ybcqkGm=" + this.getYbcqkGm() + ", cnbcqkSl=" + this.getCnbcqkSl() + ", cnbcqkGm=" + this.getCnbcqkGm() + ", bhgdhynkxx=" + this.getBhgdhynkxx() + ")";
    }
}
