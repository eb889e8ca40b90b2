/*
 * JPA entity for table GHTJ_JG_REL, also mapped for MyBatis-Plus, holding six String columns: a
 * key, two 32-character ids, and a linked record's id, URL and state. Callers fill it through the
 * setters. The key is normally left null so that a MyBatis-Plus insert can assign it. Equality and
 * hashing use every column, not just the key, so two copies of the same row differ once any field
 * differs.
 */
package cn.syvatec.gtc.control.common.entity.ghtj;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Serializable and has only the implicit no-argument constructor, which JPA and MyBatis-Plus need
 * to build instances when they read rows.
 */
@Comment(value = "供后关联规划指标要求关联表（GHTJ_JG_REL）")
@Entity
@Table(name = "GHTJ_JG_REL")
public class GhtjJgRel implements Serializable {

    /**
     * 主键
     */
    @Id
    @Comment(value = "主键")
    @Column(name = "REL_ID", length = 32)
    @TableId(value = "REL_ID", type = IdType.ASSIGN_UUID)
    private String relId;

    /**
     * 规划指标Id
     */
    @Comment(value = "指标要求Id（地块id）")
    @Column(name = "XX_ID", length = 32)
    private String xxId;

    /**
     * 项目Id
     */
    @Comment(value = "项目Id")
    @Column(name = "XM_ID", length = 32)
    private String xmId;

    /**
     * 关联方案id
     */
    @Comment(value = "方案关联id")
    @Column(name = "FAZD_GUID", length = 32)
    private String fazdGuid;

    /**
     * 关联方案url
     */
    @Comment(value = "关联方案URL")
    @Column(name = "FAZD_URL", length = 2000)
    private String fazdUrl;

    /**
     * 关联方案状态
     */
    @Comment(value = "关联方案状态")
    @Column(name = "FAZD_STATE", length = 10)
    private String fazdState;

    /**
     * Null until a MyBatis-Plus insert fills it with a 32-character UUID string under
     * IdType.ASSIGN_UUID. That fits the 32-character REL_ID column.
     */
    public String getRelId() {
        return this.relId;
    }

    public String getXxId() {
        return this.xxId;
    }

    public String getXmId() {
        return this.xmId;
    }

    public String getFazdGuid() {
        return this.fazdGuid;
    }

    /**
     * The column allows up to 2000 characters, far more than the other fields, so values of this
     * size can reach logs through toString.
     */
    public String getFazdUrl() {
        return this.fazdUrl;
    }

    public String getFazdState() {
        return this.fazdState;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }

    public void setXxId(String xxId) {
        this.xxId = xxId;
    }

    public void setXmId(String xmId) {
        this.xmId = xmId;
    }

    public void setFazdGuid(String fazdGuid) {
        this.fazdGuid = fazdGuid;
    }

    public void setFazdUrl(String fazdUrl) {
        this.fazdUrl = fazdUrl;
    }

    public void setFazdState(String fazdState) {
        this.fazdState = fazdState;
    }

    /**
     * Compares all six fields in order and returns false at the first mismatch, so an entity whose
     * fields change after it goes into a HashSet or HashMap key can no longer be found there.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GhtjJgRel)) return false;
        final GhtjJgRel other = (GhtjJgRel) o;
        // Asks the other object whether it accepts this one too, which keeps equals symmetric if a
        // subclass overrides canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$relId = this.getRelId();
        final Object other$relId = other.getRelId();
        // Null-safe test: two nulls count as equal, and a null against a non-null value does not.
        if (this$relId == null ? other$relId != null : !this$relId.equals(other$relId)) return false;
        final Object this$xxId = this.getXxId();
        final Object other$xxId = other.getXxId();
        if (this$xxId == null ? other$xxId != null : !this$xxId.equals(other$xxId)) return false;
        final Object this$xmId = this.getXmId();
        final Object other$xmId = other.getXmId();
        if (this$xmId == null ? other$xmId != null : !this$xmId.equals(other$xmId)) return false;
        final Object this$fazdGuid = this.getFazdGuid();
        final Object other$fazdGuid = other.getFazdGuid();
        if (this$fazdGuid == null ? other$fazdGuid != null : !this$fazdGuid.equals(other$fazdGuid)) return false;
        final Object this$fazdUrl = this.getFazdUrl();
        final Object other$fazdUrl = other.getFazdUrl();
        if (this$fazdUrl == null ? other$fazdUrl != null : !this$fazdUrl.equals(other$fazdUrl)) return false;
        final Object this$fazdState = this.getFazdState();
        final Object other$fazdState = other.getFazdState();
        if (this$fazdState == null ? other$fazdState != null : !this$fazdState.equals(other$fazdState)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof GhtjJgRel;
    }

    /**
     * Folds each field into the result with multiplier 59 and uses 43 for a null field, so it
     * stays consistent with equals. With all six fields null:
     * 1→102→6061→357642→21100921→1244954382, and the last step overflows int and wraps to
     * 437864549.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $relId = this.getRelId();
        result = result * PRIME + ($relId == null ? 43 : $relId.hashCode());
        final Object $xxId = this.getXxId();
        result = result * PRIME + ($xxId == null ? 43 : $xxId.hashCode());
        final Object $xmId = this.getXmId();
        result = result * PRIME + ($xmId == null ? 43 : $xmId.hashCode());
        final Object $fazdGuid = this.getFazdGuid();
        result = result * PRIME + ($fazdGuid == null ? 43 : $fazdGuid.hashCode());
        final Object $fazdUrl = this.getFazdUrl();
        result = result * PRIME + ($fazdUrl == null ? 43 : $fazdUrl.hashCode());
        final Object $fazdState = this.getFazdState();
        result = result * PRIME + ($fazdState == null ? 43 : $fazdState.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, including a null as the text "null".
        return "GhtjJgRel(relId=" + this.getRelId() + ", xxId=" + this.getXxId() + ", xmId=" + this.getXmId() + ", fazdGuid=" + this.getFazdGuid() + ", fazdUrl=" + this.getFazdUrl() + ", fazdState=" + this.getFazdState() + ")";
    }
}
