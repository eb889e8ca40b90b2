/*
 * Holds one row of the ZZ_TZPFJL table as a mutable bean of six string columns and nine decimal
 * columns. The string key is 32 characters long, and MyBatis-Plus fills it on insert when it is
 * null. Callers fill the other values through the setters. Equality, hashing and the text form all
 * read every field through its getter in the same declared order, so two instances are equal only
 * when all fifteen values match, the key included.
 */
package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(
        name = "ZZ_TZPFJL"
)
@Comment("调整批复记录")
public class ZzTzpfjl implements Serializable {

    /**
     * 主键
     */
    @Id
    @Comment("主键")
    @Column(
            name = "TZPFJL_ID",
            length = 32
    )
    @TableId(
            value = "TZPFJL_ID",
            type = IdType.ASSIGN_UUID
    )
    private String tzpfjlId;

    /**
     * 流程id
     */
    @Comment("流程id")
    @Column(
            name = "PROID",
            length = 32
    )
    private String proid;

    /**
     * 电子监管号
     */
    @Comment("电子监管号")
    @Column(
            name = "DZJGH",
            length = 19
    )
    private String dzjgh;

    /**
     * 核减耕地面积
     */
    @Comment("核减耕地面积")
    @Column(
            name = "HJGDMJ",
            precision = 16,
            scale = 4
    )
    private java.math.BigDecimal hjgdmj;

    /**
     * 核减建设用地面积
     */
    @Comment("核减建设用地面积")
    @Column(
            name = "HJJSYDMJ",
            precision = 16,
            scale = 4
    )
    private java.math.BigDecimal hjjsydmj;

    /**
     * 核减农用地面积
     */
    @Comment("核减农用地面积")
    @Column(
            name = "HJNYDMJ",
            precision = 16,
            scale = 4
    )
    private java.math.BigDecimal hjnydmj;

    /**
     * 核减未利用地面积
     */
    @Comment("核减未利用地面积")
    @Column(
            name = "HJWLYDMJ",
            precision = 16,
            scale = 4
    )
    private java.math.BigDecimal hjwlydmj;

    /**
     * 核减总面积
     */
    @Comment("核减总面积")
    @Column(
            name = "HJZMJ",
            precision = 16,
            scale = 4
    )
    private java.math.BigDecimal hjzmj;

    /**
     * 核减征收耕地面积
     */
    @Comment("核减征收耕地面积")
    @Column(
            name = "HJZSGDMJ",
            precision = 16,
            scale = 4
    )
    private java.math.BigDecimal hjzsgdmj;

    /**
     * 核减征收农用地面积
     */
    @Comment("核减征收农用地面积")
    @Column(
            name = "HJZSNYDMJ",
            precision = 16,
            scale = 4
    )
    private java.math.BigDecimal hjzsnydmj;

    /**
     * 核减征收未利用地面积
     */
    @Comment("核减征收未利用地面积")
    @Column(
            name = "HJZSWLYDMJ",
            precision = 16,
            scale = 4
    )
    private java.math.BigDecimal hjzswlydmj;

    /**
     * 核减征收总面积
     */
    @Comment("核减征收总面积")
    @Column(
            name = "HJZSZMJ",
            precision = 16,
            scale = 4
    )
    private java.math.BigDecimal hjzszmj;

    /**
     * 批复文号
     */
    @Comment("批复文号")
    @Column(
            name = "PFWH",
            length = 30
    )
    private String pfwh;

    /**
     * 要素代码
     */
    @Comment("要素代码")
    @Column(
            name = "YSDM",
            length = 10
    )
    private String ysdm;

    /**
     * 核减原因
     */
    @Comment("核减原因")
    @Column(
            name = "HJYY",
            length = 3000
    )
    private String hjyy;

    /**
     * Getters return the stored references. Because equals, hashCode and toString read fields only
     * through these getters, a subclass that overrides a getter changes all three.
     */
    public String getTzpfjlId() {
        return this.tzpfjlId;
    }

