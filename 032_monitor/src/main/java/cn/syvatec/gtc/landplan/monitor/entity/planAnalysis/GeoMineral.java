/*
 * Holds one row of the GEO_MINERAL table, which the class annotation labels as a mine resource
 * reserves table, as a mutable bean that JPA maps through @Entity and @Table and MyBatis-Plus keys
 * through @TableId. Callers fill it through the setters and read it back through the getters, and
 * neither side checks or converts any value. equals, hashCode and toString each go over all 28
 * fields in the same declaration order, so two instances are equal only when every field matches.
 * The class implements Serializable so that instances can be written out whole.
 */
package cn.syvatec.gtc.landplan.monitor.entity.planAnalysis;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * <B>矿山资源储量表</B><BR>
 */
@Entity
@Table(name = "GEO_MINERAL")
@Comment("矿山资源储量表")
public class GeoMineral implements Serializable {
    @Id
    @TableId("ID")
    @Comment("主键")
    private String id;
    /**
     * None of the fields after id carries a column annotation, so JPA maps each one by its default
     * rule from the field name. Keep the names as they are, because renaming a field changes the
     * column it maps to.
     */
    private BigDecimal bsm;
    /**
     * The String fields hold text exactly as set, with no trimming or case change, so equals and
     * hashCode treat values that differ only in spacing or case as different.
     */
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
    /**
     * BigDecimal fields compare through BigDecimal.equals, which also checks scale. So a cl of 1.0
     * and one of 1.00 make the two objects unequal and usually give different hash codes, even
     * though compareTo would call the numbers the same.
     */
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
    /**
     * yysj and nd are plain Strings, not date or number types, so any ordering or range test a
     * caller runs on them is textual. For example, "9" sorts after "10".
     */
    private String yysj;
    private String nd;
    private String xzqdm;
    private String sm;

    /**
     * The getters return the stored references unchanged. They may return null for any field not
     * yet set, and equals, hashCode and toString read every field through them.
     */
    public String getId() {
        return id;
    }

    public BigDecimal getBsm() {
        return bsm;
    }

    public String getYsdm() {
        return ysdm;
    }

    public String getKsbh() {
        return ksbh;
    }

    public String getKsmc() {
        return ksmc;
    }

    public String getCkxkzh() {
        return ckxkzh;
    }

    public String getSskqbh() {
        return sskqbh;
    }

    public String getSskqmc() {
        return sskqmc;
    }

