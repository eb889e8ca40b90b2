/*
 * Holds one index entry as a serializable bean with plain getters and setters. It keeps
 * identifiers and descriptive text, a checking rule, two BigDecimal plan values, an attribute and
 * appraisal notes. The index value itself is kept as text, while both plan values are numeric.
 * equals walks the fields through the getters in declaration order, and hashCode mixes the same
 * fields in the same order.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Mutable holder for one index value with its plan value and notes. Equality and hashing cover all
 * fourteen fields, so mutating one while it is stored in a hash-based collection loses it there.
 */
public class MaeIdxImplementDTO implements Serializable {


    /**
     * Fixed stream version for Java serialization. Changing it makes instances written before the
     * change fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1850848296573603332L;
    private String id;
    private String itemId;
    private String sysId;
    private String name;
    private String dm;
    private String dw;
    /**
     * Kept as text, so equality compares the exact characters: "1.0" and "1" differ here.
     */
    private String idxvalue;
    private String xzqmc;
    private String nf;
    private String checkrule;
    //计划值
    private BigDecimal planvalue;
    /**
     * Compared and hashed like planvalue, including BigDecimal's sensitivity to scale.
     */
    private BigDecimal annualPlanValue;
    //属性
    private String attribute;
    //评述
    private String appraisalnotes;

