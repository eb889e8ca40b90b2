/*
 * Maps one row of table ZZ_GTDCXZ to a mutable bean that both JPA and MyBatis-Plus can read. The
 * fields are text codes and names, 37 BigDecimal amounts stored with four decimal places, five
 * dates, and several long opinion texts. Callers fill the bean through setters and read it through
 * getters, and no method here checks, rounds or derives a value, so every limit comes from the
 * column annotations or from code elsewhere. The key is not generated here and must be set before
 * an insert. equals, hashCode and toString each walk every field in declaration order, so any
 * added, removed or reordered field must be handled in all three.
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
 * Two persistence stacks read this class: the javax.persistence annotations describe table and
 * columns, while the MyBatis-Plus annotations decide how its mappers build insert and update
 * statements, so a renamed column must change in every annotation that names it, as on the key
 * below.
 */
@Entity
@Comment("国土调查现状")
@Table(name = "ZZ_GTDCXZ")
public class ZzGtdcxz implements Serializable {

    @Id
    @Comment("主键")
    @Column(name = "ZZ_GTDCXZ_ID", length = 32)
    @TableId(value = "ZZ_GTDCXZ_ID", type = IdType.INPUT)
    private String zzGtdcxzId;

    /**
     * Same width as the key column, 32 characters; like every text field here, the setter does not
     * check length, so a longer value is only caught, if at all, when the database writes it.
     */
    @Comment("PROID")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * Limited to 10 characters in the table definition.
     */
    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    /**
     * Held as text, not a number, so leading zeros are kept and two values differ if their
     * characters differ; the column allows 19 characters.
     */
    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    /**
     * Shares the 300-character width of xzqmc below, which allows several values to be stored in
     * one field, though nothing here splits or joins them.
     */
    @Comment("行政区代码")
    @Column(name = "XZQDM", length = 300)
    private String xzqdm;

    /**
     * Held as text of at most 4 characters, so comparison and sorting go by characters: "0099" and
     * "99" are different values, and "99" sorts after "1000".
     */
    @Comment("年度")
    @Column(name = "ND", length = 4)
    private String nd;

    @Comment("行政区名称")
    @Column(name = "XZQMC", length = 300)
    private String xzqmc;

    /**
     * Precision 18 with scale 4 leaves 14 digits before the point and 4 after, so the largest
     * magnitude is 99999999999999.9999; the setter keeps the BigDecimal exactly as given, so a
     * value like 1.23456 reaches the database unrounded and any fitting to four places happens
     * there.
     */
    @Comment("用地总面积")
    @Column(name = "AREA", precision = 18, scale = 4)
    private BigDecimal area;

    /**
     * This field and the ones through ZYGYWLYDMJ share the same 18,4 format; nothing in this class
     * makes the parts add up to a total such as zygytdmj, so any such sum must be kept by the code
     * that sets them.
     */
    @Comment("占用国有土地面积")
    @Column(name = "ZYGYTDMJ", precision = 18, scale = 4)
    private BigDecimal zygytdmj;

    @Comment("占用国有农用地面积")
    @Column(name = "ZYGYNYDMJ", precision = 18, scale = 4)
    private BigDecimal zygynydmj;

    @Comment("占用国有耕地面积")
    @Column(name = "ZYGYGDMJ", precision = 18, scale = 4)
    private BigDecimal zygygdmj;

    @Comment("占用国有园地面积")
    @Column(name = "ZYGYYDMJ", precision = 18, scale = 4)
    private BigDecimal zygyydmj;

    @Comment("占用国有水田面积")
    @Column(name = "ZYGYSTMJ", precision = 18, scale = 4)
    private BigDecimal zygystmj;

    @Comment("占用国有永久基本农田面积")
    @Column(name = "ZYGYYNMJ", precision = 18, scale = 4)
    private BigDecimal zygyynmj;

    @Comment("占用国有建设用地面积")
    @Column(name = "ZYGYJSYDMJ", precision = 18, scale = 4)
    private BigDecimal zygyjsydmj;

    @Comment("占用国有未利用地面积")
    @Column(name = "ZYGYWLYDMJ", precision = 18, scale = 4)
    private BigDecimal zygywlydmj;

    /**
     * The fields from here through ZYJTWLYDMJ repeat the same layout and format as the group
     * above; as there, no sum or cross-check is enforced by this class.
     */
    @Comment("占用集体土地面积")
    @Column(name = "ZYJTTDMJ", precision = 18, scale = 4)
    private BigDecimal zyjttdmj;

    @Comment("占用集体农用地面积")
    @Column(name = "ZYJTNYDMJ", precision = 18, scale = 4)
    private BigDecimal zyjtnydmj;

    @Comment("占用集体耕地面积")
    @Column(name = "ZYJTGDMJ", precision = 18, scale = 4)
    private BigDecimal zyjtgdmj;

    @Comment("占用集体园地面积")
    @Column(name = "ZYJTYDMJ", precision = 18, scale = 4)
    private BigDecimal zyjtydmj;

    @Comment("占用集体水田面积")
    @Column(name = "ZYJTSTMJ", precision = 18, scale = 4)
    private BigDecimal zyjtstmj;

    @Comment("占用集体永久基本农田面积")
    @Column(name = "ZYJTYNMJ", precision = 18, scale = 4)
    private BigDecimal zyjtynmj;

    @Comment("占用集体建设用地面积")
    @Column(name = "ZYJTJSYDMJ", precision = 18, scale = 4)
    private BigDecimal zyjtjsydmj;

    @Comment("占用集体未利用地面积")
    @Column(name = "ZYJTWLYDMJ", precision = 18, scale = 4)
    private BigDecimal zyjtwlydmj;

    /**
     * The fields from here through ZYJTMCDMJ sit after the two groups above, and equals, hashCode
     * and toString visit them at this position; reordering fields changes hash values, though not
     * which objects are equal.
     */
    @Comment("占用国有林地面积")
    @Column(name = "ZYGYLDMJ", precision = 18, scale = 4)
    private BigDecimal zygyldmj;

    @Comment("占用集体林地面积")
    @Column(name = "ZYJTLDMJ", precision = 18, scale = 4)
    private BigDecimal zyjtldmj;

    @Comment("占用国有其他农用地面积")
    @Column(name = "ZYGYQTNYDMJ", precision = 18, scale = 4)
    private BigDecimal zygyqtnydmj;

    @Comment("占用集体其他农用地面积")
    @Column(name = "ZYJTQTNYDMJ", precision = 18, scale = 4)
    private BigDecimal zyjtqtnydmj;

