/*
 * Maps one row of table ZZ_KCDJJZD to a mutable Java object for JPA and MyBatis-Plus. Each
 * instance holds one point: its numbering fields and an X/Y coordinate pair. It shares the PROID,
 * KCDJID, DZJGH and DKBH columns with ZzKcdjjl, but no JPA relation annotation joins the two
 * classes, so any link between their rows rests on equal values. equals, hashCode and toString
 * read all twelve fields through the getters, in declaration order.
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
 * 勘测界址点
 */
@Entity
@Table(name = "ZZ_KCDJJZD")
@Comment("补充耕地情况")
public class ZzKcdjjzd implements Serializable {

    /**
     * Primary key. MyBatis-Plus assigns a 32-character UUID without hyphens on insert when the
     * field is null, and a preset value is kept.
     */
    @Id
    @Comment("主键")
    @Column(name = "KCDJJZD_ID", length = 32)
    @TableId(value = "KCDJJZD_ID", type = IdType.ASSIGN_UUID)
    private String kcdjjzdId;

    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * Declared with length 19 in this table. The setter enforces no length.
     */
    @Comment("要素代码")
    @Column(name = "YSDM", length = 19)
    private String ysdm;

    @Comment("勘测定界ID")
    @Column(name = "KCDJID", length = 36)
    private String kcdjid;

    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    @Comment("地块编号")
    @Column(name = "DKBH", length = 20)
    private String dkbh;

    @Comment("圈号")
    @Column(name = "QH", length = 0)
    private Integer qh;

    @Comment("界址点号")
    @Column(name = "JZDH", length = 10)
    private String jzdh;

    /**
     * Stored as a nullable Integer, so a point with no order number holds null instead of 0.
     */
    @Comment("点序号")
    @Column(name = "DXH", length = 0)
    private Integer dxh;

    /**
     * Both coordinates keep 4 decimal places within 16 digits, so at most 12 digits come before
     * the point; for example, 3456789.1234 fits.
     */
    @Comment("X坐标")
    @Column(name = "XZB", precision = 16, scale = 4)
    private BigDecimal xzb;

    @Comment("Y坐标")
    @Column(name = "YZB", precision = 16, scale = 4)
    private BigDecimal yzb;

    @Comment("备注")
    @Column(name = "BZ", length = 3000)
    private String bz;

