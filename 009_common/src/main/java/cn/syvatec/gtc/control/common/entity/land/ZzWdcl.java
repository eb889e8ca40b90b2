/*
 * Holds one row of the ZZ_WDCL table as a mutable bean of six string columns. Its 32-character key
 * is filled by MyBatis-Plus on insert when it is null. Values go in through setters and come out
 * through getters. Equals, hashCode and toString each read all six fields through those getters in
 * declaration order, so two instances are equal only when every value matches, the key included.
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

/**
 * 文档材料实体类对应的表ZZ_WDCL
 * @description 文档材料实体类
 */
@Entity
@Table(name = "ZZ_WDCL")
@Comment("文档材料")
public class ZzWdcl implements Serializable {


    /*
     * 主键
     */
    @Id
    @Comment("主键")
    @Column(
            name = "WDCL_ID",
            length = 32
    )
    @TableId(
            value = "WDCL_ID",
            type = IdType.ASSIGN_UUID
    )
    private String wdclId;

    /*
     * 流程id
     */
    @Comment("流程id")
    @Column(
            name = "PROID",
            length = 32
    )
    private String proid;

    /*
     * 材料代码
     */
    @Comment("材料代码")
    @Column(
            name = "CLDM",
            length = 10
    )
    private String cldm;

    /**
     * 材料名称
     */
    @Comment("材料名称")
    @Column(
            name = "CLMC",
            length = 300
    )
    private String clmc;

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
     * 要素代码
     */
    @Comment("要素代码")
    @Column(
            name = "YSDM",
            length = 10
    )
    private String ysdm;

    /**
     * The getters return the stored strings directly. Equals, hashCode and toString read fields
     * only through them, so a subclass that overrides a getter changes all three.
     */
    public String getWdclId() {
        return this.wdclId;
    }

    public String getProid() {
        return this.proid;
    }

    public String getCldm() {
        return this.cldm;
    }

    public String getClmc() {
        return this.clmc;
    }

    public String getDzjgh() {
        return this.dzjgh;
    }

    public String getYsdm() {
        return this.ysdm;
    }

    /**
     * A key set here is used as given instead of a generated UUID on insert. The column declares
     * 32 characters, matching a UUID without hyphens.
     */
    public void setWdclId(String wdclId) {
        this.wdclId = wdclId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setCldm(String cldm) {
        this.cldm = cldm;
    }

    public void setClmc(String clmc) {
        this.clmc = clmc;
    }

    public void setDzjgh(String dzjgh) {
        this.dzjgh = dzjgh;
    }

    public void setYsdm(String ysdm) {
        this.ysdm = ysdm;
    }

    /**
     * Returns false at the first differing field, and a null field matches only null.
     * String.equals is case-sensitive, so two rows whose values differ only in letter case are
     * unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if ((o == this)) {
            return true;
        }
        if (!(o instanceof ZzWdcl)) {
            return false;
        }
        final ZzWdcl other = (ZzWdcl) o;
        // Checking the other object's canEqual keeps the result symmetric when a subclass
        // overrides canEqual to accept only its own type.
        if (!other.canEqual(this)) {
            return false;
        }
        // The key is compared together with the other five fields, so two instances sharing a key
        // but differing elsewhere are unequal.
        final Object this$wdclId = this.getWdclId();
        final Object other$wdclId = other.getWdclId();
        if (this$wdclId == null ? other$wdclId != null : !this$wdclId.equals(other$wdclId)) {
            return false;
        }
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) {
            return false;
        }
        final Object this$cldm = this.getCldm();
        final Object other$cldm = other.getCldm();
        if (this$cldm == null ? other$cldm != null : !this$cldm.equals(other$cldm)) {
            return false;
        }
        final Object this$clmc = this.getClmc();
        final Object other$clmc = other.getClmc();
        if (this$clmc == null ? other$clmc != null : !this$clmc.equals(other$clmc)) {
            return false;
        }
        final Object this$dzjgh = this.getDzjgh();
        final Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) {
            return false;
        }
        final Object this$ysdm = this.getYsdm();
        final Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) {
            return false;
        }
        return true;
    }

    /**
     * Accepts this class and any subclass. A subclass with extra compared fields can override this
     * to refuse plain instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ZzWdcl;
    }

    /**
     * Uses 59 as the multiplier and 43 for null over the same six fields as equals, so equal
     * instances hash alike. With every field null the running value goes 102, 6061, 357642 and
     * onward, wrapping on int overflow. Changing any field after the instance is placed in a
     * hash-based collection leaves it unreachable there.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $wdclId = this.getWdclId();
        result = result * PRIME + ($wdclId == null ? 43 : $wdclId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $cldm = this.getCldm();
        result = result * PRIME + ($cldm == null ? 43 : $cldm.hashCode());
        final Object $clmc = this.getClmc();
        result = result * PRIME + ($clmc == null ? 43 : $clmc.hashCode());
        final Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        final Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        return result;
    }

    /**
     * Concatenates all six fields in declaration order, printing null for unset ones. The name
     * field can contribute up to 300 characters.
     */
    @Override
    public String toString() {
        return "ZzWdcl(wdclId=" + this.getWdclId() + ", proid=" + this.getProid() + ", cldm=" + this
                .getCldm() + ", clmc=" + this.getClmc() + ", dzjgh=" + this.getDzjgh() + ", ysdm=" +
                this.getYsdm() + ")";
    }
}