    @Comment("占用国有牧草地面积")
    @Column(name = "ZYGYMCDMJ", precision = 18, scale = 4)
    private BigDecimal zygymcdmj;

    @Comment("占用集体牧草地面积")
    @Column(name = "ZYJTMCDMJ", precision = 18, scale = 4)
    private BigDecimal zyjtmcdmj;

    /**
     * Numeric with four decimals like the area fields above; null means unset and stays distinct
     * from BigDecimal.ZERO, so an entity with null here is not equal to one holding zero.
     */
    @Comment("净水厂")
    @Column(name = "JSC", precision = 18, scale = 4)
    private BigDecimal jsc;

    @Comment("空气阀井")
    @Column(name = "KQFJ", precision = 18, scale = 4)
    private BigDecimal kqfj;

    @Comment("净水厂用地区")
    @Column(name = "JSCYDQ", precision = 18, scale = 4)
    private BigDecimal jscydq;

    @Comment("阀井用地区")
    @Column(name = "FJYDQ", precision = 18, scale = 4)
    private BigDecimal fjydq;

    /**
     * Free text of up to 500 characters.
     */
    @Comment("县（市）任命政府审核意见")
    @Column(name = "XSRMZFSHYJ", length = 500)
    private String xsrmzfshyj;

    /**
     * Up to 300 characters, the same width as the region fields.
     */
    @Comment("报批用地项目名称")
    @Column(name = "XMMC", length = 300)
    private String xmmc;

    /**
     * Held as free text of up to 60 characters; nothing here restricts it to a fixed list of
     * values.
     */
    @Comment("报批用地项目类型")
    @Column(name = "XMLX", length = 60)
    private String xmlx;

    /**
     * Up to 200 characters of text.
     */
    @Comment("市级政府请示文号")
    @Column(name = "QSWH", length = 200)
    private String qswh;

    /**
     * Totals like this one and xzydzmj are stored, not computed from the detail fields, so they
     * can disagree with them unless callers keep them in step.
     */
    @Comment("建设项目总面积")
    @Column(name = "YDZMJ", precision = 18, scale = 4)
    private BigDecimal ydzmj;

    @Comment("新增用地总面积")
    @Column(name = "XZYDZMJ", precision = 18, scale = 4)
    private BigDecimal xzydzmj;

    /**
     * These plain area fields follow the same 18,4 format as the detailed ones above.
     */
    @Comment("农用地面积")
    @Column(name = "NYD", precision = 18, scale = 4)
    private BigDecimal nyd;

    @Comment("耕地面积")
    @Column(name = "GD", precision = 18, scale = 4)
    private BigDecimal gd;

    @Comment("水田面积")
    @Column(name = "ST", precision = 18, scale = 4)
    private BigDecimal st;

    @Comment("永久基本农田面积")
    @Column(name = "JBNT", precision = 18, scale = 4)
    private BigDecimal jbnt;

    @Comment("未利用地面积")
    @Column(name = "WLYD", precision = 18, scale = 4)
    private BigDecimal wlyd;

    @Comment("建设用地面积")
    @Column(name = "JSYD", precision = 18, scale = 4)
    private BigDecimal jsyd;

    @Comment("集体土地未利用地面积")
    @Column(name = "JT_WLYD", precision = 18, scale = 4)
    private BigDecimal jtWlyd;

    @Comment("国有土地未利用地面积")
    @Column(name = "GY_WLYD", precision = 18, scale = 4)
    private BigDecimal gyWlyd;

