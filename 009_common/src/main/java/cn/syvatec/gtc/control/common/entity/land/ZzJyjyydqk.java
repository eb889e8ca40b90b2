/*
 * Maps one row of table ZZ_JYJYYDQK to a Java object for both JPA and MyBatis-Plus, holding string
 * link ids, text codes and decimal area figures as plain fields with getters and setters. The
 * value methods at the end (equals, hashCode and toString) each read all nineteen fields through
 * the getters. Two instances are therefore equal only when every field matches, the key included.
 * No method does more than copy, compare or print field values, and nothing checks column lengths
 * or numeric ranges before the data reaches the database.
 */
package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 节约集约用地情况
 */
@Entity
@Table(name = "ZZ_JYJYYDQK")
@Comment("节约集约用地情况")
public class ZzJyjyydqk implements Serializable {
    @Id
    @Comment("主键")
    @Column(name = "JYJYYDQK_ID", length = 32)
    @TableId(value = "JYJYYDQK_ID", type = IdType.ASSIGN_UUID)
    private String jyjyydqkId;
    /**
     * The link ids from here through proid are plain 32-character strings with no JPA relationship
     * mapping. Any join to another table must be written as a query, and nothing here ensures that
     * the referenced row exists.
     */
    @Comment("地块内置流程id")
    @Column(name = "KCDJDK_ID", length = 32)
    private String kcdjdkId;
    @Comment("供地方案序号")
    @Column(name = "LOS_ID", length = 32)
    private String losId;
    @Comment("呈报说明书id")
    @Column(name = "CBSMS_ID", length = 32)
    private String cbsmsId;
    @Comment("关联用地申请功能分区ID")
    @Column(name = "ZZ_XMJBQK_ID", length = 32)
    private String zzXmjbqkId;
    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * At 500 characters this is the longest text column in the entity. The setters do not check
     * any column length, so an oversized value is only noticed when the database handles the
     * write.
     */
    @Comment("单项指标条件参数")
    @Column(name = "DXZBTJCS", length = 500)
    private String dxzbtjcs;
    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;
    @Comment("功能分区名称")
    @Column(name = "GNFQMC", length = 30)
    private String gnfqmc;
    /**
     * The decimal columns use precision 16 and scale 4, which allows at most 12 digits before the
     * point and 4 after. For example, 123456789012.3456 fits, while any value with a 13-digit
     * integer part does not.
     */
    @Comment("功能分区数量")
    @Column(name = "GNFQSL", precision = 16, scale = 4)
    private BigDecimal gnfqsl;
    @Comment("申请用地面积")
    @Column(name = "SQYDMJ", precision = 16, scale = 4)
    private BigDecimal sqydmj;
    @Comment("总面积")
    @Column(name = "ZMJ", precision = 16, scale = 4)
    private BigDecimal zmj;
    @Comment("行政区代码")
    @Column(name = "XZQDM", length = 300)
    private String xzqdm;
    @Comment("行政区名称")
    @Column(name = "XZQMC", length = 300)
    private String xzqmc;
    @Comment("要素代码")
    @Column(name = "YSDM", length = 20)
    private String ysdm;
    @Comment("原有用地面积")
    @Column(name = "YYYDMJ", precision = 16, scale = 4)
    private BigDecimal yyydmj;
    @Comment("指标控制面积")
    @Column(name = "ZBKZMJ", precision = 16, scale = 4)
    private BigDecimal zbkzmj;
    /**
     * This value is stored as text of up to 30 characters rather than as a number. Any numeric
     * comparison or arithmetic on it must parse it first.
     */
    @Comment("容积率")
    @Column(name = "RJL", length = 30)
    private String rjl;
    /**
     * Nothing here limits this field to the YDSQ value named in the annotation; any string of up
     * to 30 characters is accepted.
     */
    @Comment("功能分区类型区分 (用地申请：YDSQ)")
    @Column(name = "BUSI_TYPE", length = 30)
    private String busiType;

    /**
     * The getters are the only way equals, hashCode and toString read state. A subclass that
     * overrides a getter therefore changes the results of all three.
     */
    public String getJyjyydqkId() {
        return jyjyydqkId;
    }

    public String getKcdjdkId() {
        return kcdjdkId;
    }

    public String getLosId() {
        return losId;
    }

    public String getCbsmsId() {
        return cbsmsId;
    }

    public String getZzXmjbqkId() {
        return zzXmjbqkId;
    }

    public String getProid() {
        return proid;
    }

    public String getDxzbtjcs() {
        return dxzbtjcs;
    }

    public String getDzjgh() {
        return dzjgh;
    }

    public String getGnfqmc() {
        return gnfqmc;
    }

    public BigDecimal getGnfqsl() {
        return gnfqsl;
    }

    public BigDecimal getSqydmj() {
        return sqydmj;
    }

