/*
 * Holds one row of table ZZ_FHCPKFQK as a mutable bean mapped for both JPA and MyBatis-Plus, with
 * the same UUID key scheme that ZzDytxq uses. Values go in through the setters and come out
 * through the getters. equals, hashCode and toString read all eleven fields through those getters,
 * in the order they are declared. In persistence it differs from a plain bean only in the Date
 * field cpkffapfsj, whose update strategy lets MyBatis-Plus write null to its column.
 */
package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ZZ_FHCPKFQK")
@Comment("符合成片开发情况")
public class ZzFhcpkfqk implements Serializable {

    /**
     * IdType.ASSIGN_UUID makes MyBatis-Plus fill this key on insert while it is null, using a
     * 32-character UUID without dashes to match the column length. A key set beforehand is kept.
     */
    @Id
    @Comment("主键")
    @Column(name = "FHCPKFQK_ID", length = 32)
    @TableId(value = "FHCPKFQK_ID", type = IdType.ASSIGN_UUID)
    private String fhcpkfqkId;

    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * cpkfdzjgh and dzjgh are separate columns of the same length, 19; nothing in this class ties
     * one to the other.
     */
    @Comment("电子监管号(成片开发方案)")
    @Column(name = "CPKFDZJGH", length = 19)
    private String cpkfdzjgh;

    @Comment("成片开发方案批复名称")
    @Column(name = "CPKFFAPFMC", length = 300)
    private String cpkffapfmc;

