/*
 * Holds one record of twelve String values, one BigDecimal and a list of XsDkjzd objects as a
 * mutable bean. equals, hashCode and toString read every field through its getter in declared
 * order. For the list, they defer to the List's own equals, hashCode and toString, which in turn
 * call the elements' methods. The list is kept by reference: the setter stores the caller's list
 * and the getter returns that same list. Changes made through either side are therefore seen by
 * this object and alter its equality and hash.
 */
package cn.syvatec.gtc.control.common.model;

import java.math.BigDecimal;
import java.util.List;

public class XsKjdk {
    private String ysdm;
    private String kjfwxxid;
    private String xmdm;
    private String dzjgh;
    private String dkbh;
    private String dkmc;
    private String xjxzqdm;
    private String xjxzqmc;
    private String kjwz;
    private String tdytdm;
    private String tdytmc;
    private String fwlx;
    /**
     * dkmj is compared with BigDecimal.equals, which includes scale, so 5.0 and 5.00 make
     * otherwise identical records unequal.
     */
    private BigDecimal dkmj;
    /**
     * The list may be null, empty or populated, and these three states stay distinct for equals
     * and hashCode.
     */
    private List<XsDkjzd> xsDkjzd;

    public String getYsdm() {
        return ysdm;
    }

    public String getKjfwxxid() {
        return kjfwxxid;
    }

    public String getXmdm() {
        return xmdm;
    }

    public String getDzjgh() {
        return dzjgh;
    }

    public String getDkbh() {
        return dkbh;
    }

    public String getDkmc() {
        return dkmc;
    }

    public String getXjxzqdm() {
        return xjxzqdm;
    }

    public String getXjxzqmc() {
        return xjxzqmc;
    }

    public String getKjwz() {
        return kjwz;
    }

    public String getTdytdm() {
        return tdytdm;
    }

    public String getTdytmc() {
        return tdytmc;
    }

    public String getFwlx() {
        return fwlx;
    }

