/*
 * Maps one row of table ZZ_KCDJJL to a mutable Java object that both JPA (through @Entity, @Table
 * and @Column) and MyBatis-Plus (through @TableId and @TableField) can read and fill, while the
 * project's @Comment annotation attaches a text to the table and to each column. The class holds
 * no logic beyond plain accessors and value semantics. Its equals, hashCode and toString each read
 * all eighteen fields through the getters, in declaration order. Instances can be serialized
 * because the class implements Serializable and every field type (String, Date, BigDecimal) is
 * serializable too.
 */
package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 勘测定界记录
 */
@Entity
@Table(name = "ZZ_KCDJJL")
@Comment("勘测定界记录")
public class ZzKcdjjl implements Serializable {

    /**
     * Primary key. With IdType.ASSIGN_UUID, MyBatis-Plus fills this on insert when it is still
     * null, using a UUID written without hyphens; that is 32 characters and fits the column length
     * of 32. A value set by the caller before insert is kept as given.
     */
    @Id
    @Comment("主键")
    @Column(name = "KCDJJL_ID", length = 32)
    @TableId(value = "KCDJJL_ID", type = IdType.ASSIGN_UUID)
    private String kcdjjlId;

    /**
     * Column lengths in this class are JPA mapping metadata only. No setter checks them, so a
     * longer string is stored in the object without complaint, and any limit is applied only by
     * the database column when the row is written.
     */
    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    @Comment("勘测定界ID")
    @Column(name = "KCDJID", length = 36)
    private String kcdjid;

    /**
     * Nineteen characters at most by the column definition. The setter accepts any length.
     */
    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    /**
     * This code column has the same 300-character width as the name column below it.
     */
    @Comment("行政区代码")
    @Column(name = "XZQDM", length = 300)
    private String xzqdm;

    @Comment("行政区名称")
    @Column(name = "XZQMC", length = 300)
    private String xzqmc;

    @Comment("勘测定界名称")
    @Column(name = "KCDJMC", length = 100)
    private String kcdjmc;

