/*
 * JPA entity for table GT_CXXKJL, also mapped for MyBatis-Plus, holding one revocation record: a
 * UUID key, a process id, codes, a revocation date, a large text reason, a one-character type and
 * a creation time. Only cxrq is marked to be written on MyBatis-Plus updates even when null. Other
 * fields keep the default strategy, which leaves a null field out of the update. Equality and
 * hashing use all nine fields, and the two Date fields are mutable objects shared with callers.
 */
package cn.syvatec.gtc.control.common.entity.ghtj;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * Unlike the relation entity, this class does not implement Serializable. It relies on the
 * implicit no-argument constructor for JPA and MyBatis-Plus.
 */
@Entity
@Comment("撤销许可记录")
@Table(name = "GT_CXXKJL")
public class GtCxxkjl {

    /**
     * 主键
     */
    @Id
    @Comment("主键")
    @Column(name = "CXXKJL_ID", length = 32)
    @TableId(value = "CXXKJL_ID", type = IdType.ASSIGN_UUID)
    private String cxxkjlId;

    /**
     * 流程id
     */
    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * 电子监管号
     */
    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    /**
     * 发起单位
     */
    @Comment("发起单位")
    @Column(name = "FQDW", length = 50)
    private String fqdw;

    /**
     * 证书编号
     */
    @Comment("证书编号")
    @Column(name = "ZSBH", length = 30)
    private String zsbh;

    /**
     * 撤销日期
     */
    @Comment("撤销日期")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Column(name = "CXRQ", columnDefinition = "DATE")
    private Date cxrq;

    /**
     * 撤销原因
     */
    @Comment("撤销原因")
    @Lob
    @Column(name = "CXYY")
    private String cxyy;

    /**
     * 撤销批文类型
     */
    @Comment("撤销批文类型")
    @Column(name = "CXPWLX", length = 1)
    private String cxpwlx;

    /**
     * 创建时间
     */
    @Comment("创建时间")
    @Column(name = "CJSJ")
    private Date cjsj;

    /**
     * Null until a MyBatis-Plus insert assigns a 32-character UUID string under
     * IdType.ASSIGN_UUID, matching the CXXKJL_ID column length.
     */
    public String getCxxkjlId() {
        return this.cxxkjlId;
    }

    public String getProid() {
        return this.proid;
    }

    /**
     * The DZJGH column holds at most 19 characters, and nothing here checks the length before a
     * save.
     */
    public String getDzjgh() {
        return this.dzjgh;
    }

    public String getFqdw() {
        return this.fqdw;
    }

    public String getZsbh() {
        return this.zsbh;
    }

    /**
     * Returns the stored Date object itself. Mutating it changes this entity, including its
     * hashCode, without going through the setter.
     */
    public Date getCxrq() {
        return this.cxrq;
    }

    public String getCxyy() {
        return this.cxyy;
    }

    /**
     * The CXPWLX column is one character wide.
     */
    public String getCxpwlx() {
        return this.cxpwlx;
    }

    /**
     * Unlike cxrq, this column has no columnDefinition, so its database type comes from the JPA
     * provider's default for Date.
     */
    public Date getCjsj() {
        return this.cjsj;
    }

