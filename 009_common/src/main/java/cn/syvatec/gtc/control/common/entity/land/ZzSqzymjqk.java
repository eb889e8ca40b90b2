/*
 * Holds one row of the ZZ_SQZYMJQK table as a mutable JPA entity that MyBatis-Plus can also map,
 * keyed by a string of up to 32 characters that the caller must supply. Areas, totals, city and
 * province figures and plan quotas are BigDecimal columns with six decimal places. Region codes,
 * plan-conformity values, opinions and explanatory texts are strings. Every field is read and
 * written only through plain getters and setters that store what they are given, with no
 * validation, defaulting or cross-field arithmetic. equals, hashCode and toString each walk every
 * field through its getter, so a field added later must be added to all three.
 */
package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * The persistence provider creates instances through the implicit public no-argument constructor,
 * so any constructor added later must come with an explicit no-argument one. Serializable allows
 * Java serialization of instances, and String and BigDecimal, the only field types used, are
 * themselves serializable.
 */
@Entity
@Comment("申请转用面积情况")
@Table(name = "ZZ_SQZYMJQK")
public class ZzSqzymjqk implements Serializable {

    @Id
    @Comment("主键")
    @Column(name = "ZZ_SQZYMJQK_ID", length = 32)
    @TableId(value = "ZZ_SQZYMJQK_ID",type = IdType.INPUT)
    private String zzSqzymjqkId;

    /**
     * A 32-character reference column. Like every other non-key field it may be null, and equals
     * and hashCode then treat it as matching only another null.
     */
    @Comment("PROID")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * A plain 32-character string with no JPA relationship declared, so loading whatever record it
     * refers to is left to the caller.
     */
    @Comment("呈报说明书id")
    @Column(name = "CBSMS_ID", length = 32)
    private String cbsmsId;

    /**
     * Unlike the other id columns this one allows up to 100 characters, so a value longer than 32
     * fits here but would not fit proid or cbsmsId.
     */
    @Comment("报件id")
    @Column(name = "PB_ID", length = 100)
    private String pbId;

    /**
     * Capped at 10 characters by the column definition; the setter accepts any length and leaves
     * the limit to the database.
     */
    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    /**
     * Kept as text with a 19-character limit rather than as a number, so leading zeros are
     * preserved and no numeric parsing takes place anywhere in this class.
     */
    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    /**
     * Allows 300 characters, the same as the name column below, and is stored independently of it.
     */
    @Comment("行政区代码")
    @Column(name = "XZQDM", length = 300)
    private String xzqdm;

    /**
     * Name and code are two separate columns. Changing one through its setter leaves the other
     * unchanged, so a caller changing the region must set both.
     */
    @Comment("行政区名称")
    @Column(name = "XZQMC", length = 300)
    private String xzqmc;
    /**
     * 转用总面积
     */
    @Comment("转用总面积")
    @Column(name = "ZYZMJ", precision = 18, scale = 6)
    private BigDecimal zyzmj;
    /**
     * 新增建设用地面积
     */
    @Comment("新增建设用地")
    @Column(name = "XZJSYD", precision = 18, scale = 6)
    private BigDecimal xzjsyd;
    /**
     * 国有用地面积
     */
    @Comment("国有用地转用面积")
    @Column(name = "GYYDZYMJ", precision = 18, scale = 6)
    private BigDecimal gyydzymj;

    /**
     * 国有农用地转用
     */
    @Comment("国有农用地转用面积")
    @Column(name = "GYNYDZYMJ", precision = 18, scale = 6)
    private BigDecimal gynydzymj;
    /**
     * 国有耕地转用面积
     */
    @Comment("国有耕地转用面积")
    @Column(name = "GYGDZYMJ", precision = 18, scale = 6)
    private BigDecimal gygdzymj;
    /**
     * 国有水田转用面积
     */
    @Comment("国有水田转用面积")
    @Column(name = "GYSTZYMJ", precision = 18, scale = 6)
    private BigDecimal gystzymj;
    /**
     * 国有永久基本农田转用面积
     */
    @Comment("国有永久基本农田转用面积")
    @Column(name = "GYYNTZYMJ", precision = 18, scale = 6)
    private BigDecimal gyyntzymj;
    /**
     * 国有未利用地转用面积
     */
    @Comment("国有未利用地转用面积")
    @Column(name = "GYWLYDZYMJ", precision = 18, scale = 6)
    private BigDecimal gywlydzymj;
    /**
     * 集体用地转用面积
     */
    @Comment("集体用地转用面积")
    @Column(name = "JTYDZYMJ", precision = 18, scale = 6)
    private BigDecimal jtydzymj;

    /**
     * 集体农用地转用面积
     */
    @Comment("集体农用地转用面积")
    @Column(name = "JTNYDZYMJ", precision = 18, scale = 6)
    private BigDecimal jtnydzymj;
    /**
     * 集体耕地转用面积
     */
    @Comment("集体耕地转用面积")
    @Column(name = "JTGDZYMJ", precision = 18, scale = 6)
    private BigDecimal jtgdzymj;
    /**
     * 集体水田转用面积
     */
    @Comment("集体水田转用面积")
    @Column(name = "JTSTZYMJ", precision = 18, scale = 6)
    private BigDecimal jtstzymj;
    /**
     * 集体永久基本农田转用面积
     */
    @Comment("集体永久基本农田转用面积")
    @Column(name = "JTYNTZYMJ", precision = 18, scale = 6)
    private BigDecimal jtyntzymj;
    /**
     * 集体未利用地转用面积
     */
    @Comment("集体未利用地转用面积")
    @Column(name = "JTWLYDZYMJ", precision = 18, scale = 6)
    private BigDecimal jtwlydzymj;
    /**
     * 使用国有建设用地面积
     */
    @Comment("使用国有建设用地面积")
    @Column(name = "SYGYJSYDMJ", precision = 18, scale = 6)
    private BigDecimal sygyjsydmj;

    /**
     * 使用集体建设用地面积
     */
    @Comment("使用集体建设用地面积")
    @Column(name = "SYJTJSYDMJ", precision = 18, scale = 6)
    private BigDecimal syjtjsydmj;
    /**
     * 节地技术、模式应用情况
     */
    @Comment("节地技术、模式应用情况")
    @Lob
    @JSONField(serialize = false)
    @Basic(fetch = FetchType.EAGER)
    @Column(name = "JDJSMSYYQK", length = 3000)
    private String jdjsmsyyqk;
    /**
     * 符合规划情形
     */
    @Comment("符合规划情形")
    @Column(name = "FHGHQX", length = 10)
    private String fhghqx;
    /**
     * 开展节地评价论证情况
     */
    @Comment("开展节地评价论证情况")
    @Column(name = "JDPJLZQK", length = 3000)
    @JSONField(serialize = false)
    @Lob
    @Basic(fetch = FetchType.EAGER)
    private String jdpjlzqk;

    @Comment("市县自然资源局意见")
    @Column(name = "ZRZY_YJ", length = 3000)
    private String zrzyYj;

