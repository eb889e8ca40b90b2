/*
 * Maps one row of the PUSH_BJXX table to a mutable JPA entity that MyBatis-Plus can also read and
 * write, keyed by a string id the caller supplies. The thirteen columns are exposed only through
 * plain getters and setters, which store and return the given reference unchanged. Equality,
 * hashing and the text form are all built from every column through those getters, so two
 * instances count as equal only when all thirteen values match, the key and the large text column
 * included.
 */
package cn.syvatec.gtc.control.common.entity.push;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * 
 * 办件信息表
 */
@Entity
@Table(name = "PUSH_BJXX")
@Comment(value = "办件信息")
public class PushBjxx {
    /**
     * The key is never generated here: with IdType.INPUT, MyBatis-Plus expects the caller to set
     * it before an insert. The declared column length of 32 bounds what the generated schema
     * accepts.
     */
    @Id
    @Comment(value = "主键")
    @Column(name = "BJXX_ID", length = 32)
    @TableId(value = "BJXX_ID", type = IdType.INPUT)
    private String bjxxId;

    /**
     * The declared length of 19 is the narrowest of the string columns, so longer values can be
     * rejected by the database when the schema was built from this mapping.
     */
    @Comment(value = "电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    @Comment(value = "proid")
    @Column(name = "PROID", length = 32)
    private String proid;

    @Comment(value = "项目名称")
    @Column(name = "XMMC", length = 300)
    private String xmmc;

    /**
     * The column is declared with the SQL type date through columnDefinition instead of a length;
     * scjjsj and pzjjsj use the same declaration, while the Java side holds a full java.util.Date.
     */
    @Comment(value = "审查时间")
    @Column(name = "SCSJ", columnDefinition = "date")
    private Date scsj;

    @Comment(value = "审查意见")
    @Column(name = "SCYJ")
    @Lob
    private String scyj;

    @Comment(value = "审查级别")
    @Column(name = "SCJB", length = 10)
    private String scjb;

    @Comment(value = "审查接件单位")
    @Column(name = "SCJJDW", length = 100)
    private String scjjdw;

    @Comment(value = "审查接件时间")
    @Column(name = "SCJJSJ", columnDefinition = "date")
    private Date scjjsj;

    @Comment(value = "批准级别")
    @Column(name = "PZJB", length = 10)
    private String pzjb;

    @Comment(value = "批准接件单位")
    @Column(name = "PZJJDW", length = 200)
    private String pzjjdw;

    @Comment(value = "批准接件时间")
    @Column(name = "PZJJSJ", columnDefinition = "date")
    private Date pzjjsj;

    @Comment(value = "当前节点")
    @Column(name = "DQJD", length = 10)
    private String dqjd;


    public String getBjxxId() {
        return bjxxId;
    }

    public String getDzjgh() {
        return dzjgh;
    }

    public String getProid() {
        return proid;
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

    public String getScjb() {
        return scjb;
    }

    public String getScjjdw() {
        return scjjdw;
    }

    public Date getScjjsj() {
        return scjjsj;
    }

    public String getPzjb() {
        return pzjb;
    }

    public String getPzjjdw() {
        return pzjjdw;
    }

    public Date getPzjjsj() {
        return pzjjsj;
    }

    public String getDqjd() {
        return dqjd;
    }

    public void setBjxxId(String bjxxId) {
        this.bjxxId = bjxxId;
    }

    public void setDzjgh(String dzjgh) {
        this.dzjgh = dzjgh;
    }

    public void setProid(String proid) {
        this.proid = proid;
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

    public void setScjb(String scjb) {
        this.scjb = scjb;
    }

    public void setScjjdw(String scjjdw) {
        this.scjjdw = scjjdw;
    }

    public void setScjjsj(Date scjjsj) {
        this.scjjsj = scjjsj;
    }

    public void setPzjb(String pzjb) {
        this.pzjb = pzjb;
    }

    public void setPzjjdw(String pzjjdw) {
        this.pzjjdw = pzjjdw;
    }

    public void setPzjjsj(Date pzjjsj) {
        this.pzjjsj = pzjjsj;
    }

    public void setDqjd(String dqjd) {
        this.dqjd = dqjd;
    }

    /**
     * Compares the fields in declaration order through their getters, stopping at the first
     * mismatch. Each comparison is null-safe: two nulls match, and null against a value does not.
     * Dates match only on the same millisecond value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PushBjxx)) return false;
        PushBjxx other = (PushBjxx) o;
        // Asks the other object whether it accepts this one, so that a subclass overriding
        // canEqual can refuse the comparison and keep equals symmetric in both directions.
        if (!other.canEqual((Object) this)) return false;
        Object this$bjxxId = this.getBjxxId();
        Object other$bjxxId = other.getBjxxId();
        if (this$bjxxId == null ? other$bjxxId != null : !this$bjxxId.equals(other$bjxxId)) return false;
        Object this$dzjgh = this.getDzjgh();
        Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        Object this$proid = this.getProid();
        Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        Object this$xmmc = this.getXmmc();
        Object other$xmmc = other.getXmmc();
        if (this$xmmc == null ? other$xmmc != null : !this$xmmc.equals(other$xmmc)) return false;
        Object this$scsj = this.getScsj();
        Object other$scsj = other.getScsj();
        if (this$scsj == null ? other$scsj != null : !this$scsj.equals(other$scsj)) return false;
        Object this$scyj = this.getScyj();
        Object other$scyj = other.getScyj();
        if (this$scyj == null ? other$scyj != null : !this$scyj.equals(other$scyj)) return false;
        Object this$scjb = this.getScjb();
        Object other$scjb = other.getScjb();
        if (this$scjb == null ? other$scjb != null : !this$scjb.equals(other$scjb)) return false;
        Object this$scjjdw = this.getScjjdw();
        Object other$scjjdw = other.getScjjdw();
        if (this$scjjdw == null ? other$scjjdw != null : !this$scjjdw.equals(other$scjjdw)) return false;
        Object this$scjjsj = this.getScjjsj();
        Object other$scjjsj = other.getScjjsj();
        if (this$scjjsj == null ? other$scjjsj != null : !this$scjjsj.equals(other$scjjsj)) return false;
        Object this$pzjb = this.getPzjb();
        Object other$pzjb = other.getPzjb();
        if (this$pzjb == null ? other$pzjb != null : !this$pzjb.equals(other$pzjb)) return false;
        Object this$pzjjdw = this.getPzjjdw();
        Object other$pzjjdw = other.getPzjjdw();
        if (this$pzjjdw == null ? other$pzjjdw != null : !this$pzjjdw.equals(other$pzjjdw)) return false;
        Object this$pzjjsj = this.getPzjjsj();
        Object other$pzjjsj = other.getPzjjsj();
        if (this$pzjjsj == null ? other$pzjjsj != null : !this$pzjjsj.equals(other$pzjjsj)) return false;
        Object this$dqjd = this.getDqjd();
        Object other$dqjd = other.getDqjd();
        if (this$dqjd == null ? other$dqjd != null : !this$dqjd.equals(other$dqjd)) return false;
        return true;
    }

    /**
     * Returns true for this class and any subclass; a subclass that adds fields and overrides this
     * to test for its own type stops plain instances from being equal to it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PushBjxx;
    }

    /**
     * Folds the fields in the same order as equals, using result times 59 plus the field's hash,
     * with 43 for null. With all fields null: 1*59+43 = 102, then 102*59+43 = 6061, and so on; int
     * overflow wraps silently. Because the fields are mutable, changing any of them after the
     * object is placed in a hash-based set or map changes this value, and the entry can no longer
     * be found.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $bjxxId = this.getBjxxId();
        result = result * PRIME + ($bjxxId == null ? 43 : $bjxxId.hashCode());
        Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        Object $xmmc = this.getXmmc();
        result = result * PRIME + ($xmmc == null ? 43 : $xmmc.hashCode());
        Object $scsj = this.getScsj();
        result = result * PRIME + ($scsj == null ? 43 : $scsj.hashCode());
        Object $scyj = this.getScyj();
        result = result * PRIME + ($scyj == null ? 43 : $scyj.hashCode());
        Object $scjb = this.getScjb();
        result = result * PRIME + ($scjb == null ? 43 : $scjb.hashCode());
        Object $scjjdw = this.getScjjdw();
        result = result * PRIME + ($scjjdw == null ? 43 : $scjjdw.hashCode());
        Object $scjjsj = this.getScjjsj();
        result = result * PRIME + ($scjjsj == null ? 43 : $scjjsj.hashCode());
        Object $pzjb = this.getPzjb();
        result = result * PRIME + ($pzjb == null ? 43 : $pzjb.hashCode());
        Object $pzjjdw = this.getPzjjdw();
        result = result * PRIME + ($pzjjdw == null ? 43 : $pzjjdw.hashCode());
        Object $pzjjsj = this.getPzjjsj();
        result = result * PRIME + ($pzjjsj == null ? 43 : $pzjjsj.hashCode());
        Object $dqjd = this.getDqjd();
        result = result * PRIME + ($dqjd == null ? 43 : $dqjd.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Concatenates every field, the @Lob text included, so the result can be very long; null
        // fields print as the word null and dates use Date.toString.
        return "PushBjxx(bjxxId=" + this.getBjxxId() + ", dzjgh=" + this.getDzjgh() + ", proid=" + this.getProid() + ", xmmc=" + this.getXmmc() + ", scsj=" + this.getScsj() + ", scyj=" + this.getScyj() + ", scjb=" + this.getScjb() + ", scjjdw=" + this.getScjjdw() + ", scjjsj=" + this.getScjjsj() + ", pzjb=" + this.getPzjb() + ", pzjjdw=" + this.getPzjjdw() + ", pzjjsj=" + this.getPzjjsj() + ", dqjd=" + this.getDqjd() + ")";
    }
}