    /**
     * FieldStrategy.IGNORED makes MyBatis-Plus updates write this column even when the value is
     * null, so calling setJlrq(null) and then updating clears the stored date. The other fields
     * follow the global update strategy, which by default leaves a column untouched when its value
     * is null.
     */
    @Comment("记录日期")
    @Column(name = "JLRQ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date jlrq;

    @Comment("坐标系")
    @Column(name = "ZBX", length = 10)
    private String zbx;

    @Comment("坐标单位")
    @Column(name = "ZBDW", length = 10)
    private String zbdw;

    @Comment("地块编号")
    @Column(name = "DKBH", length = 100)
    private String dkbh;

    @Comment("地块名称")
    @Column(name = "DKMC", length = 300)
    private String dkmc;

    @Comment("项目用地名称")
    @Column(name = "XMYDMC", length = 300)
    private String xmydmc;

    @Comment("用地单位")
    @Column(name = "YDDW", length = 300)
    private String yddw;

    @Comment("地块类型")
    @Column(name = "DKLX", length = 30)
    private String dklx;

    /**
     * Precision 16 with scale 4 allows 16 digits in all, 4 of them after the point, so at most 12
     * come before it. For example, 123456789012.1234 fits the column.
     */
    @Comment("坐标精度")
    @Column(name = "ZBJD", precision = 16, scale = 4)
    private BigDecimal zbjd;

    /**
     * Allows up to 3000 characters, and the whole value is copied into toString output.
     */
    @Comment("备注")
    @Column(name = "BZ", length = 3000)
    private String bz;

    /**
     * Getters return the fields directly. equals, hashCode and toString call these getters rather
     * than reading the fields, so a subclass that overrides a getter also changes how equality and
     * hashing behave.
     */
    public String getKcdjjlId() {
        return kcdjjlId;
    }

    public String getProid() {
        return proid;
    }

    public String getYsdm() {
        return ysdm;
    }

    public String getKcdjid() {
        return kcdjid;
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

    public String getKcdjmc() {
        return kcdjmc;
    }

    public Date getJlrq() {
        return jlrq;
    }

    public String getZbx() {
        return zbx;
    }

    public String getZbdw() {
        return zbdw;
    }

    public String getDkbh() {
        return dkbh;
    }

    public String getDkmc() {
        return dkmc;
    }

    public String getXmydmc() {
        return xmydmc;
    }

    public String getYddw() {
        return yddw;
    }

    public String getDklx() {
        return dklx;
    }

    public BigDecimal getZbjd() {
        return zbjd;
    }

    public String getBz() {
        return bz;
    }

    /**
     * Setters assign without any validation. Because every field takes part in hashCode, changing
     * one while the instance sits in a HashSet or serves as a HashMap key leaves it filed under
     * its old hash.
     */
    public void setKcdjjlId(String kcdjjlId) {
        this.kcdjjlId = kcdjjlId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setYsdm(String ysdm) {
        this.ysdm = ysdm;
    }

    public void setKcdjid(String kcdjid) {
        this.kcdjid = kcdjid;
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

    public void setKcdjmc(String kcdjmc) {
        this.kcdjmc = kcdjmc;
    }

    public void setJlrq(Date jlrq) {
        this.jlrq = jlrq;
    }

    public void setZbx(String zbx) {
        this.zbx = zbx;
    }

    public void setZbdw(String zbdw) {
        this.zbdw = zbdw;
    }

    public void setDkbh(String dkbh) {
        this.dkbh = dkbh;
    }

    public void setDkmc(String dkmc) {
        this.dkmc = dkmc;
    }

    public void setXmydmc(String xmydmc) {
        this.xmydmc = xmydmc;
    }

    public void setYddw(String yddw) {
        this.yddw = yddw;
    }

    public void setDklx(String dklx) {
        this.dklx = dklx;
    }

    public void setZbjd(BigDecimal zbjd) {
        this.zbjd = zbjd;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    /**
     * Two instances are equal only when all eighteen fields match pairwise, the generated id
     * included. Two rows with identical data but different kcdjjlId values are therefore unequal.
     * The fields are checked in declaration order, and the method returns at the first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ZzKcdjjl)) return false;
        final ZzKcdjjl other = (ZzKcdjjl) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual
        // can then refuse equality with a plain ZzKcdjjl, which keeps equals symmetric in both
        // directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$kcdjjlId = this.getKcdjjlId();
        final Object other$kcdjjlId = other.getKcdjjlId();
        // Each field follows the same null rule: two nulls count as equal, and a null never equals
        // a non-null value. This order of tests avoids calling equals on a null reference.
        if (this$kcdjjlId == null ? other$kcdjjlId != null : !this$kcdjjlId.equals(other$kcdjjlId)) return false;
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        final Object this$ysdm = this.getYsdm();
        final Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        final Object this$kcdjid = this.getKcdjid();
        final Object other$kcdjid = other.getKcdjid();
        if (this$kcdjid == null ? other$kcdjid != null : !this$kcdjid.equals(other$kcdjid)) return false;
        final Object this$dzjgh = this.getDzjgh();
        final Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        final Object this$xzqdm = this.getXzqdm();
        final Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        final Object this$xzqmc = this.getXzqmc();
        final Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        final Object this$kcdjmc = this.getKcdjmc();
        final Object other$kcdjmc = other.getKcdjmc();
        if (this$kcdjmc == null ? other$kcdjmc != null : !this$kcdjmc.equals(other$kcdjmc)) return false;
        final Object this$jlrq = this.getJlrq();
        final Object other$jlrq = other.getJlrq();
        if (this$jlrq == null ? other$jlrq != null : !this$jlrq.equals(other$jlrq)) return false;
        final Object this$zbx = this.getZbx();
        final Object other$zbx = other.getZbx();
        if (this$zbx == null ? other$zbx != null : !this$zbx.equals(other$zbx)) return false;
        final Object this$zbdw = this.getZbdw();
        final Object other$zbdw = other.getZbdw();
        if (this$zbdw == null ? other$zbdw != null : !this$zbdw.equals(other$zbdw)) return false;
        final Object this$dkbh = this.getDkbh();
        final Object other$dkbh = other.getDkbh();
        if (this$dkbh == null ? other$dkbh != null : !this$dkbh.equals(other$dkbh)) return false;
        final Object this$dkmc = this.getDkmc();
        final Object other$dkmc = other.getDkmc();
        if (this$dkmc == null ? other$dkmc != null : !this$dkmc.equals(other$dkmc)) return false;
        final Object this$xmydmc = this.getXmydmc();
        final Object other$xmydmc = other.getXmydmc();
        if (this$xmydmc == null ? other$xmydmc != null : !this$xmydmc.equals(other$xmydmc)) return false;
        final Object this$yddw = this.getYddw();
        final Object other$yddw = other.getYddw();
        if (this$yddw == null ? other$yddw != null : !this$yddw.equals(other$yddw)) return false;
        final Object this$dklx = this.getDklx();
        final Object other$dklx = other.getDklx();
        if (this$dklx == null ? other$dklx != null : !this$dklx.equals(other$dklx)) return false;
        final Object this$zbjd = this.getZbjd();
        final Object other$zbjd = other.getZbjd();
        // BigDecimal.equals also compares scale, so a value of 1.0 on one side and 1.00 on the
        // other makes the instances unequal, even though the two numbers are numerically the same.
        if (this$zbjd == null ? other$zbjd != null : !this$zbjd.equals(other$zbjd)) return false;
        final Object this$bz = this.getBz();
        final Object other$bz = other.getBz();
        if (this$bz == null ? other$bz != null : !this$bz.equals(other$bz)) return false;
        return true;
    }

    /**
     * Returns true for this class and any subclass. equals calls it on the other object so that
     * both sides must agree before any field is compared.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ZzKcdjjl;
    }

    /**
     * Folds the eighteen field hashes in the same order that equals uses. For each one the result
     * is multiplied by 59 and the field's hash is added, or 43 when the field is null. Equal
     * objects therefore always get equal hashes. Int overflow wraps silently, which is harmless
     * for hashing.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $kcdjjlId = this.getKcdjjlId();
        // Worked start: with a null id the result goes from 1 to 1*59+43 = 102. If proid is also
        // null, it becomes 102*59+43 = 6061.
        result = result * PRIME + ($kcdjjlId == null ? 43 : $kcdjjlId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        final Object $kcdjid = this.getKcdjid();
        result = result * PRIME + ($kcdjid == null ? 43 : $kcdjid.hashCode());
        final Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        final Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        final Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        final Object $kcdjmc = this.getKcdjmc();
        result = result * PRIME + ($kcdjmc == null ? 43 : $kcdjmc.hashCode());
        final Object $jlrq = this.getJlrq();
        result = result * PRIME + ($jlrq == null ? 43 : $jlrq.hashCode());
        final Object $zbx = this.getZbx();
        result = result * PRIME + ($zbx == null ? 43 : $zbx.hashCode());
        final Object $zbdw = this.getZbdw();
        result = result * PRIME + ($zbdw == null ? 43 : $zbdw.hashCode());
        final Object $dkbh = this.getDkbh();
        result = result * PRIME + ($dkbh == null ? 43 : $dkbh.hashCode());
        final Object $dkmc = this.getDkmc();
        result = result * PRIME + ($dkmc == null ? 43 : $dkmc.hashCode());
        final Object $xmydmc = this.getXmydmc();
        result = result * PRIME + ($xmydmc == null ? 43 : $xmydmc.hashCode());
        final Object $yddw = this.getYddw();
        result = result * PRIME + ($yddw == null ? 43 : $yddw.hashCode());
        final Object $dklx = this.getDklx();
        result = result * PRIME + ($dklx == null ? 43 : $dklx.hashCode());
        final Object $zbjd = this.getZbjd();
        result = result * PRIME + ($zbjd == null ? 43 : $zbjd.hashCode());
        final Object $bz = this.getBz();
        result = result * PRIME + ($bz == null ? 43 : $bz.hashCode());
        return result;
    }

    /**
     * Concatenates all the fields in declaration order, and a null field shows as the text "null".
     * The Date appears in its default toString form, and the long text field is included in full.
     */
    @Override
    public String toString() {
        return "ZzKcdjjl(kcdjjlId=" + this.getKcdjjlId() + ", proid=" + this.getProid() + ", ysdm=" + this.getYsdm() + ", kcdjid=" + this.getKcdjid() + ", dzjgh=" + this.getDzjgh() + ", xzqdm=" + this.getXzqdm() + ", xzqmc=" + this.getXzqmc() + ", kcdjmc=" + this.getKcdjmc() + ", jlrq=" + this.getJlrq() + ", zbx=" + this.getZbx() + ", zbdw=" + this.getZbdw() + ", dkbh=" + this.getDkbh() + ", dkmc=" + this.getDkmc() + ", xmydmc=" + this.getXmydmc() + ", yddw=" + this.getYddw() + ", dklx=" + this.getDklx() + ", zbjd=" + this.getZbjd() + ", bz=" + this.getBz() + ")";
    }
}