    public String getProid() {
        return this.proid;
    }

    public String getDzjgh() {
        return this.dzjgh;
    }

    /**
     * The decimal columns declare precision 16 and scale 4, which leaves room for twelve digits
     * before the point and four after it, as in 123456789012.3456.
     */
    public java.math.BigDecimal getHjgdmj() {
        return this.hjgdmj;
    }

    public java.math.BigDecimal getHjjsydmj() {
        return this.hjjsydmj;
    }

    public java.math.BigDecimal getHjnydmj() {
        return this.hjnydmj;
    }

    public java.math.BigDecimal getHjwlydmj() {
        return this.hjwlydmj;
    }

    public java.math.BigDecimal getHjzmj() {
        return this.hjzmj;
    }

    public java.math.BigDecimal getHjzsgdmj() {
        return this.hjzsgdmj;
    }

    public java.math.BigDecimal getHjzsnydmj() {
        return this.hjzsnydmj;
    }

    public java.math.BigDecimal getHjzswlydmj() {
        return this.hjzswlydmj;
    }

    public java.math.BigDecimal getHjzszmj() {
        return this.hjzszmj;
    }

    public String getPfwh() {
        return this.pfwh;
    }

    public String getYsdm() {
        return this.ysdm;
    }

    public String getHjyy() {
        return this.hjyy;
    }