    public String getZykc() {
        return zykc;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getZycldw() {
        return zycldw;
    }

    public BigDecimal getCl() {
        return cl;
    }

    public BigDecimal getJccl() {
        return jccl;
    }

    public BigDecimal getZyl() {
        return zyl;
    }

    public String getKflyzt() {
        return kflyzt;
    }

    public String getKcgm() {
        return kcgm;
    }

    public String getCldw() {
        return cldw;
    }

    public BigDecimal getScnl() {
        return scnl;
    }

    public BigDecimal getChl() {
        return chl;
    }

    public BigDecimal getKycz() {
        return kycz;
    }

    public BigDecimal getKchsl() {
        return kchsl;
    }

    public BigDecimal getXkhsl() {
        return xkhsl;
    }

    public BigDecimal getZhlyl() {
        return zhlyl;
    }

    public String getYysj() {
        return yysj;
    }

    public String getNd() {
        return nd;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public String getSm() {
        return sm;
    }

    /**
     * The setters store the argument as given, null included, with no validation. Since every
     * field counts in hashCode, changing one after the object is placed in a HashSet or used as a
     * HashMap key leaves it in the wrong bucket, where it can no longer be found.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setBsm(BigDecimal bsm) {
        this.bsm = bsm;
    }

    public void setYsdm(String ysdm) {
        this.ysdm = ysdm;
    }

    public void setKsbh(String ksbh) {
        this.ksbh = ksbh;
    }

    public void setKsmc(String ksmc) {
        this.ksmc = ksmc;
    }

    public void setCkxkzh(String ckxkzh) {
        this.ckxkzh = ckxkzh;
    }

    public void setSskqbh(String sskqbh) {
        this.sskqbh = sskqbh;
    }

    public void setSskqmc(String sskqmc) {
        this.sskqmc = sskqmc;
    }

    public void setZykc(String zykc) {
        this.zykc = zykc;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setZycldw(String zycldw) {
        this.zycldw = zycldw;
    }

    public void setCl(BigDecimal cl) {
        this.cl = cl;
    }

    public void setJccl(BigDecimal jccl) {
        this.jccl = jccl;
    }

    public void setZyl(BigDecimal zyl) {
        this.zyl = zyl;
    }

    public void setKflyzt(String kflyzt) {
        this.kflyzt = kflyzt;
    }

    public void setKcgm(String kcgm) {
        this.kcgm = kcgm;
    }

    public void setCldw(String cldw) {
        this.cldw = cldw;
    }

    public void setScnl(BigDecimal scnl) {
        this.scnl = scnl;
    }

    public void setChl(BigDecimal chl) {
        this.chl = chl;
    }

    public void setKycz(BigDecimal kycz) {
        this.kycz = kycz;
    }

    public void setKchsl(BigDecimal kchsl) {
        this.kchsl = kchsl;
    }

    public void setXkhsl(BigDecimal xkhsl) {
        this.xkhsl = xkhsl;
    }

    public void setZhlyl(BigDecimal zhlyl) {
        this.zhlyl = zhlyl;
    }

    public void setYysj(String yysj) {
        this.yysj = yysj;
    }

    public void setNd(String nd) {
        this.nd = nd;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setSm(String sm) {
        this.sm = sm;
    }

    /**
     * Checks equality field by field and returns false at the first difference, so the order of
     * the checks affects only speed, not the result.
     */
    public boolean equals(final Object o) {
        // A quick exit when the same reference is passed in, which also covers comparing an object
        // with itself.
        if (o == this) return true;
        // The instanceof test returns false for null and for any other type, and it accepts
        // subclasses of GeoMineral, which the canEqual check below then narrows.
        if (!(o instanceof GeoMineral)) return false;
        final GeoMineral other = (GeoMineral) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // require its own type will refuse a plain GeoMineral, which keeps a.equals(b) and
        // b.equals(a) in step.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Null-safe comparison used for every field: two nulls match, one null against a value
        // does not match, and otherwise the field's own equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$bsm = this.getBsm();
        final Object other$bsm = other.getBsm();
        if (this$bsm == null ? other$bsm != null : !this$bsm.equals(other$bsm)) return false;
        final Object this$ysdm = this.getYsdm();
        final Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        final Object this$ksbh = this.getKsbh();
        final Object other$ksbh = other.getKsbh();
        if (this$ksbh == null ? other$ksbh != null : !this$ksbh.equals(other$ksbh)) return false;
        final Object this$ksmc = this.getKsmc();
        final Object other$ksmc = other.getKsmc();
        if (this$ksmc == null ? other$ksmc != null : !this$ksmc.equals(other$ksmc)) return false;
        final Object this$ckxkzh = this.getCkxkzh();
        final Object other$ckxkzh = other.getCkxkzh();
        if (this$ckxkzh == null ? other$ckxkzh != null : !this$ckxkzh.equals(other$ckxkzh)) return false;
        final Object this$sskqbh = this.getSskqbh();
        final Object other$sskqbh = other.getSskqbh();
        if (this$sskqbh == null ? other$sskqbh != null : !this$sskqbh.equals(other$sskqbh)) return false;
        final Object this$sskqmc = this.getSskqmc();
        final Object other$sskqmc = other.getSskqmc();
        if (this$sskqmc == null ? other$sskqmc != null : !this$sskqmc.equals(other$sskqmc)) return false;
        final Object this$zykc = this.getZykc();
        final Object other$zykc = other.getZykc();
        if (this$zykc == null ? other$zykc != null : !this$zykc.equals(other$zykc)) return false;
        final Object this$kcdm = this.getKcdm();
        final Object other$kcdm = other.getKcdm();
        if (this$kcdm == null ? other$kcdm != null : !this$kcdm.equals(other$kcdm)) return false;
        final Object this$kcmc = this.getKcmc();
        final Object other$kcmc = other.getKcmc();
        if (this$kcmc == null ? other$kcmc != null : !this$kcmc.equals(other$kcmc)) return false;
        final Object this$zycldw = this.getZycldw();
        final Object other$zycldw = other.getZycldw();
        if (this$zycldw == null ? other$zycldw != null : !this$zycldw.equals(other$zycldw)) return false;
        final Object this$cl = this.getCl();
        final Object other$cl = other.getCl();
        // Here cl is a BigDecimal, so the scale rule applies. For example, 5 and 5.00 fail this
        // check, and equals returns false before any later field is looked at.
        if (this$cl == null ? other$cl != null : !this$cl.equals(other$cl)) return false;
        final Object this$jccl = this.getJccl();
        final Object other$jccl = other.getJccl();
        if (this$jccl == null ? other$jccl != null : !this$jccl.equals(other$jccl)) return false;
        final Object this$zyl = this.getZyl();
        final Object other$zyl = other.getZyl();
        if (this$zyl == null ? other$zyl != null : !this$zyl.equals(other$zyl)) return false;
        final Object this$kflyzt = this.getKflyzt();
        final Object other$kflyzt = other.getKflyzt();
        if (this$kflyzt == null ? other$kflyzt != null : !this$kflyzt.equals(other$kflyzt)) return false;
        final Object this$kcgm = this.getKcgm();
        final Object other$kcgm = other.getKcgm();
        if (this$kcgm == null ? other$kcgm != null : !this$kcgm.equals(other$kcgm)) return false;
        final Object this$cldw = this.getCldw();
        final Object other$cldw = other.getCldw();
        if (this$cldw == null ? other$cldw != null : !this$cldw.equals(other$cldw)) return false;
        final Object this$scnl = this.getScnl();
        final Object other$scnl = other.getScnl();
        if (this$scnl == null ? other$scnl != null : !this$scnl.equals(other$scnl)) return false;
        final Object this$chl = this.getChl();
        final Object other$chl = other.getChl();
        if (this$chl == null ? other$chl != null : !this$chl.equals(other$chl)) return false;
        final Object this$kycz = this.getKycz();
        final Object other$kycz = other.getKycz();
        if (this$kycz == null ? other$kycz != null : !this$kycz.equals(other$kycz)) return false;
        final Object this$kchsl = this.getKchsl();
        final Object other$kchsl = other.getKchsl();
        if (this$kchsl == null ? other$kchsl != null : !this$kchsl.equals(other$kchsl)) return false;
        final Object this$xkhsl = this.getXkhsl();
        final Object other$xkhsl = other.getXkhsl();
        if (this$xkhsl == null ? other$xkhsl != null : !this$xkhsl.equals(other$xkhsl)) return false;
        final Object this$zhlyl = this.getZhlyl();
        final Object other$zhlyl = other.getZhlyl();
        if (this$zhlyl == null ? other$zhlyl != null : !this$zhlyl.equals(other$zhlyl)) return false;
        final Object this$yysj = this.getYysj();
        final Object other$yysj = other.getYysj();
        if (this$yysj == null ? other$yysj != null : !this$yysj.equals(other$yysj)) return false;
        final Object this$nd = this.getNd();
        final Object other$nd = other.getNd();
        if (this$nd == null ? other$nd != null : !this$nd.equals(other$nd)) return false;
        final Object this$xzqdm = this.getXzqdm();
        final Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        final Object this$sm = this.getSm();
        final Object other$sm = other.getSm();
        if (this$sm == null ? other$sm != null : !this$sm.equals(other$sm)) return false;
        // Reached only when all 28 fields have matched.
        return true;
    }

    /**
     * Lets a subclass refuse equality with objects of the broader type. Here it accepts any
     * GeoMineral or subclass, so the pairing in equals passes unless a subclass narrows it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof GeoMineral;
    }

    /**
     * Builds the hash from the same 28 fields that equals compares, so equal objects always get
     * equal hashes. The int arithmetic can overflow and wrap silently, which is harmless for a
     * hash.
     */
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the next field's hash. This makes
        // the result depend on field order as well as on the values.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // A null field adds the fixed value 43 in place of a hash. Starting from 1 with null id
        // and bsm, the result goes 1*59+43=102, then 102*59+43=6061.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $bsm = this.getBsm();
        result = result * PRIME + ($bsm == null ? 43 : $bsm.hashCode());
        final Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        final Object $ksbh = this.getKsbh();
        result = result * PRIME + ($ksbh == null ? 43 : $ksbh.hashCode());
        final Object $ksmc = this.getKsmc();
        result = result * PRIME + ($ksmc == null ? 43 : $ksmc.hashCode());
        final Object $ckxkzh = this.getCkxkzh();
        result = result * PRIME + ($ckxkzh == null ? 43 : $ckxkzh.hashCode());
        final Object $sskqbh = this.getSskqbh();
        result = result * PRIME + ($sskqbh == null ? 43 : $sskqbh.hashCode());
        final Object $sskqmc = this.getSskqmc();
        result = result * PRIME + ($sskqmc == null ? 43 : $sskqmc.hashCode());
        final Object $zykc = this.getZykc();
        result = result * PRIME + ($zykc == null ? 43 : $zykc.hashCode());
        final Object $kcdm = this.getKcdm();
        result = result * PRIME + ($kcdm == null ? 43 : $kcdm.hashCode());
        final Object $kcmc = this.getKcmc();
        result = result * PRIME + ($kcmc == null ? 43 : $kcmc.hashCode());
        final Object $zycldw = this.getZycldw();
        result = result * PRIME + ($zycldw == null ? 43 : $zycldw.hashCode());
        final Object $cl = this.getCl();
        // The value added here comes from BigDecimal.hashCode, which depends on scale, in line
        // with equals. A cl of 2.0 and one of 2.00 usually hash differently.
        result = result * PRIME + ($cl == null ? 43 : $cl.hashCode());
        final Object $jccl = this.getJccl();
        result = result * PRIME + ($jccl == null ? 43 : $jccl.hashCode());
        final Object $zyl = this.getZyl();
        result = result * PRIME + ($zyl == null ? 43 : $zyl.hashCode());
        final Object $kflyzt = this.getKflyzt();
        result = result * PRIME + ($kflyzt == null ? 43 : $kflyzt.hashCode());
        final Object $kcgm = this.getKcgm();
        result = result * PRIME + ($kcgm == null ? 43 : $kcgm.hashCode());
        final Object $cldw = this.getCldw();
        result = result * PRIME + ($cldw == null ? 43 : $cldw.hashCode());
        final Object $scnl = this.getScnl();
        result = result * PRIME + ($scnl == null ? 43 : $scnl.hashCode());
        final Object $chl = this.getChl();
        result = result * PRIME + ($chl == null ? 43 : $chl.hashCode());
        final Object $kycz = this.getKycz();
        result = result * PRIME + ($kycz == null ? 43 : $kycz.hashCode());
        final Object $kchsl = this.getKchsl();
        result = result * PRIME + ($kchsl == null ? 43 : $kchsl.hashCode());
        final Object $xkhsl = this.getXkhsl();
        result = result * PRIME + ($xkhsl == null ? 43 : $xkhsl.hashCode());
        final Object $zhlyl = this.getZhlyl();
        result = result * PRIME + ($zhlyl == null ? 43 : $zhlyl.hashCode());
        final Object $yysj = this.getYysj();
        result = result * PRIME + ($yysj == null ? 43 : $yysj.hashCode());
        final Object $nd = this.getNd();
        result = result * PRIME + ($nd == null ? 43 : $nd.hashCode());
        final Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        final Object $sm = this.getSm();
        result = result * PRIME + ($sm == null ? 43 : $sm.hashCode());
        return result;
    }

    /**
     * Lists every field as name=value in declaration order, with the class name as prefix. String
     * concatenation prints null fields as "null", and BigDecimal values appear through their
     * toString form. All 28 fields are included, so the output can be long for logs.
     */
    public String toString() {
        return "GeoMineral(id=" + this.getId() + ", bsm=" + this.getBsm() + ", ysdm=" + this.getYsdm() + ", ksbh=" + this.getKsbh() + ", ksmc=" + this.getKsmc() + ", ckxkzh=" + this.getCkxkzh() + ", sskqbh=" + this.getSskqbh() + ", sskqmc=" + this.getSskqmc() + ", zykc=" + this.getZykc() + ", kcdm=" + this.getKcdm() + ", kcmc=" + this.getKcmc() + ", zycldw=" + this.getZycldw() + ", cl=" + this.getCl() + ", jccl=" + this.getJccl() + ", zyl=" + this.getZyl() + ", kflyzt=" + this.getKflyzt() + ", kcgm=" + this.getKcgm() + ", cldw=" + this.getCldw() + ", scnl=" + this.getScnl() + ", chl=" + this.getChl() + ", kycz=" + this.getKycz() + ", kchsl=" + this.getKchsl() + ", xkhsl=" + this.getXkhsl() + ", zhlyl=" + this.getZhlyl() + ", yysj=" + this.getYysj() + ", nd=" + this.getNd() + ", xzqdm=" + this.getXzqdm() + ", sm=" + this.getSm() + ")";
    }
}
