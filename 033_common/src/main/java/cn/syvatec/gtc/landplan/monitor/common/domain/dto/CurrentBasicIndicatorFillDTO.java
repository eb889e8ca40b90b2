/*
 * Holds nine String fields for an indicator fill record, five of them parallel value slots, on top
 * of the fields it inherits from MaeIdxSystemRelDTO. Getters and setters store and return
 * references unchanged with no checks, so every field may be null. equals, hashCode and toString
 * read the same nine fields through their getters, in declaration order, and never consult the
 * superclass. Because hashCode depends on mutable fields, an instance changed after being put into
 * a hash-based set or used as a map key is no longer found there.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.dto;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;

import java.io.Serializable;

/**
 * Shares a parent with CurrentBasicIndicatorDTO, but neither class is an instance of the other, so
 * objects of the two classes are never equal to each other.
 */
public class CurrentBasicIndicatorFillDTO extends MaeIdxSystemRelDTO implements Serializable{

    /**
     * Its own fixed serial id; changing it stops previously serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = -6140731191408897674L;


    private String impId;//索引指标的主表id

    private String itemId;//索引指标的从表id

    private String xzqmc;//行政区名称

    private String appraisalnotes;//评价说明

    /**
     * Each of the five slots is separate text, so two objects whose first slot holds "0" and
     * "0.00" are unequal even though the numbers match.
     */
    private String oneIdxvalue;//第一年监测value值

    private String twoIdxvalue;//第二年监测value值

    private String threeIdxvalue;//第三年监测value值

    private String fourIdxvalue;//第四年监测value值

    private String fiveIdxvalue;//第五年监测value值