    /**
     * FieldStrategy.IGNORED makes MyBatis-Plus updates write this column even when the field is
     * null, so updating an entity whose date was never set clears the stored date. The other
     * fields follow the global strategy, which by default skips null fields.
     */
    @Comment("成片开发方案批复时间")
    @Column(name = "CPKFFAPFSJ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date cpkffapfsj;

    @Comment("成片开发方案批复文号")
    @Column(name = "CPKFFAPFWH", length = 30)
    private String cpkffapfwh;

    @Comment("成片开发方案批准单位")
    @Column(name = "CPKFFAPZDW", length = 50)
    private String cpkffapzdw;

    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    @Comment("行政区代码")
    @Column(name = "XZQDM", length = 300)
    private String xzqdm;

    @Comment("行政区名称")
    @Column(name = "XZQMC", length = 300)
    private String xzqmc;

    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    public String getFhcpkfqkId() {
        return fhcpkfqkId;
    }

    public String getProid() {
        return proid;
    }

    public String getCpkfdzjgh() {
        return cpkfdzjgh;
    }

    public String getCpkffapfmc() {
        return cpkffapfmc;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this
     * entity's state and hash.
     */
    public Date getCpkffapfsj() {
        return cpkffapfsj;
    }

    public String getCpkffapfwh() {
        return cpkffapfwh;
    }

    public String getCpkffapzdw() {
        return cpkffapzdw;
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

    public String getYsdm() {
        return ysdm;
    }

    public void setFhcpkfqkId(String fhcpkfqkId) {
        this.fhcpkfqkId = fhcpkfqkId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setCpkfdzjgh(String cpkfdzjgh) {
        this.cpkfdzjgh = cpkfdzjgh;
    }

    public void setCpkffapfmc(String cpkffapfmc) {
        this.cpkffapfmc = cpkffapfmc;
    }

    /**
     * Keeps the caller's Date reference rather than a copy, so later changes to that Date show
     * through this entity.
     */
    public void setCpkffapfsj(Date cpkffapfsj) {
        this.cpkffapfsj = cpkffapfsj;
    }

    public void setCpkffapfwh(String cpkffapfwh) {
        this.cpkffapfwh = cpkffapfwh;
    }

    public void setCpkffapzdw(String cpkffapzdw) {
        this.cpkffapzdw = cpkffapzdw;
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

    public void setYsdm(String ysdm) {
        this.ysdm = ysdm;
    }

    /**
     * Equal only when all eleven fields match, the key included. A copy with a null key therefore
     * never equals the row it was loaded from.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ZzFhcpkfqk)) return false;
        ZzFhcpkfqk other = (ZzFhcpkfqk) o;
        // Delegating to the other object's canEqual keeps equals symmetric if a subclass narrows
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        Object this$fhcpkfqkId = this.getFhcpkfqkId();
        Object other$fhcpkfqkId = other.getFhcpkfqkId();
        // Same null-safe pattern for every field: both null match, while one null and one non-null
        // do not.
        if (this$fhcpkfqkId == null ? other$fhcpkfqkId != null : !this$fhcpkfqkId.equals(other$fhcpkfqkId)) return false;
        Object this$proid = this.getProid();
        Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        Object this$cpkfdzjgh = this.getCpkfdzjgh();
        Object other$cpkfdzjgh = other.getCpkfdzjgh();
        if (this$cpkfdzjgh == null ? other$cpkfdzjgh != null : !this$cpkfdzjgh.equals(other$cpkfdzjgh)) return false;
        Object this$cpkffapfmc = this.getCpkffapfmc();
        Object other$cpkffapfmc = other.getCpkffapfmc();
        if (this$cpkffapfmc == null ? other$cpkffapfmc != null : !this$cpkffapfmc.equals(other$cpkffapfmc)) return false;
        Object this$cpkffapfsj = this.getCpkffapfsj();
        Object other$cpkffapfsj = other.getCpkffapfsj();
        // Date.equals compares the millisecond instant, so two dates on the same day but with
        // different times are unequal.
        if (this$cpkffapfsj == null ? other$cpkffapfsj != null : !this$cpkffapfsj.equals(other$cpkffapfsj)) return false;
        Object this$cpkffapfwh = this.getCpkffapfwh();
        Object other$cpkffapfwh = other.getCpkffapfwh();
        if (this$cpkffapfwh == null ? other$cpkffapfwh != null : !this$cpkffapfwh.equals(other$cpkffapfwh)) return false;
        Object this$cpkffapzdw = this.getCpkffapzdw();
        Object other$cpkffapzdw = other.getCpkffapzdw();
        if (this$cpkffapzdw == null ? other$cpkffapzdw != null : !this$cpkffapzdw.equals(other$cpkffapzdw)) return false;
        Object this$dzjgh = this.getDzjgh();
        Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        Object this$xzqdm = this.getXzqdm();
        Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        Object this$xzqmc = this.getXzqmc();
        Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        Object this$ysdm = this.getYsdm();
        Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        return true;
    }

    /**
     * Accepts any ZzFhcpkfqk or subclass instance; a subclass that adds fields is expected to
     * override this.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ZzFhcpkfqk;
    }

    /**
     * Uses the same fields as equals, so equal objects share a hash. It starts at 1, then for each
     * field multiplies by 59 and adds the field's hash, or 43 for null. With every field null,
     * this gives 102 after the key and 6061 after proid. Since every field is mutable, do not
     * change an instance while it sits in a hash set or serves as a map key.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $fhcpkfqkId = this.getFhcpkfqkId();
        result = result * PRIME + ($fhcpkfqkId == null ? 43 : $fhcpkfqkId.hashCode());
        Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        Object $cpkfdzjgh = this.getCpkfdzjgh();
        result = result * PRIME + ($cpkfdzjgh == null ? 43 : $cpkfdzjgh.hashCode());
        Object $cpkffapfmc = this.getCpkffapfmc();
        result = result * PRIME + ($cpkffapfmc == null ? 43 : $cpkffapfmc.hashCode());
        Object $cpkffapfsj = this.getCpkffapfsj();
        result = result * PRIME + ($cpkffapfsj == null ? 43 : $cpkffapfsj.hashCode());
        Object $cpkffapfwh = this.getCpkffapfwh();
        result = result * PRIME + ($cpkffapfwh == null ? 43 : $cpkffapfwh.hashCode());
        Object $cpkffapzdw = this.getCpkffapzdw();
        result = result * PRIME + ($cpkffapzdw == null ? 43 : $cpkffapzdw.hashCode());
        Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints each field through its getter, with null shown as "null". The Date appears in
        // Date.toString form, which is rendered in the JVM's default time zone.
        return "ZzFhcpkfqk(fhcpkfqkId=" + this.getFhcpkfqkId() + ", proid=" + this.getProid() + ", cpkfdzjgh=" + this.getCpkfdzjgh() + ", cpkffapfmc=" + this.getCpkffapfmc() + ", cpkffapfsj=" + this.getCpkffapfsj() + ", cpkffapfwh=" + this.getCpkffapfwh() + ", cpkffapzdw=" + this.getCpkffapzdw() + ", dzjgh=" + this.getDzjgh() + ", xzqdm=" + this.getXzqdm() + ", xzqmc=" + this.getXzqmc() + ", ysdm=" + this.getYsdm() + ")";
    }
}
