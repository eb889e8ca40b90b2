/*
 * A JPA entity mapped to table XX_XMJBQK that MyBatis-Plus can also read and write, holding one
 * row of project information as eighteen plain fields with matching getters and setters. Neither
 * framework generates the key, so callers assign xmjbqkId before an insert. equals, hashCode and
 * toString all go through the getters and use every field, not just the key, so two instances are
 * equal only when all eighteen values match. Changing any field after an instance is placed in a
 * hash-based collection changes its hash and can make it unfindable there.
 */
package cn.syvatec.gtc.control.common.entity.xx;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The JPA annotations drive mapping for persistence-provider use, while the MyBatis-Plus TableId
 * below serves the other access path. Both point at the same table and key column.
 */
@Entity
@Comment("项目基本情况")
@Table(name = "XX_XMJBQK")
public class XxXmjbqk implements Serializable {

    @Id
    @Comment("主键")
    @Column(name = "XMJBQK_ID", length = 32)
    @TableId(value = "XMJBQK_ID", type = IdType.INPUT)
    private String xmjbqkId;

    /**
     * Same 32-character width as the primary key column, so values of the same width fit here.
     */
    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    /**
     * Only 19 characters wide, unlike the 300-character column declared next. Longer values fail
     * or are cut at the database, not in this class.
     */
    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    @Comment("电子监管号(建设项目用地预审与规划选址)")
    @Column(name = "XSDZJGH", length = 300)
    private String xsdzjgh;

    @Comment("项目名称")
    @Column(name = "XMMC", length = 100)
    private String xmmc;

    @Comment("所在省份名称")
    @Column(name = "SZSFMC", length = 30)
    private String szsfmc;

    /**
     * Declared 300 wide, while sbxzqdm below allows only 6.
     */
    @Comment("所在行政区代码")
    @Column(name = "SZXZQDM", length = 300)
    private String szxzqdm;

    @Comment("行业分类")
    @Column(name = "HYFLDM", length = 300)
    private String hyfldm;

    @Comment("行业分类名称")
    @Column(name = "HYFLMC", length = 50)
    private String hyflmc;

    @Comment("申报行政区代码")
    @Column(name = "SBXZQDM", length = 6)
    private String sbxzqdm;

    @Comment("申报行政区名称")
    @Column(name = "SBXZQMC", length = 30)
    private String sbxzqmc;

    @Comment("备注")
    @Column(name = "BZ", length = 300)
    private String bz;

    @Comment("跨行政区标识")
    @Column(name = "KXZQBS", length = 2)
    private Integer kxzqbs;

    @Comment("审批类型")
    @Column(name = "SPLX", length = 10)
    private String splx;

    @Comment("业务类别")
    @Column(name = "YWLB", length = 50)
    private String ywlb;

    @Comment("建设用地单位")
    @Column(name = "JSYDDW", length = 100)
    private String jsyddw;

    @Comment("市请示文号")
    @Column(name = "SQSWH", length = 50)
    private String sqswh;

