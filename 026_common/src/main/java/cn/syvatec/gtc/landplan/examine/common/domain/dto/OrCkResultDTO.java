/*
 * Carries one result record as a plain serializable value: nine private fields, each read and
 * written only through its own getter and setter, with no validation or defaults, so every field
 * starts null. equals, hashCode and toString walk the same nine fields in declaration order
 * through the getters, which keeps equal objects hashing alike. equals asks the other object's
 * canEqual before comparing any field, so a subclass can narrow who may equal it. Every field is
 * mutable and takes part in equals and hashCode, so changing a field after the object is stored in
 * a HashSet or used as a HashMap key strands it there.
 */
package cn.syvatec.gtc.landplan.examine.common.domain.dto;

import java.io.Serializable;
import java.util.Date;

public class OrCkResultDTO implements Serializable {
    /**
     * Fixed stream identity for Java serialization; if it changes, instances written under the old
     * value fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = 4785700295628718583L;
    private String id;
    /**
     * Boxed Integer, so unset means null; equals uses Integer.equals, so null and 0 never count as
     * the same value.
     */
    private Integer ispass;
    private String ciId;
    private String proId;
    /**
     * java.util.Date is mutable and is stored, returned and compared as the same reference, so a
     * caller that changes the Date it passed in or got back also changes this object's equality
     * and hash.
     */
    private Date checkat;
    private String description;
    private String opinion;
    private String ckItemName;
    private String ctype;

    /**
     * Reads every field through its getter; null fields print as the text null, and checkat prints
     * in Date's own toString format in the JVM's default time zone.
     */
    @Override
    public String toString() {
        return "OrCkResultDTO(id=" + this.getId() + ", ispass=" + this.getIspass() + ", ciId=" + this.getCiId() + ", proId=" + this.getProId() + ", checkat=" + this.getCheckat() + ", description=" + this.getDescription() + ", opinion=" + this.getOpinion() + ", ckItemName=" + this.getCkItemName() + ", ctype=" + this.getCtype() + ")";
    }

    public String getId() {
        return this.id;
    }

    public Integer getIspass() {
        return this.ispass;
    }

    public String getCiId() {
        return this.ciId;
    }

    public String getProId() {
        return this.proId;
    }

    public Date getCheckat() {
        return this.checkat;
    }

    public String getDescription() {
        return this.description;
    }

    public String getOpinion() {
        return this.opinion;
    }

    public String getCkItemName() {
        return this.ckItemName;
    }

    public String getCtype() {
        return this.ctype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIspass(Integer ispass) {
        this.ispass = ispass;
    }

    public void setCiId(String ciId) {
        this.ciId = ciId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setCheckat(Date checkat) {
        this.checkat = checkat;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public void setCkItemName(String ckItemName) {
        this.ckItemName = ckItemName;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    /**
     * Two instances are equal when the other side accepts this one through canEqual and all nine
     * fields match pairwise, with null matching only null; the first mismatch returns false at
     * once.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof OrCkResultDTO)) {
            return false;
        } else {
            OrCkResultDTO other = (OrCkResultDTO)o;
            // Asking the other object, not this one, keeps equals symmetric when a subclass
            // overrides canEqual to reject the base type.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // In the labeled blocks, break means the field matched and the check moves on;
                // falling out of the block reaches return false. The unlabeled checks below
                // enforce the same rule with negated tests.
                idChecked: {
                    Object this$id = this.getId();
                    Object other$id = other.getId();
                    if (this$id == null) {
                        if (other$id == null) {
                            break idChecked;
                        }
                    } else if (this$id.equals(other$id)) {
                        break idChecked;
                    }

                    return false;
                }

                Object this$ispass = this.getIspass();
                Object other$ispass = other.getIspass();
                if (this$ispass == null) {
                    if (other$ispass != null) {
                        return false;
                    }
                } else if (!this$ispass.equals(other$ispass)) {
                    return false;
                }

                Object this$ciId = this.getCiId();
                Object other$ciId = other.getCiId();
                if (this$ciId == null) {
                    if (other$ciId != null) {
                        return false;
                    }
                } else if (!this$ciId.equals(other$ciId)) {
                    return false;
                }

                proIdChecked: {
                    Object this$proId = this.getProId();
                    Object other$proId = other.getProId();
                    if (this$proId == null) {
                        if (other$proId == null) {
                            break proIdChecked;
                        }
                    } else if (this$proId.equals(other$proId)) {
                        break proIdChecked;
                    }

                    return false;
                }

                // Date.equals compares the millisecond time values, so two distinct Date objects
                // for the same instant are equal.
                Object this$checkat = this.getCheckat();
                Object other$checkat = other.getCheckat();
                if (this$checkat == null) {
                    if (other$checkat != null) {
                        return false;
                    }
                } else if (!this$checkat.equals(other$checkat)) {
                    return false;
                }

                descriptionChecked: {
                    Object this$description = this.getDescription();
                    Object other$description = other.getDescription();
                    if (this$description == null) {
                        if (other$description == null) {
                            break descriptionChecked;
                        }
                    } else if (this$description.equals(other$description)) {
                        break descriptionChecked;
                    }

                    return false;
                }

                Object this$opinion = this.getOpinion();
                Object other$opinion = other.getOpinion();
                if (this$opinion == null) {
                    if (other$opinion != null) {
                        return false;
                    }
                } else if (!this$opinion.equals(other$opinion)) {
                    return false;
                }

                Object this$ckItemName = this.getCkItemName();
                Object other$ckItemName = other.getCkItemName();
                if (this$ckItemName == null) {
                    if (other$ckItemName != null) {
                        return false;
                    }
                } else if (!this$ckItemName.equals(other$ckItemName)) {
                    return false;
                }

                Object this$ctype = this.getCtype();
                Object other$ctype = other.getCtype();
                if (this$ctype == null) {
                    if (other$ctype != null) {
                        return false;
                    }
                } else if (!this$ctype.equals(other$ctype)) {
                    return false;
                }

                // Reached only after all nine fields have matched.
                return true;
            }
        }
    }

    /**
     * Accepts any OrCkResultDTO, subclasses included; a subclass that adds fields should override
     * this so base and subclass instances refuse each other.
     */
    protected boolean canEqual(Object other) {
        return other instanceof OrCkResultDTO;
    }

    /**
     * Folds the nine fields in the same order equals uses, so objects that equal each other always
     * get the same hash.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        // Each step is result * 59 plus the field's hash, or 43 for null; with every field null
        // the first steps give 1, 102, 6061, 357642, and int arithmetic wraps silently once the
        // value passes 2^31 - 1.
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        Object $ispass = this.getIspass();
        result = result * 59 + ($ispass == null ? 43 : $ispass.hashCode());
        Object $ciId = this.getCiId();
        result = result * 59 + ($ciId == null ? 43 : $ciId.hashCode());
        Object $proId = this.getProId();
        result = result * 59 + ($proId == null ? 43 : $proId.hashCode());
        Object $checkat = this.getCheckat();
        result = result * 59 + ($checkat == null ? 43 : $checkat.hashCode());
        Object $description = this.getDescription();
        result = result * 59 + ($description == null ? 43 : $description.hashCode());
        Object $opinion = this.getOpinion();
        result = result * 59 + ($opinion == null ? 43 : $opinion.hashCode());
        Object $ckItemName = this.getCkItemName();
        result = result * 59 + ($ckItemName == null ? 43 : $ckItemName.hashCode());
        Object $ctype = this.getCtype();
        result = result * 59 + ($ctype == null ? 43 : $ctype.hashCode());
        return result;
    }
}
