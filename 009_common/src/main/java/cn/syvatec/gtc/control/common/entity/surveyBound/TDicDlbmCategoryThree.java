/*
 * Maps one row of the T_DIC_DLBM_CATEGORY_THREE table to a mutable bean with the same ten String
 * columns and lengths as TDicDlbmCategory. Both JPA and MyBatis-Plus annotations are present, so
 * either mapper can read and write it. The two classes are unrelated types. The instanceof check
 * in equals therefore keeps an instance of one from ever equalling an instance of the other, even
 * when all their values match. Setters supply the state, and equals, hashCode and toString all
 * read every field.
 */
package cn.syvatec.gtc.control.common.entity.surveyBound;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 三调地类编码字典表
 */
@Entity(name="T_DIC_DLBM_CATEGORY_THREE")
@Table(name = "T_DIC_DLBM_CATEGORY_THREE")
@Comment("三调地类编码字典表")
public class TDicDlbmCategoryThree implements Serializable {
    /**
     * Primary key of at most 3 characters. With IdType.INPUT, MyBatis-Plus expects the caller to
     * supply it, so setId must run before an insert.
     */
    @Id
    @TableId(value = "id", type = IdType.INPUT)
    @Column(name = "ID",length = 3)
    @Comment("主键")
    private String id;
    /**
     * The code columns dlbm, dlbmEdDl and dlbmGd take length 10, while dlbmEj and dlbmYj take
     * length 3; JPA uses these sizes for generated DDL.
     */
    @Comment("地类编码")
    @Column(name = "DLBM",length = 10)
    private String dlbm;
    @Comment("二调地类编码")
    @Column(name = "DLBM_ED_DL",length = 10)
    private String dlbmEdDl;
    @Comment("二级地类编码")
    @Column(name = "DLBM_EJ",length = 3)
    private String dlbmEj;
    @Comment("过渡地类编码")
    @Column(name = "DLBM_GD",length = 10)
    private String dlbmGd;
    @Comment("一级地类编码")
    @Column(name = "DLBM_YJ",length = 3)
    private String dlbmYj;
    /**
     * dlmc, dlmcEdDl, dlmcEj and dlmcYj are declared with length 50 each.
     */
    @Comment("地类名称")
    @Column(name = "DLMC",length = 50)
    private String dlmc;
    @Comment("二调地类名称")
    @Column(name = "DLMC_ED_DL",length = 50)
    private String dlmcEdDl;
    @Comment("二级地类名称")
    @Column(name = "DLMC_EJ",length = 50)
    private String dlmcEj;
    @Comment("一级地类名称")
    @Column(name = "DLMC_YJ",length = 50)
    private String dlmcYj;

    /**
     * Accessors are direct field reads and writes with no checks, so any field may be null.
     */
    public String getId() {
        return id;
    }

    public String getDlbm() {
        return dlbm;
    }

    public String getDlbmEdDl() {
        return dlbmEdDl;
    }

    public String getDlbmEj() {
        return dlbmEj;
    }

    public String getDlbmGd() {
        return dlbmGd;
    }

    public String getDlbmYj() {
        return dlbmYj;
    }

    public String getDlmc() {
        return dlmc;
    }

    public String getDlmcEdDl() {
        return dlmcEdDl;
    }

    public String getDlmcEj() {
        return dlmcEj;
    }

