/*
 * Maps one row of the T_TDCB table in the public catalog to a mutable object. Its string key is
 * filled by Hibernate's uuid generator when the row is first saved. Eleven text fields and one
 * BigDecimal area sit beside the key, each with a plain getter and setter. equals, hashCode and
 * toString read every field through its getter in the same fixed order, so two instances are equal
 * only when the id and all twelve other values match.
 */
package cn.syvatec.gtc.common.domain.dw.mdb.entity.fdyth;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(catalog = "public", name = "T_TDCB")
public class CbInfo {
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    String id;
    /**
     * 项目名称
     */
    @Column
    String xmmc;
    /**
     * 土地使用者
     */
    @Column
    String tdsyz;
    /**
     * 批复文号
     */
    @Column
    String pfwh;
    /**
     * 年份
     */
    @Column
    String nf;
    /**
     * 用地性质
     */
    @Column
    String ydxz;
    /**
     * 用地面积
     */
    @Column(columnDefinition="numeric(16,2) default '0.00'")
    private BigDecimal ydmj;

    /**
     * 土地用途
     */
    @Column
    String tdyt;
    /**
     * 宗地编号
     */
    @Column
    String zdbh;
    /**
     * 位置
     */
    @Column
    String wz;
    /**
     * 行政区代码
     */
    @Column
    String xzqdm;
    /**
     * 行政区名称
     */
    @Column
    String xzqmc;
    /**
     * 备注
     */
    @Column
    String bz;

    public String getId() {
        return id;
    }

    public String getXmmc() {
        return xmmc;
    }

    public String getTdsyz() {
        return tdsyz;
    }

    public String getPfwh() {
        return pfwh;
    }

    public String getNf() {
        return nf;
    }

    public String getYdxz() {
        return ydxz;
    }

    /**
     * numeric(16,2) allows up to 14 digits before the point and 2 after, but that definition only
     * shapes the table when Hibernate generates the schema; this getter returns whatever
     * BigDecimal was set or loaded, including null.
     */
    public BigDecimal getYdmj() {
        return ydmj;
    }

    public String getTdyt() {
        return tdyt;
    }

    public String getZdbh() {
        return zdbh;
    }

