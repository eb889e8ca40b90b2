/*
 * Holds one row of table XX_SCZYXX as a bean that JPA maps through @Entity and @Column and
 * MyBatis-Plus maps through @TableId. It shares proid, ysdm, dzjgh and xmmc, with the same column
 * names and widths, with the entity in XxScyjxx. Its other two fields are lxr and lxdh, and all
 * seven fields are Strings. State is read only through getters. equals, hashCode and toString
 * cover all seven fields in one order, so equal objects hash alike.
 */
package cn.syvatec.gtc.control.common.entity.xx;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * @Description 批准记录
 */
@Entity
@Comment(value = "批准记录")
@Table(name = "XX_SCZYXX")
public class XxSczyxx {
    /**
     * Primary key ZYXX_ID. With IdType.INPUT, MyBatis-Plus leaves it unset, so code that inserts a
     * row must assign zyxxId first.
     */
    @Id
    @Column(name = "ZYXX_ID", length = 32)
    @Comment(value = "主键")
    @TableId(value = "ZYXX_ID", type = IdType.INPUT)
    private String zyxxId;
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
     * Column LXR is declared 20 characters wide. That width is the column's DDL length, and
     * nothing in this class checks it on set.
     */
    @Column(name = "LXR", length = 20)
    @Comment(value = "联系人")
    private String lxr;
    /**
     * Column LXDH is declared 12 characters wide, and the value is kept as a String. The setter
     * does not check its format or length.
     */
    @Column(name = "LXDH", length = 12)
    @Comment(value = "联系电话")
    private String lxdh;
    public String getZyxxId() {
        return zyxxId;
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

    public String getLxr() {
        return lxr;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setZyxxId(String zyxxId) {
        this.zyxxId = zyxxId;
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

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    /**
     * Equality needs all seven fields to match, including zyxxId. A saved row and an unsaved copy
     * with a null key are therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof XxSczyxx)) return false;
        XxSczyxx other = (XxSczyxx) o;
        // canEqual is called on the other object. A subclass that narrows canEqual then rejects
        // equality in both directions rather than in only one.
        if (!other.canEqual(this)) return false;
        Object this$zyxxId = getZyxxId();
        Object other$zyxxId = other.getZyxxId();
        // Each field check treats two nulls as a match and null against a value as a mismatch.
        // Otherwise it defers to String.equals, which is case-sensitive.
        if (this$zyxxId == null ? other$zyxxId != null : !this$zyxxId.equals(other$zyxxId)) return false;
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
        Object this$lxr = getLxr();
        Object other$lxr = other.getLxr();
        if (this$lxr == null ? other$lxr != null : !this$lxr.equals(other$lxr)) return false;
        Object this$lxdh = getLxdh();
        Object other$lxdh = other.getLxdh();
        if (this$lxdh == null ? other$lxdh != null : !this$lxdh.equals(other$lxdh)) return false;
        return true;
    }

    /**
     * A subclass adding fields should override canEqual so that its instances never equal a plain
     * XxSczyxx.
     */
    protected boolean canEqual(Object other) {
        return other instanceof XxSczyxx;
    }

    /**
     * Combines the fields in equals order: result = result*59 + field hash, using 43 when a field
     * is null, and the int arithmetic wraps on overflow. Mutating a field of an instance held in a
     * hash-based collection changes its bucket.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $zyxxId = getZyxxId();
        // Worked example: a null zyxxId gives 1*59 + 43 = 102. A null proid then gives 102*59 + 43
        // = 6061.
        result = result * PRIME + ($zyxxId == null ? 43 : $zyxxId.hashCode());
        Object $proid = getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        Object $ysdm = getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        Object $dzjgh = getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        Object $xmmc = getXmmc();
        result = result * PRIME + ($xmmc == null ? 43 : $xmmc.hashCode());
        Object $lxr = getLxr();
        result = result * PRIME + ($lxr == null ? 43 : $lxr.hashCode());
        Object $lxdh = getLxdh();
        result = result * PRIME + ($lxdh == null ? 43 : $lxdh.hashCode());
        return result;
    }

    /**
     * Lists every field by name through its getter. Null fields appear as the text "null", and the
     * contact fields are printed as stored.
     */
    @Override
    public String toString() {
        return "XxSczyxx(zyxxId=" + getZyxxId() + ", proid=" + getProid() + ", ysdm=" + getYsdm() + ", dzjgh=" + getDzjgh() + ", xmmc=" + getXmmc() + ", lxr=" + getLxr() + ", lxdh=" + getLxdh() + ")";
    }
}