    /**
     * Stored independently of zrzyYj. An empty string and null are different values to equals and
     * hashCode, and toString prints null for one and nothing for the other.
     */
    @Comment("市县人民政府审核意见")
    @Column(name = "RMZF_YJ", length = 3000)
    private String rmzfYj;
    /**
     * 转用方案编号
     */
    @Comment("转用方案编号")
    @Column(name = "FCS_NO", length = 60)
    private String fcsNo;
    /**
     * 农用地合计
     */
    @Comment("农用地_合计")
    @Column(name = "TOTAL_NYD", precision = 18, scale = 6)
    private BigDecimal totalNyd;
    /**
     * 耕地合计
     */
    @Comment("耕地_合计")
    @Column(name = "TOTAL_GD", precision = 18, scale = 6)
    private BigDecimal totalGd;
    /**
     * 未利用地合计
     */
    @Comment("未利用地_合计")
    @Column(name = "TOTAL_WLYD", precision = 18, scale = 6)
    private BigDecimal totalWlyd;
    /**
     * 国有土地面积
     */
    @Comment("国有土地面积")
    @Column(name = "GY_MJ", precision = 18, scale = 6)
    private BigDecimal gyMj;
    /**
     * 集体土地面积
     */
    @Comment("集体土地面积")
    @Column(name = "JT_MJ", precision = 18, scale = 6)
    private BigDecimal jtMj;
    /**
     * 面积计量单位
     */
    @Comment("面积计量单位")
    @Column(name = "AREA_UNIT", length = 60)
    private String areaUnit;
    /**
     * 符合国家级规划
     */
    @Comment("符合国家级规划")
    @Column(name = "ACCORD_STATE", length = 60)
    private String accordState;
    /**
     * 符合省级规划
     */
    @Comment("符合省级规划")
    @Column(name = "ACCORD_PROVI", length = 60)
    private String accordProvi;
    /**
     * 符合市级规划
     */
    @Comment("符合市级规划")
    @Column(name = "ACCORD_CITY", length = 60)
    private String accordCity;
    /**
     * 符合县级规划
     */
    @Comment("符合县级规划")
    @Column(name = "ACCORD_COUNTY", length = 60)
    private String accordCounty;
    /**
     * 符合乡级规划
     */
    @Comment("符合乡级规划")
    @Column(name = "ACCORD_TOWN", length = 60)
    private String accordTown;
    /**
     * 调整国家级规划
     */
    @Comment("调整国家级规划")
    @Column(name = "ADJUST_STATE", length = 60)
    private String adjustState;
    /**
     * 调整省级规划
     */
    @Comment("调整省级规划")
    @Column(name = "ADJUST_PROVI", length = 60)
    private String adjustProvi;
    /**
     * 调整市级规划
     */
    @Comment("调整市级规划")
    @Column(name = "ADJUST_CITY", length = 60)
    private String adjustCity;
    /**
     * 调整县级规划
     */
    @Comment("调整县级规划")
    @Column(name = "ADJUST_COUNTY", length = 60)
    private String adjustCounty;
    /**
     * 调整乡级规划
     */
    @Comment("调整乡级规划")
    @Column(name = "ADJUST_TOWN", length = 60)
    private String adjustTown;
    /**
     * 本年度计划指标
     */
    @Comment("本年度计划指标")
    @Column(name = "YEAR_QUOTA", precision = 18, scale = 6)
    private BigDecimal yearQuota;
    /**
     * 结转计划指标
     */
    @Comment("结转计划指标")
    @Column(name = "FORWARD_QUOTA", precision = 18, scale = 6)
    private BigDecimal forwardQuota;
    /**
     * 年度累计已用指标
     */
    @Comment("年度累计已用指标")
    @Column(name = "USED_QUOTA", precision = 18, scale = 6)
    private BigDecimal usedQuota;
    /**
     * 拟用农用地指标
     */
    @Comment("拟用农用地指标")
    @Column(name = "FARM_QUOTA", precision = 18, scale = 6)
    private BigDecimal farmQuota;
    /**
     * 补欠计划指标
     */
    @Comment("补欠计划指标")
    @Column(name = "REPAIR_QUOTA", precision = 18, scale = 6)
    private BigDecimal repairQuota;
    /**
     * 拟用耕地指标
     */
    @Comment("拟用耕地指标")
    @Column(name = "TILTH_QUOTA", precision = 18, scale = 6)
    private BigDecimal tilthQuota;
    /**
     * 结转计划指标说明
     */
    @Comment("结转计划指标说明")
    @Column(name = "FORWARD_EXP", length = 1000)
    private String forwardExp;
    /**
     * 输入人
     */
    @Comment("输入人")
    @Column(name = "INPUTER", length = 60)
    private String inputer;

    /**
     * Like every other BigDecimal column in this class, precision 18 with scale 6 allows 18
     * digits, 6 of them after the decimal point. That leaves at most 12 before it, so
     * 999999999999.999999 is the largest magnitude that fits. The field itself keeps whatever
     * scale the caller gives, so 1.5 set here stays scale 1 in memory.
     */
    @Comment("市级新增建设用地面积")
    @Column(name = "XZJSYD_CITY", precision = 18, scale = 6)
    private BigDecimal xzjsydCity;
    /**
     * Kept apart from totalNyd; no code here derives one from the other or checks that they agree.
     */
    @Comment("市级农用地面积")
    @Column(name = "NYD_CITY", precision = 18, scale = 6)
    private BigDecimal nydCity;
    /**
     * As with the other city and province figures, null means no value was set. It is not treated
     * as zero anywhere in this class.
     */
    @Comment("市级耕地面积")
    @Column(name = "GD_CITY", precision = 18, scale = 6)
    private BigDecimal gdCity;
    /**
     * The province figures sit in their own columns beside the city ones, so a record can hold
     * both sets at once, and this class has no rule about which one applies.
     */
    @Comment("省级新增建设用地面积")
    @Column(name = "XZJSYD_PROVI", precision = 18, scale = 6)
    private BigDecimal xzjsydProvi;
    /**
     * Independent of nydCity and totalNyd; each is set and compared on its own.
     */
    @Comment("省级农用地面积")
    @Column(name = "NYD_PROVI", precision = 18, scale = 6)
    private BigDecimal nydProvi;
    /**
     * Independent of gdCity and totalGd; each is set and compared on its own.
     */
    @Comment("省级耕地面积")
    @Column(name = "GD_PROVI", precision = 18, scale = 6)
    private BigDecimal gdProvi;

    /**
     * Last mapped field, and the last one compared, hashed and printed. A field added after it
     * must also be appended to equals, hashCode and toString to take part in them.
     */
    @Comment("涉及生态保护红线面积")
    @Column(name = "SJSTHBHX_MJ", precision = 18, scale = 6)
    private  BigDecimal sjsthbhxMj;


    /**
     * Returns the caller-assigned key, or null until setZzSqzymjqkId has been called.
     */
    public String getZzSqzymjqkId() {
        return zzSqzymjqkId;
    }