    /**
     * Each getter returns the field directly. equals, hashCode and toString call these getters
     * instead of reading fields, so a subclass overriding a getter changes how instances compare,
     * hash and print.
     */
    public String getXmjbqkId() {
        return xmjbqkId;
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

    public String getXsdzjgh() {
        return xsdzjgh;
    }

    public String getXmmc() {
        return xmmc;
    }

    public String getSzsfmc() {
        return szsfmc;
    }

    public String getSzxzqdm() {
        return szxzqdm;
    }

    public String getHyfldm() {
        return hyfldm;
    }

    public String getHyflmc() {
        return hyflmc;
    }

    public String getSbxzqdm() {
        return sbxzqdm;
    }

    public String getSbxzqmc() {
        return sbxzqmc;
    }

    public String getBz() {
        return bz;
    }

    public Integer getKxzqbs() {
        return kxzqbs;
    }

    public String getSplx() {
        return splx;
    }

    public String getYwlb() {
        return ywlb;
    }

    public String getJsyddw() {
        return jsyddw;
    }

    public String getSqswh() {
        return sqswh;
    }

    /**
     * Setters store values without checks for null, blank text or column width. Those limits are
     * enforced only when the row is written to the database.
     */
    public void setXmjbqkId(String xmjbqkId) {
        this.xmjbqkId = xmjbqkId;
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

    public void setXsdzjgh(String xsdzjgh) {
        this.xsdzjgh = xsdzjgh;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public void setSzsfmc(String szsfmc) {
        this.szsfmc = szsfmc;
    }

    public void setSzxzqdm(String szxzqdm) {
        this.szxzqdm = szxzqdm;
    }

    public void setHyfldm(String hyfldm) {
        this.hyfldm = hyfldm;
    }

    public void setHyflmc(String hyflmc) {
        this.hyflmc = hyflmc;
    }

    public void setSbxzqdm(String sbxzqdm) {
        this.sbxzqdm = sbxzqdm;
    }

    public void setSbxzqmc(String sbxzqmc) {
        this.sbxzqmc = sbxzqmc;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setKxzqbs(Integer kxzqbs) {
        this.kxzqbs = kxzqbs;
    }

    public void setSplx(String splx) {
        this.splx = splx;
    }

    public void setYwlb(String ywlb) {
        this.ywlb = ywlb;
    }

    public void setJsyddw(String jsyddw) {
        this.jsyddw = jsyddw;
    }

    public void setSqswh(String sqswh) {
        this.sqswh = sqswh;
    }

    /**
     * Returns true at once for the same reference, and false for any object that is not an
     * XxXmjbqk. Otherwise it compares fields in declaration order and stops at the first mismatch.
     * Two freshly built instances with every field null compare equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof XxXmjbqk)) return false;
        final XxXmjbqk other = (XxXmjbqk) o;
        // Asking the other object whether it accepts this one keeps equality symmetric if a
        // subclass overrides canEqual to reject plain XxXmjbqk instances.
        if (!other.canEqual(this)) return false;
        final Object this$xmjbqkId = this.getXmjbqkId();
        final Object other$xmjbqkId = other.getXmjbqkId();
        // Null-safe test: a null value matches only another null, and a non-null value is compared
        // with its own equals. The same pattern repeats for each field below.
        if (this$xmjbqkId == null ? other$xmjbqkId != null : !this$xmjbqkId.equals(other$xmjbqkId)) return false;
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        final Object this$ysdm = this.getYsdm();
        final Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        final Object this$dzjgh = this.getDzjgh();
        final Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        final Object this$xsdzjgh = this.getXsdzjgh();
        final Object other$xsdzjgh = other.getXsdzjgh();
        if (this$xsdzjgh == null ? other$xsdzjgh != null : !this$xsdzjgh.equals(other$xsdzjgh)) return false;
        final Object this$xmmc = this.getXmmc();
        final Object other$xmmc = other.getXmmc();
        if (this$xmmc == null ? other$xmmc != null : !this$xmmc.equals(other$xmmc)) return false;
        final Object this$szsfmc = this.getSzsfmc();
        final Object other$szsfmc = other.getSzsfmc();
        if (this$szsfmc == null ? other$szsfmc != null : !this$szsfmc.equals(other$szsfmc)) return false;
        final Object this$szxzqdm = this.getSzxzqdm();
        final Object other$szxzqdm = other.getSzxzqdm();
        if (this$szxzqdm == null ? other$szxzqdm != null : !this$szxzqdm.equals(other$szxzqdm)) return false;
        final Object this$hyfldm = this.getHyfldm();
        final Object other$hyfldm = other.getHyfldm();
        if (this$hyfldm == null ? other$hyfldm != null : !this$hyfldm.equals(other$hyfldm)) return false;
        final Object this$hyflmc = this.getHyflmc();
        final Object other$hyflmc = other.getHyflmc();
        if (this$hyflmc == null ? other$hyflmc != null : !this$hyflmc.equals(other$hyflmc)) return false;
        final Object this$sbxzqdm = this.getSbxzqdm();
        final Object other$sbxzqdm = other.getSbxzqdm();
        if (this$sbxzqdm == null ? other$sbxzqdm != null : !this$sbxzqdm.equals(other$sbxzqdm)) return false;
        final Object this$sbxzqmc = this.getSbxzqmc();
        final Object other$sbxzqmc = other.getSbxzqmc();
        if (this$sbxzqmc == null ? other$sbxzqmc != null : !this$sbxzqmc.equals(other$sbxzqmc)) return false;
        final Object this$bz = this.getBz();
        final Object other$bz = other.getBz();
        if (this$bz == null ? other$bz != null : !this$bz.equals(other$bz)) return false;
        final Object this$kxzqbs = this.getKxzqbs();
        final Object other$kxzqbs = other.getKxzqbs();
        // Integer.equals compares numeric value, so two separate Integer objects holding the same
        // number match here.
        if (this$kxzqbs == null ? other$kxzqbs != null : !this$kxzqbs.equals(other$kxzqbs)) return false;
        final Object this$splx = this.getSplx();
        final Object other$splx = other.getSplx();
        if (this$splx == null ? other$splx != null : !this$splx.equals(other$splx)) return false;
        final Object this$ywlb = this.getYwlb();
        final Object other$ywlb = other.getYwlb();
        if (this$ywlb == null ? other$ywlb != null : !this$ywlb.equals(other$ywlb)) return false;
        final Object this$jsyddw = this.getJsyddw();
        final Object other$jsyddw = other.getJsyddw();
        if (this$jsyddw == null ? other$jsyddw != null : !this$jsyddw.equals(other$jsyddw)) return false;
        final Object this$sqswh = this.getSqswh();
        final Object other$sqswh = other.getSqswh();
        // Last of the eighteen checks; reaching the return means every field matched.
        if (this$sqswh == null ? other$sqswh != null : !this$sqswh.equals(other$sqswh)) return false;
        return true;
    }

    /**
     * Subclasses that add state can override this to refuse XxXmjbqk instances, which equals
     * checks from the other side.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof XxXmjbqk;
    }

    @Override
    public int hashCode() {
        // Each field's hash is folded in with result = result * 59 + h, and a null field
        // contributes the constant 43. With every field null, the first step gives 1 * 59 + 43 =
        // 102 and the second gives 102 * 59 + 43 = 6061. The same fields and order as equals keep
        // the two consistent.
        final int PRIME = 59;
        int result = 1;
        final Object $xmjbqkId = this.getXmjbqkId();
        // String.hashCode depends only on the characters, so equal key strings give equal
        // contributions here.
        result = result * PRIME + ($xmjbqkId == null ? 43 : $xmjbqkId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        final Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        final Object $xsdzjgh = this.getXsdzjgh();
        result = result * PRIME + ($xsdzjgh == null ? 43 : $xsdzjgh.hashCode());
        final Object $xmmc = this.getXmmc();
        result = result * PRIME + ($xmmc == null ? 43 : $xmmc.hashCode());
        final Object $szsfmc = this.getSzsfmc();
        result = result * PRIME + ($szsfmc == null ? 43 : $szsfmc.hashCode());
        final Object $szxzqdm = this.getSzxzqdm();
        result = result * PRIME + ($szxzqdm == null ? 43 : $szxzqdm.hashCode());
        final Object $hyfldm = this.getHyfldm();
        result = result * PRIME + ($hyfldm == null ? 43 : $hyfldm.hashCode());
        final Object $hyflmc = this.getHyflmc();
        result = result * PRIME + ($hyflmc == null ? 43 : $hyflmc.hashCode());
        final Object $sbxzqdm = this.getSbxzqdm();
        result = result * PRIME + ($sbxzqdm == null ? 43 : $sbxzqdm.hashCode());
        final Object $sbxzqmc = this.getSbxzqmc();
        result = result * PRIME + ($sbxzqmc == null ? 43 : $sbxzqmc.hashCode());
        final Object $bz = this.getBz();
        result = result * PRIME + ($bz == null ? 43 : $bz.hashCode());
        final Object $kxzqbs = this.getKxzqbs();
        result = result * PRIME + ($kxzqbs == null ? 43 : $kxzqbs.hashCode());
        final Object $splx = this.getSplx();
        result = result * PRIME + ($splx == null ? 43 : $splx.hashCode());
        final Object $ywlb = this.getYwlb();
        result = result * PRIME + ($ywlb == null ? 43 : $ywlb.hashCode());
        final Object $jsyddw = this.getJsyddw();
        result = result * PRIME + ($jsyddw == null ? 43 : $jsyddw.hashCode());
        final Object $sqswh = this.getSqswh();
        result = result * PRIME + ($sqswh == null ? 43 : $sqswh.hashCode());
        // Multiplication overflows int silently and wraps, which is acceptable because only
        // consistency with equals matters, not the size of the value.
        return result;
    }

    @Override
    public String toString() {
        // Concatenation prints every field in declaration order as name=value. A null field
        // appears as the text null rather than causing an exception. Free-text fields such as bz
        // are printed in full, so log output can be as long as the stored column values.
        return "XxXmjbqk(xmjbqkId=" + this.getXmjbqkId() + ", proid=" + this.getProid() + ", ysdm=" + this.getYsdm() + ", dzjgh=" + this.getDzjgh() + ", xsdzjgh=" + this.getXsdzjgh() + ", xmmc=" + this.getXmmc() + ", szsfmc=" + this.getSzsfmc() + ", szxzqdm=" + this.getSzxzqdm() + ", hyfldm=" + this.getHyfldm() + ", hyflmc=" + this.getHyflmc() + ", sbxzqdm=" + this.getSbxzqdm() + ", sbxzqmc=" + this.getSbxzqmc() + ", bz=" + this.getBz() + ", kxzqbs=" + this.getKxzqbs() + ", splx=" + this.getSplx() + ", ywlb=" + this.getYwlb() + ", jsyddw=" + this.getJsyddw() + ", sqswh=" + this.getSqswh() + ")";
    }

}
