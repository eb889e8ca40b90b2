/*
 * Maps one row of table ZZ_ZDXMQD through JPA annotations, with a MyBatis-Plus key annotation on
 * the same identifier, so both persistence layers can read and write it. The class holds nineteen
 * fields, and every one is a plain value with a matching getter and setter. equals, hashCode and
 * toString all read those fields through the getters and use all nineteen. Equality is therefore
 * by value, not by identifier alone, and changing any field changes the hash.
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
 * No constructor is declared, so Java supplies the public no-argument constructor that JPA needs
 * to build instances. Serializable lets whole rows be passed or cached in serialized form.
 */
@Entity
@Comment("重大项目清单")
@Table(name = "ZZ_ZDXMQD")
public class ZzZdxmqd implements Serializable {
    /**
     * IdType.INPUT tells MyBatis-Plus not to generate a key, so the caller must set this value
     * before an insert. The column holds at most 32 characters.
     */
    @Id
    @Comment(value = "主键")
    @Column(name = "ZZ_ZDXMQD_ID", length = 32)
    @TableId(value = "ZZ_ZDXMQD_ID", type = IdType.INPUT)
    private String zzZdxmqdId;

    @Comment(value = "PROID")
    @Column(name = "PROID", length = 32)
    private String proid;

    @Comment(value = "要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    @Comment(value = "清单类型")
    @Column(name = "QDLX", length = 10)
    private String qdlx;

    @Comment(value = "批准单位")
    @Column(name = "PZDW", length = 50)
    private String pzdw;

    @Comment(value = "批准文号")
    @Column(name = "PZWH", length = 30)
    private String pzwh;

    /**
     * Kept as a four-character string rather than a number, so comparisons and sorting are
     * textual.
     */
    @Comment(value = "年度")
    @Column(name = "ND", length = 4)
    private String nd;

    /**
     * The JPA length attribute applies only to string-valued columns, so it has no effect on this
     * Integer column.
     */
    @Comment(value = "清单批次")
    @Column(name = "QDPC", length = 10)
    private Integer qdpc;

    /**
     * Column lengths here shape the schema only; the setters do not check them, so an over-long
     * value fails only when the database rejects it.
     */
    @Comment(value = "重大项目编号")
    @Column(name = "ZDXMBH", length = 11)
    private String zdxmbh;

    @Comment(value = "重大项目序号")
    @Column(name = "ZDXMXH", length = 10)
    private String zdxmxh;

    @Comment(value = "重大项目名称")
    @Column(name = "ZDXMMC", length = 100)
    private String zdxmmc;

    @Comment(value = "用地类型")
    @Column(name = "YDLX", length = 10)
    private String ydlx;

    @Comment(value = "备案行政区代码")
    @Column(name = "BAXZQDM", length = 6)
    private String baxzqdm;

    @Comment(value = "备案行政区名称")
    @Column(name = "BAXZQMC", length = 30)
    private String baxzqmc;

    @Comment(value = "位置行政区代码")
    @Column(name = "WZXZQDM", length = 6)
    private String wzxzqdm;

    @Comment(value = "位置行政区名称")
    @Column(name = "WZXZQMC", length = 30)
    private String wzxzqmc;

    /**
     * Precision 18 with scale 4 leaves up to 14 digits before the decimal point and 4 after.
     * BigDecimal.equals is scale-sensitive, so 1.5 and 1.50 make two otherwise equal rows unequal.
     */
    @Comment(value = "新增建设用地面积")
    @Column(name = "XZJSYDMJ", precision = 18, scale = 4)
    private BigDecimal xzjsydmj;

    @Comment(value = "是否单独选址")
    @Column(name = "SFDDXZ", length = 2)
    private String sfddxz;

    /**
     * Marked as a LOB with eager fetching, so the text loads together with the rest of the row.
     * fastjson leaves it out of serialized JSON output, but toString still prints it.
     */
    @Comment(value = "备注")
    @Column(name = "BZ",length = 3000)
    @Lob
    @Basic(fetch = FetchType.EAGER)
    @JSONField(serialize = false)
    private String bz;

    /**
     * Each getter returns its field directly, with no copy and no default, so an unset field comes
     * back as null.
     */
    public String getZzZdxmqdId() {
        return zzZdxmqdId;
    }

    public String getProid() {
        return proid;
    }

    public String getYsdm() {
        return ysdm;
    }

    public String getQdlx() {
        return qdlx;
    }

    public String getPzdw() {
        return pzdw;
    }

    public String getPzwh() {
        return pzwh;
    }

    public String getNd() {
        return nd;
    }

    public Integer getQdpc() {
        return qdpc;
    }

    public String getZdxmbh() {
        return zdxmbh;
    }

    public String getZdxmxh() {
        return zdxmxh;
    }

    public String getZdxmmc() {
        return zdxmmc;
    }

    public String getYdlx() {
        return ydlx;
    }

    public String getBaxzqdm() {
        return baxzqdm;
    }

    public String getBaxzqmc() {
        return baxzqmc;
    }

    public String getWzxzqdm() {
        return wzxzqdm;
    }

    public String getWzxzqmc() {
        return wzxzqmc;
    }

    public BigDecimal getXzjsydmj() {
        return xzjsydmj;
    }

    public String getSfddxz() {
        return sfddxz;
    }

    public String getBz() {
        return bz;
    }

    /**
     * Each setter stores its argument unchanged, with no null, length or format check. Changing a
     * field while the object sits in a hash-based collection changes its hashCode, and the
     * collection can then no longer find the object.
     */
    public void setZzZdxmqdId(String zzZdxmqdId) {
        this.zzZdxmqdId = zzZdxmqdId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setYsdm(String ysdm) {
        this.ysdm = ysdm;
    }

    public void setQdlx(String qdlx) {
        this.qdlx = qdlx;
    }

    public void setPzdw(String pzdw) {
        this.pzdw = pzdw;
    }

    public void setPzwh(String pzwh) {
        this.pzwh = pzwh;
    }

    public void setNd(String nd) {
        this.nd = nd;
    }

    public void setQdpc(Integer qdpc) {
        this.qdpc = qdpc;
    }

    public void setZdxmbh(String zdxmbh) {
        this.zdxmbh = zdxmbh;
    }

    public void setZdxmxh(String zdxmxh) {
        this.zdxmxh = zdxmxh;
    }

    public void setZdxmmc(String zdxmmc) {
        this.zdxmmc = zdxmmc;
    }

    public void setYdlx(String ydlx) {
        this.ydlx = ydlx;
    }

    public void setBaxzqdm(String baxzqdm) {
        this.baxzqdm = baxzqdm;
    }

    public void setBaxzqmc(String baxzqmc) {
        this.baxzqmc = baxzqmc;
    }

    public void setWzxzqdm(String wzxzqdm) {
        this.wzxzqdm = wzxzqdm;
    }

    public void setWzxzqmc(String wzxzqmc) {
        this.wzxzqmc = wzxzqmc;
    }

    public void setXzjsydmj(BigDecimal xzjsydmj) {
        this.xzjsydmj = xzjsydmj;
    }

    public void setSfddxz(String sfddxz) {
        this.sfddxz = sfddxz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    /**
     * Two objects are equal only when all nineteen fields match, the identifier included. Two new
     * rows with null keys and identical data therefore count as equal.
     */
    @Override
    public boolean equals(Object o) {
        // Returning early for the same reference skips every field comparison.
        if (o == this) return true;
        if (!(o instanceof ZzZdxmqd)) return false;
        final ZzZdxmqd other = (ZzZdxmqd) o;
        // Asking the other object whether it accepts this one keeps equals symmetric. A subclass
        // that overrides canEqual to demand its own type refuses a plain ZzZdxmqd, so both
        // directions return false.
        if (!other.canEqual((Object) this)) return false;
        final Object this$zzZdxmqdId = this.getZzZdxmqdId();
        final Object other$zzZdxmqdId = other.getZzZdxmqdId();
        // This null-safe test repeats for every field: two nulls match, one null against a value
        // does not match, and otherwise the field's own equals decides.
        if (this$zzZdxmqdId == null ? other$zzZdxmqdId != null : !this$zzZdxmqdId.equals(other$zzZdxmqdId)) return false;
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        final Object this$ysdm = this.getYsdm();
        final Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        final Object this$qdlx = this.getQdlx();
        final Object other$qdlx = other.getQdlx();
        if (this$qdlx == null ? other$qdlx != null : !this$qdlx.equals(other$qdlx)) return false;
        final Object this$pzdw = this.getPzdw();
        final Object other$pzdw = other.getPzdw();
        if (this$pzdw == null ? other$pzdw != null : !this$pzdw.equals(other$pzdw)) return false;
        final Object this$pzwh = this.getPzwh();
        final Object other$pzwh = other.getPzwh();
        if (this$pzwh == null ? other$pzwh != null : !this$pzwh.equals(other$pzwh)) return false;
        final Object this$nd = this.getNd();
        final Object other$nd = other.getNd();
        if (this$nd == null ? other$nd != null : !this$nd.equals(other$nd)) return false;
        final Object this$qdpc = this.getQdpc();
        final Object other$qdpc = other.getQdpc();
        if (this$qdpc == null ? other$qdpc != null : !this$qdpc.equals(other$qdpc)) return false;
        final Object this$zdxmbh = this.getZdxmbh();
        final Object other$zdxmbh = other.getZdxmbh();
        if (this$zdxmbh == null ? other$zdxmbh != null : !this$zdxmbh.equals(other$zdxmbh)) return false;
        final Object this$zdxmxh = this.getZdxmxh();
        final Object other$zdxmxh = other.getZdxmxh();
        if (this$zdxmxh == null ? other$zdxmxh != null : !this$zdxmxh.equals(other$zdxmxh)) return false;
        final Object this$zdxmmc = this.getZdxmmc();
        final Object other$zdxmmc = other.getZdxmmc();
        if (this$zdxmmc == null ? other$zdxmmc != null : !this$zdxmmc.equals(other$zdxmmc)) return false;
        final Object this$ydlx = this.getYdlx();
        final Object other$ydlx = other.getYdlx();
        if (this$ydlx == null ? other$ydlx != null : !this$ydlx.equals(other$ydlx)) return false;
        final Object this$baxzqdm = this.getBaxzqdm();
        final Object other$baxzqdm = other.getBaxzqdm();
        if (this$baxzqdm == null ? other$baxzqdm != null : !this$baxzqdm.equals(other$baxzqdm)) return false;
        final Object this$baxzqmc = this.getBaxzqmc();
        final Object other$baxzqmc = other.getBaxzqmc();
        if (this$baxzqmc == null ? other$baxzqmc != null : !this$baxzqmc.equals(other$baxzqmc)) return false;
        final Object this$wzxzqdm = this.getWzxzqdm();
        final Object other$wzxzqdm = other.getWzxzqdm();
        if (this$wzxzqdm == null ? other$wzxzqdm != null : !this$wzxzqdm.equals(other$wzxzqdm)) return false;
        final Object this$wzxzqmc = this.getWzxzqmc();
        final Object other$wzxzqmc = other.getWzxzqmc();
        if (this$wzxzqmc == null ? other$wzxzqmc != null : !this$wzxzqmc.equals(other$wzxzqmc)) return false;
        final Object this$xzjsydmj = this.getXzjsydmj();
        final Object other$xzjsydmj = other.getXzjsydmj();
        // Equality here follows BigDecimal.equals, which compares scale as well as numeric value.
        if (this$xzjsydmj == null ? other$xzjsydmj != null : !this$xzjsydmj.equals(other$xzjsydmj)) return false;
        final Object this$sfddxz = this.getSfddxz();
        final Object other$sfddxz = other.getSfddxz();
        if (this$sfddxz == null ? other$sfddxz != null : !this$sfddxz.equals(other$sfddxz)) return false;
        final Object this$bz = this.getBz();
        final Object other$bz = other.getBz();
        // Reaching the final return means no field differed.
        if (this$bz == null ? other$bz != null : !this$bz.equals(other$bz)) return false;
        return true;
    }

    /**
     * Subclasses can override this method to narrow which objects they will compare equal to. This
     * base version accepts any ZzZdxmqd, subclasses included.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ZzZdxmqd;
    }

    @Override
    public int hashCode() {
        // Folds the same nineteen fields that equals compares, in the same order, so equal objects
        // always get equal hashes. Each step multiplies the running total by 59 and adds the
        // field's hash, or 43 for null. With the first two fields null the total goes 1 → 1*59+43
        // = 102 → 102*59+43 = 6061. Later steps overflow int and wrap silently, which is harmless
        // for a hash.
        final int PRIME = 59;
        int result = 1;
        final Object $zzZdxmqdId = this.getZzZdxmqdId();
        result = result * PRIME + ($zzZdxmqdId == null ? 43 : $zzZdxmqdId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        final Object $qdlx = this.getQdlx();
        result = result * PRIME + ($qdlx == null ? 43 : $qdlx.hashCode());
        final Object $pzdw = this.getPzdw();
        result = result * PRIME + ($pzdw == null ? 43 : $pzdw.hashCode());
        final Object $pzwh = this.getPzwh();
        result = result * PRIME + ($pzwh == null ? 43 : $pzwh.hashCode());
        final Object $nd = this.getNd();
        result = result * PRIME + ($nd == null ? 43 : $nd.hashCode());
        final Object $qdpc = this.getQdpc();
        result = result * PRIME + ($qdpc == null ? 43 : $qdpc.hashCode());
        final Object $zdxmbh = this.getZdxmbh();
        result = result * PRIME + ($zdxmbh == null ? 43 : $zdxmbh.hashCode());
        final Object $zdxmxh = this.getZdxmxh();
        result = result * PRIME + ($zdxmxh == null ? 43 : $zdxmxh.hashCode());
        final Object $zdxmmc = this.getZdxmmc();
        result = result * PRIME + ($zdxmmc == null ? 43 : $zdxmmc.hashCode());
        final Object $ydlx = this.getYdlx();
        result = result * PRIME + ($ydlx == null ? 43 : $ydlx.hashCode());
        final Object $baxzqdm = this.getBaxzqdm();
        result = result * PRIME + ($baxzqdm == null ? 43 : $baxzqdm.hashCode());
        final Object $baxzqmc = this.getBaxzqmc();
        result = result * PRIME + ($baxzqmc == null ? 43 : $baxzqmc.hashCode());
        final Object $wzxzqdm = this.getWzxzqdm();
        result = result * PRIME + ($wzxzqdm == null ? 43 : $wzxzqdm.hashCode());
        final Object $wzxzqmc = this.getWzxzqmc();
        result = result * PRIME + ($wzxzqmc == null ? 43 : $wzxzqmc.hashCode());
        final Object $xzjsydmj = this.getXzjsydmj();
        // BigDecimal.hashCode also depends on scale, so it stays consistent with the
        // scale-sensitive equality above.
        result = result * PRIME + ($xzjsydmj == null ? 43 : $xzjsydmj.hashCode());
        final Object $sfddxz = this.getSfddxz();
        result = result * PRIME + ($sfddxz == null ? 43 : $sfddxz.hashCode());
        final Object $bz = this.getBz();
        result = result * PRIME + ($bz == null ? 43 : $bz.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so a null field prints as "null". The full text
        // of bz is included, which can make the string long.
        return "ZzZdxmqd(zzZdxmqdId=" + this.getZzZdxmqdId() + ", proid=" + this.getProid() + ", ysdm=" + this.getYsdm() + ", qdlx=" + this.getQdlx() + ", pzdw=" + this.getPzdw() + ", pzwh=" + this.getPzwh() + ", nd=" + this.getNd() + ", qdpc=" + this.getQdpc() + ", zdxmbh=" + this.getZdxmbh() + ", zdxmxh=" + this.getZdxmxh() + ", zdxmmc=" + this.getZdxmmc() + ", ydlx=" + this.getYdlx() + ", baxzqdm=" + this.getBaxzqdm() + ", baxzqmc=" + this.getBaxzqmc() + ", wzxzqdm=" + this.getWzxzqdm() + ", wzxzqmc=" + this.getWzxzqmc() + ", xzjsydmj=" + this.getXzjsydmj() + ", sfddxz=" + this.getSfddxz() + ", bz=" + this.getBz() + ")";
    }
}