    public String getId() {
        return this.id;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getSysId() {
        return this.sysId;
    }

    public String getName() {
        return this.name;
    }

    public String getDm() {
        return this.dm;
    }

    public String getDw() {
        return this.dw;
    }

    public String getIdxvalue() {
        return this.idxvalue;
    }

    public String getXzqmc() {
        return this.xzqmc;
    }

    public String getNf() {
        return this.nf;
    }

    public String getCheckrule() {
        return this.checkrule;
    }

    public BigDecimal getPlanvalue() {
        return this.planvalue;
    }

    public String getAttribute() {
        return this.attribute;
    }

    public String getAppraisalnotes() {
        return this.appraisalnotes;
    }

    /**
     * Every setter stores the value as given, null included, with no checks or defensive copy.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public void setIdxvalue(String idxvalue) {
        this.idxvalue = idxvalue;
    }

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    public void setNf(String nf) {
        this.nf = nf;
    }

    public void setCheckrule(String checkrule) {
        this.checkrule = checkrule;
    }

    public void setPlanvalue(BigDecimal planvalue) {
        this.planvalue = planvalue;
    }

    public BigDecimal getAnnualPlanValue() {
        return this.annualPlanValue;
    }

    public void setAnnualPlanValue(BigDecimal annualPlanValue) {
        this.annualPlanValue = annualPlanValue;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setAppraisalnotes(String appraisalnotes) {
        this.appraisalnotes = appraisalnotes;
    }

    /**
     * Returns true for the same reference and false for null or other types. It then requires the
     * other object's canEqual to accept this one before it compares fields. The first mismatching
     * pair returns false.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MaeIdxImplementDTO)) return false;
        MaeIdxImplementDTO other = (MaeIdxImplementDTO) o;
        // Lets a subclass that overrides canEqual refuse equality from both sides, so a.equals(b)
        // and b.equals(a) give the same answer.
        if (!other.canEqual(this)) return false;
        Object this$id = this.getId(), other$id = other.getId();
        // A null on this side matches only a null on the other side. Otherwise the value's own
        // equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$itemId = this.getItemId(), other$itemId = other.getItemId();
        if (this$itemId == null ? other$itemId != null : !this$itemId.equals(other$itemId)) return false;
        Object this$sysId = this.getSysId(), other$sysId = other.getSysId();
        if (this$sysId == null ? other$sysId != null : !this$sysId.equals(other$sysId)) return false;
        Object this$name = this.getName(), other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        Object this$dm = this.getDm(), other$dm = other.getDm();
        if (this$dm == null ? other$dm != null : !this$dm.equals(other$dm)) return false;
        Object this$dw = this.getDw(), other$dw = other.getDw();
        if (this$dw == null ? other$dw != null : !this$dw.equals(other$dw)) return false;
        Object this$idxvalue = this.getIdxvalue(), other$idxvalue = other.getIdxvalue();
        if (this$idxvalue == null ? other$idxvalue != null : !this$idxvalue.equals(other$idxvalue)) return false;
        Object this$xzqmc = this.getXzqmc(), other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        Object this$nf = this.getNf(), other$nf = other.getNf();
        if (this$nf == null ? other$nf != null : !this$nf.equals(other$nf)) return false;
        Object this$checkrule = this.getCheckrule(), other$checkrule = other.getCheckrule();
        if (this$checkrule == null ? other$checkrule != null : !this$checkrule.equals(other$checkrule)) return false;
        Object this$planvalue = this.getPlanvalue(), other$planvalue = other.getPlanvalue();
        // BigDecimal.equals compares scale as well as value, so a planvalue of 1.0 is not equal to
        // one of 1.00.
        if (this$planvalue == null ? other$planvalue != null : !this$planvalue.equals(other$planvalue)) return false;
        Object this$annualPlanValue = this.getAnnualPlanValue(), other$annualPlanValue = other.getAnnualPlanValue();
        if (this$annualPlanValue == null ? other$annualPlanValue != null : !this$annualPlanValue.equals(other$annualPlanValue)) return false;
        Object this$attribute = this.getAttribute(), other$attribute = other.getAttribute();
        if (this$attribute == null ? other$attribute != null : !this$attribute.equals(other$attribute)) return false;
        Object this$appraisalnotes = this.getAppraisalnotes(), other$appraisalnotes = other.getAppraisalnotes();
        if (this$appraisalnotes == null ? other$appraisalnotes != null : !this$appraisalnotes.equals(other$appraisalnotes))
            return false;
        // Reached only when all fourteen pairs match.
        return true;
    }

    /**
     * Accepts instances of this class and its subclasses. A subclass adding fields can override it
     * to reject plain instances.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MaeIdxImplementDTO;
    }

    /**
     * Starts at 1, and for each field multiplies by 59 and adds the field's hash, or 43 for null.
     * Int overflow wraps silently. Example: id "a" hashes to 97, giving 1 * 59 + 97 = 156. A null
     * itemId then gives 156 * 59 + 43 = 9247.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $itemId = this.getItemId();
        result = result * PRIME + ($itemId == null ? 43 : $itemId.hashCode());
        Object $sysId = this.getSysId();
        result = result * PRIME + ($sysId == null ? 43 : $sysId.hashCode());
        Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        Object $dm = this.getDm();
        result = result * PRIME + ($dm == null ? 43 : $dm.hashCode());
        Object $dw = this.getDw();
        result = result * PRIME + ($dw == null ? 43 : $dw.hashCode());
        Object $idxvalue = this.getIdxvalue();
        result = result * PRIME + ($idxvalue == null ? 43 : $idxvalue.hashCode());
        Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        Object $nf = this.getNf();
        result = result * PRIME + ($nf == null ? 43 : $nf.hashCode());
        Object $checkrule = this.getCheckrule();
        result = result * PRIME + ($checkrule == null ? 43 : $checkrule.hashCode());
        Object $planvalue = this.getPlanvalue();
        // BigDecimal.hashCode also depends on scale, so 1.0 and 1.00 hash differently. This is
        // consistent with the scale-sensitive equals above.
        result = result * PRIME + ($planvalue == null ? 43 : $planvalue.hashCode());
        Object $annualPlanValue = this.getAnnualPlanValue();
        result = result * PRIME + ($annualPlanValue == null ? 43 : $annualPlanValue.hashCode());
        Object $attribute = this.getAttribute();
        result = result * PRIME + ($attribute == null ? 43 : $attribute.hashCode());
        Object $appraisalnotes = this.getAppraisalnotes();
        result = result * PRIME + ($appraisalnotes == null ? 43 : $appraisalnotes.hashCode());
        return result;
    }

    /**
     * Prints "MaeIdxImplementDTO(name=value, ...)" in declaration order. null fields show as the
     * word null, and BigDecimal values use their own toString.
     */
    public String toString() {
        return "MaeIdxImplementDTO(id=" + this.getId() + ", itemId=" + this.getItemId() + ", sysId=" + this.getSysId() + ", name=" + this.getName() + ", dm=" + this.getDm() + ", dw=" + this.getDw() + ", idxvalue=" + this.getIdxvalue() + ", xzqmc=" + this.getXzqmc() + ", nf=" + this.getNf() + ", checkrule=" + this.getCheckrule() + ", planvalue=" + this.getPlanvalue() + ", attribute=" + this.getAttribute() + ", appraisalnotes=" + this.getAppraisalnotes() + ")";
    }
}