    public String getImpId() {
        return impId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getXzqmc() {
        return xzqmc;
    }

    public String getAppraisalnotes() {
        return appraisalnotes;
    }

    public String getOneIdxvalue() {
        return oneIdxvalue;
    }

    public String getTwoIdxvalue() {
        return twoIdxvalue;
    }

    public String getThreeIdxvalue() {
        return threeIdxvalue;
    }

    public String getFourIdxvalue() {
        return fourIdxvalue;
    }

    public String getFiveIdxvalue() {
        return fiveIdxvalue;
    }

    public void setImpId(String impId) {
        this.impId = impId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    public void setAppraisalnotes(String appraisalnotes) {
        this.appraisalnotes = appraisalnotes;
    }

    /**
     * Setters assign the argument as given; a null clears the slot and later contributes 43 in
     * hashCode.
     */
    public void setOneIdxvalue(String oneIdxvalue) {
        this.oneIdxvalue = oneIdxvalue;
    }

    public void setTwoIdxvalue(String twoIdxvalue) {
        this.twoIdxvalue = twoIdxvalue;
    }

    public void setThreeIdxvalue(String threeIdxvalue) {
        this.threeIdxvalue = threeIdxvalue;
    }

    public void setFourIdxvalue(String fourIdxvalue) {
        this.fourIdxvalue = fourIdxvalue;
    }

    public void setFiveIdxvalue(String fiveIdxvalue) {
        this.fiveIdxvalue = fiveIdxvalue;
    }

    @Override
    public boolean equals(Object o) {
        // Checks identity, then type, then canEqual, then the nine fields in declaration order,
        // returning false at the first mismatch; a null field matches only another null.
        if (o == this) return true;
        if (!(o instanceof CurrentBasicIndicatorFillDTO)) return false;
        final CurrentBasicIndicatorFillDTO other = (CurrentBasicIndicatorFillDTO) o;
        // The other object's canEqual is consulted so that a subclass overriding it can decline
        // the match and keep equality symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$impId = this.getImpId();
        final Object other$impId = other.getImpId();
        if (this$impId == null ? other$impId != null : !this$impId.equals(other$impId)) return false;
        final Object this$itemId = this.getItemId();
        final Object other$itemId = other.getItemId();
        if (this$itemId == null ? other$itemId != null : !this$itemId.equals(other$itemId)) return false;
        final Object this$xzqmc = this.getXzqmc();
        final Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        final Object this$appraisalnotes = this.getAppraisalnotes();
        final Object other$appraisalnotes = other.getAppraisalnotes();
        if (this$appraisalnotes == null ? other$appraisalnotes != null : !this$appraisalnotes.equals(other$appraisalnotes))
            return false;
        final Object this$oneIdxvalue = this.getOneIdxvalue();
        final Object other$oneIdxvalue = other.getOneIdxvalue();
        if (this$oneIdxvalue == null ? other$oneIdxvalue != null : !this$oneIdxvalue.equals(other$oneIdxvalue))
            return false;
        final Object this$twoIdxvalue = this.getTwoIdxvalue();
        final Object other$twoIdxvalue = other.getTwoIdxvalue();
        if (this$twoIdxvalue == null ? other$twoIdxvalue != null : !this$twoIdxvalue.equals(other$twoIdxvalue))
            return false;
        final Object this$threeIdxvalue = this.getThreeIdxvalue();
        final Object other$threeIdxvalue = other.getThreeIdxvalue();
        if (this$threeIdxvalue == null ? other$threeIdxvalue != null : !this$threeIdxvalue.equals(other$threeIdxvalue))
            return false;
        final Object this$fourIdxvalue = this.getFourIdxvalue();
        final Object other$fourIdxvalue = other.getFourIdxvalue();
        if (this$fourIdxvalue == null ? other$fourIdxvalue != null : !this$fourIdxvalue.equals(other$fourIdxvalue))
            return false;
        final Object this$fiveIdxvalue = this.getFiveIdxvalue();
        final Object other$fiveIdxvalue = other.getFiveIdxvalue();
        if (this$fiveIdxvalue == null ? other$fiveIdxvalue != null : !this$fiveIdxvalue.equals(other$fiveIdxvalue))
            return false;
        return true;
    }

    /**
     * Accepts this class and any subclass; overriding it in a subclass narrows which objects
     * equals will accept.
     */
    protected boolean canEqual(Object other){
        return other instanceof CurrentBasicIndicatorFillDTO;
    }

    @Override
    public int hashCode() {
        // Same 59-multiplier fold as the other DTOs, with 43 for a null: with all fields null the
        // first five steps reach 1244954382, then the next multiplication overflows int and wraps
        // silently, and the result still comes out the same for equal field values.
        final int PRIME = 59;
        int result = 1;
        final Object $impId = this.getImpId();
        result = result * PRIME + ($impId == null ? 43 : $impId.hashCode());
        final Object $itemId = this.getItemId();
        result = result * PRIME + ($itemId == null ? 43 : $itemId.hashCode());
        final Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        final Object $appraisalnotes = this.getAppraisalnotes();
        result = result * PRIME + ($appraisalnotes == null ? 43 : $appraisalnotes.hashCode());
        final Object $oneIdxvalue = this.getOneIdxvalue();
        result = result * PRIME + ($oneIdxvalue == null ? 43 : $oneIdxvalue.hashCode());
        final Object $twoIdxvalue = this.getTwoIdxvalue();
        result = result * PRIME + ($twoIdxvalue == null ? 43 : $twoIdxvalue.hashCode());
        final Object $threeIdxvalue = this.getThreeIdxvalue();
        result = result * PRIME + ($threeIdxvalue == null ? 43 : $threeIdxvalue.hashCode());
        final Object $fourIdxvalue = this.getFourIdxvalue();
        result = result * PRIME + ($fourIdxvalue == null ? 43 : $fourIdxvalue.hashCode());
        final Object $fiveIdxvalue = this.getFiveIdxvalue();
        result = result * PRIME + ($fiveIdxvalue == null ? 43 : $fiveIdxvalue.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as null, and appraisalnotes is printed in full however long it is.
        return "CurrentBasicIndicatorFillDTO(impId=" + this.getImpId() + ", itemId=" + this.getItemId() + ", xzqmc=" + this.getXzqmc() + ", appraisalnotes=" + this.getAppraisalnotes() + ", oneIdxvalue=" + this.getOneIdxvalue() + ", twoIdxvalue=" + this.getTwoIdxvalue() + ", threeIdxvalue=" + this.getThreeIdxvalue() + ", fourIdxvalue=" + this.getFourIdxvalue() + ", fiveIdxvalue=" + this.getFiveIdxvalue() + ")";
    }
}
