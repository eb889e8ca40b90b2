/*
 * Maps table ZZ_PFWJJL, labelled an approval file record, for both JPA and MyBatis-Plus, with a
 * key, a process id, an electronic supervision number and a project name. Value semantics come
 * from equals and hashCode over all four fields.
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
@Table(name = "ZZ_PFWJJL")
@Comment("批复文件记录")
public class ZzPfwjjl implements Serializable {
    /**
     * A 32-character key. MyBatis-Plus generates a hyphen-free UUID on insert when it is null,
     * while a JPA save needs the id set by the caller, since no generator is declared.
     */
    @Id
    @Comment("主键")
    @Column(name = "PFWJJL_ID", length = 32)
    @TableId(value = "PFWJJL_ID",type= IdType.ASSIGN_UUID)
    private String pfwjjlId;

    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * Limited to 19 characters, the same length as dzjgh in ZzPfjl.
     */
    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    @Comment("项目名称")
    @Column(name = "XMMC", length = 300)
    private String xmmc;

    public String getPfwjjlId() {
        return pfwjjlId;
    }

    public String getProid() {
        return proid;
    }

    public String getDzjgh() {
        return dzjgh;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setPfwjjlId(String pfwjjlId) {
        this.pfwjjlId = pfwjjlId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setDzjgh(String dzjgh) {
        this.dzjgh = dzjgh;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    @Override
    public boolean equals(Object o) {
        // All four fields must match, the key included, each compared null-safely. Two unsaved
        // records with equal content and null keys are equal.
        if (o == this) return true;
        if (!(o instanceof ZzPfwjjl)) return false;
        final ZzPfwjjl other = (ZzPfwjjl) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$pfwjjlId = this.getPfwjjlId();
        final Object other$pfwjjlId = other.getPfwjjlId();
        if (this$pfwjjlId == null ? other$pfwjjlId != null : !this$pfwjjlId.equals(other$pfwjjlId)) return false;
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        final Object this$dzjgh = this.getDzjgh();
        final Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        final Object this$xmmc = this.getXmmc();
        final Object other$xmmc = other.getXmmc();
        if (this$xmmc == null ? other$xmmc != null : !this$xmmc.equals(other$xmmc)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ZzPfwjjl;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds each field as result * 59 + hash, using 43 for null. With every
        // field null: 102, then 6061, then 357642, then 21100921.
        final int PRIME = 59;
        int result = 1;
        final Object $pfwjjlId = this.getPfwjjlId();
        result = result * PRIME + ($pfwjjlId == null ? 43 : $pfwjjlId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        final Object $xmmc = this.getXmmc();
        result = result * PRIME + ($xmmc == null ? 43 : $xmmc.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists all four fields in declaration order.
        return "ZzPfwjjl(pfwjjlId=" + this.getPfwjjlId() + ", proid=" + this.getProid() + ", dzjgh=" + this.getDzjgh() + ", xmmc=" + this.getXmmc() + ")";
    }
}
