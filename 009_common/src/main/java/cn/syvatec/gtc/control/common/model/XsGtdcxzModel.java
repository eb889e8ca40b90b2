/*
 * Holds one record of six String values and ten BigDecimal values as a plain mutable bean, read
 * and written only through paired getters and setters. equals, hashCode and toString each read all
 * sixteen fields through their getters, in declared order. Two instances are equal exactly when,
 * for every field pair, both values are null or equal. No field is initialized or validated, so
 * every value starts as null and the setters accept any argument, null included.
 */
package cn.syvatec.gtc.control.common.model;

import java.math.BigDecimal;

public class XsGtdcxzModel {
    private String xzId;
    private String proid;
    private String dzjgh;
    private String xzqdm;
    private String xzqmc;
    private String ddcxznf;
    /**
     * The ten BigDecimal fields are compared with BigDecimal.equals, which also compares scale. So
     * 1.0 and 1.00 make two otherwise identical instances unequal, and they usually hash
     * differently too.
     */
    private BigDecimal dydmj;
    private BigDecimal dzynydmj;
    private BigDecimal dzygdmj;
    private BigDecimal dzystmj;
    private BigDecimal dzyyntmj;
    private BigDecimal dzyjsydmj;
    private BigDecimal dzywlydmj;
    private BigDecimal dwthmj;
    private BigDecimal dbhyntmj;
    private BigDecimal dsjstbhhxmj;

    /**
     * Each getter returns the stored reference as is. equals, hashCode and toString read fields
     * through these getters rather than directly, so a subclass that overrides a getter changes
     * all three.
     */
    public String getXzId() {
        return xzId;
    }

    public String getProid() {
        return proid;
    }