    @Comment("发布征地预公告时间")
    @Column(name = "ZD_GGSJ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date zdGgsj;

    /**
     * Same update rule as zdGgsj: copy the stored date into the entity before a partial update if
     * the stored date must be kept.
     */
    @Comment("预审通过时间")
    @Column(name = "YS_TGSJ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date ysTgsj;

    /**
     * columnDefinition "DATE" applies only when JPA generates the schema; on databases whose DATE
     * type holds no time of day, the time part of this java.util.Date does not survive a round
     * trip.
     */
    @Comment("创建时间")
    @Column(name = "CJSJ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date cjsj;

    /**
     * Allows up to 4000 characters, so toString output can grow large when this and sSpyj are
     * filled.
     */
    @Comment("市级审批意见")
    @Column(name = "SHI_SPYJ", length = 4000)
    private String shiSpyj;

    /**
     * Limited to 20 characters in the table definition.
     */
    @Comment("市级审批意见人")
    @Column(name = "SHI_SPR", length = 20)
    private String shiSpr;

    /**
     * Also written as NULL on a MyBatis-Plus update whenever the field is null, like the other
     * four dates.
     */
    @Comment("市级审批意见时间")
    @Column(name = "SHI_SPSJ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date shiSpsj;

    /**
     * Paired with sSpr and sSpsj in the same way as the three shiSp fields above, each pair using
     * its own columns.
     */
    @Comment("省级审批意见")
    @Column(name = "S_SPYJ", length = 4000)
    private String sSpyj;

    @Comment("省级审批意见人")
    @Column(name = "S_SPR", length = 20)
    private String sSpr;

    /**
     * Same IGNORED update rule as the other dates.
     */
    @Comment("省级审批意见时间")
    @Column(name = "S_SPSJ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date sSpsj;

    /**
     * Up to 100 characters.
     */
    @Comment("预审批准文号")
    @Column(name = "YS_PZWH", length = 100)
    private String ysPzwh;

    /**
     * Up to 200 characters.
     */
    @Comment("组织名称")
    @Column(name = "ORG_NAME", length = 200)
    private String orgName;

    /**
     * Held as free text of up to 10 characters, not a boolean, so which strings count as passed is
     * decided by callers; null, an empty string and any other text are all distinct values in
     * equals.
     */
    @Comment("是否审核通过")
    @Column(name = "SFTG", length = 10)
    private String sftg;

    /**
     * Has the same 4-character limit as nd but is a separate column, and nothing here copies one
     * into the other.
     */
    @Comment("调查现状年份")
    @Column(name = "DCXZNF", length = 4)
    private String dcxznf;

    /**
     * Each getter returns the stored field itself with no copy or default, so an unset column
     * comes back as null and callers must check before arithmetic such as getArea().add(x).
     */
    public String getZzGtdcxzId() {
        return zzGtdcxzId;
    }

    public String getProid() {
        return proid;
    }

    public String getYsdm() {
        return ysdm;
    }

    public String getDzjgh() {
        return dzjgh;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public String getNd() {
        return nd;
    }

    public String getXzqmc() {
        return xzqmc;
    }

    /**
     * Returns the value at whatever scale it was set or loaded with, so 2.5 and 2.5000 can both
     * come back for the same amount.
     */
    public BigDecimal getArea() {
        return area;
    }

    public BigDecimal getZygytdmj() {
        return zygytdmj;
    }

    public BigDecimal getZygynydmj() {
        return zygynydmj;
    }

    public BigDecimal getZygygdmj() {
        return zygygdmj;
    }

    public BigDecimal getZygyydmj() {
        return zygyydmj;
    }

    public BigDecimal getZygystmj() {
        return zygystmj;
    }

    public BigDecimal getZygyynmj() {
        return zygyynmj;
    }

    public BigDecimal getZygyjsydmj() {
        return zygyjsydmj;
    }

    public BigDecimal getZygywlydmj() {
        return zygywlydmj;
    }

    public BigDecimal getZyjttdmj() {
        return zyjttdmj;
    }

    public BigDecimal getZyjtnydmj() {
        return zyjtnydmj;
    }

    public BigDecimal getZyjtgdmj() {
        return zyjtgdmj;
    }

    public BigDecimal getZyjtydmj() {
        return zyjtydmj;
    }

    public BigDecimal getZyjtstmj() {
        return zyjtstmj;
    }

    public BigDecimal getZyjtynmj() {
        return zyjtynmj;
    }

    public BigDecimal getZyjtjsydmj() {
        return zyjtjsydmj;
    }

    public BigDecimal getZyjtwlydmj() {
        return zyjtwlydmj;
    }

    public BigDecimal getZygyldmj() {
        return zygyldmj;
    }

    public BigDecimal getZyjtldmj() {
        return zyjtldmj;
    }

    public BigDecimal getZygyqtnydmj() {
        return zygyqtnydmj;
    }

    public BigDecimal getZyjtqtnydmj() {
        return zyjtqtnydmj;
    }

    public BigDecimal getZygymcdmj() {
        return zygymcdmj;
    }

    public BigDecimal getZyjtmcdmj() {
        return zyjtmcdmj;
    }

    public BigDecimal getJsc() {
        return jsc;
    }

    public BigDecimal getKqfj() {
        return kqfj;
    }

    public BigDecimal getJscydq() {
        return jscydq;
    }

    public BigDecimal getFjydq() {
        return fjydq;
    }

    public String getXsrmzfshyj() {
        return xsrmzfshyj;
    }

    public String getXmmc() {
        return xmmc;
    }

    public String getXmlx() {
        return xmlx;
    }

    public String getQswh() {
        return qswh;
    }

    public BigDecimal getYdzmj() {
        return ydzmj;
    }

    public BigDecimal getXzydzmj() {
        return xzydzmj;
    }

    public BigDecimal getNyd() {
        return nyd;
    }

    public BigDecimal getGd() {
        return gd;
    }

    public BigDecimal getSt() {
        return st;
    }

    public BigDecimal getJbnt() {
        return jbnt;
    }

    public BigDecimal getWlyd() {
        return wlyd;
    }

    public BigDecimal getJsyd() {
        return jsyd;
    }

    public BigDecimal getJtWlyd() {
        return jtWlyd;
    }

    public BigDecimal getGyWlyd() {
        return gyWlyd;
    }

    /**
     * Returns the stored Date object itself; Date is mutable, so calling setTime on the result
     * changes this entity and its hashCode.
     */
    public Date getZdGgsj() {
        return zdGgsj;
    }

    public Date getYsTgsj() {
        return ysTgsj;
    }

    public Date getCjsj() {
        return cjsj;
    }

    public String getShiSpyj() {
        return shiSpyj;
    }

    public String getShiSpr() {
        return shiSpr;
    }

    public Date getShiSpsj() {
        return shiSpsj;
    }

    /**
     * Under JavaBeans naming, getSSpyj and setSSpyj describe a property named SSpyj, since
     * decapitalizing leaves a name starting with two capitals unchanged; tools that match
     * properties to fields by name see that form, and the same holds for sSpr and sSpsj.
     */
    public String getSSpyj() {
        return sSpyj;
    }

    public String getSSpr() {
        return sSpr;
    }

    public Date getSSpsj() {
        return sSpsj;
    }

    public String getYsPzwh() {
        return ysPzwh;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getSftg() {
        return sftg;
    }

    public String getDcxznf() {
        return dcxznf;
    }

    /**
     * Setters store the argument as given, with no null, length or scale check; a Date passed in
     * is kept by reference, so later changes to the caller's Date show up in this entity.
     */
    public void setZzGtdcxzId(String zzGtdcxzId) {
        this.zzGtdcxzId = zzGtdcxzId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setYsdm(String ysdm) {
        this.ysdm = ysdm;
    }

    public void setDzjgh(String dzjgh) {
        this.dzjgh = dzjgh;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setNd(String nd) {
        this.nd = nd;
    }

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    /**
     * No rounding happens here: setArea(new BigDecimal("2.5")) keeps scale 1, and such an entity
     * is not equal to one whose area holds 2.5000 at scale 4.
     */
    public void setArea(BigDecimal area) {
        this.area = area;
    }

    public void setZygytdmj(BigDecimal zygytdmj) {
        this.zygytdmj = zygytdmj;
    }

    public void setZygynydmj(BigDecimal zygynydmj) {
        this.zygynydmj = zygynydmj;
    }

    public void setZygygdmj(BigDecimal zygygdmj) {
        this.zygygdmj = zygygdmj;
    }

    public void setZygyydmj(BigDecimal zygyydmj) {
        this.zygyydmj = zygyydmj;
    }

    public void setZygystmj(BigDecimal zygystmj) {
        this.zygystmj = zygystmj;
    }

    public void setZygyynmj(BigDecimal zygyynmj) {
        this.zygyynmj = zygyynmj;
    }

    public void setZygyjsydmj(BigDecimal zygyjsydmj) {
        this.zygyjsydmj = zygyjsydmj;
    }

    public void setZygywlydmj(BigDecimal zygywlydmj) {
        this.zygywlydmj = zygywlydmj;
    }

    public void setZyjttdmj(BigDecimal zyjttdmj) {
        this.zyjttdmj = zyjttdmj;
    }

    public void setZyjtnydmj(BigDecimal zyjtnydmj) {
        this.zyjtnydmj = zyjtnydmj;
    }

    public void setZyjtgdmj(BigDecimal zyjtgdmj) {
        this.zyjtgdmj = zyjtgdmj;
    }

    public void setZyjtydmj(BigDecimal zyjtydmj) {
        this.zyjtydmj = zyjtydmj;
    }

    public void setZyjtstmj(BigDecimal zyjtstmj) {
        this.zyjtstmj = zyjtstmj;
    }

    public void setZyjtynmj(BigDecimal zyjtynmj) {
        this.zyjtynmj = zyjtynmj;
    }

    public void setZyjtjsydmj(BigDecimal zyjtjsydmj) {
        this.zyjtjsydmj = zyjtjsydmj;
    }

    public void setZyjtwlydmj(BigDecimal zyjtwlydmj) {
        this.zyjtwlydmj = zyjtwlydmj;
    }

    public void setZygyldmj(BigDecimal zygyldmj) {
        this.zygyldmj = zygyldmj;
    }

    public void setZyjtldmj(BigDecimal zyjtldmj) {
        this.zyjtldmj = zyjtldmj;
    }

    public void setZygyqtnydmj(BigDecimal zygyqtnydmj) {
        this.zygyqtnydmj = zygyqtnydmj;
    }

    public void setZyjtqtnydmj(BigDecimal zyjtqtnydmj) {
        this.zyjtqtnydmj = zyjtqtnydmj;
    }

    public void setZygymcdmj(BigDecimal zygymcdmj) {
        this.zygymcdmj = zygymcdmj;
    }

    public void setZyjtmcdmj(BigDecimal zyjtmcdmj) {
        this.zyjtmcdmj = zyjtmcdmj;
    }

    public void setJsc(BigDecimal jsc) {
        this.jsc = jsc;
    }

    public void setKqfj(BigDecimal kqfj) {
        this.kqfj = kqfj;
    }

    public void setJscydq(BigDecimal jscydq) {
        this.jscydq = jscydq;
    }

    public void setFjydq(BigDecimal fjydq) {
        this.fjydq = fjydq;
    }

    public void setXsrmzfshyj(String xsrmzfshyj) {
        this.xsrmzfshyj = xsrmzfshyj;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public void setXmlx(String xmlx) {
        this.xmlx = xmlx;
    }

    public void setQswh(String qswh) {
        this.qswh = qswh;
    }

    public void setYdzmj(BigDecimal ydzmj) {
        this.ydzmj = ydzmj;
    }

    public void setXzydzmj(BigDecimal xzydzmj) {
        this.xzydzmj = xzydzmj;
    }

    public void setNyd(BigDecimal nyd) {
        this.nyd = nyd;
    }

    public void setGd(BigDecimal gd) {
        this.gd = gd;
    }

    public void setSt(BigDecimal st) {
        this.st = st;
    }

    public void setJbnt(BigDecimal jbnt) {
        this.jbnt = jbnt;
    }

    public void setWlyd(BigDecimal wlyd) {
        this.wlyd = wlyd;
    }

    public void setJsyd(BigDecimal jsyd) {
        this.jsyd = jsyd;
    }

    public void setJtWlyd(BigDecimal jtWlyd) {
        this.jtWlyd = jtWlyd;
    }

    public void setGyWlyd(BigDecimal gyWlyd) {
        this.gyWlyd = gyWlyd;
    }

    /**
     * Passing null here and then updating through MyBatis-Plus clears the stored column, because
     * of the IGNORED strategy on this field.
     */
    public void setZdGgsj(Date zdGgsj) {
        this.zdGgsj = zdGgsj;
    }

    public void setYsTgsj(Date ysTgsj) {
        this.ysTgsj = ysTgsj;
    }

    public void setCjsj(Date cjsj) {
        this.cjsj = cjsj;
    }

    public void setShiSpyj(String shiSpyj) {
        this.shiSpyj = shiSpyj;
    }

    public void setShiSpr(String shiSpr) {
        this.shiSpr = shiSpr;
    }

    public void setShiSpsj(Date shiSpsj) {
        this.shiSpsj = shiSpsj;
    }

    public void setSSpyj(String sSpyj) {
        this.sSpyj = sSpyj;
    }

    public void setSSpr(String sSpr) {
        this.sSpr = sSpr;
    }

    public void setSSpsj(Date sSpsj) {
        this.sSpsj = sSpsj;
    }

    public void setYsPzwh(String ysPzwh) {
        this.ysPzwh = ysPzwh;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setSftg(String sftg) {
        this.sftg = sftg;
    }

    public void setDcxznf(String dcxznf) {
        this.dcxznf = dcxznf;
    }

    /**
     * Compares every field, the key included, so two objects with the same key but different data
     * are unequal, and two fresh objects with all fields null are equal.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: the same reference is equal without visiting any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without reaching the
        // field checks.
        if (!(o instanceof ZzGtdcxz)) return false;
        final ZzGtdcxz other = (ZzGtdcxz) o;
        // canEqual is asked of the other object, so a subclass that overrides canEqual to accept
        // only its own type makes base.equals(sub) false as well as sub.equals(base), keeping
        // equality symmetric.
        if (!other.canEqual((Object) this)) return false;
        // Each field is read through its getter, so a subclass overriding a getter changes what is
        // compared.
        final Object this$zzGtdcxzId = this.getZzGtdcxzId();
        final Object other$zzGtdcxzId = other.getZzGtdcxzId();
        // Null-safe comparison: both null counts as equal, one null as unequal, otherwise the
        // value's own equals decides; the first mismatch returns false, so later fields are not
        // read.
        if (this$zzGtdcxzId == null ? other$zzGtdcxzId != null : !this$zzGtdcxzId.equals(other$zzGtdcxzId)) return false;
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        final Object this$ysdm = this.getYsdm();
        final Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        final Object this$dzjgh = this.getDzjgh();
        final Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        final Object this$xzqdm = this.getXzqdm();
        final Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        final Object this$nd = this.getNd();
        final Object other$nd = other.getNd();
        if (this$nd == null ? other$nd != null : !this$nd.equals(other$nd)) return false;
        final Object this$xzqmc = this.getXzqmc();
        final Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        final Object this$area = this.getArea();
        final Object other$area = other.getArea();
        // BigDecimal.equals compares scale as well as value, so 2.5 and 2.5000 are unequal here;
        // compareTo would treat them as the same amount, but it is not used.
        if (this$area == null ? other$area != null : !this$area.equals(other$area)) return false;
        final Object this$zygytdmj = this.getZygytdmj();
        final Object other$zygytdmj = other.getZygytdmj();
        if (this$zygytdmj == null ? other$zygytdmj != null : !this$zygytdmj.equals(other$zygytdmj)) return false;
        final Object this$zygynydmj = this.getZygynydmj();
        final Object other$zygynydmj = other.getZygynydmj();
        if (this$zygynydmj == null ? other$zygynydmj != null : !this$zygynydmj.equals(other$zygynydmj)) return false;
        final Object this$zygygdmj = this.getZygygdmj();
        final Object other$zygygdmj = other.getZygygdmj();
        if (this$zygygdmj == null ? other$zygygdmj != null : !this$zygygdmj.equals(other$zygygdmj)) return false;
        final Object this$zygyydmj = this.getZygyydmj();
        final Object other$zygyydmj = other.getZygyydmj();
        if (this$zygyydmj == null ? other$zygyydmj != null : !this$zygyydmj.equals(other$zygyydmj)) return false;
        final Object this$zygystmj = this.getZygystmj();
        final Object other$zygystmj = other.getZygystmj();
        if (this$zygystmj == null ? other$zygystmj != null : !this$zygystmj.equals(other$zygystmj)) return false;
        final Object this$zygyynmj = this.getZygyynmj();
        final Object other$zygyynmj = other.getZygyynmj();
        if (this$zygyynmj == null ? other$zygyynmj != null : !this$zygyynmj.equals(other$zygyynmj)) return false;
        final Object this$zygyjsydmj = this.getZygyjsydmj();
        final Object other$zygyjsydmj = other.getZygyjsydmj();
        if (this$zygyjsydmj == null ? other$zygyjsydmj != null : !this$zygyjsydmj.equals(other$zygyjsydmj))
            return false;
        final Object this$zygywlydmj = this.getZygywlydmj();
        final Object other$zygywlydmj = other.getZygywlydmj();
        if (this$zygywlydmj == null ? other$zygywlydmj != null : !this$zygywlydmj.equals(other$zygywlydmj))
            return false;
        final Object this$zyjttdmj = this.getZyjttdmj();
        final Object other$zyjttdmj = other.getZyjttdmj();
        if (this$zyjttdmj == null ? other$zyjttdmj != null : !this$zyjttdmj.equals(other$zyjttdmj)) return false;
        final Object this$zyjtnydmj = this.getZyjtnydmj();
        final Object other$zyjtnydmj = other.getZyjtnydmj();
        if (this$zyjtnydmj == null ? other$zyjtnydmj != null : !this$zyjtnydmj.equals(other$zyjtnydmj)) return false;
        final Object this$zyjtgdmj = this.getZyjtgdmj();
        final Object other$zyjtgdmj = other.getZyjtgdmj();
        if (this$zyjtgdmj == null ? other$zyjtgdmj != null : !this$zyjtgdmj.equals(other$zyjtgdmj)) return false;
        final Object this$zyjtydmj = this.getZyjtydmj();
        final Object other$zyjtydmj = other.getZyjtydmj();
        if (this$zyjtydmj == null ? other$zyjtydmj != null : !this$zyjtydmj.equals(other$zyjtydmj)) return false;
        final Object this$zyjtstmj = this.getZyjtstmj();
        final Object other$zyjtstmj = other.getZyjtstmj();
        if (this$zyjtstmj == null ? other$zyjtstmj != null : !this$zyjtstmj.equals(other$zyjtstmj)) return false;
        final Object this$zyjtynmj = this.getZyjtynmj();
        final Object other$zyjtynmj = other.getZyjtynmj();
        if (this$zyjtynmj == null ? other$zyjtynmj != null : !this$zyjtynmj.equals(other$zyjtynmj)) return false;
        final Object this$zyjtjsydmj = this.getZyjtjsydmj();
        final Object other$zyjtjsydmj = other.getZyjtjsydmj();
        if (this$zyjtjsydmj == null ? other$zyjtjsydmj != null : !this$zyjtjsydmj.equals(other$zyjtjsydmj))
            return false;
        final Object this$zyjtwlydmj = this.getZyjtwlydmj();
        final Object other$zyjtwlydmj = other.getZyjtwlydmj();
        if (this$zyjtwlydmj == null ? other$zyjtwlydmj != null : !this$zyjtwlydmj.equals(other$zyjtwlydmj))
            return false;
        final Object this$zygyldmj = this.getZygyldmj();
        final Object other$zygyldmj = other.getZygyldmj();
        if (this$zygyldmj == null ? other$zygyldmj != null : !this$zygyldmj.equals(other$zygyldmj)) return false;
        final Object this$zyjtldmj = this.getZyjtldmj();
        final Object other$zyjtldmj = other.getZyjtldmj();
        if (this$zyjtldmj == null ? other$zyjtldmj != null : !this$zyjtldmj.equals(other$zyjtldmj)) return false;
        final Object this$zygyqtnydmj = this.getZygyqtnydmj();
        final Object other$zygyqtnydmj = other.getZygyqtnydmj();
        if (this$zygyqtnydmj == null ? other$zygyqtnydmj != null : !this$zygyqtnydmj.equals(other$zygyqtnydmj))
            return false;
        final Object this$zyjtqtnydmj = this.getZyjtqtnydmj();
        final Object other$zyjtqtnydmj = other.getZyjtqtnydmj();
        if (this$zyjtqtnydmj == null ? other$zyjtqtnydmj != null : !this$zyjtqtnydmj.equals(other$zyjtqtnydmj))
            return false;
        final Object this$zygymcdmj = this.getZygymcdmj();
        final Object other$zygymcdmj = other.getZygymcdmj();
        if (this$zygymcdmj == null ? other$zygymcdmj != null : !this$zygymcdmj.equals(other$zygymcdmj)) return false;
        final Object this$zyjtmcdmj = this.getZyjtmcdmj();
        final Object other$zyjtmcdmj = other.getZyjtmcdmj();
        if (this$zyjtmcdmj == null ? other$zyjtmcdmj != null : !this$zyjtmcdmj.equals(other$zyjtmcdmj)) return false;
        final Object this$jsc = this.getJsc();
        final Object other$jsc = other.getJsc();
        if (this$jsc == null ? other$jsc != null : !this$jsc.equals(other$jsc)) return false;
        final Object this$kqfj = this.getKqfj();
        final Object other$kqfj = other.getKqfj();
        if (this$kqfj == null ? other$kqfj != null : !this$kqfj.equals(other$kqfj)) return false;
        final Object this$jscydq = this.getJscydq();
        final Object other$jscydq = other.getJscydq();
        if (this$jscydq == null ? other$jscydq != null : !this$jscydq.equals(other$jscydq)) return false;
        final Object this$fjydq = this.getFjydq();
        final Object other$fjydq = other.getFjydq();
        if (this$fjydq == null ? other$fjydq != null : !this$fjydq.equals(other$fjydq)) return false;
        final Object this$xsrmzfshyj = this.getXsrmzfshyj();
        final Object other$xsrmzfshyj = other.getXsrmzfshyj();
        if (this$xsrmzfshyj == null ? other$xsrmzfshyj != null : !this$xsrmzfshyj.equals(other$xsrmzfshyj))
            return false;
        final Object this$xmmc = this.getXmmc();
        final Object other$xmmc = other.getXmmc();
        if (this$xmmc == null ? other$xmmc != null : !this$xmmc.equals(other$xmmc)) return false;
        final Object this$xmlx = this.getXmlx();
        final Object other$xmlx = other.getXmlx();
        if (this$xmlx == null ? other$xmlx != null : !this$xmlx.equals(other$xmlx)) return false;
        final Object this$qswh = this.getQswh();
        final Object other$qswh = other.getQswh();
        if (this$qswh == null ? other$qswh != null : !this$qswh.equals(other$qswh)) return false;
        final Object this$ydzmj = this.getYdzmj();
        final Object other$ydzmj = other.getYdzmj();
        if (this$ydzmj == null ? other$ydzmj != null : !this$ydzmj.equals(other$ydzmj)) return false;
        final Object this$xzydzmj = this.getXzydzmj();
        final Object other$xzydzmj = other.getXzydzmj();
        if (this$xzydzmj == null ? other$xzydzmj != null : !this$xzydzmj.equals(other$xzydzmj)) return false;
        final Object this$nyd = this.getNyd();
        final Object other$nyd = other.getNyd();
        if (this$nyd == null ? other$nyd != null : !this$nyd.equals(other$nyd)) return false;
        final Object this$gd = this.getGd();
        final Object other$gd = other.getGd();
        if (this$gd == null ? other$gd != null : !this$gd.equals(other$gd)) return false;
        final Object this$st = this.getSt();
        final Object other$st = other.getSt();
        if (this$st == null ? other$st != null : !this$st.equals(other$st)) return false;
        final Object this$jbnt = this.getJbnt();
        final Object other$jbnt = other.getJbnt();
        if (this$jbnt == null ? other$jbnt != null : !this$jbnt.equals(other$jbnt)) return false;
        final Object this$wlyd = this.getWlyd();
        final Object other$wlyd = other.getWlyd();
        if (this$wlyd == null ? other$wlyd != null : !this$wlyd.equals(other$wlyd)) return false;
        final Object this$jsyd = this.getJsyd();
        final Object other$jsyd = other.getJsyd();
        if (this$jsyd == null ? other$jsyd != null : !this$jsyd.equals(other$jsyd)) return false;
        final Object this$jtWlyd = this.getJtWlyd();
        final Object other$jtWlyd = other.getJtWlyd();
        if (this$jtWlyd == null ? other$jtWlyd != null : !this$jtWlyd.equals(other$jtWlyd)) return false;
        final Object this$gyWlyd = this.getGyWlyd();
        final Object other$gyWlyd = other.getGyWlyd();
        if (this$gyWlyd == null ? other$gyWlyd != null : !this$gyWlyd.equals(other$gyWlyd)) return false;
        final Object this$zdGgsj = this.getZdGgsj();
        final Object other$zdGgsj = other.getZdGgsj();
        // Date.equals compares millisecond instants, so two dates on the same day with different
        // times of day are unequal.
        if (this$zdGgsj == null ? other$zdGgsj != null : !this$zdGgsj.equals(other$zdGgsj)) return false;
        final Object this$ysTgsj = this.getYsTgsj();
        final Object other$ysTgsj = other.getYsTgsj();
        if (this$ysTgsj == null ? other$ysTgsj != null : !this$ysTgsj.equals(other$ysTgsj)) return false;
        final Object this$cjsj = this.getCjsj();
        final Object other$cjsj = other.getCjsj();
        if (this$cjsj == null ? other$cjsj != null : !this$cjsj.equals(other$cjsj)) return false;
        final Object this$shiSpyj = this.getShiSpyj();
        final Object other$shiSpyj = other.getShiSpyj();
        if (this$shiSpyj == null ? other$shiSpyj != null : !this$shiSpyj.equals(other$shiSpyj)) return false;
        final Object this$shiSpr = this.getShiSpr();
        final Object other$shiSpr = other.getShiSpr();
        if (this$shiSpr == null ? other$shiSpr != null : !this$shiSpr.equals(other$shiSpr)) return false;
        final Object this$shiSpsj = this.getShiSpsj();
        final Object other$shiSpsj = other.getShiSpsj();
        if (this$shiSpsj == null ? other$shiSpsj != null : !this$shiSpsj.equals(other$shiSpsj)) return false;
        final Object this$sSpyj = this.getSSpyj();
        final Object other$sSpyj = other.getSSpyj();
        if (this$sSpyj == null ? other$sSpyj != null : !this$sSpyj.equals(other$sSpyj)) return false;
        final Object this$sSpr = this.getSSpr();
        final Object other$sSpr = other.getSSpr();
        if (this$sSpr == null ? other$sSpr != null : !this$sSpr.equals(other$sSpr)) return false;
        final Object this$sSpsj = this.getSSpsj();
        final Object other$sSpsj = other.getSSpsj();
        if (this$sSpsj == null ? other$sSpsj != null : !this$sSpsj.equals(other$sSpsj)) return false;
        final Object this$ysPzwh = this.getYsPzwh();
        final Object other$ysPzwh = other.getYsPzwh();
        if (this$ysPzwh == null ? other$ysPzwh != null : !this$ysPzwh.equals(other$ysPzwh)) return false;
        final Object this$orgName = this.getOrgName();
        final Object other$orgName = other.getOrgName();
        if (this$orgName == null ? other$orgName != null : !this$orgName.equals(other$orgName)) return false;
        final Object this$sftg = this.getSftg();
        final Object other$sftg = other.getSftg();
        if (this$sftg == null ? other$sftg != null : !this$sftg.equals(other$sftg)) return false;
        final Object this$dcxznf = this.getDcxznf();
        final Object other$dcxznf = other.getDcxznf();
        if (this$dcxznf == null ? other$dcxznf != null : !this$dcxznf.equals(other$dcxznf)) return false;
        // Reached only when all 61 fields have matched.
        return true;
    }

    /**
     * Subclasses that add state should override this to accept only their own type; otherwise a
     * base instance and a subclass instance with the same fields compare equal.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ZzGtdcxz;
    }

    /**
     * Uses the same fields in the same order as equals, so equal objects always get equal hashes;
     * changing any field changes the hash, so an instance changed while stored in a HashSet or
     * used as a HashMap key is no longer found there.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, with 43
        // standing in for null, so the position of a field affects the result.
        final int PRIME = 59;
        int result = 1;
        final Object $zzGtdcxzId = this.getZzGtdcxzId();
        // Worked example: with the key null, result becomes 1 * 59 + 43 = 102; with key "A", whose
        // hash is 65, it becomes 1 * 59 + 65 = 124; an all-null proid then gives 102 * 59 + 43 =
        // 6061.
        result = result * PRIME + ($zzGtdcxzId == null ? 43 : $zzGtdcxzId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        final Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        final Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        final Object $nd = this.getNd();
        result = result * PRIME + ($nd == null ? 43 : $nd.hashCode());
        final Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        final Object $area = this.getArea();
        // BigDecimal.hashCode includes the scale, matching equals, so 2.5 and 2.5000 hash
        // differently.
        result = result * PRIME + ($area == null ? 43 : $area.hashCode());
        final Object $zygytdmj = this.getZygytdmj();
        result = result * PRIME + ($zygytdmj == null ? 43 : $zygytdmj.hashCode());
        final Object $zygynydmj = this.getZygynydmj();
        result = result * PRIME + ($zygynydmj == null ? 43 : $zygynydmj.hashCode());
        final Object $zygygdmj = this.getZygygdmj();
        result = result * PRIME + ($zygygdmj == null ? 43 : $zygygdmj.hashCode());
        final Object $zygyydmj = this.getZygyydmj();
        result = result * PRIME + ($zygyydmj == null ? 43 : $zygyydmj.hashCode());
        final Object $zygystmj = this.getZygystmj();
        result = result * PRIME + ($zygystmj == null ? 43 : $zygystmj.hashCode());
        final Object $zygyynmj = this.getZygyynmj();
        result = result * PRIME + ($zygyynmj == null ? 43 : $zygyynmj.hashCode());
        final Object $zygyjsydmj = this.getZygyjsydmj();
        result = result * PRIME + ($zygyjsydmj == null ? 43 : $zygyjsydmj.hashCode());
        final Object $zygywlydmj = this.getZygywlydmj();
        result = result * PRIME + ($zygywlydmj == null ? 43 : $zygywlydmj.hashCode());
        final Object $zyjttdmj = this.getZyjttdmj();
        result = result * PRIME + ($zyjttdmj == null ? 43 : $zyjttdmj.hashCode());
        final Object $zyjtnydmj = this.getZyjtnydmj();
        result = result * PRIME + ($zyjtnydmj == null ? 43 : $zyjtnydmj.hashCode());
        final Object $zyjtgdmj = this.getZyjtgdmj();
        result = result * PRIME + ($zyjtgdmj == null ? 43 : $zyjtgdmj.hashCode());
        final Object $zyjtydmj = this.getZyjtydmj();
        result = result * PRIME + ($zyjtydmj == null ? 43 : $zyjtydmj.hashCode());
        final Object $zyjtstmj = this.getZyjtstmj();
        result = result * PRIME + ($zyjtstmj == null ? 43 : $zyjtstmj.hashCode());
        final Object $zyjtynmj = this.getZyjtynmj();
        result = result * PRIME + ($zyjtynmj == null ? 43 : $zyjtynmj.hashCode());
        final Object $zyjtjsydmj = this.getZyjtjsydmj();
        result = result * PRIME + ($zyjtjsydmj == null ? 43 : $zyjtjsydmj.hashCode());
        final Object $zyjtwlydmj = this.getZyjtwlydmj();
        result = result * PRIME + ($zyjtwlydmj == null ? 43 : $zyjtwlydmj.hashCode());
        final Object $zygyldmj = this.getZygyldmj();
        result = result * PRIME + ($zygyldmj == null ? 43 : $zygyldmj.hashCode());
        final Object $zyjtldmj = this.getZyjtldmj();
        result = result * PRIME + ($zyjtldmj == null ? 43 : $zyjtldmj.hashCode());
        final Object $zygyqtnydmj = this.getZygyqtnydmj();
        result = result * PRIME + ($zygyqtnydmj == null ? 43 : $zygyqtnydmj.hashCode());
        final Object $zyjtqtnydmj = this.getZyjtqtnydmj();
        result = result * PRIME + ($zyjtqtnydmj == null ? 43 : $zyjtqtnydmj.hashCode());
        final Object $zygymcdmj = this.getZygymcdmj();
        result = result * PRIME + ($zygymcdmj == null ? 43 : $zygymcdmj.hashCode());
        final Object $zyjtmcdmj = this.getZyjtmcdmj();
        result = result * PRIME + ($zyjtmcdmj == null ? 43 : $zyjtmcdmj.hashCode());
        final Object $jsc = this.getJsc();
        result = result * PRIME + ($jsc == null ? 43 : $jsc.hashCode());
        final Object $kqfj = this.getKqfj();
        result = result * PRIME + ($kqfj == null ? 43 : $kqfj.hashCode());
        final Object $jscydq = this.getJscydq();
        result = result * PRIME + ($jscydq == null ? 43 : $jscydq.hashCode());
        final Object $fjydq = this.getFjydq();
        result = result * PRIME + ($fjydq == null ? 43 : $fjydq.hashCode());
        final Object $xsrmzfshyj = this.getXsrmzfshyj();
        result = result * PRIME + ($xsrmzfshyj == null ? 43 : $xsrmzfshyj.hashCode());
        final Object $xmmc = this.getXmmc();
        result = result * PRIME + ($xmmc == null ? 43 : $xmmc.hashCode());
        final Object $xmlx = this.getXmlx();
        result = result * PRIME + ($xmlx == null ? 43 : $xmlx.hashCode());
        final Object $qswh = this.getQswh();
        result = result * PRIME + ($qswh == null ? 43 : $qswh.hashCode());
        final Object $ydzmj = this.getYdzmj();
        result = result * PRIME + ($ydzmj == null ? 43 : $ydzmj.hashCode());
        final Object $xzydzmj = this.getXzydzmj();
        result = result * PRIME + ($xzydzmj == null ? 43 : $xzydzmj.hashCode());
        final Object $nyd = this.getNyd();
        result = result * PRIME + ($nyd == null ? 43 : $nyd.hashCode());
        final Object $gd = this.getGd();
        result = result * PRIME + ($gd == null ? 43 : $gd.hashCode());
        final Object $st = this.getSt();
        result = result * PRIME + ($st == null ? 43 : $st.hashCode());
        final Object $jbnt = this.getJbnt();
        result = result * PRIME + ($jbnt == null ? 43 : $jbnt.hashCode());
        final Object $wlyd = this.getWlyd();
        result = result * PRIME + ($wlyd == null ? 43 : $wlyd.hashCode());
        final Object $jsyd = this.getJsyd();
        result = result * PRIME + ($jsyd == null ? 43 : $jsyd.hashCode());
        final Object $jtWlyd = this.getJtWlyd();
        result = result * PRIME + ($jtWlyd == null ? 43 : $jtWlyd.hashCode());
        final Object $gyWlyd = this.getGyWlyd();
        result = result * PRIME + ($gyWlyd == null ? 43 : $gyWlyd.hashCode());
        final Object $zdGgsj = this.getZdGgsj();
        result = result * PRIME + ($zdGgsj == null ? 43 : $zdGgsj.hashCode());
        final Object $ysTgsj = this.getYsTgsj();
        result = result * PRIME + ($ysTgsj == null ? 43 : $ysTgsj.hashCode());
        final Object $cjsj = this.getCjsj();
        result = result * PRIME + ($cjsj == null ? 43 : $cjsj.hashCode());
        final Object $shiSpyj = this.getShiSpyj();
        result = result * PRIME + ($shiSpyj == null ? 43 : $shiSpyj.hashCode());
        final Object $shiSpr = this.getShiSpr();
        result = result * PRIME + ($shiSpr == null ? 43 : $shiSpr.hashCode());
        final Object $shiSpsj = this.getShiSpsj();
        result = result * PRIME + ($shiSpsj == null ? 43 : $shiSpsj.hashCode());
        final Object $sSpyj = this.getSSpyj();
        result = result * PRIME + ($sSpyj == null ? 43 : $sSpyj.hashCode());
        final Object $sSpr = this.getSSpr();
        result = result * PRIME + ($sSpr == null ? 43 : $sSpr.hashCode());
        final Object $sSpsj = this.getSSpsj();
        result = result * PRIME + ($sSpsj == null ? 43 : $sSpsj.hashCode());
        final Object $ysPzwh = this.getYsPzwh();
        result = result * PRIME + ($ysPzwh == null ? 43 : $ysPzwh.hashCode());
        final Object $orgName = this.getOrgName();
        result = result * PRIME + ($orgName == null ? 43 : $orgName.hashCode());
        final Object $sftg = this.getSftg();
        result = result * PRIME + ($sftg == null ? 43 : $sftg.hashCode());
        final Object $dcxznf = this.getDcxznf();
        result = result * PRIME + ($dcxznf == null ? 43 : $dcxznf.hashCode());
        // Overflow is not checked: int arithmetic wraps silently after many fields, which is
        // harmless for hashing but means the value carries no meaning by itself.
        return result;
    }

    @Override
    public String toString() {
        // Lists every field through its getter; null prints as "null", dates use Date.toString in
        // the default time zone, and a BigDecimal set with a negative scale, such as new
        // BigDecimal("1E+3"), prints in exponent form as 1E+3.
        return "ZzGtdcxz(zzGtdcxzId=" + this.getZzGtdcxzId() + ", proid=" + this.getProid() + ", ysdm=" + this.getYsdm() + ", dzjgh=" + this.getDzjgh() + ", xzqdm=" + this.getXzqdm() + ", nd=" + this.getNd() + ", xzqmc=" + this.getXzqmc() + ", area=" + this.getArea() + ", zygytdmj=" + this.getZygytdmj() + ", zygynydmj=" + this.getZygynydmj() + ", zygygdmj=" + this.getZygygdmj() + ", zygyydmj=" + this.getZygyydmj() + ", zygystmj=" + this.getZygystmj() + ", zygyynmj=" + this.getZygyynmj() + ", zygyjsydmj=" + this.getZygyjsydmj() + ", zygywlydmj=" + this.getZygywlydmj() + ", zyjttdmj=" + this.getZyjttdmj() + ", zyjtnydmj=" + this.getZyjtnydmj() + ", zyjtgdmj=" + this.getZyjtgdmj() + ", zyjtydmj=" + this.getZyjtydmj() + ", zyjtstmj=" + this.getZyjtstmj() + ", zyjtynmj=" + this.getZyjtynmj() + ", zyjtjsydmj=" + this.getZyjtjsydmj() + ", zyjtwlydmj=" + this.getZyjtwlydmj() + ", zygyldmj=" + this.getZygyldmj() + ", zyjtldmj=" + this.getZyjtldmj() + ", zygyqtnydmj=" + this.getZygyqtnydmj() + ", zyjtqtnydmj=" + this.getZyjtqtnydmj() + ", zygymcdmj=" + this.getZygymcdmj() + ", zyjtmcdmj=" + this.getZyjtmcdmj() + ", jsc=" + this.getJsc() + ", kqfj=" + this.getKqfj() + ", jscydq=" + this.getJscydq() + ", fjydq=" + this.getFjydq() + ", xsrmzfshyj=" + this.getXsrmzfshyj() + ", xmmc=" + this.getXmmc() + ", xmlx=" + this.getXmlx() + ", qswh=" + this.getQswh() + ", ydzmj=" + this.getYdzmj() + ", xzydzmj=" + this.getXzydzmj() + ", nyd=" + this.getNyd() + ", gd=" + this.getGd() + ", st=" + this.getSt() + ", jbnt=" + this.getJbnt() + ", wlyd=" + this.getWlyd() + ", jsyd=" + this.getJsyd() + ", jtWlyd=" + this.getJtWlyd() + ", gyWlyd=" + this.getGyWlyd() + ", zdGgsj=" + this.getZdGgsj() + ", ysTgsj=" + this.getYsTgsj() + ", cjsj=" + this.getCjsj() + ", shiSpyj=" + this.getShiSpyj() + ", shiSpr=" + this.getShiSpr() + ", shiSpsj=" + this.getShiSpsj() + ", sSpyj=" + this.getSSpyj() + ", sSpr=" + this.getSSpr() + ", sSpsj=" + this.getSSpsj() + ", ysPzwh=" + this.getYsPzwh() + ", orgName=" + this.getOrgName() + ", sftg=" + this.getSftg() + ", dcxznf=" + this.getDcxznf() + ")";
    }
}
