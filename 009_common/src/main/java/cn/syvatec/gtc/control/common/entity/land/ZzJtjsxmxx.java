/*
 * Holds one row of table ZZ_JTJSXMXX as a mutable JavaBean that JPA (through @Entity, @Table and
 * @Column) and MyBatis-Plus (through @TableId) can both map, with JTJSXMXX_ID as the key. Each of
 * the thirteen fields has a plain getter and setter, and nothing here validates or converts
 * values. equals, hashCode and toString read every field through its getter, so two instances
 * match only when all thirteen values, the key included, match.
 */
package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * @description 具体建设项目信息
 **/
@Entity
@Table(name = "ZZ_JTJSXMXX")
@Comment(value = "具体建设项目信息")
public class ZzJtjsxmxx implements Serializable {

    /**
     * 主键
     */
    @Id
    @Comment("主键")
    @Column(name = "JTJSXMXX_ID", length = 32)
    @TableId(value = "JTJSXMXX_ID", type = IdType.ASSIGN_UUID)
    private String jtjsxmxxId;

    /**
     * 流程id
     */
    @Comment(value = "流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * 电子监管号
     */
    @Comment(value = "电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    /**
     * 行业分类代码
     */
    @Comment(value = "行业分类代码")
    @Column(name = "HYFLDM", length = 5)
    private String hyfldm;

    /**
     * 行业分类名称
     */
    @Comment(value = "行业分类名称")
    @Column(name = "HYFLMC", length = 50)
    private String hyflmc;

    /**
     * 建设项目名称
     */
    @Comment(value = "建设项目名称")
    @Column(name = "JSXMMC", length = 300)
    private String jsxmmc;

    /**
     * 土地用途代码
     */
    @Comment(value = "土地用途代码")
    @Column(name = "TDYTDM", length = 10)
    private String tdytdm;

    /**
     * 土地用途名称
     */
    @Comment(value = "土地用途名称")
    @Column(name = "TDYTMC", length = 40)
    private String tdytmc;

    /**
     * 新增建设用地面积
     */
    @Comment(value = "新增建设用地面积")
    @Column(name = "XZJSYDMJ", precision = 16, scale = 4)
    private BigDecimal xzjsydmj;

    /**
     * 行政区代码
     */
    @Comment(value = "行政区代码")
    @Column(name = "XZQDM", length = 300)
    private String xzqdm;

    /**
     * 行政区名称
     */
    @Comment(value = "行政区名称")
    @Column(name = "XZQMC", length = 300)
    private String xzqmc;

    /**
     * 要素代码
     */
    @Comment(value = "要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    /**
     * 总面积
     */
    @Comment(value = "总面积")
    @Column(name = "ZMJ", precision = 16, scale = 4)
    private BigDecimal zmj;

    public String getJtjsxmxxId() {
        return jtjsxmxxId;
    }

    public String getProid() {
        return proid;
    }

    public String getDzjgh() {
        return dzjgh;
    }

    public String getHyfldm() {
        return hyfldm;
    }

    public String getHyflmc() {
        return hyflmc;
    }

    public String getJsxmmc() {
        return jsxmmc;
    }

    public String getTdytdm() {
        return tdytdm;
    }

    public String getTdytmc() {
        return tdytmc;
    }

    /**
     * BigDecimal is immutable, so handing out the stored reference lets no caller alter this
     * object's amount.
     */
    public BigDecimal getXzjsydmj() {
        return xzjsydmj;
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

    public BigDecimal getZmj() {
        return zmj;
    }

    /**
     * With IdType.ASSIGN_UUID, MyBatis-Plus generates a 32-character UUID only when this key is
     * still null at insert time; a value set here is kept as given, and the column holds at most
     * 32 characters.
     */
    public void setJtjsxmxxId(String jtjsxmxxId) {
        this.jtjsxmxxId = jtjsxmxxId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    /**
     * The DZJGH column is declared with length 19; this setter checks neither length nor format,
     * so any limit is enforced, if at all, only by the database.
     */
    public void setDzjgh(String dzjgh) {
        this.dzjgh = dzjgh;
    }

    public void setHyfldm(String hyfldm) {
        this.hyfldm = hyfldm;
    }

    public void setHyflmc(String hyflmc) {
        this.hyflmc = hyflmc;
    }

    public void setJsxmmc(String jsxmmc) {
        this.jsxmmc = jsxmmc;
    }

    public void setTdytdm(String tdytdm) {
        this.tdytdm = tdytdm;
    }

    public void setTdytmc(String tdytmc) {
        this.tdytmc = tdytmc;
    }

    /**
     * The XZJSYDMJ column is declared with precision 16 and scale 4, allowing up to 12 digits
     * before the point and 4 after; no rounding happens here, so a value such as 1.23456 reaches
     * persistence unchanged.
     */
    public void setXzjsydmj(BigDecimal xzjsydmj) {
        this.xzjsydmj = xzjsydmj;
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
     * ZMJ has the same precision 16 and scale 4 declaration as XZJSYDMJ, and this setter likewise
     * stores the value unrounded.
     */
    public void setZmj(BigDecimal zmj) {
        this.zmj = zmj;
    }

    /**
     * Equality covers all thirteen fields, the key included, so a saved row and an unsaved copy
     * with a null key are unequal, while two unsaved objects with identical values are equal.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ZzJtjsxmxx)) return false;
        final ZzJtjsxmxx other = (ZzJtjsxmxx) o;
        // Asking the other object's canEqual keeps the relation symmetric when a subclass
        // overrides canEqual to refuse base instances.
        if (!other.canEqual(this)) return false;
        final Object this$jtjsxmxxId = this.getJtjsxmxxId();
        final Object other$jtjsxmxxId = other.getJtjsxmxxId();
        // Each field check treats two nulls as equal and a null against a non-null as unequal; the
        // first differing field ends the comparison with false.
        if (this$jtjsxmxxId == null ? other$jtjsxmxxId != null : !this$jtjsxmxxId.equals(other$jtjsxmxxId)) return false;
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        final Object this$dzjgh = this.getDzjgh();
        final Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        final Object this$hyfldm = this.getHyfldm();
        final Object other$hyfldm = other.getHyfldm();
        if (this$hyfldm == null ? other$hyfldm != null : !this$hyfldm.equals(other$hyfldm)) return false;
        final Object this$hyflmc = this.getHyflmc();
        final Object other$hyflmc = other.getHyflmc();
        if (this$hyflmc == null ? other$hyflmc != null : !this$hyflmc.equals(other$hyflmc)) return false;
        final Object this$jsxmmc = this.getJsxmmc();
        final Object other$jsxmmc = other.getJsxmmc();
        if (this$jsxmmc == null ? other$jsxmmc != null : !this$jsxmmc.equals(other$jsxmmc)) return false;
        final Object this$tdytdm = this.getTdytdm();
        final Object other$tdytdm = other.getTdytdm();
        if (this$tdytdm == null ? other$tdytdm != null : !this$tdytdm.equals(other$tdytdm)) return false;
        final Object this$tdytmc = this.getTdytmc();
        final Object other$tdytmc = other.getTdytmc();
        if (this$tdytmc == null ? other$tdytmc != null : !this$tdytmc.equals(other$tdytmc)) return false;
        final Object this$xzjsydmj = this.getXzjsydmj();
        final Object other$xzjsydmj = other.getXzjsydmj();
        // BigDecimal.equals compares scale as well as value, so an area of 1.5 does not equal 1.50
        // even though they are numerically the same.
        if (this$xzjsydmj == null ? other$xzjsydmj != null : !this$xzjsydmj.equals(other$xzjsydmj)) return false;
        final Object this$xzqdm = this.getXzqdm();
        final Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        final Object this$xzqmc = this.getXzqmc();
        final Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        final Object this$ysdm = this.getYsdm();
        final Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        final Object this$zmj = this.getZmj();
        final Object other$zmj = other.getZmj();
        if (this$zmj == null ? other$zmj != null : !this$zmj.equals(other$zmj)) return false;
        return true;
    }

    /**
     * Returns true for this class and any subclass; a subclass that overrides it to demand its own
     * type stops base instances from equalling it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ZzJtjsxmxx;
    }

    /**
     * Combines the same thirteen fields that equals compares, so equal objects give equal hashes;
     * because every field is mutable and feeds the hash, changing one while the object sits in a
     * HashSet or serves as a HashMap key leaves it filed under the old hash.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $jtjsxmxxId = this.getJtjsxmxxId();
        // A null field contributes 43; with every field null the result runs 1*59+43=102, then
        // 102*59+43=6061, and so on, with int overflow wrapping silently.
        result = result * PRIME + ($jtjsxmxxId == null ? 43 : $jtjsxmxxId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        final Object $hyfldm = this.getHyfldm();
        result = result * PRIME + ($hyfldm == null ? 43 : $hyfldm.hashCode());
        final Object $hyflmc = this.getHyflmc();
        result = result * PRIME + ($hyflmc == null ? 43 : $hyflmc.hashCode());
        final Object $jsxmmc = this.getJsxmmc();
        result = result * PRIME + ($jsxmmc == null ? 43 : $jsxmmc.hashCode());
        final Object $tdytdm = this.getTdytdm();
        result = result * PRIME + ($tdytdm == null ? 43 : $tdytdm.hashCode());
        final Object $tdytmc = this.getTdytmc();
        result = result * PRIME + ($tdytmc == null ? 43 : $tdytmc.hashCode());
        final Object $xzjsydmj = this.getXzjsydmj();
        // BigDecimal.hashCode also depends on scale, matching equals, so 1.5 and 1.50 need not
        // hash alike.
        result = result * PRIME + ($xzjsydmj == null ? 43 : $xzjsydmj.hashCode());
        final Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        final Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        final Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        final Object $zmj = this.getZmj();
        result = result * PRIME + ($zmj == null ? 43 : $zmj.hashCode());
        return result;
    }

    /**
     * Prints every field, the key included, with null fields shown as the text null; BigDecimal
     * values go through BigDecimal.toString, which can switch to exponent notation for some small
     * values such as 0.0000001.
     */
    public String toString() {
        return "ZzJtjsxmxx(jtjsxmxxId=" + this.getJtjsxmxxId() + ", proid=" + this.getProid() + ", dzjgh=" + this.getDzjgh() + ", hyfldm=" + this.getHyfldm() + ", hyflmc=" + this.getHyflmc() + ", jsxmmc=" + this.getJsxmmc() + ", tdytdm=" + this.getTdytdm() + ", tdytmc=" + this.getTdytmc() + ", xzjsydmj=" + this.getXzjsydmj() + ", xzqdm=" + this.getXzqdm() + ", xzqmc=" + this.getXzqmc() + ", ysdm=" + this.getYsdm() + ", zmj=" + this.getZmj() + ")";
    }
}