    public String getDzjgh() {
        return dzjgh;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public String getXzqmc() {
        return xzqmc;
    }

    public String getDdcxznf() {
        return ddcxznf;
    }

    public BigDecimal getDydmj() {
        return dydmj;
    }

    public BigDecimal getDzynydmj() {
        return dzynydmj;
    }

    public BigDecimal getDzygdmj() {
        return dzygdmj;
    }

    public BigDecimal getDzystmj() {
        return dzystmj;
    }

    public BigDecimal getDzyyntmj() {
        return dzyyntmj;
    }

    public BigDecimal getDzyjsydmj() {
        return dzyjsydmj;
    }

    public BigDecimal getDzywlydmj() {
        return dzywlydmj;
    }

    public BigDecimal getDwthmj() {
        return dwthmj;
    }

    public BigDecimal getDbhyntmj() {
        return dbhyntmj;
    }

    public BigDecimal getDsjstbhhxmj() {
        return dsjstbhhxmj;
    }

    /**
     * Each setter overwrites the field with no null, range or format check. A record built
     * piecemeal can therefore be left with any mix of set and null fields.
     */
    public void setXzId(String xzId) {
        this.xzId = xzId;
    }

    public void setProid(String proid) {
        this.proid = proid;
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

    public void setDdcxznf(String ddcxznf) {
        this.ddcxznf = ddcxznf;
    }

    public void setDydmj(BigDecimal dydmj) {
        this.dydmj = dydmj;
    }

    public void setDzynydmj(BigDecimal dzynydmj) {
        this.dzynydmj = dzynydmj;
    }

    public void setDzygdmj(BigDecimal dzygdmj) {
        this.dzygdmj = dzygdmj;
    }

    public void setDzystmj(BigDecimal dzystmj) {
        this.dzystmj = dzystmj;
    }

    public void setDzyyntmj(BigDecimal dzyyntmj) {
        this.dzyyntmj = dzyyntmj;
    }

    public void setDzyjsydmj(BigDecimal dzyjsydmj) {
        this.dzyjsydmj = dzyjsydmj;
    }

    public void setDzywlydmj(BigDecimal dzywlydmj) {
        this.dzywlydmj = dzywlydmj;
    }

    public void setDwthmj(BigDecimal dwthmj) {
        this.dwthmj = dwthmj;
    }

    public void setDbhyntmj(BigDecimal dbhyntmj) {
        this.dbhyntmj = dbhyntmj;
    }

    public void setDsjstbhhxmj(BigDecimal dsjstbhhxmj) {
        this.dsjstbhhxmj = dsjstbhhxmj;
    }

    /**
     * Compares field by field and returns false at the first mismatch. The field order here only
     * affects how early a mismatch is found, not the result.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof XsGtdcxzModel)) return false;
        XsGtdcxzModel other = (XsGtdcxzModel) o;
        // Asking the other object's canEqual keeps equals symmetric when a subclass overrides
        // canEqual to refuse plain instances of this class. Without it, a.equals(b) and
        // b.equals(a) could disagree.
        if (!other.canEqual((Object) this)) return false;
        Object this$xzId = this.getXzId();
        Object other$xzId = other.getXzId();
        // This null-safe test treats two nulls as equal and a null against a non-null as unequal.
        // Otherwise it defers to the value's own equals. The same pattern repeats for every field
        // below.
        if (this$xzId == null ? other$xzId != null : !this$xzId.equals(other$xzId)) return false;
        Object this$proid = this.getProid();
        Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        Object this$dzjgh = this.getDzjgh();
        Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        Object this$xzqdm = this.getXzqdm();
        Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        Object this$xzqmc = this.getXzqmc();
        Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        Object this$ddcxznf = this.getDdcxznf();
        Object other$ddcxznf = other.getDdcxznf();
        if (this$ddcxznf == null ? other$ddcxznf != null : !this$ddcxznf.equals(other$ddcxznf)) return false;
        Object this$dydmj = this.getDydmj();
        Object other$dydmj = other.getDydmj();
        if (this$dydmj == null ? other$dydmj != null : !this$dydmj.equals(other$dydmj)) return false;
        Object this$dzynydmj = this.getDzynydmj();
        Object other$dzynydmj = other.getDzynydmj();
        if (this$dzynydmj == null ? other$dzynydmj != null : !this$dzynydmj.equals(other$dzynydmj)) return false;
        Object this$dzygdmj = this.getDzygdmj();
        Object other$dzygdmj = other.getDzygdmj();
        if (this$dzygdmj == null ? other$dzygdmj != null : !this$dzygdmj.equals(other$dzygdmj)) return false;
        Object this$dzystmj = this.getDzystmj();
        Object other$dzystmj = other.getDzystmj();
        if (this$dzystmj == null ? other$dzystmj != null : !this$dzystmj.equals(other$dzystmj)) return false;
        Object this$dzyyntmj = this.getDzyyntmj();
        Object other$dzyyntmj = other.getDzyyntmj();
        if (this$dzyyntmj == null ? other$dzyyntmj != null : !this$dzyyntmj.equals(other$dzyyntmj)) return false;
        Object this$dzyjsydmj = this.getDzyjsydmj();
        Object other$dzyjsydmj = other.getDzyjsydmj();
        if (this$dzyjsydmj == null ? other$dzyjsydmj != null : !this$dzyjsydmj.equals(other$dzyjsydmj)) return false;
        Object this$dzywlydmj = this.getDzywlydmj();
        Object other$dzywlydmj = other.getDzywlydmj();
        if (this$dzywlydmj == null ? other$dzywlydmj != null : !this$dzywlydmj.equals(other$dzywlydmj)) return false;
        Object this$dwthmj = this.getDwthmj();
        Object other$dwthmj = other.getDwthmj();
        if (this$dwthmj == null ? other$dwthmj != null : !this$dwthmj.equals(other$dwthmj)) return false;
        Object this$dbhyntmj = this.getDbhyntmj();
        Object other$dbhyntmj = other.getDbhyntmj();
        if (this$dbhyntmj == null ? other$dbhyntmj != null : !this$dbhyntmj.equals(other$dbhyntmj)) return false;
        Object this$dsjstbhhxmj = this.getDsjstbhhxmj();
        Object other$dsjstbhhxmj = other.getDsjstbhhxmj();
        if (this$dsjstbhhxmj == null ? other$dsjstbhhxmj != null : !this$dsjstbhhxmj.equals(other$dsjstbhhxmj))
            return false;
        return true;
    }

    /**
     * Returns true for this class and any subclass. A subclass that adds fields to equals should
     * override this so that its instances do not compare equal to plain instances.
     */
    protected boolean canEqual(Object other) {
        return other instanceof XsGtdcxzModel;
    }

    /**
     * Folds every field into an int using the same fields that equals checks, so equal instances
     * always get equal hashes. Changing any field after the object is placed in a hash-based
     * collection changes its hash, and lookups then miss it.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, or 43 if the
        // field is null. The int may overflow and wrap, which is harmless for a hash.
        final int PRIME = 59;
        int result = 1;
        Object $xzId = this.getXzId();
        // Worked example with xzId and proid both null: the result goes from 1 to 1*59+43=102,
        // then to 102*59+43=6061 on the next line.
        result = result * PRIME + ($xzId == null ? 43 : $xzId.hashCode());
        Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        Object $ddcxznf = this.getDdcxznf();
        result = result * PRIME + ($ddcxznf == null ? 43 : $ddcxznf.hashCode());
        Object $dydmj = this.getDydmj();
        result = result * PRIME + ($dydmj == null ? 43 : $dydmj.hashCode());
        Object $dzynydmj = this.getDzynydmj();
        result = result * PRIME + ($dzynydmj == null ? 43 : $dzynydmj.hashCode());
        Object $dzygdmj = this.getDzygdmj();
        result = result * PRIME + ($dzygdmj == null ? 43 : $dzygdmj.hashCode());
        Object $dzystmj = this.getDzystmj();
        result = result * PRIME + ($dzystmj == null ? 43 : $dzystmj.hashCode());
        Object $dzyyntmj = this.getDzyyntmj();
        result = result * PRIME + ($dzyyntmj == null ? 43 : $dzyyntmj.hashCode());
        Object $dzyjsydmj = this.getDzyjsydmj();
        result = result * PRIME + ($dzyjsydmj == null ? 43 : $dzyjsydmj.hashCode());
        Object $dzywlydmj = this.getDzywlydmj();
        result = result * PRIME + ($dzywlydmj == null ? 43 : $dzywlydmj.hashCode());
        Object $dwthmj = this.getDwthmj();
        result = result * PRIME + ($dwthmj == null ? 43 : $dwthmj.hashCode());
        Object $dbhyntmj = this.getDbhyntmj();
        result = result * PRIME + ($dbhyntmj == null ? 43 : $dbhyntmj.hashCode());
        Object $dsjstbhhxmj = this.getDsjstbhhxmj();
        result = result * PRIME + ($dsjstbhhxmj == null ? 43 : $dsjstbhhxmj.hashCode());
        return result;
    }

    /**
     * Builds a single line naming every field in declared order. Null fields appear as the text
     * null, and BigDecimal values use BigDecimal.toString, which can print exponent form such as
     * 1E+3.
     */
    @Override
    public String toString() {
        return "XsGtdcxzModel(xzId=" + this.getXzId() + ", proid=" + this.getProid() + ", dzjgh=" + this.getDzjgh() + ", xzqdm=" + this.getXzqdm() + ", xzqmc=" + this.getXzqmc() + ", ddcxznf=" + this.getDdcxznf() + ", dydmj=" + this.getDydmj() + ", dzynydmj=" + this.getDzynydmj() + ", dzygdmj=" + this.getDzygdmj() + ", dzystmj=" + this.getDzystmj() + ", dzyyntmj=" + this.getDzyyntmj() + ", dzyjsydmj=" + this.getDzyjsydmj() + ", dzywlydmj=" + this.getDzywlydmj() + ", dwthmj=" + this.getDwthmj() + ", dbhyntmj=" + this.getDbhyntmj() + ", dsjstbhhxmj=" + this.getDsjstbhhxmj() + ")";
    }
}