    /**
     * A key set here, rather than left null, is used as given instead of a generated UUID. The
     * column declares 32 characters, the length of a UUID written without hyphens.
     */
    public void setTzpfjlId(String tzpfjlId) {
        this.tzpfjlId = tzpfjlId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setDzjgh(String dzjgh) {
        this.dzjgh = dzjgh;
    }

    /**
     * The value is stored as passed, with no rescaling to four fractional digits, so 12.5 and
     * 12.5000 stay distinct in this object. That difference matters to equals and hashCode.
     */
    public void setHjgdmj(java.math.BigDecimal hjgdmj) {
        this.hjgdmj = hjgdmj;
    }

    public void setHjjsydmj(java.math.BigDecimal hjjsydmj) {
        this.hjjsydmj = hjjsydmj;
    }

    public void setHjnydmj(java.math.BigDecimal hjnydmj) {
        this.hjnydmj = hjnydmj;
    }

    public void setHjwlydmj(java.math.BigDecimal hjwlydmj) {
        this.hjwlydmj = hjwlydmj;
    }

    public void setHjzmj(java.math.BigDecimal hjzmj) {
        this.hjzmj = hjzmj;
    }

    public void setHjzsgdmj(java.math.BigDecimal hjzsgdmj) {
        this.hjzsgdmj = hjzsgdmj;
    }

    public void setHjzsnydmj(java.math.BigDecimal hjzsnydmj) {
        this.hjzsnydmj = hjzsnydmj;
    }

    public void setHjzswlydmj(java.math.BigDecimal hjzswlydmj) {
        this.hjzswlydmj = hjzswlydmj;
    }

    public void setHjzszmj(java.math.BigDecimal hjzszmj) {
        this.hjzszmj = hjzszmj;
    }

    public void setPfwh(String pfwh) {
        this.pfwh = pfwh;
    }

    public void setYsdm(String ysdm) {
        this.ysdm = ysdm;
    }

    public void setHjyy(String hjyy) {
        this.hjyy = hjyy;
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch. A null field
     * matches only null on the other side. BigDecimal.equals also compares scale, so two records
     * holding 12.5 and 12.5000 in the same area field are unequal even though the amounts agree.
     */
    @Override
    public boolean equals(Object o) {
        if ((o == this)) {
            return true;
        }
        if (!(o instanceof ZzTzpfjl)) {
            return false;
        }
        final ZzTzpfjl other = (ZzTzpfjl) o;
        // Asking the other object's canEqual keeps equality symmetric. If a subclass overrides
        // canEqual to accept only its own type, both base.equals(sub) and sub.equals(base) return
        // false.
        if (!other.canEqual(this)) {
            return false;
        }
        // The key is one of fifteen compared fields, not the only test. Two instances with the
        // same key but one differing area or text value compare unequal.
        final Object this$tzpfjlId = this.getTzpfjlId();
        final Object other$tzpfjlId = other.getTzpfjlId();
        if (this$tzpfjlId == null ? other$tzpfjlId != null : !this$tzpfjlId.equals(other$tzpfjlId)) {
            return false;
        }
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) {
            return false;
        }
        final Object this$dzjgh = this.getDzjgh();
        final Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) {
            return false;
        }
        final Object this$hjgdmj = this.getHjgdmj();
        final Object other$hjgdmj = other.getHjgdmj();
        if (this$hjgdmj == null ? other$hjgdmj != null : !this$hjgdmj.equals(other$hjgdmj)) {
            return false;
        }
        final Object this$hjjsydmj = this.getHjjsydmj();
        final Object other$hjjsydmj = other.getHjjsydmj();
        if (this$hjjsydmj == null ? other$hjjsydmj != null : !this$hjjsydmj.equals(other$hjjsydmj)) {
            return false;
        }
        final Object this$hjnydmj = this.getHjnydmj();
        final Object other$hjnydmj = other.getHjnydmj();
        if (this$hjnydmj == null ? other$hjnydmj != null : !this$hjnydmj.equals(other$hjnydmj)) {
            return false;
        }
        final Object this$hjwlydmj = this.getHjwlydmj();
        final Object other$hjwlydmj = other.getHjwlydmj();
        if (this$hjwlydmj == null ? other$hjwlydmj != null : !this$hjwlydmj.equals(other$hjwlydmj)) {
            return false;
        }
        final Object this$hjzmj = this.getHjzmj();
        final Object other$hjzmj = other.getHjzmj();
        if (this$hjzmj == null ? other$hjzmj != null : !this$hjzmj.equals(other$hjzmj)) {
            return false;
        }
        final Object this$hjzsgdmj = this.getHjzsgdmj();
        final Object other$hjzsgdmj = other.getHjzsgdmj();
        if (this$hjzsgdmj == null ? other$hjzsgdmj != null : !this$hjzsgdmj.equals(other$hjzsgdmj)) {
            return false;
        }
        final Object this$hjzsnydmj = this.getHjzsnydmj();
        final Object other$hjzsnydmj = other.getHjzsnydmj();
        if (this$hjzsnydmj == null ? other$hjzsnydmj != null : !this$hjzsnydmj.equals(other$hjzsnydmj)) {
            return false;
        }
        final Object this$hjzswlydmj = this.getHjzswlydmj();
        final Object other$hjzswlydmj = other.getHjzswlydmj();
        if (this$hjzswlydmj == null ? other$hjzswlydmj != null : !this$hjzswlydmj.equals(other$hjzswlydmj)) {
            return false;
        }
        final Object this$hjzszmj = this.getHjzszmj();
        final Object other$hjzszmj = other.getHjzszmj();
        if (this$hjzszmj == null ? other$hjzszmj != null : !this$hjzszmj.equals(other$hjzszmj)) {
            return false;
        }
        final Object this$pfwh = this.getPfwh();
        final Object other$pfwh = other.getPfwh();
        if (this$pfwh == null ? other$pfwh != null : !this$pfwh.equals(other$pfwh)) {
            return false;
        }
        final Object this$ysdm = this.getYsdm();
        final Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) {
            return false;
        }
        final Object this$hjyy = this.getHjyy();
        final Object other$hjyy = other.getHjyy();
        // The long text column is compared last, so String.equals on up to 3000 characters runs
        // only after every other field has matched.
        if (this$hjyy == null ? other$hjyy != null : !this$hjyy.equals(other$hjyy)) {
            return false;
        }
        // Reached only when all fifteen pairs have matched, each pair being either both null or
        // equal.
        return true;
    }

    /**
     * Accepts any instance of this class or a subclass. A subclass that adds compared fields can
     * override this to reject plain instances, and equals then honours the rejection from either
     * side.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ZzTzpfjl;
    }

    /**
     * Folds each field's hash into an int by multiplying the running result by 59 and adding, with
     * 43 standing in for null. It uses the same fields as equals in the same order, so equal
     * instances give equal hashes. With every field null, the first step gives 1*59+43 = 102 and
     * the second 102*59+43 = 6061. Later steps overflow and wrap silently under int arithmetic.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $tzpfjlId = this.getTzpfjlId();
        // Every field feeds the hash, so changing any of them moves the instance to a different
        // bucket. An instance must not be changed while it sits in a HashSet or serves as a
        // HashMap key, or lookups will no longer find it.
        result = result * PRIME + ($tzpfjlId == null ? 43 : $tzpfjlId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        final Object $hjgdmj = this.getHjgdmj();
        // BigDecimal.hashCode also depends on scale, so 12.5 and 12.5000 can hash differently,
        // which stays consistent with equals treating them as different.
        result = result * PRIME + ($hjgdmj == null ? 43 : $hjgdmj.hashCode());
        final Object $hjjsydmj = this.getHjjsydmj();
        result = result * PRIME + ($hjjsydmj == null ? 43 : $hjjsydmj.hashCode());
        final Object $hjnydmj = this.getHjnydmj();
        result = result * PRIME + ($hjnydmj == null ? 43 : $hjnydmj.hashCode());
        final Object $hjwlydmj = this.getHjwlydmj();
        result = result * PRIME + ($hjwlydmj == null ? 43 : $hjwlydmj.hashCode());
        final Object $hjzmj = this.getHjzmj();
        result = result * PRIME + ($hjzmj == null ? 43 : $hjzmj.hashCode());
        final Object $hjzsgdmj = this.getHjzsgdmj();
        result = result * PRIME + ($hjzsgdmj == null ? 43 : $hjzsgdmj.hashCode());
        final Object $hjzsnydmj = this.getHjzsnydmj();
        result = result * PRIME + ($hjzsnydmj == null ? 43 : $hjzsnydmj.hashCode());
        final Object $hjzswlydmj = this.getHjzswlydmj();
        result = result * PRIME + ($hjzswlydmj == null ? 43 : $hjzswlydmj.hashCode());
        final Object $hjzszmj = this.getHjzszmj();
        result = result * PRIME + ($hjzszmj == null ? 43 : $hjzszmj.hashCode());
        final Object $pfwh = this.getPfwh();
        result = result * PRIME + ($pfwh == null ? 43 : $pfwh.hashCode());
        final Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        final Object $hjyy = this.getHjyy();
        result = result * PRIME + ($hjyy == null ? 43 : $hjyy.hashCode());
        return result;
    }

    /**
     * Concatenates every field in declaration order, and null fields print as the word null.
     * Decimal values print through BigDecimal.toString, and the text column alone can add up to
     * 3000 characters to the result.
     */
    @Override
    public String toString() {
        return "ZzTzpfjl(tzpfjlId=" + this.getTzpfjlId() + ", proid=" + this.getProid() + ", dzjgh=" + this
                .getDzjgh() + ", hjgdmj=" + this.getHjgdmj() + ", hjjsydmj=" + this.getHjjsydmj() + ", hjnydmj=" + this
                .getHjnydmj() + ", hjwlydmj=" + this.getHjwlydmj() + ", hjzmj=" + this.getHjzmj() + ", hjzsgdmj=" + this
                .getHjzsgdmj() + ", hjzsnydmj=" + this.getHjzsnydmj() + ", hjzswlydmj=" + this.getHjzswlydmj() +
                ", hjzszmj=" + this.getHjzszmj() + ", pfwh=" + this.getPfwh() + ", ysdm=" + this.getYsdm() + ", hjyy="
                + this.getHjyy() + ")";
    }

}
