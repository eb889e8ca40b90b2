/*
 * Holds one row of table XX_SCYJXX as a plain bean that both JPA (through @Entity, @Table and
 * @Column) and MyBatis-Plus (through @TableId) can map. Every field is reached only through its
 * getter and setter, and the methods below read state only through the getters. equals, hashCode
 * and toString all cover the same seven fields in the same order, so two instances that are equal
 * always hash alike. The project's own @Comment annotation carries a label for the table and for
 * each column.
 */
package cn.syvatec.gtc.control.common.entity.xx;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * @Description 审查意见信息
 */
@Entity
@Comment(value = "审查意见信息")
@Table(name = "XX_SCYJXX")
public class XxScyjxx {
    @Id
    @Column(name = "SCYJXX_ID", length = 32)
    @Comment(value = "主键")
    @TableId(value = "SCYJXX_ID", type = IdType.INPUT)
    private String scyjxxId;
    @Column(name = "PROID", length = 32)
    @Comment(value = "流程id")
    private String proid;
    @Column(name = "YSDM", length = 10)
    @Comment(value = "要素代码")
    private String ysdm;
    @Column(name = "DZJGH", length = 19)
    @Comment(value = "电子监管号")
    private String dzjgh;
    @Column(name = "XMMC", length = 300)
    @Comment(value = "项目名称")
    private String xmmc;
    /**
     * The field is named scsj but is stored in column TJSJ. Any query or mapping written against
     * column names must use TJSJ. columnDefinition forces the DDL type to DATE rather than the
     * provider's default for java.util.Date.
     */
    @Column(name = "TJSJ", columnDefinition = "DATE")
    @Comment(value = "审查时间")
    private Date scsj;
    /**
     * The field scyj maps to column TJYJ, not a column named after the field. Its declared width
     * of 2000 is the largest in this entity.
     */
    @Column(name = "TJYJ", length = 2000)
    @Comment(value = "审查意见")
    private String scyj;

    public String getScyjxxId() {
        return scyjxxId;
    }

    public String getProid() {
        return proid;
    }

    public String getYsdm() {
        return ysdm;
    }

    public String getDzjgh() {
        return dzjgh;
    }

    public String getXmmc() {
        return xmmc;
    }

    public Date getScsj() {
        return scsj;
    }

    public String getScyj() {
        return scyj;
    }

    public void setScyjxxId(String scyjxxId) {
        this.scyjxxId = scyjxxId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setYsdm(String ysdm) {
        this.ysdm = ysdm;
    }

    public void setDzjgh(String dzjgh) {
        this.dzjgh = dzjgh;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public void setScsj(Date scsj) {
        this.scsj = scsj;
    }

    public void setScyj(String scyj) {
        this.scyj = scyj;
    }

    /**
     * Two instances are equal only when all seven fields match, the key included. Two unsaved
     * objects with null ids and identical data therefore compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof XxScyjxx)) return false;
        XxScyjxx other = (XxScyjxx) o;
        // The check runs in the reverse direction through canEqual. A subclass that overrides
        // canEqual can then refuse equality with a plain XxScyjxx, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        Object this$scyjxxId = getScyjxxId();
        Object other$scyjxxId = other.getScyjxxId();
        // Null-safe comparison: two nulls match, null against non-null fails, and otherwise
        // String.equals decides. The same pattern repeats for every field, including the Date,
        // where Date.equals compares millisecond values.
        if (this$scyjxxId == null ? other$scyjxxId != null : !this$scyjxxId.equals(other$scyjxxId)) return false;
        Object this$proid = getProid();
        Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        Object this$ysdm = getYsdm();
        Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        Object this$dzjgh = getDzjgh();
        Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        Object this$xmmc = getXmmc();
        Object other$xmmc = other.getXmmc();
        if (this$xmmc == null ? other$xmmc != null : !this$xmmc.equals(other$xmmc)) return false;
        Object this$scsj = getScsj();
        Object other$scsj = other.getScsj();
        if (this$scsj == null ? other$scsj != null : !this$scsj.equals(other$scsj)) return false;
        Object this$scyj = getScyj();
        Object other$scyj = other.getScyj();
        if (this$scyj == null ? other$scyj != null : !this$scyj.equals(other$scyj)) return false;
        return true;
    }

    /**
     * Overridden by subclasses that add state, so that mixed-type comparisons fail from both
     * sides.
     */
    protected boolean canEqual(Object other) {
        return other instanceof XxScyjxx;
    }

    /**
     * Folds the fields in equals order using multiplier 59, with 43 standing in for a null field.
     * Int overflow simply wraps. Changing any field after the object has been placed in a HashSet
     * or used as a HashMap key changes its hash, and lookups will then miss it.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $scyjxxId = getScyjxxId();
        // Worked example: with a null id, the result is 1*59 + 43 = 102. If proid is also null, it
        // becomes 102*59 + 43 = 6061.
        result = result * PRIME + ($scyjxxId == null ? 43 : $scyjxxId.hashCode());
        Object $proid = getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        Object $ysdm = getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        Object $dzjgh = getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        Object $xmmc = getXmmc();
        result = result * PRIME + ($xmmc == null ? 43 : $xmmc.hashCode());
        Object $scsj = getScsj();
        result = result * PRIME + ($scsj == null ? 43 : $scsj.hashCode());
        Object $scyj = getScyj();
        result = result * PRIME + ($scyj == null ? 43 : $scyj.hashCode());
        return result;
    }

    /**
     * Prints every field through its getter. A null prints as "null", and the Date appears in
     * Date.toString form.
     */
    @Override
    public String toString() {
        return "XxScyjxx(scyjxxId=" + getScyjxxId() + ", proid=" + getProid() + ", ysdm=" + getYsdm() + ", dzjgh=" + getDzjgh() + ", xmmc=" + getXmmc() + ", scsj=" + getScsj() + ", scyj=" + getScyj() + ")";
    }
}