    public BigDecimal getZmj() {
        return zmj;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public String getXzqmc() {
        return xzqmc;
    }

    public String getYsdm() {
        return ysdm;
    }

    public BigDecimal getYyydmj() {
        return yyydmj;
    }

    public BigDecimal getZbkzmj() {
        return zbkzmj;
    }

    public String getRjl() {
        return rjl;
    }

    public String getBusiType() {
        return busiType;
    }

    /**
     * The setters assign directly, with no validation and no defensive copy. Sharing a BigDecimal
     * argument causes no harm because BigDecimal is immutable.
     */
    public void setJyjyydqkId(String jyjyydqkId) {
        this.jyjyydqkId = jyjyydqkId;
    }

    public void setKcdjdkId(String kcdjdkId) {
        this.kcdjdkId = kcdjdkId;
    }

    public void setLosId(String losId) {
        this.losId = losId;
    }

    public void setCbsmsId(String cbsmsId) {
        this.cbsmsId = cbsmsId;
    }

    public void setZzXmjbqkId(String zzXmjbqkId) {
        this.zzXmjbqkId = zzXmjbqkId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setDxzbtjcs(String dxzbtjcs) {
        this.dxzbtjcs = dxzbtjcs;
    }

    public void setDzjgh(String dzjgh) {
        this.dzjgh = dzjgh;
    }

    public void setGnfqmc(String gnfqmc) {
        this.gnfqmc = gnfqmc;
    }

    public void setGnfqsl(BigDecimal gnfqsl) {
        this.gnfqsl = gnfqsl;
    }

    public void setSqydmj(BigDecimal sqydmj) {
        this.sqydmj = sqydmj;
    }

    public void setZmj(BigDecimal zmj) {
        this.zmj = zmj;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    public void setYsdm(String ysdm) {
        this.ysdm = ysdm;
    }

    public void setYyydmj(BigDecimal yyydmj) {
        this.yyydmj = yyydmj;
    }

    public void setZbkzmj(BigDecimal zbkzmj) {
        this.zbkzmj = zbkzmj;
    }

    public void setRjl(String rjl) {
        this.rjl = rjl;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    /**
     * The method returns true for the same reference and false for anything that is not a
     * ZzJyjyydqk. It then asks other.canEqual(this), so a subclass that overrides canEqual can
     * refuse equality with a base instance and keep the relation symmetric. After that it compares
     * the fields in declaration order, stops at the first mismatch, and treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ZzJyjyydqk)) return false;
        final ZzJyjyydqk other = (ZzJyjyydqk) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$jyjyydqkId = this.getJyjyydqkId();
        final Object other$jyjyydqkId = other.getJyjyydqkId();
        if (this$jyjyydqkId == null ? other$jyjyydqkId != null : !this$jyjyydqkId.equals(other$jyjyydqkId))
            return false;
        final Object this$kcdjdkId = this.getKcdjdkId();
        final Object other$kcdjdkId = other.getKcdjdkId();
        if (this$kcdjdkId == null ? other$kcdjdkId != null : !this$kcdjdkId.equals(other$kcdjdkId)) return false;
        final Object this$losId = this.getLosId();
        final Object other$losId = other.getLosId();
        if (this$losId == null ? other$losId != null : !this$losId.equals(other$losId)) return false;
        final Object this$cbsmsId = this.getCbsmsId();
        final Object other$cbsmsId = other.getCbsmsId();
        if (this$cbsmsId == null ? other$cbsmsId != null : !this$cbsmsId.equals(other$cbsmsId)) return false;
        final Object this$zzXmjbqkId = this.getZzXmjbqkId();
        final Object other$zzXmjbqkId = other.getZzXmjbqkId();
        if (this$zzXmjbqkId == null ? other$zzXmjbqkId != null : !this$zzXmjbqkId.equals(other$zzXmjbqkId))
            return false;
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        final Object this$dxzbtjcs = this.getDxzbtjcs();
        final Object other$dxzbtjcs = other.getDxzbtjcs();
        if (this$dxzbtjcs == null ? other$dxzbtjcs != null : !this$dxzbtjcs.equals(other$dxzbtjcs)) return false;
        final Object this$dzjgh = this.getDzjgh();
        final Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        final Object this$gnfqmc = this.getGnfqmc();
        final Object other$gnfqmc = other.getGnfqmc();
        if (this$gnfqmc == null ? other$gnfqmc != null : !this$gnfqmc.equals(other$gnfqmc)) return false;
        // BigDecimal.equals also compares scale, so 1.5 and 1.50 are unequal here even though
        // compareTo treats them as equal. An entity read back from the scale-4 columns can
        // therefore fail to equal one built in memory with the same amounts.
        final Object this$gnfqsl = this.getGnfqsl();
        final Object other$gnfqsl = other.getGnfqsl();
        if (this$gnfqsl == null ? other$gnfqsl != null : !this$gnfqsl.equals(other$gnfqsl)) return false;
        final Object this$sqydmj = this.getSqydmj();
        final Object other$sqydmj = other.getSqydmj();
        if (this$sqydmj == null ? other$sqydmj != null : !this$sqydmj.equals(other$sqydmj)) return false;
        final Object this$zmj = this.getZmj();
        final Object other$zmj = other.getZmj();
        if (this$zmj == null ? other$zmj != null : !this$zmj.equals(other$zmj)) return false;
        final Object this$xzqdm = this.getXzqdm();
        final Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        final Object this$xzqmc = this.getXzqmc();
        final Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        final Object this$ysdm = this.getYsdm();
        final Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        final Object this$yyydmj = this.getYyydmj();
        final Object other$yyydmj = other.getYyydmj();
        if (this$yyydmj == null ? other$yyydmj != null : !this$yyydmj.equals(other$yyydmj)) return false;
        final Object this$zbkzmj = this.getZbkzmj();
        final Object other$zbkzmj = other.getZbkzmj();
        if (this$zbkzmj == null ? other$zbkzmj != null : !this$zbkzmj.equals(other$zbkzmj)) return false;
        final Object this$rjl = this.getRjl();
        final Object other$rjl = other.getRjl();
        if (this$rjl == null ? other$rjl != null : !this$rjl.equals(other$rjl)) return false;
        final Object this$busiType = this.getBusiType();
        final Object other$busiType = other.getBusiType();
        if (this$busiType == null ? other$busiType != null : !this$busiType.equals(other$busiType)) return false;
        return true;
    }

    /**
     * equals calls this on the other object. A subclass that adds fields should override it to
     * accept only its own type, so a base object and a subclass object never compare as equal.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ZzJyjyydqk;
    }

    /**
     * The hash uses the same nineteen fields as equals, so equal objects always produce equal
     * hashes. It starts at 1, and for each field computes result = result * 59 + the field's hash,
     * or + 43 when the field is null. For example, if the first two fields are null, the result
     * goes 1 → 102 → 6061, and int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // The generated key is part of the hash. If the key is filled in after the object has been
        // placed in a HashSet or used as a HashMap key, the hash changes and that collection may
        // no longer find the object.
        final Object $jyjyydqkId = this.getJyjyydqkId();
        result = result * PRIME + ($jyjyydqkId == null ? 43 : $jyjyydqkId.hashCode());
        final Object $kcdjdkId = this.getKcdjdkId();
        result = result * PRIME + ($kcdjdkId == null ? 43 : $kcdjdkId.hashCode());
        final Object $losId = this.getLosId();
        result = result * PRIME + ($losId == null ? 43 : $losId.hashCode());
        final Object $cbsmsId = this.getCbsmsId();
        result = result * PRIME + ($cbsmsId == null ? 43 : $cbsmsId.hashCode());
        final Object $zzXmjbqkId = this.getZzXmjbqkId();
        result = result * PRIME + ($zzXmjbqkId == null ? 43 : $zzXmjbqkId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $dxzbtjcs = this.getDxzbtjcs();
        result = result * PRIME + ($dxzbtjcs == null ? 43 : $dxzbtjcs.hashCode());
        final Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        final Object $gnfqmc = this.getGnfqmc();
        result = result * PRIME + ($gnfqmc == null ? 43 : $gnfqmc.hashCode());
        final Object $gnfqsl = this.getGnfqsl();
        result = result * PRIME + ($gnfqsl == null ? 43 : $gnfqsl.hashCode());
        final Object $sqydmj = this.getSqydmj();
        result = result * PRIME + ($sqydmj == null ? 43 : $sqydmj.hashCode());
        final Object $zmj = this.getZmj();
        result = result * PRIME + ($zmj == null ? 43 : $zmj.hashCode());
        final Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        final Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        final Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        final Object $yyydmj = this.getYyydmj();
        result = result * PRIME + ($yyydmj == null ? 43 : $yyydmj.hashCode());
        final Object $zbkzmj = this.getZbkzmj();
        result = result * PRIME + ($zbkzmj == null ? 43 : $zbkzmj.hashCode());
        final Object $rjl = this.getRjl();
        result = result * PRIME + ($rjl == null ? 43 : $rjl.hashCode());
        final Object $busiType = this.getBusiType();
        result = result * PRIME + ($busiType == null ? 43 : $busiType.hashCode());
        return result;
    }

    /**
     * The string joins all nineteen fields through their getters in declaration order. A null
     * field prints as the word null. Because the 500-character text field is included, a single
     * log line can become long.
     */
    @Override
    public String toString() {
        return "ZzJyjyydqk(jyjyydqkId=" + this.getJyjyydqkId() + ", kcdjdkId=" + this.getKcdjdkId() + ", losId=" + this.getLosId() + ", cbsmsId=" + this.getCbsmsId() + ", zzXmjbqkId=" + this.getZzXmjbqkId() + ", proid=" + this.getProid() + ", dxzbtjcs=" + this.getDxzbtjcs() + ", dzjgh=" + this.getDzjgh() + ", gnfqmc=" + this.getGnfqmc() + ", gnfqsl=" + this.getGnfqsl() + ", sqydmj=" + this.getSqydmj() + ", zmj=" + this.getZmj() + ", xzqdm=" + this.getXzqdm() + ", xzqmc=" + this.getXzqmc() + ", ysdm=" + this.getYsdm() + ", yyydmj=" + this.getYyydmj() + ", zbkzmj=" + this.getZbkzmj() + ", rjl=" + this.getRjl() + ", busiType=" + this.getBusiType() + ")";
    }
}