    /**
     * Returns the stored string as is, including null or an empty string.
     */
    public String getProid() {
        return proid;
    }

    public String getCbsmsId() {
        return cbsmsId;
    }

    /**
     * May return a value up to 100 characters long, longer than the other id getters can return
     * from the database.
     */
    public String getPbId() {
        return pbId;
    }

    public String getYsdm() {
        return ysdm;
    }

    /**
     * Returns the text form, so any numeric handling needs explicit parsing by the caller.
     */
    public String getDzjgh() {
        return dzjgh;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public String getXzqmc() {
        return xzqmc;
    }

    /**
     * Returns the stored total as given. It is not computed from the state-owned and collective
     * parts, so it can disagree with them.
     */
    public BigDecimal getZyzmj() {
        return zyzmj;
    }

    public BigDecimal getXzjsyd() {
        return xzjsyd;
    }

    /**
     * Returns null when unset rather than zero, so callers adding areas together must handle null
     * before calling BigDecimal methods on the result.
     */
    public BigDecimal getGyydzymj() {
        return gyydzymj;
    }

    public BigDecimal getGynydzymj() {
        return gynydzymj;
    }

    public BigDecimal getGygdzymj() {
        return gygdzymj;
    }

    public BigDecimal getGystzymj() {
        return gystzymj;
    }

    public BigDecimal getGyyntzymj() {
        return gyyntzymj;
    }

    public BigDecimal getGywlydzymj() {
        return gywlydzymj;
    }

    /**
     * The collective total is stored, not summed from the collective sub-areas below it, and may
     * be null.
     */
    public BigDecimal getJtydzymj() {
        return jtydzymj;
    }

    public BigDecimal getJtnydzymj() {
        return jtnydzymj;
    }

    public BigDecimal getJtgdzymj() {
        return jtgdzymj;
    }

    public BigDecimal getJtstzymj() {
        return jtstzymj;
    }

    public BigDecimal getJtyntzymj() {
        return jtyntzymj;
    }

    public BigDecimal getJtwlydzymj() {
        return jtwlydzymj;
    }

    public BigDecimal getSygyjsydmj() {
        return sygyjsydmj;
    }

    public BigDecimal getSyjtjsydmj() {
        return syjtjsydmj;
    }

    /**
     * The serialize=false flag on this field keeps the text out of fastjson output, so callers
     * that need the text must read it through this getter.
     */
    public String getJdjsmsyyqk() {
        return jdjsmsyyqk;
    }

    public String getFhghqx() {
        return fhghqx;
    }

    /**
     * Same as getJdjsmsyyqk: readable here but left out of fastjson output, and loaded with the
     * row because of the eager fetch.
     */
    public String getJdpjlzqk() {
        return jdpjlzqk;
    }

    public String getZrzyYj() {
        return zrzyYj;
    }

    public String getRmzfYj() {
        return rmzfYj;
    }

    public String getFcsNo() {
        return fcsNo;
    }

    /**
     * The three totals are stored values; none of them is derived from the state-owned and
     * collective areas in this class.
     */
    public BigDecimal getTotalNyd() {
        return totalNyd;
    }

    public BigDecimal getTotalGd() {
        return totalGd;
    }

    public BigDecimal getTotalWlyd() {
        return totalWlyd;
    }

    public BigDecimal getGyMj() {
        return gyMj;
    }

    public BigDecimal getJtMj() {
        return jtMj;
    }

    /**
     * The unit is a separate string. No area getter converts or labels its number, so every area
     * value has to be read together with this unit.
     */
    public String getAreaUnit() {
        return areaUnit;
    }

    /**
     * Conformity values are 60-character strings, not booleans, so any test on them must compare
     * text and allow for null.
     */
    public String getAccordState() {
        return accordState;
    }

    public String getAccordProvi() {
        return accordProvi;
    }

    public String getAccordCity() {
        return accordCity;
    }

    public String getAccordCounty() {
        return accordCounty;
    }

    public String getAccordTown() {
        return accordTown;
    }

    /**
     * Each adjust value is independent of the accord value at the same level; nothing here ties
     * the two together.
     */
    public String getAdjustState() {
        return adjustState;
    }

    public String getAdjustProvi() {
        return adjustProvi;
    }

    public String getAdjustCity() {
        return adjustCity;
    }

    public String getAdjustCounty() {
        return adjustCounty;
    }

    public String getAdjustTown() {
        return adjustTown;
    }

    /**
     * Quota figures are stored as independent values; no remaining quota is computed here from
     * yearQuota, forwardQuota and usedQuota.
     */
    public BigDecimal getYearQuota() {
        return yearQuota;
    }

    public BigDecimal getForwardQuota() {
        return forwardQuota;
    }

    public BigDecimal getUsedQuota() {
        return usedQuota;
    }

    public BigDecimal getFarmQuota() {
        return farmQuota;
    }

    public BigDecimal getRepairQuota() {
        return repairQuota;
    }

    public BigDecimal getTilthQuota() {
        return tilthQuota;
    }

    /**
     * The explanation column allows up to 1000 characters, a third of the opinion columns.
     */
    public String getForwardExp() {
        return forwardExp;
    }

    /**
     * Returns whatever the caller stored; nothing here fills it automatically on insert or update.
     */
    public String getInputer() {
        return inputer;
    }

    /**
     * City and province figures are returned exactly as stored and may be null independently of
     * each other.
     */
    public BigDecimal getXzjsydCity() {
        return xzjsydCity;
    }

    public BigDecimal getNydCity() {
        return nydCity;
    }

    public BigDecimal getGdCity() {
        return gdCity;
    }

    public BigDecimal getXzjsydProvi() {
        return xzjsydProvi;
    }

    public BigDecimal getNydProvi() {
        return nydProvi;
    }

    public BigDecimal getGdProvi() {
        return gdProvi;
    }

    /**
     * Last getter; equals, hashCode and toString all read this value through it.
     */
    public BigDecimal getSjsthbhxMj() {
        return sjsthbhxMj;
    }

    /**
     * Must be called with a value before insert, since neither JPA nor MyBatis-Plus generates one
     * here. Changing it on an instance already held in a hashed collection changes its hashCode.
     */
    public void setZzSqzymjqkId(String zzSqzymjqkId) {
        this.zzSqzymjqkId = zzSqzymjqkId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setCbsmsId(String cbsmsId) {
        this.cbsmsId = cbsmsId;
    }

    public void setPbId(String pbId) {
        this.pbId = pbId;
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

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    /**
     * Stores the reference given without rounding it to scale 6, so the in-memory scale is the
     * caller's until the value reaches the column.
     */
    public void setZyzmj(BigDecimal zyzmj) {
        this.zyzmj = zyzmj;
    }

    /**
     * Like every setter here it takes null and performs no range or sign check; negative areas are
     * accepted.
     */
    public void setXzjsyd(BigDecimal xzjsyd) {
        this.xzjsyd = xzjsyd;
    }

    public void setGyydzymj(BigDecimal gyydzymj) {
        this.gyydzymj = gyydzymj;
    }

    public void setGynydzymj(BigDecimal gynydzymj) {
        this.gynydzymj = gynydzymj;
    }

    public void setGygdzymj(BigDecimal gygdzymj) {
        this.gygdzymj = gygdzymj;
    }

    public void setGystzymj(BigDecimal gystzymj) {
        this.gystzymj = gystzymj;
    }

    public void setGyyntzymj(BigDecimal gyyntzymj) {
        this.gyyntzymj = gyyntzymj;
    }

    public void setGywlydzymj(BigDecimal gywlydzymj) {
        this.gywlydzymj = gywlydzymj;
    }

    public void setJtydzymj(BigDecimal jtydzymj) {
        this.jtydzymj = jtydzymj;
    }

    public void setJtnydzymj(BigDecimal jtnydzymj) {
        this.jtnydzymj = jtnydzymj;
    }

    public void setJtgdzymj(BigDecimal jtgdzymj) {
        this.jtgdzymj = jtgdzymj;
    }

    public void setJtstzymj(BigDecimal jtstzymj) {
        this.jtstzymj = jtstzymj;
    }

    public void setJtyntzymj(BigDecimal jtyntzymj) {
        this.jtyntzymj = jtyntzymj;
    }

    public void setJtwlydzymj(BigDecimal jtwlydzymj) {
        this.jtwlydzymj = jtwlydzymj;
    }

    public void setSygyjsydmj(BigDecimal sygyjsydmj) {
        this.sygyjsydmj = sygyjsydmj;
    }

    public void setSyjtjsydmj(BigDecimal syjtjsydmj) {
        this.syjtjsydmj = syjtjsydmj;
    }

    /**
     * serialize=false affects only fastjson output, so fastjson deserialization can still fill
     * this field through the setter.
     */
    public void setJdjsmsyyqk(String jdjsmsyyqk) {
        this.jdjsmsyyqk = jdjsmsyyqk;
    }

    public void setFhghqx(String fhghqx) {
        this.fhghqx = fhghqx;
    }

    /**
     * Same as setJdjsmsyyqk: reachable by fastjson deserialization even though serialization skips
     * the field.
     */
    public void setJdpjlzqk(String jdpjlzqk) {
        this.jdpjlzqk = jdpjlzqk;
    }

    /**
     * No length check here; the 3000-character limit applies only at the column.
     */
    public void setZrzyYj(String zrzyYj) {
        this.zrzyYj = zrzyYj;
    }

    public void setRmzfYj(String rmzfYj) {
        this.rmzfYj = rmzfYj;
    }

    public void setFcsNo(String fcsNo) {
        this.fcsNo = fcsNo;
    }

    public void setTotalNyd(BigDecimal totalNyd) {
        this.totalNyd = totalNyd;
    }

    public void setTotalGd(BigDecimal totalGd) {
        this.totalGd = totalGd;
    }

    public void setTotalWlyd(BigDecimal totalWlyd) {
        this.totalWlyd = totalWlyd;
    }

    public void setGyMj(BigDecimal gyMj) {
        this.gyMj = gyMj;
    }

    public void setJtMj(BigDecimal jtMj) {
        this.jtMj = jtMj;
    }

    /**
     * Changing the unit does not rescale any stored area; callers must convert the numbers
     * themselves if they switch units.
     */
    public void setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
    }

    /**
     * Takes any string up to the column limit; no set of allowed values is checked.
     */
    public void setAccordState(String accordState) {
        this.accordState = accordState;
    }

    public void setAccordProvi(String accordProvi) {
        this.accordProvi = accordProvi;
    }

    public void setAccordCity(String accordCity) {
        this.accordCity = accordCity;
    }

    public void setAccordCounty(String accordCounty) {
        this.accordCounty = accordCounty;
    }

    public void setAccordTown(String accordTown) {
        this.accordTown = accordTown;
    }

    public void setAdjustState(String adjustState) {
        this.adjustState = adjustState;
    }

    public void setAdjustProvi(String adjustProvi) {
        this.adjustProvi = adjustProvi;
    }

    public void setAdjustCity(String adjustCity) {
        this.adjustCity = adjustCity;
    }

    public void setAdjustCounty(String adjustCounty) {
        this.adjustCounty = adjustCounty;
    }

    public void setAdjustTown(String adjustTown) {
        this.adjustTown = adjustTown;
    }

    /**
     * Accepts null, zero or negative values alike; no quota arithmetic runs when it changes.
     */
    public void setYearQuota(BigDecimal yearQuota) {
        this.yearQuota = yearQuota;
    }

    public void setForwardQuota(BigDecimal forwardQuota) {
        this.forwardQuota = forwardQuota;
    }

    public void setUsedQuota(BigDecimal usedQuota) {
        this.usedQuota = usedQuota;
    }

    public void setFarmQuota(BigDecimal farmQuota) {
        this.farmQuota = farmQuota;
    }

    public void setRepairQuota(BigDecimal repairQuota) {
        this.repairQuota = repairQuota;
    }

    public void setTilthQuota(BigDecimal tilthQuota) {
        this.tilthQuota = tilthQuota;
    }

    public void setForwardExp(String forwardExp) {
        this.forwardExp = forwardExp;
    }

    /**
     * Only sets the field; nothing here records a time or checks who called it.
     */
    public void setInputer(String inputer) {
        this.inputer = inputer;
    }

    /**
     * City and province setters each write one field and leave the totals and the other level
     * untouched.
     */
    public void setXzjsydCity(BigDecimal xzjsydCity) {
        this.xzjsydCity = xzjsydCity;
    }

    public void setNydCity(BigDecimal nydCity) {
        this.nydCity = nydCity;
    }

    public void setGdCity(BigDecimal gdCity) {
        this.gdCity = gdCity;
    }

    public void setXzjsydProvi(BigDecimal xzjsydProvi) {
        this.xzjsydProvi = xzjsydProvi;
    }

    public void setNydProvi(BigDecimal nydProvi) {
        this.nydProvi = nydProvi;
    }

    public void setGdProvi(BigDecimal gdProvi) {
        this.gdProvi = gdProvi;
    }

    /**
     * Last setter; the value it stores is the final field compared in equals.
     */
    public void setSjsthbhxMj(BigDecimal sjsthbhxMj) {
        this.sjsthbhxMj = sjsthbhxMj;
    }

    /**
     * Two instances are equal only when they are the same object or when every field, key
     * included, holds equal values. Two unsaved copies with identical data and no key are equal,
     * while a saved row and a copy of it with one changed field are not.
     */
    @Override
    public boolean equals(Object o) {
        // A matching reference returns true before any getter is called.
        if (o == this) return true;
        // instanceof also rejects null, so equals(null) returns false without a
        // NullPointerException.
        if (!(o instanceof ZzSqzymjqk)) return false;
        ZzSqzymjqk other = (ZzSqzymjqk) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // require its own type makes equality fail in both directions between it and a plain
        // ZzSqzymjqk, which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        // Every field is compared through its getter with the same pattern: two nulls match, one
        // null fails, otherwise the value's own equals decides. The first mismatch returns false
        // without reading later fields.
        Object this$zzSqzymjqkId = this.getZzSqzymjqkId();
        Object other$zzSqzymjqkId = other.getZzSqzymjqkId();
        if (this$zzSqzymjqkId == null ? other$zzSqzymjqkId != null : !this$zzSqzymjqkId.equals(other$zzSqzymjqkId))
            return false;
        Object this$proid = this.getProid();
        Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        Object this$cbsmsId = this.getCbsmsId();
        Object other$cbsmsId = other.getCbsmsId();
        if (this$cbsmsId == null ? other$cbsmsId != null : !this$cbsmsId.equals(other$cbsmsId)) return false;
        Object this$pbId = this.getPbId();
        Object other$pbId = other.getPbId();
        if (this$pbId == null ? other$pbId != null : !this$pbId.equals(other$pbId)) return false;
        Object this$ysdm = this.getYsdm();
        Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        Object this$dzjgh = this.getDzjgh();
        Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        Object this$xzqdm = this.getXzqdm();
        Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        Object this$xzqmc = this.getXzqmc();
        Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        // BigDecimal.equals also compares scale, so 1.5 and 1.50 count as different here even
        // though compareTo calls them equal. A value read back from a scale-6 column and the same
        // number set in code as 1.5 may therefore not match.
        Object this$zyzmj = this.getZyzmj();
        Object other$zyzmj = other.getZyzmj();
        if (this$zyzmj == null ? other$zyzmj != null : !this$zyzmj.equals(other$zyzmj)) return false;
        Object this$xzjsyd = this.getXzjsyd();
        Object other$xzjsyd = other.getXzjsyd();
        if (this$xzjsyd == null ? other$xzjsyd != null : !this$xzjsyd.equals(other$xzjsyd)) return false;
        Object this$gyydzymj = this.getGyydzymj();
        Object other$gyydzymj = other.getGyydzymj();
        if (this$gyydzymj == null ? other$gyydzymj != null : !this$gyydzymj.equals(other$gyydzymj)) return false;
        Object this$gynydzymj = this.getGynydzymj();
        Object other$gynydzymj = other.getGynydzymj();
        if (this$gynydzymj == null ? other$gynydzymj != null : !this$gynydzymj.equals(other$gynydzymj)) return false;
        Object this$gygdzymj = this.getGygdzymj();
        Object other$gygdzymj = other.getGygdzymj();
        if (this$gygdzymj == null ? other$gygdzymj != null : !this$gygdzymj.equals(other$gygdzymj)) return false;
        Object this$gystzymj = this.getGystzymj();
        Object other$gystzymj = other.getGystzymj();
        if (this$gystzymj == null ? other$gystzymj != null : !this$gystzymj.equals(other$gystzymj)) return false;
        Object this$gyyntzymj = this.getGyyntzymj();
        Object other$gyyntzymj = other.getGyyntzymj();
        if (this$gyyntzymj == null ? other$gyyntzymj != null : !this$gyyntzymj.equals(other$gyyntzymj)) return false;
        Object this$gywlydzymj = this.getGywlydzymj();
        Object other$gywlydzymj = other.getGywlydzymj();
        if (this$gywlydzymj == null ? other$gywlydzymj != null : !this$gywlydzymj.equals(other$gywlydzymj))
            return false;
        Object this$jtydzymj = this.getJtydzymj();
        Object other$jtydzymj = other.getJtydzymj();
        if (this$jtydzymj == null ? other$jtydzymj != null : !this$jtydzymj.equals(other$jtydzymj)) return false;
        Object this$jtnydzymj = this.getJtnydzymj();
        Object other$jtnydzymj = other.getJtnydzymj();
        if (this$jtnydzymj == null ? other$jtnydzymj != null : !this$jtnydzymj.equals(other$jtnydzymj)) return false;
        Object this$jtgdzymj = this.getJtgdzymj();
        Object other$jtgdzymj = other.getJtgdzymj();
        if (this$jtgdzymj == null ? other$jtgdzymj != null : !this$jtgdzymj.equals(other$jtgdzymj)) return false;
        Object this$jtstzymj = this.getJtstzymj();
        Object other$jtstzymj = other.getJtstzymj();
        if (this$jtstzymj == null ? other$jtstzymj != null : !this$jtstzymj.equals(other$jtstzymj)) return false;
        Object this$jtyntzymj = this.getJtyntzymj();
        Object other$jtyntzymj = other.getJtyntzymj();
        if (this$jtyntzymj == null ? other$jtyntzymj != null : !this$jtyntzymj.equals(other$jtyntzymj)) return false;
        Object this$jtwlydzymj = this.getJtwlydzymj();
        Object other$jtwlydzymj = other.getJtwlydzymj();
        if (this$jtwlydzymj == null ? other$jtwlydzymj != null : !this$jtwlydzymj.equals(other$jtwlydzymj))
            return false;
        Object this$sygyjsydmj = this.getSygyjsydmj();
        Object other$sygyjsydmj = other.getSygyjsydmj();
        if (this$sygyjsydmj == null ? other$sygyjsydmj != null : !this$sygyjsydmj.equals(other$sygyjsydmj))
            return false;
        Object this$syjtjsydmj = this.getSyjtjsydmj();
        Object other$syjtjsydmj = other.getSyjtjsydmj();
        if (this$syjtjsydmj == null ? other$syjtjsydmj != null : !this$syjtjsydmj.equals(other$syjtjsydmj))
            return false;
        // The long text fields are compared in full with String.equals, so the cost of comparing
        // two instances grows with the length of these texts.
        Object this$jdjsmsyyqk = this.getJdjsmsyyqk();
        Object other$jdjsmsyyqk = other.getJdjsmsyyqk();
        if (this$jdjsmsyyqk == null ? other$jdjsmsyyqk != null : !this$jdjsmsyyqk.equals(other$jdjsmsyyqk))
            return false;
        Object this$fhghqx = this.getFhghqx();
        Object other$fhghqx = other.getFhghqx();
        if (this$fhghqx == null ? other$fhghqx != null : !this$fhghqx.equals(other$fhghqx)) return false;
        Object this$jdpjlzqk = this.getJdpjlzqk();
        Object other$jdpjlzqk = other.getJdpjlzqk();
        if (this$jdpjlzqk == null ? other$jdpjlzqk != null : !this$jdpjlzqk.equals(other$jdpjlzqk)) return false;
        Object this$zrzyYj = this.getZrzyYj();
        Object other$zrzyYj = other.getZrzyYj();
        if (this$zrzyYj == null ? other$zrzyYj != null : !this$zrzyYj.equals(other$zrzyYj)) return false;
        Object this$rmzfYj = this.getRmzfYj();
        Object other$rmzfYj = other.getRmzfYj();
        if (this$rmzfYj == null ? other$rmzfYj != null : !this$rmzfYj.equals(other$rmzfYj)) return false;
        Object this$fcsNo = this.getFcsNo();
        Object other$fcsNo = other.getFcsNo();
        if (this$fcsNo == null ? other$fcsNo != null : !this$fcsNo.equals(other$fcsNo)) return false;
        Object this$totalNyd = this.getTotalNyd();
        Object other$totalNyd = other.getTotalNyd();
        if (this$totalNyd == null ? other$totalNyd != null : !this$totalNyd.equals(other$totalNyd)) return false;
        Object this$totalGd = this.getTotalGd();
        Object other$totalGd = other.getTotalGd();
        if (this$totalGd == null ? other$totalGd != null : !this$totalGd.equals(other$totalGd)) return false;
        Object this$totalWlyd = this.getTotalWlyd();
        Object other$totalWlyd = other.getTotalWlyd();
        if (this$totalWlyd == null ? other$totalWlyd != null : !this$totalWlyd.equals(other$totalWlyd)) return false;
        Object this$gyMj = this.getGyMj();
        Object other$gyMj = other.getGyMj();
        if (this$gyMj == null ? other$gyMj != null : !this$gyMj.equals(other$gyMj)) return false;
        Object this$jtMj = this.getJtMj();
        Object other$jtMj = other.getJtMj();
        if (this$jtMj == null ? other$jtMj != null : !this$jtMj.equals(other$jtMj)) return false;
        Object this$areaUnit = this.getAreaUnit();
        Object other$areaUnit = other.getAreaUnit();
        if (this$areaUnit == null ? other$areaUnit != null : !this$areaUnit.equals(other$areaUnit)) return false;
        Object this$accordState = this.getAccordState();
        Object other$accordState = other.getAccordState();
        if (this$accordState == null ? other$accordState != null : !this$accordState.equals(other$accordState))
            return false;
        Object this$accordProvi = this.getAccordProvi();
        Object other$accordProvi = other.getAccordProvi();
        if (this$accordProvi == null ? other$accordProvi != null : !this$accordProvi.equals(other$accordProvi))
            return false;
        Object this$accordCity = this.getAccordCity();
        Object other$accordCity = other.getAccordCity();
        if (this$accordCity == null ? other$accordCity != null : !this$accordCity.equals(other$accordCity))
            return false;
        Object this$accordCounty = this.getAccordCounty();
        Object other$accordCounty = other.getAccordCounty();
        if (this$accordCounty == null ? other$accordCounty != null : !this$accordCounty.equals(other$accordCounty))
            return false;
        Object this$accordTown = this.getAccordTown();
        Object other$accordTown = other.getAccordTown();
        if (this$accordTown == null ? other$accordTown != null : !this$accordTown.equals(other$accordTown))
            return false;
        Object this$adjustState = this.getAdjustState();
        Object other$adjustState = other.getAdjustState();
        if (this$adjustState == null ? other$adjustState != null : !this$adjustState.equals(other$adjustState))
            return false;
        Object this$adjustProvi = this.getAdjustProvi();
        Object other$adjustProvi = other.getAdjustProvi();
        if (this$adjustProvi == null ? other$adjustProvi != null : !this$adjustProvi.equals(other$adjustProvi))
            return false;
        Object this$adjustCity = this.getAdjustCity();
        Object other$adjustCity = other.getAdjustCity();
        if (this$adjustCity == null ? other$adjustCity != null : !this$adjustCity.equals(other$adjustCity))
            return false;
        Object this$adjustCounty = this.getAdjustCounty();
        Object other$adjustCounty = other.getAdjustCounty();
        if (this$adjustCounty == null ? other$adjustCounty != null : !this$adjustCounty.equals(other$adjustCounty))
            return false;
        Object this$adjustTown = this.getAdjustTown();
        Object other$adjustTown = other.getAdjustTown();
        if (this$adjustTown == null ? other$adjustTown != null : !this$adjustTown.equals(other$adjustTown))
            return false;
        Object this$yearQuota = this.getYearQuota();
        Object other$yearQuota = other.getYearQuota();
        if (this$yearQuota == null ? other$yearQuota != null : !this$yearQuota.equals(other$yearQuota)) return false;
        Object this$forwardQuota = this.getForwardQuota();
        Object other$forwardQuota = other.getForwardQuota();
        if (this$forwardQuota == null ? other$forwardQuota != null : !this$forwardQuota.equals(other$forwardQuota))
            return false;
        Object this$usedQuota = this.getUsedQuota();
        Object other$usedQuota = other.getUsedQuota();
        if (this$usedQuota == null ? other$usedQuota != null : !this$usedQuota.equals(other$usedQuota)) return false;
        Object this$farmQuota = this.getFarmQuota();
        Object other$farmQuota = other.getFarmQuota();
        if (this$farmQuota == null ? other$farmQuota != null : !this$farmQuota.equals(other$farmQuota)) return false;
        Object this$repairQuota = this.getRepairQuota();
        Object other$repairQuota = other.getRepairQuota();
        if (this$repairQuota == null ? other$repairQuota != null : !this$repairQuota.equals(other$repairQuota))
            return false;
        Object this$tilthQuota = this.getTilthQuota();
        Object other$tilthQuota = other.getTilthQuota();
        if (this$tilthQuota == null ? other$tilthQuota != null : !this$tilthQuota.equals(other$tilthQuota))
            return false;
        Object this$forwardExp = this.getForwardExp();
        Object other$forwardExp = other.getForwardExp();
        if (this$forwardExp == null ? other$forwardExp != null : !this$forwardExp.equals(other$forwardExp))
            return false;
        Object this$inputer = this.getInputer();
        Object other$inputer = other.getInputer();
        if (this$inputer == null ? other$inputer != null : !this$inputer.equals(other$inputer)) return false;
        Object this$xzjsydCity = this.getXzjsydCity();
        Object other$xzjsydCity = other.getXzjsydCity();
        if (this$xzjsydCity == null ? other$xzjsydCity != null : !this$xzjsydCity.equals(other$xzjsydCity))
            return false;
        Object this$nydCity = this.getNydCity();
        Object other$nydCity = other.getNydCity();
        if (this$nydCity == null ? other$nydCity != null : !this$nydCity.equals(other$nydCity)) return false;
        Object this$gdCity = this.getGdCity();
        Object other$gdCity = other.getGdCity();
        if (this$gdCity == null ? other$gdCity != null : !this$gdCity.equals(other$gdCity)) return false;
        Object this$xzjsydProvi = this.getXzjsydProvi();
        Object other$xzjsydProvi = other.getXzjsydProvi();
        if (this$xzjsydProvi == null ? other$xzjsydProvi != null : !this$xzjsydProvi.equals(other$xzjsydProvi))
            return false;
        Object this$nydProvi = this.getNydProvi();
        Object other$nydProvi = other.getNydProvi();
        if (this$nydProvi == null ? other$nydProvi != null : !this$nydProvi.equals(other$nydProvi)) return false;
        Object this$gdProvi = this.getGdProvi();
        Object other$gdProvi = other.getGdProvi();
        if (this$gdProvi == null ? other$gdProvi != null : !this$gdProvi.equals(other$gdProvi)) return false;
        Object this$sjsthbhxMj = this.getSjsthbhxMj();
        Object other$sjsthbhxMj = other.getSjsthbhxMj();
        if (this$sjsthbhxMj == null ? other$sjsthbhxMj != null : !this$sjsthbhxMj.equals(other$sjsthbhxMj))
            return false;
        // Reached only when every field matched.
        return true;
    }

    /**
     * Returns true for any ZzSqzymjqk or subclass instance and false for null. equals calls it on
     * the other object so that a subclass can narrow it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ZzSqzymjqk;
    }

    /**
     * Combines every field in the same order and through the same getters as equals, so equal
     * instances always get equal hashes. Because all fields take part, changing any field while
     * the instance is in a HashSet or is a HashMap key leaves it filed under the old hash.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 and adds the field's hash, or 43 for null.
        // int overflow wraps around silently, which does no harm for a hash.
        int PRIME = 59;
        int result = 1;
        Object $zzSqzymjqkId = this.getZzSqzymjqkId();
        // With every field null, the first step gives 1 * 59 + 43 = 102 and the second gives 102 *
        // 59 + 43 = 6061. Later steps continue the same way and soon wrap past the int range.
        result = result * PRIME + ($zzSqzymjqkId == null ? 43 : $zzSqzymjqkId.hashCode());
        Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        Object $cbsmsId = this.getCbsmsId();
        result = result * PRIME + ($cbsmsId == null ? 43 : $cbsmsId.hashCode());
        Object $pbId = this.getPbId();
        result = result * PRIME + ($pbId == null ? 43 : $pbId.hashCode());
        Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        // BigDecimal.hashCode depends on scale as well as value, matching equals, so 1.5 (unscaled
        // 15, scale 1) and 1.50 (unscaled 150, scale 2) hash differently.
        Object $zyzmj = this.getZyzmj();
        result = result * PRIME + ($zyzmj == null ? 43 : $zyzmj.hashCode());
        Object $xzjsyd = this.getXzjsyd();
        result = result * PRIME + ($xzjsyd == null ? 43 : $xzjsyd.hashCode());
        Object $gyydzymj = this.getGyydzymj();
        result = result * PRIME + ($gyydzymj == null ? 43 : $gyydzymj.hashCode());
        Object $gynydzymj = this.getGynydzymj();
        result = result * PRIME + ($gynydzymj == null ? 43 : $gynydzymj.hashCode());
        Object $gygdzymj = this.getGygdzymj();
        result = result * PRIME + ($gygdzymj == null ? 43 : $gygdzymj.hashCode());
        Object $gystzymj = this.getGystzymj();
        result = result * PRIME + ($gystzymj == null ? 43 : $gystzymj.hashCode());
        Object $gyyntzymj = this.getGyyntzymj();
        result = result * PRIME + ($gyyntzymj == null ? 43 : $gyyntzymj.hashCode());
        Object $gywlydzymj = this.getGywlydzymj();
        result = result * PRIME + ($gywlydzymj == null ? 43 : $gywlydzymj.hashCode());
        Object $jtydzymj = this.getJtydzymj();
        result = result * PRIME + ($jtydzymj == null ? 43 : $jtydzymj.hashCode());
        Object $jtnydzymj = this.getJtnydzymj();
        result = result * PRIME + ($jtnydzymj == null ? 43 : $jtnydzymj.hashCode());
        Object $jtgdzymj = this.getJtgdzymj();
        result = result * PRIME + ($jtgdzymj == null ? 43 : $jtgdzymj.hashCode());
        Object $jtstzymj = this.getJtstzymj();
        result = result * PRIME + ($jtstzymj == null ? 43 : $jtstzymj.hashCode());
        Object $jtyntzymj = this.getJtyntzymj();
        result = result * PRIME + ($jtyntzymj == null ? 43 : $jtyntzymj.hashCode());
        Object $jtwlydzymj = this.getJtwlydzymj();
        result = result * PRIME + ($jtwlydzymj == null ? 43 : $jtwlydzymj.hashCode());
        Object $sygyjsydmj = this.getSygyjsydmj();
        result = result * PRIME + ($sygyjsydmj == null ? 43 : $sygyjsydmj.hashCode());
        Object $syjtjsydmj = this.getSyjtjsydmj();
        result = result * PRIME + ($syjtjsydmj == null ? 43 : $syjtjsydmj.hashCode());
        Object $jdjsmsyyqk = this.getJdjsmsyyqk();
        result = result * PRIME + ($jdjsmsyyqk == null ? 43 : $jdjsmsyyqk.hashCode());
        Object $fhghqx = this.getFhghqx();
        result = result * PRIME + ($fhghqx == null ? 43 : $fhghqx.hashCode());
        Object $jdpjlzqk = this.getJdpjlzqk();
        result = result * PRIME + ($jdpjlzqk == null ? 43 : $jdpjlzqk.hashCode());
        Object $zrzyYj = this.getZrzyYj();
        result = result * PRIME + ($zrzyYj == null ? 43 : $zrzyYj.hashCode());
        Object $rmzfYj = this.getRmzfYj();
        result = result * PRIME + ($rmzfYj == null ? 43 : $rmzfYj.hashCode());
        Object $fcsNo = this.getFcsNo();
        result = result * PRIME + ($fcsNo == null ? 43 : $fcsNo.hashCode());
        Object $totalNyd = this.getTotalNyd();
        result = result * PRIME + ($totalNyd == null ? 43 : $totalNyd.hashCode());
        Object $totalGd = this.getTotalGd();
        result = result * PRIME + ($totalGd == null ? 43 : $totalGd.hashCode());
        Object $totalWlyd = this.getTotalWlyd();
        result = result * PRIME + ($totalWlyd == null ? 43 : $totalWlyd.hashCode());
        Object $gyMj = this.getGyMj();
        result = result * PRIME + ($gyMj == null ? 43 : $gyMj.hashCode());
        Object $jtMj = this.getJtMj();
        result = result * PRIME + ($jtMj == null ? 43 : $jtMj.hashCode());
        Object $areaUnit = this.getAreaUnit();
        result = result * PRIME + ($areaUnit == null ? 43 : $areaUnit.hashCode());
        Object $accordState = this.getAccordState();
        result = result * PRIME + ($accordState == null ? 43 : $accordState.hashCode());
        Object $accordProvi = this.getAccordProvi();
        result = result * PRIME + ($accordProvi == null ? 43 : $accordProvi.hashCode());
        Object $accordCity = this.getAccordCity();
        result = result * PRIME + ($accordCity == null ? 43 : $accordCity.hashCode());
        Object $accordCounty = this.getAccordCounty();
        result = result * PRIME + ($accordCounty == null ? 43 : $accordCounty.hashCode());
        Object $accordTown = this.getAccordTown();
        result = result * PRIME + ($accordTown == null ? 43 : $accordTown.hashCode());
        Object $adjustState = this.getAdjustState();
        result = result * PRIME + ($adjustState == null ? 43 : $adjustState.hashCode());
        Object $adjustProvi = this.getAdjustProvi();
        result = result * PRIME + ($adjustProvi == null ? 43 : $adjustProvi.hashCode());
        Object $adjustCity = this.getAdjustCity();
        result = result * PRIME + ($adjustCity == null ? 43 : $adjustCity.hashCode());
        Object $adjustCounty = this.getAdjustCounty();
        result = result * PRIME + ($adjustCounty == null ? 43 : $adjustCounty.hashCode());
        Object $adjustTown = this.getAdjustTown();
        result = result * PRIME + ($adjustTown == null ? 43 : $adjustTown.hashCode());
        Object $yearQuota = this.getYearQuota();
        result = result * PRIME + ($yearQuota == null ? 43 : $yearQuota.hashCode());
        Object $forwardQuota = this.getForwardQuota();
        result = result * PRIME + ($forwardQuota == null ? 43 : $forwardQuota.hashCode());
        Object $usedQuota = this.getUsedQuota();
        result = result * PRIME + ($usedQuota == null ? 43 : $usedQuota.hashCode());
        Object $farmQuota = this.getFarmQuota();
        result = result * PRIME + ($farmQuota == null ? 43 : $farmQuota.hashCode());
        Object $repairQuota = this.getRepairQuota();
        result = result * PRIME + ($repairQuota == null ? 43 : $repairQuota.hashCode());
        Object $tilthQuota = this.getTilthQuota();
        result = result * PRIME + ($tilthQuota == null ? 43 : $tilthQuota.hashCode());
        Object $forwardExp = this.getForwardExp();
        result = result * PRIME + ($forwardExp == null ? 43 : $forwardExp.hashCode());
        Object $inputer = this.getInputer();
        result = result * PRIME + ($inputer == null ? 43 : $inputer.hashCode());
        Object $xzjsydCity = this.getXzjsydCity();
        result = result * PRIME + ($xzjsydCity == null ? 43 : $xzjsydCity.hashCode());
        Object $nydCity = this.getNydCity();
        result = result * PRIME + ($nydCity == null ? 43 : $nydCity.hashCode());
        Object $gdCity = this.getGdCity();
        result = result * PRIME + ($gdCity == null ? 43 : $gdCity.hashCode());
        Object $xzjsydProvi = this.getXzjsydProvi();
        result = result * PRIME + ($xzjsydProvi == null ? 43 : $xzjsydProvi.hashCode());
        Object $nydProvi = this.getNydProvi();
        result = result * PRIME + ($nydProvi == null ? 43 : $nydProvi.hashCode());
        Object $gdProvi = this.getGdProvi();
        result = result * PRIME + ($gdProvi == null ? 43 : $gdProvi.hashCode());
        Object $sjsthbhxMj = this.getSjsthbhxMj();
        result = result * PRIME + ($sjsthbhxMj == null ? 43 : $sjsthbhxMj.hashCode());
        // The result depends only on field values, so it stays the same across calls as long as no
        // setter is used in between.
        return result;
    }

    /**
     * Builds one string naming every field with its getter value in declaration order. Null fields
     * print as null, and BigDecimal values use BigDecimal.toString.
     */
    @Override
    public String toString() {
        // Unlike fastjson output, this includes jdjsmsyyqk and jdpjlzqk in full, so the string can
        // run to thousands of characters and carries every opinion and explanation text into any
        // log that prints it.
        return "ZzSqzymjqk(zzSqzymjqkId=" + this.getZzSqzymjqkId() + ", proid=" + this.getProid() + ", cbsmsId=" + this.getCbsmsId() + ", pbId=" + this.getPbId() + ", ysdm=" + this.getYsdm() + ", dzjgh=" + this.getDzjgh() + ", xzqdm=" + this.getXzqdm() + ", xzqmc=" + this.getXzqmc() + ", zyzmj=" + this.getZyzmj() + ", xzjsyd=" + this.getXzjsyd() + ", gyydzymj=" + this.getGyydzymj() + ", gynydzymj=" + this.getGynydzymj() + ", gygdzymj=" + this.getGygdzymj() + ", gystzymj=" + this.getGystzymj() + ", gyyntzymj=" + this.getGyyntzymj() + ", gywlydzymj=" + this.getGywlydzymj() + ", jtydzymj=" + this.getJtydzymj() + ", jtnydzymj=" + this.getJtnydzymj() + ", jtgdzymj=" + this.getJtgdzymj() + ", jtstzymj=" + this.getJtstzymj() + ", jtyntzymj=" + this.getJtyntzymj() + ", jtwlydzymj=" + this.getJtwlydzymj() + ", sygyjsydmj=" + this.getSygyjsydmj() + ", syjtjsydmj=" + this.getSyjtjsydmj() + ", jdjsmsyyqk=" + this.getJdjsmsyyqk() + ", fhghqx=" + this.getFhghqx() + ", jdpjlzqk=" + this.getJdpjlzqk() + ", zrzyYj=" + this.getZrzyYj() + ", rmzfYj=" + this.getRmzfYj() + ", fcsNo=" + this.getFcsNo() + ", totalNyd=" + this.getTotalNyd() + ", totalGd=" + this.getTotalGd() + ", totalWlyd=" + this.getTotalWlyd() + ", gyMj=" + this.getGyMj() + ", jtMj=" + this.getJtMj() + ", areaUnit=" + this.getAreaUnit() + ", accordState=" + this.getAccordState() + ", accordProvi=" + this.getAccordProvi() + ", accordCity=" + this.getAccordCity() + ", accordCounty=" + this.getAccordCounty() + ", accordTown=" + this.getAccordTown() + ", adjustState=" + this.getAdjustState() + ", adjustProvi=" + this.getAdjustProvi() + ", adjustCity=" + this.getAdjustCity() + ", adjustCounty=" + this.getAdjustCounty() + ", adjustTown=" + this.getAdjustTown() + ", yearQuota=" + this.getYearQuota() + ", forwardQuota=" + this.getForwardQuota() + ", usedQuota=" + this.getUsedQuota() + ", farmQuota=" + this.getFarmQuota() + ", repairQuota=" + this.getRepairQuota() + ", tilthQuota=" + this.getTilthQuota() + ", forwardExp=" + this.getForwardExp() + ", inputer=" + this.getInputer() + ", xzjsydCity=" + this.getXzjsydCity() + ", nydCity=" + this.getNydCity() + ", gdCity=" + this.getGdCity() + ", xzjsydProvi=" + this.getXzjsydProvi() + ", nydProvi=" + this.getNydProvi() + ", gdProvi=" + this.getGdProvi() + ", sjsthbhxMj=" + this.getSjsthbhxMj() + ")";
    }
}
