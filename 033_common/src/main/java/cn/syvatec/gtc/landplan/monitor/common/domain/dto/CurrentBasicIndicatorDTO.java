/*
 * Holds five String fields for an indicator record on top of the fields it inherits from
 * MaeIdxSystemRelDTO. Its getters and setters store and return references unchanged, so any field
 * may be null. equals, hashCode and toString all read the same five fields through their getters
 * and never consult the superclass, so two instances that differ only in inherited fields compare
 * equal and hash alike.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.dto;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;

import java.io.Serializable;

public class CurrentBasicIndicatorDTO extends MaeIdxSystemRelDTO implements Serializable{

    /**
     * Fixed serial id; changing it stops previously serialized instances of this class from
     * deserializing.
     */
    private static final long serialVersionUID = -6198146419875142777L;

    private String impId;//索引指标的主表id

    private String itemId;//索引指标的从表id

    /**
     * Held as text, so equality is literal: "1.0" and "1" count as different values.
     */
    private String idxvalue;//监测value值

    private String xzqmc;//行政区名称

    private String nf;//年份

    public String getImpId() {
        return impId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getIdxvalue() {
        return idxvalue;
    }

    public String getXzqmc() {
        return xzqmc;
    }

    public String getNf() {
        return nf;
    }

    public void setImpId(String impId) {
        this.impId = impId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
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

    @Override
    public boolean equals(Object o) {
        // Checks identity, then type, then canEqual, then each field in declaration order,
        // stopping at the first mismatch; a null field matches only another null.
        if (o == this) return true;
        if (!(o instanceof CurrentBasicIndicatorDTO)) return false;
        final CurrentBasicIndicatorDTO other = (CurrentBasicIndicatorDTO) o;
        // Asking the other side lets a subclass that overrides canEqual refuse the match, so
        // a.equals(b) and b.equals(a) give the same answer.
        if (!other.canEqual((Object) this)) return false;
        final Object this$impId = this.getImpId();
        final Object other$impId = other.getImpId();
        if (this$impId == null ? other$impId != null : !this$impId.equals(other$impId)) return false;
        final Object this$itemId = this.getItemId();
        final Object other$itemId = other.getItemId();
        if (this$itemId == null ? other$itemId != null : !this$itemId.equals(other$itemId)) return false;
        final Object this$idxvalue = this.getIdxvalue();
        final Object other$idxvalue = other.getIdxvalue();
        if (this$idxvalue == null ? other$idxvalue != null : !this$idxvalue.equals(other$idxvalue)) return false;
        final Object this$xzqmc = this.getXzqmc();
        final Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        final Object this$nf = this.getNf();
        final Object other$nf = other.getNf();
        if (this$nf == null ? other$nf != null : !this$nf.equals(other$nf)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CurrentBasicIndicatorDTO;
    }

    @Override
    public int hashCode() {
        // Folds each field in as result * 59 plus its hash, with a null adding 43: all five null
        // gives 102, 6061, 357642, 21100921 and finally 1244954382.
        final int PRIME = 59;
        int result = 1;
        final Object $impId = this.getImpId();
        result = result * PRIME + ($impId == null ? 43 : $impId.hashCode());
        final Object $itemId = this.getItemId();
        result = result * PRIME + ($itemId == null ? 43 : $itemId.hashCode());
        final Object $idxvalue = this.getIdxvalue();
        result = result * PRIME + ($idxvalue == null ? 43 : $idxvalue.hashCode());
        final Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        final Object $nf = this.getNf();
        result = result * PRIME + ($nf == null ? 43 : $nf.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, and inherited fields do not appear.
        return "CurrentBasicIndicatorDTO(impId=" + this.getImpId() + ", itemId=" + this.getItemId() + ", idxvalue=" + this.getIdxvalue() + ", xzqmc=" + this.getXzqmc() + ", nf=" + this.getNf() + ")";
    }
}
