/*
 * Carries one record of 28 values, 18 as String and 10 as BigDecimal, between layers of the
 * program as a plain mutable, serializable holder with no logic beyond access. Callers fill it
 * through the setters in any order; nothing is required or checked, so any field may stay null.
 * The equals, canEqual, hashCode and toString methods all read the fields through the getters in
 * the same declaration order, so two instances count as equal only when every one of the 28 values
 * matches. A field added to or removed from the class must be added to or removed from all four of
 * those methods together, or equality and hashing will disagree.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.dto;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import java.io.Serializable;
import java.math.BigDecimal;

@Comment("矿山资源储量表")
public class GeoMineralDTO implements Serializable
{
    // Fields

    private static final long serialVersionUID = -5196293790067433634L;
/**
 * 唯一标识
 */
private String id;

/**
 * 标识码 同时对应空间点BSM
 */
private BigDecimal bsm;

/**
 * 矿产名称情况调查统计表矿种代码
 */
private String ysdm;

/**
 * 矿山编号
 */
private String ksbh;

/**
 * 矿山名称
 */
private String ksmc;

/**
 * 采矿许可证
 */
private String ckxkzh;

/**
 * 所属勘查项目
 */
private String sskqbh;

/**
 * 所属勘查项目
 */
private String sskqmc;

/**
 * 资源矿床
 */
private String zykc;

/**
 * 矿床代码
 */
private String kcdm;

/**
 * 矿床名称
 */
private String kcmc;

/**
 * 资源储量单位
 */
private String zycldw;

/**
 * 查明
 */
private BigDecimal cl;

/**
 * 基础储量
 */
private BigDecimal jccl;

/**
 * 資源量
 */
private BigDecimal zyl;

/**
 * 矿石(矿物)可发利用指标
 */
private String kflyzt;

/**
 * 矿石规模
 */
private String kcgm;

/**
 * 产量(矿石、矿物)单位
 */
private String cldw;

/**
 * 生产能力
 */
private BigDecimal scnl;

/**
 * 采矿量
 */
private BigDecimal chl;

/**
 * 可采储量
 */
private BigDecimal kycz;

/**
 * 可采回收量
 */
private BigDecimal kchsl;

/**
 * 选矿回收量
 */
private BigDecimal xkhsl;

/**
 * 最后利用量
 */
private BigDecimal zhlyl;

/**
 * 已用时间
 */
private String yysj;

/**
 * 数据年度 填写数据年度。
 */
private String nd;

/**
 * 行政区代码
 */
private String xzqdm;

/**
 * 说明
 */
private String sm;

    public String getId() {
        return id;
    }

    /**
     * Returns the stored reference itself; BigDecimal is immutable, so a caller cannot change this
     * object's state through it.
     */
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
     * Setters store the argument as given, with no trimming, range or null checks. Because equals
     * and hashCode depend on every field, changing any field after the object is placed in a
     * HashSet or used as a HashMap key leaves it under a stale hash and makes it unfindable there.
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

    /**
     * Stores the value with its scale unchanged; a value set as 5.0 and one set as 5.00 later
     * compare unequal in equals and usually hash differently.
     */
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

    @Override
    public boolean equals(Object o) {
        // Same reference is equal without comparing fields, which also settles the case of
        // comparing an object with itself when some fields are null.
        if (o == this) return true;
        // The instanceof test returns false for null and for unrelated types, so a null argument
        // never reaches the field comparisons below.
        if (!(o instanceof GeoMineralDTO)) return false;
        final GeoMineralDTO other = (GeoMineralDTO) o;
        // Asks the other object whether it accepts this one as a peer. A subclass that overrides
        // canEqual to require its own type then fails this check when a plain GeoMineralDTO is
        // compared with it, so a.equals(b) and b.equals(a) give the same answer.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Each field check treats two nulls as a match, one null against a value as a mismatch,
        // and otherwise defers to the field type's own equals. The method returns at the first
        // differing field, so field order only affects speed, not the result.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$bsm = this.getBsm();
        final Object other$bsm = other.getBsm();
        // BigDecimal.equals compares value and scale together. For example, bsm of 1 on one side
        // and 1.0 on the other makes this line return false, although compareTo would call them
        // equal. This rule holds for all 10 BigDecimal fields.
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
        // String fields compare exactly, so differences in case, surrounding spaces or full-width
        // characters make two otherwise identical records unequal.
        if (this$zycldw == null ? other$zycldw != null : !this$zycldw.equals(other$zycldw)) return false;
        final Object this$cl = this.getCl();
        final Object other$cl = other.getCl();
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
        // Reached only when all 28 fields passed their null-safe comparison.
        return true;
    }

    /**
     * Overridable hook used by equals. The base version accepts any GeoMineralDTO, including
     * subclasses that do not override it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GeoMineralDTO;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes as result = result * 59 + fieldHash, starting from 1, in the
        // same field order that equals uses. Any two objects that equals accepts therefore produce
        // the same hash.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // A null field contributes the constant 43. For example, with id and bsm both null, result
        // goes from 1 to 1*59+43 = 102 and then to 102*59+43 = 6061 before ysdm is added.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $bsm = this.getBsm();
        // BigDecimal.hashCode depends on scale as well as value, which matches the scale-sensitive
        // comparison in equals. A bsm of 2 and a bsm of 2.00 generally land in different hash
        // buckets.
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
        // The last field is folded in like the others. Across 28 multiplications by 59 the int
        // overflows and wraps silently, which is harmless because only consistency with equals
        // matters, not the magnitude.
        result = result * PRIME + ($sm == null ? 43 : $sm.hashCode());
        // The result can be negative after wrapping. Callers that need a bucket index must handle
        // the sign themselves, as HashMap does internally.
        return result;
    }

    @Override
    public String toString() {
        // Lists all 28 fields in declaration order, each as name=value. String concatenation
        // prints null fields as the text null rather than failing. BigDecimal values come from
        // BigDecimal.toString, which can use exponent notation such as 1E+3 for some scales, so
        // this output suits logging rather than parsing.
        return "GeoMineralDTO(id=" + this.getId() + ", bsm=" + this.getBsm() + ", ysdm=" + this.getYsdm() + ", ksbh=" + this.getKsbh() + ", ksmc=" + this.getKsmc() + ", ckxkzh=" + this.getCkxkzh() + ", sskqbh=" + this.getSskqbh() + ", sskqmc=" + this.getSskqmc() + ", zykc=" + this.getZykc() + ", kcdm=" + this.getKcdm() + ", kcmc=" + this.getKcmc() + ", zycldw=" + this.getZycldw() + ", cl=" + this.getCl() + ", jccl=" + this.getJccl() + ", zyl=" + this.getZyl() + ", kflyzt=" + this.getKflyzt() + ", kcgm=" + this.getKcgm() + ", cldw=" + this.getCldw() + ", scnl=" + this.getScnl() + ", chl=" + this.getChl() + ", kycz=" + this.getKycz() + ", kchsl=" + this.getKchsl() + ", xkhsl=" + this.getXkhsl() + ", zhlyl=" + this.getZhlyl() + ", yysj=" + this.getYysj() + ", nd=" + this.getNd() + ", xzqdm=" + this.getXzqdm() + ", sm=" + this.getSm() + ")";
    }
}