    public String getKcdjjzdId() {
        return kcdjjzdId;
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

    public String getDkbh() {
        return dkbh;
    }

    public Integer getQh() {
        return qh;
    }

    public String getJzdh() {
        return jzdh;
    }

    public Integer getDxh() {
        return dxh;
    }

    public BigDecimal getXzb() {
        return xzb;
    }

    public BigDecimal getYzb() {
        return yzb;
    }

    public String getBz() {
        return bz;
    }

    public void setKcdjjzdId(String kcdjjzdId) {
        this.kcdjjzdId = kcdjjzdId;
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

    public void setDkbh(String dkbh) {
        this.dkbh = dkbh;
    }

    public void setQh(Integer qh) {
        this.qh = qh;
    }

    public void setJzdh(String jzdh) {
        this.jzdh = jzdh;
    }

    public void setDxh(Integer dxh) {
        this.dxh = dxh;
    }

    public void setXzb(BigDecimal xzb) {
        this.xzb = xzb;
    }

    public void setYzb(BigDecimal yzb) {
        this.yzb = yzb;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    /**
     * Equality requires all twelve fields to match, the id included, and two nulls count as a
     * match. The method returns false at the first field that differs.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ZzKcdjjzd)) return false;
        final ZzKcdjjzd other = (ZzKcdjjzd) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$kcdjjzdId = this.getKcdjjzdId();
        final Object other$kcdjjzdId = other.getKcdjjzdId();
        if (this$kcdjjzdId == null ? other$kcdjjzdId != null : !this$kcdjjzdId.equals(other$kcdjjzdId)) return false;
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
        final Object this$dkbh = this.getDkbh();
        final Object other$dkbh = other.getDkbh();
        if (this$dkbh == null ? other$dkbh != null : !this$dkbh.equals(other$dkbh)) return false;
        final Object this$qh = this.getQh();
        final Object other$qh = other.getQh();
        // The Integer fields are compared with equals, which compares their values. Two boxed
        // values such as 500 and 500 therefore match even when they are different objects.
        if (this$qh == null ? other$qh != null : !this$qh.equals(other$qh)) return false;
        final Object this$jzdh = this.getJzdh();
        final Object other$jzdh = other.getJzdh();
        if (this$jzdh == null ? other$jzdh != null : !this$jzdh.equals(other$jzdh)) return false;
        final Object this$dxh = this.getDxh();
        final Object other$dxh = other.getDxh();
        if (this$dxh == null ? other$dxh != null : !this$dxh.equals(other$dxh)) return false;
        final Object this$xzb = this.getXzb();
        final Object other$xzb = other.getXzb();
        // BigDecimal equality depends on scale, so an X coordinate of 10.5 does not equal 10.50.
        // Two points read with different scales can compare unequal.
        if (this$xzb == null ? other$xzb != null : !this$xzb.equals(other$xzb)) return false;
        final Object this$yzb = this.getYzb();
        final Object other$yzb = other.getYzb();
        if (this$yzb == null ? other$yzb != null : !this$yzb.equals(other$yzb)) return false;
        final Object this$bz = this.getBz();
        final Object other$bz = other.getBz();
        if (this$bz == null ? other$bz != null : !this$bz.equals(other$bz)) return false;
        return true;
    }

    /**
     * Accepts this class and its subclasses. equals asks the other object through this method so
     * that both sides must agree.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ZzKcdjjzd;
    }

    /**
     * Each step multiplies the running result by 59 and adds the field hash, or 43 for null, in
     * the order equals uses. Objects that are equal therefore hash alike.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $kcdjjzdId = this.getKcdjjzdId();
        // Example: a null id takes the result from 1 to 1*59+43 = 102 before proid is folded in.
        result = result * PRIME + ($kcdjjzdId == null ? 43 : $kcdjjzdId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        final Object $kcdjid = this.getKcdjid();
        result = result * PRIME + ($kcdjid == null ? 43 : $kcdjid.hashCode());
        final Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        final Object $dkbh = this.getDkbh();
        result = result * PRIME + ($dkbh == null ? 43 : $dkbh.hashCode());
        final Object $qh = this.getQh();
        result = result * PRIME + ($qh == null ? 43 : $qh.hashCode());
        final Object $jzdh = this.getJzdh();
        result = result * PRIME + ($jzdh == null ? 43 : $jzdh.hashCode());
        final Object $dxh = this.getDxh();
        result = result * PRIME + ($dxh == null ? 43 : $dxh.hashCode());
        final Object $xzb = this.getXzb();
        result = result * PRIME + ($xzb == null ? 43 : $xzb.hashCode());
        final Object $yzb = this.getYzb();
        result = result * PRIME + ($yzb == null ? 43 : $yzb.hashCode());
        final Object $bz = this.getBz();
        result = result * PRIME + ($bz == null ? 43 : $bz.hashCode());
        return result;
    }

    /**
     * Lists the twelve fields in declaration order. A null shows as "null", and the coordinates
     * print through BigDecimal.toString.
     */
    @Override
    public String toString() {
        return "ZzKcdjjzd(kcdjjzdId=" + this.getKcdjjzdId() + ", proid=" + this.getProid() + ", ysdm=" + this.getYsdm() + ", kcdjid=" + this.getKcdjid() + ", dzjgh=" + this.getDzjgh() + ", dkbh=" + this.getDkbh() + ", qh=" + this.getQh() + ", jzdh=" + this.getJzdh() + ", dxh=" + this.getDxh() + ", xzb=" + this.getXzb() + ", yzb=" + this.getYzb() + ", bz=" + this.getBz() + ")";
    }
}