    public BigDecimal getDkmj() {
        return dkmj;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing elements through the result
     * changes this object's equals, hashCode and toString.
     */
    public List<XsDkjzd> getXsDkjzd() {
        return xsDkjzd;
    }

    public void setYsdm(String ysdm) {
        this.ysdm = ysdm;
    }

    public void setKjfwxxid(String kjfwxxid) {
        this.kjfwxxid = kjfwxxid;
    }

    public void setXmdm(String xmdm) {
        this.xmdm = xmdm;
    }

    public void setDzjgh(String dzjgh) {
        this.dzjgh = dzjgh;
    }

    public void setDkbh(String dkbh) {
        this.dkbh = dkbh;
    }

    public void setDkmc(String dkmc) {
        this.dkmc = dkmc;
    }

    public void setXjxzqdm(String xjxzqdm) {
        this.xjxzqdm = xjxzqdm;
    }

    public void setXjxzqmc(String xjxzqmc) {
        this.xjxzqmc = xjxzqmc;
    }

    public void setKjwz(String kjwz) {
        this.kjwz = kjwz;
    }

    public void setTdytdm(String tdytdm) {
        this.tdytdm = tdytdm;
    }

    public void setTdytmc(String tdytmc) {
        this.tdytmc = tdytmc;
    }

    public void setFwlx(String fwlx) {
        this.fwlx = fwlx;
    }

    public void setDkmj(BigDecimal dkmj) {
        this.dkmj = dkmj;
    }

    /**
     * Stores the caller's list reference without copying or checking it. Later changes the caller
     * makes to that list show up here.
     */
    public void setXsDkjzd(List<XsDkjzd> xsDkjzd) {
        this.xsDkjzd = xsDkjzd;
    }

    /**
     * Checks fields one by one in declared order and returns false at the first pair that differs.
     * Two nulls count as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof XsKjdk)) return false;
        XsKjdk other = (XsKjdk) o;
        // Asking the other side's canEqual keeps equality symmetric if a subclass narrows
        // canEqual. Without this check, a.equals(b) and b.equals(a) could differ.
        if (!other.canEqual((Object) this)) return false;
        Object this$ysdm = this.getYsdm();
        Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        Object this$kjfwxxid = this.getKjfwxxid();
        Object other$kjfwxxid = other.getKjfwxxid();
        if (this$kjfwxxid == null ? other$kjfwxxid != null : !this$kjfwxxid.equals(other$kjfwxxid)) return false;
        Object this$xmdm = this.getXmdm();
        Object other$xmdm = other.getXmdm();
        if (this$xmdm == null ? other$xmdm != null : !this$xmdm.equals(other$xmdm)) return false;
        Object this$dzjgh = this.getDzjgh();
        Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        Object this$dkbh = this.getDkbh();
        Object other$dkbh = other.getDkbh();
        if (this$dkbh == null ? other$dkbh != null : !this$dkbh.equals(other$dkbh)) return false;
        Object this$dkmc = this.getDkmc();
        Object other$dkmc = other.getDkmc();
        if (this$dkmc == null ? other$dkmc != null : !this$dkmc.equals(other$dkmc)) return false;
        Object this$xjxzqdm = this.getXjxzqdm();
        Object other$xjxzqdm = other.getXjxzqdm();
        if (this$xjxzqdm == null ? other$xjxzqdm != null : !this$xjxzqdm.equals(other$xjxzqdm)) return false;
        Object this$xjxzqmc = this.getXjxzqmc();
        Object other$xjxzqmc = other.getXjxzqmc();
        if (this$xjxzqmc == null ? other$xjxzqmc != null : !this$xjxzqmc.equals(other$xjxzqmc)) return false;
        Object this$kjwz = this.getKjwz();
        Object other$kjwz = other.getKjwz();
        if (this$kjwz == null ? other$kjwz != null : !this$kjwz.equals(other$kjwz)) return false;
        Object this$tdytdm = this.getTdytdm();
        Object other$tdytdm = other.getTdytdm();
        if (this$tdytdm == null ? other$tdytdm != null : !this$tdytdm.equals(other$tdytdm)) return false;
        Object this$tdytmc = this.getTdytmc();
        Object other$tdytmc = other.getTdytmc();
        if (this$tdytmc == null ? other$tdytmc != null : !this$tdytmc.equals(other$tdytmc)) return false;
        Object this$fwlx = this.getFwlx();
        Object other$fwlx = other.getFwlx();
        if (this$fwlx == null ? other$fwlx != null : !this$fwlx.equals(other$fwlx)) return false;
        Object this$dkmj = this.getDkmj();
        Object other$dkmj = other.getDkmj();
        if (this$dkmj == null ? other$dkmj != null : !this$dkmj.equals(other$dkmj)) return false;
        Object this$xsDkjzd = this.getXsDkjzd();
        Object other$xsDkjzd = other.getXsDkjzd();
        // List.equals compares size and then each element pair in order, using the elements'
        // equals. The same XsDkjzd items in a different order therefore make the records unequal.
        if (this$xsDkjzd == null ? other$xsDkjzd != null : !this$xsDkjzd.equals(other$xsDkjzd)) return false;
        return true;
    }

    /**
     * Accepts this class and any subclass. A subclass that compares extra fields should override
     * this to keep equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof XsKjdk;
    }

    /**
     * Combines the same fields that equals uses, so equal records always share a hash. Start at 1,
     * and for each field multiply by 59, then add the field's hash or 43 for null.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        Object $kjfwxxid = this.getKjfwxxid();
        result = result * PRIME + ($kjfwxxid == null ? 43 : $kjfwxxid.hashCode());
        Object $xmdm = this.getXmdm();
        result = result * PRIME + ($xmdm == null ? 43 : $xmdm.hashCode());
        Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        Object $dkbh = this.getDkbh();
        result = result * PRIME + ($dkbh == null ? 43 : $dkbh.hashCode());
        Object $dkmc = this.getDkmc();
        result = result * PRIME + ($dkmc == null ? 43 : $dkmc.hashCode());
        Object $xjxzqdm = this.getXjxzqdm();
        result = result * PRIME + ($xjxzqdm == null ? 43 : $xjxzqdm.hashCode());
        Object $xjxzqmc = this.getXjxzqmc();
        result = result * PRIME + ($xjxzqmc == null ? 43 : $xjxzqmc.hashCode());
        Object $kjwz = this.getKjwz();
        result = result * PRIME + ($kjwz == null ? 43 : $kjwz.hashCode());
        Object $tdytdm = this.getTdytdm();
        result = result * PRIME + ($tdytdm == null ? 43 : $tdytdm.hashCode());
        Object $tdytmc = this.getTdytmc();
        result = result * PRIME + ($tdytmc == null ? 43 : $tdytmc.hashCode());
        Object $fwlx = this.getFwlx();
        result = result * PRIME + ($fwlx == null ? 43 : $fwlx.hashCode());
        Object $dkmj = this.getDkmj();
        result = result * PRIME + ($dkmj == null ? 43 : $dkmj.hashCode());
        Object $xsDkjzd = this.getXsDkjzd();
        // A null list adds 43, while an empty list adds 1 under the List hashCode contract. So
        // null and empty give different results, matching equals, which also tells them apart.
        result = result * PRIME + ($xsDkjzd == null ? 43 : $xsDkjzd.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in order, with null shown as the text null. The list prints in List
        // form as bracketed, comma-separated element strings, so output grows with the list's
        // size.
        return "XsKjdk(ysdm=" + this.getYsdm() + ", kjfwxxid=" + this.getKjfwxxid() + ", xmdm=" + this.getXmdm() + ", dzjgh=" + this.getDzjgh() + ", dkbh=" + this.getDkbh() + ", dkmc=" + this.getDkmc() + ", xjxzqdm=" + this.getXjxzqdm() + ", xjxzqmc=" + this.getXjxzqmc() + ", kjwz=" + this.getKjwz() + ", tdytdm=" + this.getTdytdm() + ", tdytmc=" + this.getTdytmc() + ", fwlx=" + this.getFwlx() + ", dkmj=" + this.getDkmj() + ", xsDkjzd=" + this.getXsDkjzd() + ")";
    }
}