    public String getWz() {
        return wz;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public String getXzqmc() {
        return xzqmc;
    }

    public String getBz() {
        return bz;
    }

    /**
     * The id takes part in equals and hashCode, so changing it, or the generator filling it on
     * save, changes the hash code; an instance kept in a hash-based collection across that change
     * can no longer be found by lookup.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public void setTdsyz(String tdsyz) {
        this.tdsyz = tdsyz;
    }

    public void setPfwh(String pfwh) {
        this.pfwh = pfwh;
    }

    public void setNf(String nf) {
        this.nf = nf;
    }

    public void setYdxz(String ydxz) {
        this.ydxz = ydxz;
    }

    /**
     * BigDecimal.equals compares scale as well as value, so 5.0 here and 5.00 on another instance
     * make equals false and usually give different hash codes, even though the areas are
     * numerically the same.
     */
    public void setYdmj(BigDecimal ydmj) {
        this.ydmj = ydmj;
    }

    public void setTdyt(String tdyt) {
        this.tdyt = tdyt;
    }

    public void setZdbh(String zdbh) {
        this.zdbh = zdbh;
    }

    public void setWz(String wz) {
        this.wz = wz;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    @Override
    public boolean equals(Object o) {
        // Fields are compared in declaration order and the method returns false at the first
        // mismatch; two nulls count as equal, a null on one side only does not.
        if (o == this) return true;
        if (!(o instanceof CbInfo)) return false;
        final CbInfo other = (CbInfo) o;
        // Asking the other object's canEqual keeps equals symmetric when a subclass overrides
        // canEqual to accept only its own type.
        if (!other.canEqual(this)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$xmmc = this.getXmmc();
        Object other$xmmc = other.getXmmc();
        if (this$xmmc == null ? other$xmmc != null : !this$xmmc.equals(other$xmmc)) return false;
        Object this$tdsyz = this.getTdsyz();
        Object other$tdsyz = other.getTdsyz();
        if (this$tdsyz == null ? other$tdsyz != null : !this$tdsyz.equals(other$tdsyz)) return false;
        Object this$pfwh = this.getPfwh();
        Object other$pfwh = other.getPfwh();
        if (this$pfwh == null ? other$pfwh != null : !this$pfwh.equals(other$pfwh)) return false;
        Object this$nf = this.getNf();
        Object other$nf = other.getNf();
        if (this$nf == null ? other$nf != null : !this$nf.equals(other$nf)) return false;
        Object this$ydxz = this.getYdxz();
        Object other$ydxz = other.getYdxz();
        if (this$ydxz == null ? other$ydxz != null : !this$ydxz.equals(other$ydxz)) return false;
        Object this$ydmj = this.getYdmj();
        Object other$ydmj = other.getYdmj();
        if (this$ydmj == null ? other$ydmj != null : !this$ydmj.equals(other$ydmj)) return false;
        Object this$tdyt = this.getTdyt();
        Object other$tdyt = other.getTdyt();
        if (this$tdyt == null ? other$tdyt != null : !this$tdyt.equals(other$tdyt)) return false;
        Object this$zdbh = this.getZdbh();
        Object other$zdbh = other.getZdbh();
        if (this$zdbh == null ? other$zdbh != null : !this$zdbh.equals(other$zdbh)) return false;
        Object this$wz = this.getWz();
        Object other$wz = other.getWz();
        if (this$wz == null ? other$wz != null : !this$wz.equals(other$wz)) return false;
        Object this$xzqdm = this.getXzqdm();
        Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        Object this$xzqmc = this.getXzqmc();
        Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        Object this$bz = this.getBz();
        Object other$bz = other.getBz();
        if (this$bz == null ? other$bz != null : !this$bz.equals(other$bz)) return false;
        return true;
    }

    /**
     * Hook that equals calls on the other instance; testing instanceof CbInfo admits this class
     * and any subclass that leaves this method as it is.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CbInfo;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order as equals as result = result * 59 + field hash, with
        // 43 standing for a null. With every field null, the first step gives 1*59+43 = 102 and
        // the second 102*59+43 = 6061; later steps overflow int and simply wrap.
        final int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $xmmc = this.getXmmc();
        result = result * PRIME + ($xmmc == null ? 43 : $xmmc.hashCode());
        Object $tdsyz = this.getTdsyz();
        result = result * PRIME + ($tdsyz == null ? 43 : $tdsyz.hashCode());
        Object $pfwh = this.getPfwh();
        result = result * PRIME + ($pfwh == null ? 43 : $pfwh.hashCode());
        Object $nf = this.getNf();
        result = result * PRIME + ($nf == null ? 43 : $nf.hashCode());
        Object $ydxz = this.getYdxz();
        result = result * PRIME + ($ydxz == null ? 43 : $ydxz.hashCode());
        Object $ydmj = this.getYdmj();
        result = result * PRIME + ($ydmj == null ? 43 : $ydmj.hashCode());
        Object $tdyt = this.getTdyt();
        result = result * PRIME + ($tdyt == null ? 43 : $tdyt.hashCode());
        Object $zdbh = this.getZdbh();
        result = result * PRIME + ($zdbh == null ? 43 : $zdbh.hashCode());
        Object $wz = this.getWz();
        result = result * PRIME + ($wz == null ? 43 : $wz.hashCode());
        Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        Object $bz = this.getBz();
        result = result * PRIME + ($bz == null ? 43 : $bz.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null and uses BigDecimal.toString
        // for ydmj, so the output lists all thirteen values in declaration order.
        return "CbInfo(id=" + this.getId() + ", xmmc=" + this.getXmmc() + ", tdsyz=" + this.getTdsyz() + ", pfwh=" + this.getPfwh() + ", nf=" + this.getNf() + ", ydxz=" + this.getYdxz() + ", ydmj=" + this.getYdmj() + ", tdyt=" + this.getTdyt() + ", zdbh=" + this.getZdbh() + ", wz=" + this.getWz() + ", xzqdm=" + this.getXzqdm() + ", xzqmc=" + this.getXzqmc() + ", bz=" + this.getBz() + ")";
    }
}