    public void setCxxkjlId(String cxxkjlId) {
        this.cxxkjlId = cxxkjlId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setDzjgh(String dzjgh) {
        this.dzjgh = dzjgh;
    }

    public void setFqdw(String fqdw) {
        this.fqdw = fqdw;
    }

    public void setZsbh(String zsbh) {
        this.zsbh = zsbh;
    }

    /**
     * Because cxrq uses FieldStrategy.IGNORED, passing null here and then calling a MyBatis-Plus
     * update by id clears the stored date rather than leaving it unchanged.
     */
    public void setCxrq(Date cxrq) {
        this.cxrq = cxrq;
    }

    public void setCxyy(String cxyy) {
        this.cxyy = cxyy;
    }

    public void setCxpwlx(String cxpwlx) {
        this.cxpwlx = cxpwlx;
    }

    public void setCjsj(Date cjsj) {
        this.cjsj = cjsj;
    }

    /**
     * Checks all nine fields and stops at the first difference. Two records with the same key but
     * different reasons or dates are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GtCxxkjl)) return false;
        final GtCxxkjl other = (GtCxxkjl) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$cxxkjlId = this.getCxxkjlId();
        final Object other$cxxkjlId = other.getCxxkjlId();
        if (this$cxxkjlId == null ? other$cxxkjlId != null : !this$cxxkjlId.equals(other$cxxkjlId)) return false;
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        final Object this$dzjgh = this.getDzjgh();
        final Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        final Object this$fqdw = this.getFqdw();
        final Object other$fqdw = other.getFqdw();
        if (this$fqdw == null ? other$fqdw != null : !this$fqdw.equals(other$fqdw)) return false;
        final Object this$zsbh = this.getZsbh();
        final Object other$zsbh = other.getZsbh();
        if (this$zsbh == null ? other$zsbh != null : !this$zsbh.equals(other$zsbh)) return false;
        // Date.equals compares millisecond values, so two dates on the same day but at different
        // times are unequal.
        final Object this$cxrq = this.getCxrq();
        final Object other$cxrq = other.getCxrq();
        if (this$cxrq == null ? other$cxrq != null : !this$cxrq.equals(other$cxrq)) return false;
        final Object this$cxyy = this.getCxyy();
        final Object other$cxyy = other.getCxyy();
        if (this$cxyy == null ? other$cxyy != null : !this$cxyy.equals(other$cxyy)) return false;
        final Object this$cxpwlx = this.getCxpwlx();
        final Object other$cxpwlx = other.getCxpwlx();
        if (this$cxpwlx == null ? other$cxpwlx != null : !this$cxpwlx.equals(other$cxpwlx)) return false;
        final Object this$cjsj = this.getCjsj();
        final Object other$cjsj = other.getCjsj();
        if (this$cjsj == null ? other$cjsj != null : !this$cjsj.equals(other$cjsj)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof GtCxxkjl;
    }

    /**
     * Uses the same pattern as the relation entity: multiplier 59 and 43 for null. With all nine
     * fields null the value wraps through int overflow and ends at 158117686.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $cxxkjlId = this.getCxxkjlId();
        result = result * PRIME + ($cxxkjlId == null ? 43 : $cxxkjlId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        final Object $fqdw = this.getFqdw();
        result = result * PRIME + ($fqdw == null ? 43 : $fqdw.hashCode());
        final Object $zsbh = this.getZsbh();
        result = result * PRIME + ($zsbh == null ? 43 : $zsbh.hashCode());
        // Date.hashCode depends on the millisecond value, so changing a returned Date in place
        // changes this hash.
        final Object $cxrq = this.getCxrq();
        result = result * PRIME + ($cxrq == null ? 43 : $cxrq.hashCode());
        final Object $cxyy = this.getCxyy();
        result = result * PRIME + ($cxyy == null ? 43 : $cxyy.hashCode());
        final Object $cxpwlx = this.getCxpwlx();
        result = result * PRIME + ($cxpwlx == null ? 43 : $cxpwlx.hashCode());
        final Object $cjsj = this.getCjsj();
        result = result * PRIME + ($cjsj == null ? 43 : $cjsj.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Includes the whole cxyy text and formats each Date with Date.toString.
        return "GtCxxkjl(cxxkjlId=" + this.getCxxkjlId() + ", proid=" + this.getProid() + ", dzjgh=" + this.getDzjgh() + ", fqdw=" + this.getFqdw() + ", zsbh=" + this.getZsbh() + ", cxrq=" + this.getCxrq() + ", cxyy=" + this.getCxyy() + ", cxpwlx=" + this.getCxpwlx() + ", cjsj=" + this.getCjsj() + ")";
    }
}
