/*
 * Maps one row of table ZZ_PFJL, labelled an approval record, for both JPA (@Entity, @Column) and
 * MyBatis-Plus (@TableId, @TableField), so the same class can be used with either persistence
 * library. It holds fifteen columns: a string key, a process id, a file id, document numbers,
 * approving unit, approval text, region code and name, two dates and a remark. Each field is
 * reached only through its getter and setter. equals, hashCode and toString all read every field
 * through the getters, so the object behaves as a value of its full contents rather than of its
 * key alone.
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
@Table(name = "ZZ_PFJL")
@Comment("批复记录")
public class ZzPfjl implements Serializable {
    @Id
    @Comment("主键")
    @Column(name = "PFJL_ID", length = 32)
    @TableId(value = "PFJL_ID",type= IdType.ASSIGN_UUID)
    private String pfjlId;

    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    @Comment("批复附件id")
    @Column(name = "FILE_ID", length = 32)
    private String fileId;

    /**
     * The column holds at most 19 characters. Nothing in this class checks the length, so an
     * overlong value is left for the database to handle on write.
     */
    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    @Comment("批复文号")
    @Column(name = "PFWH", length = 30)
    private String pfwh;

    @Comment("批准单位")
    @Column(name = "PZDW", length = 50)
    private String pzdw;

    @Comment("批准单位编号")
    @Column(name = "PZDWBH", length = 50)
    private String pzdwbh;

    /**
     * Up to 3000 characters. Like bz, this field takes part in equals and hashCode and is printed
     * whole by toString, which makes those calls costlier for long texts.
     */
    @Comment("批准内容")
    @Column(name = "PZNR", length = 3000)
    private String pznr;

    /**
     * FieldStrategy.IGNORED makes a MyBatis-Plus update-by-entity write this column even when the
     * field is null. An update built from an object whose pzrq was never set therefore clears the
     * stored date instead of keeping it. Columns without this annotation follow the global field
     * strategy.
     */
    @Comment("批准日期")
    @Column(name = "PZRQ", columnDefinition="DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date pzrq;

    @Comment("行政区代码")
    @Column(name = "XZQDM", length = 300)
    private String xzqdm;

    @Comment("行政区名称")
    @Column(name = "XZQMC", length = 300)
    private String xzqmc;

    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    @Comment("备注")
    @Column(name = "BZ", length = 3000)
    private String bz;

    @Comment("部批复文号")
    @Column(name = "BPFWH", length = 50)
    private String bpfwh;

    /**
     * Same update rule as pzrq: before updating through MyBatis-Plus, load or set both dates, or
     * both stored dates may be overwritten with null.
     */
    @Comment("部批复日期")
    @Column(name = "BPFRQ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date bpfrq;

    public String getPfjlId() {
        return pfjlId;
    }

    public String getProid() {
        return proid;
    }

    public String getFileId() {
        return fileId;
    }

    public String getDzjgh() {
        return dzjgh;
    }

    public String getPfwh() {
        return pfwh;
    }

    public String getPzdw() {
        return pzdw;
    }

    public String getPzdwbh() {
        return pzdwbh;
    }

    public String getPznr() {
        return pznr;
    }

    public Date getPzrq() {
        return pzrq;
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

    public String getBz() {
        return bz;
    }

    public String getBpfwh() {
        return bpfwh;
    }

    public Date getBpfrq() {
        return bpfrq;
    }

    public void setPfjlId(String pfjlId) {
        this.pfjlId = pfjlId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setDzjgh(String dzjgh) {
        this.dzjgh = dzjgh;
    }

    public void setPfwh(String pfwh) {
        this.pfwh = pfwh;
    }

    public void setPzdw(String pzdw) {
        this.pzdw = pzdw;
    }

    public void setPzdwbh(String pzdwbh) {
        this.pzdwbh = pzdwbh;
    }

    public void setPznr(String pznr) {
        this.pznr = pznr;
    }

    public void setPzrq(Date pzrq) {
        this.pzrq = pzrq;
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

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setBpfwh(String bpfwh) {
        this.bpfwh = bpfwh;
    }

    public void setBpfrq(Date bpfrq) {
        this.bpfrq = bpfrq;
    }

    /**
     * Two records are equal only when all fifteen fields match, the key included. Two unsaved
     * records with null keys and identical contents compare equal. A record with a key never
     * equals a copy of itself without one.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Also covers null, since instanceof is false for null.
        if (!(o instanceof ZzPfjl)) return false;
        final ZzPfjl other = (ZzPfjl) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // reject plain ZzPfjl objects keeps equals symmetric in both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$pfjlId = this.getPfjlId();
        final Object other$pfjlId = other.getPfjlId();
        // Null-safe comparison: both null counts as a match, one null as a mismatch, and otherwise
        // String.equals decides. The same pattern repeats for every later field.
        if (this$pfjlId == null ? other$pfjlId != null : !this$pfjlId.equals(other$pfjlId)) return false;
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        final Object this$fileId = this.getFileId();
        final Object other$fileId = other.getFileId();
        if (this$fileId == null ? other$fileId != null : !this$fileId.equals(other$fileId)) return false;
        final Object this$dzjgh = this.getDzjgh();
        final Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        final Object this$pfwh = this.getPfwh();
        final Object other$pfwh = other.getPfwh();
        if (this$pfwh == null ? other$pfwh != null : !this$pfwh.equals(other$pfwh)) return false;
        final Object this$pzdw = this.getPzdw();
        final Object other$pzdw = other.getPzdw();
        if (this$pzdw == null ? other$pzdw != null : !this$pzdw.equals(other$pzdw)) return false;
        final Object this$pzdwbh = this.getPzdwbh();
        final Object other$pzdwbh = other.getPzdwbh();
        if (this$pzdwbh == null ? other$pzdwbh != null : !this$pzdwbh.equals(other$pzdwbh)) return false;
        final Object this$pznr = this.getPznr();
        final Object other$pznr = other.getPznr();
        if (this$pznr == null ? other$pznr != null : !this$pznr.equals(other$pznr)) return false;
        final Object this$pzrq = this.getPzrq();
        final Object other$pzrq = other.getPzrq();
        // Date.equals compares the millisecond value, so two dates on the same day but with
        // different times are not equal.
        if (this$pzrq == null ? other$pzrq != null : !this$pzrq.equals(other$pzrq)) return false;
        final Object this$xzqdm = this.getXzqdm();
        final Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        final Object this$xzqmc = this.getXzqmc();
        final Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        final Object this$ysdm = this.getYsdm();
        final Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        final Object this$bz = this.getBz();
        final Object other$bz = other.getBz();
        if (this$bz == null ? other$bz != null : !this$bz.equals(other$bz)) return false;
        final Object this$bpfwh = this.getBpfwh();
        final Object other$bpfwh = other.getBpfwh();
        if (this$bpfwh == null ? other$bpfwh != null : !this$bpfwh.equals(other$bpfwh)) return false;
        final Object this$bpfrq = this.getBpfrq();
        final Object other$bpfrq = other.getBpfrq();
        if (this$bpfrq == null ? other$bpfrq != null : !this$bpfrq.equals(other$bpfrq)) return false;
        return true;
    }

    /**
     * Returns true for ZzPfjl and any subclass. Subclasses that add state are expected to override
     * it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ZzPfjl;
    }

    @Override
    public int hashCode() {
        // Folds each field in order as result = result * 59 + fieldHash, with 43 standing in for a
        // null field. For example, with only pfjlId null, the first step gives 1 * 59 + 43 = 102.
        // Because every field feeds the hash, changing any field through a setter while the object
        // sits in a HashSet or a HashMap key leaves it in the wrong bucket.
        final int PRIME = 59;
        int result = 1;
        final Object $pfjlId = this.getPfjlId();
        result = result * PRIME + ($pfjlId == null ? 43 : $pfjlId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $fileId = this.getFileId();
        result = result * PRIME + ($fileId == null ? 43 : $fileId.hashCode());
        final Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        final Object $pfwh = this.getPfwh();
        result = result * PRIME + ($pfwh == null ? 43 : $pfwh.hashCode());
        final Object $pzdw = this.getPzdw();
        result = result * PRIME + ($pzdw == null ? 43 : $pzdw.hashCode());
        final Object $pzdwbh = this.getPzdwbh();
        result = result * PRIME + ($pzdwbh == null ? 43 : $pzdwbh.hashCode());
        final Object $pznr = this.getPznr();
        result = result * PRIME + ($pznr == null ? 43 : $pznr.hashCode());
        final Object $pzrq = this.getPzrq();
        result = result * PRIME + ($pzrq == null ? 43 : $pzrq.hashCode());
        final Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        final Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        final Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        final Object $bz = this.getBz();
        result = result * PRIME + ($bz == null ? 43 : $bz.hashCode());
        final Object $bpfwh = this.getBpfwh();
        result = result * PRIME + ($bpfwh == null ? 43 : $bpfwh.hashCode());
        final Object $bpfrq = this.getBpfrq();
        result = result * PRIME + ($bpfrq == null ? 43 : $bpfrq.hashCode());
        // After fifteen multiplications by 59, int overflow wraps silently. This is harmless for
        // hashing, but the value cannot be compared across different field orders.
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, including both 3000-character texts, with dates in Date.toString
        // form. Keep this in mind before logging whole records.
        return "ZzPfjl(pfjlId=" + this.getPfjlId() + ", proid=" + this.getProid() + ", fileId=" + this.getFileId() + ", dzjgh=" + this.getDzjgh() + ", pfwh=" + this.getPfwh() + ", pzdw=" + this.getPzdw() + ", pzdwbh=" + this.getPzdwbh() + ", pznr=" + this.getPznr() + ", pzrq=" + this.getPzrq() + ", xzqdm=" + this.getXzqdm() + ", xzqmc=" + this.getXzqmc() + ", ysdm=" + this.getYsdm() + ", bz=" + this.getBz() + ", bpfwh=" + this.getBpfwh() + ", bpfrq=" + this.getBpfrq() + ")";
    }
}