    public String getDlmcYj() {
        return dlmcYj;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDlbm(String dlbm) {
        this.dlbm = dlbm;
    }

    public void setDlbmEdDl(String dlbmEdDl) {
        this.dlbmEdDl = dlbmEdDl;
    }

    public void setDlbmEj(String dlbmEj) {
        this.dlbmEj = dlbmEj;
    }

    public void setDlbmGd(String dlbmGd) {
        this.dlbmGd = dlbmGd;
    }

    public void setDlbmYj(String dlbmYj) {
        this.dlbmYj = dlbmYj;
    }

    public void setDlmc(String dlmc) {
        this.dlmc = dlmc;
    }

    public void setDlmcEdDl(String dlmcEdDl) {
        this.dlmcEdDl = dlmcEdDl;
    }

    public void setDlmcEj(String dlmcEj) {
        this.dlmcEj = dlmcEj;
    }

    public void setDlmcYj(String dlmcYj) {
        this.dlmcYj = dlmcYj;
    }

    /**
     * Returns true at once for the same reference. Otherwise it requires the other object to be a
     * TDicDlbmCategoryThree and all ten fields to match, treating null equal to null. A mismatch
     * in any field, including the name columns, makes the result false even when ids agree.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TDicDlbmCategoryThree)) return false;
        TDicDlbmCategoryThree other = (TDicDlbmCategoryThree) o;
        // The reverse canEqual check lets a subclass decline equality with this class, so
        // a.equals(b) and b.equals(a) agree.
        if (!other.canEqual(this)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$dlbm = this.getDlbm();
        Object other$dlbm = other.getDlbm();
        if (this$dlbm == null ? other$dlbm != null : !this$dlbm.equals(other$dlbm)) return false;
        Object this$dlbmEdDl = this.getDlbmEdDl();
        Object other$dlbmEdDl = other.getDlbmEdDl();
        if (this$dlbmEdDl == null ? other$dlbmEdDl != null : !this$dlbmEdDl.equals(other$dlbmEdDl)) return false;
        Object this$dlbmEj = this.getDlbmEj();
        Object other$dlbmEj = other.getDlbmEj();
        if (this$dlbmEj == null ? other$dlbmEj != null : !this$dlbmEj.equals(other$dlbmEj)) return false;
        Object this$dlbmGd = this.getDlbmGd();
        Object other$dlbmGd = other.getDlbmGd();
        if (this$dlbmGd == null ? other$dlbmGd != null : !this$dlbmGd.equals(other$dlbmGd)) return false;
        Object this$dlbmYj = this.getDlbmYj();
        Object other$dlbmYj = other.getDlbmYj();
        if (this$dlbmYj == null ? other$dlbmYj != null : !this$dlbmYj.equals(other$dlbmYj)) return false;
        Object this$dlmc = this.getDlmc();
        Object other$dlmc = other.getDlmc();
        if (this$dlmc == null ? other$dlmc != null : !this$dlmc.equals(other$dlmc)) return false;
        Object this$dlmcEdDl = this.getDlmcEdDl();
        Object other$dlmcEdDl = other.getDlmcEdDl();
        if (this$dlmcEdDl == null ? other$dlmcEdDl != null : !this$dlmcEdDl.equals(other$dlmcEdDl)) return false;
        Object this$dlmcEj = this.getDlmcEj();
        Object other$dlmcEj = other.getDlmcEj();
        if (this$dlmcEj == null ? other$dlmcEj != null : !this$dlmcEj.equals(other$dlmcEj)) return false;
        Object this$dlmcYj = this.getDlmcYj();
        Object other$dlmcYj = other.getDlmcYj();
        if (this$dlmcYj == null ? other$dlmcYj != null : !this$dlmcYj.equals(other$dlmcYj)) return false;
        return true;
    }

    /**
     * Hook for equals that accepts this class and any subclass.
     */
    protected boolean canEqual(Object other) {
        return other instanceof TDicDlbmCategoryThree;
    }

    /**
     * Starts at 1 and, for each field in equals order, multiplies by 59 and adds the field's hash,
     * or 43 when it is null; overflow wraps silently. For example, with id "1" (String hash 49)
     * and every other field null, the first step gives 1*59+49 = 108 and the second 108*59+43 =
     * 6415. Because every field contributes, mutating any of them changes the hash, so an instance
     * should not be modified while held in a hash-based collection.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $dlbm = this.getDlbm();
        result = result * PRIME + ($dlbm == null ? 43 : $dlbm.hashCode());
        Object $dlbmEdDl = this.getDlbmEdDl();
        result = result * PRIME + ($dlbmEdDl == null ? 43 : $dlbmEdDl.hashCode());
        Object $dlbmEj = this.getDlbmEj();
        result = result * PRIME + ($dlbmEj == null ? 43 : $dlbmEj.hashCode());
        Object $dlbmGd = this.getDlbmGd();
        result = result * PRIME + ($dlbmGd == null ? 43 : $dlbmGd.hashCode());
        Object $dlbmYj = this.getDlbmYj();
        result = result * PRIME + ($dlbmYj == null ? 43 : $dlbmYj.hashCode());
        Object $dlmc = this.getDlmc();
        result = result * PRIME + ($dlmc == null ? 43 : $dlmc.hashCode());
        Object $dlmcEdDl = this.getDlmcEdDl();
        result = result * PRIME + ($dlmcEdDl == null ? 43 : $dlmcEdDl.hashCode());
        Object $dlmcEj = this.getDlmcEj();
        result = result * PRIME + ($dlmcEj == null ? 43 : $dlmcEj.hashCode());
        Object $dlmcYj = this.getDlmcYj();
        result = result * PRIME + ($dlmcYj == null ? 43 : $dlmcYj.hashCode());
        return result;
    }

    /**
     * Prints the class name followed by every field as name=value in declaration order, with null
     * fields shown as null.
     */
    @Override
    public String toString() {
        return "TDicDlbmCategoryThree(id=" + this.getId() + ", dlbm=" + this.getDlbm() + ", dlbmEdDl=" + this.getDlbmEdDl() + ", dlbmEj=" + this.getDlbmEj() + ", dlbmGd=" + this.getDlbmGd() + ", dlbmYj=" + this.getDlbmYj() + ", dlmc=" + this.getDlmc() + ", dlmcEdDl=" + this.getDlmcEdDl() + ", dlmcEj=" + this.getDlmcEj() + ", dlmcYj=" + this.getDlmcYj() + ")";
    }
}
