/*
 * Holds one row of the XX_SBXX table in seven fields, mapped for JPA through the javax.persistence
 * annotations and for MyBatis-Plus through TableId on SBXX_ID. It implements Serializable, and
 * since every field is a String or a Date, both serializable, an instance can be written whole.
 * Accessors store and return values unchanged. Equals, hashCode and toString are built from all
 * seven fields through the getters, in the same way as the approval record type in this package.
 */
package cn.syvatec.gtc.control.common.entity.xx;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The key uses IdType.INPUT, so MyBatis-Plus does not generate it, and setSbxxId must be called
 * with a value before an insert.
 */
@Entity
@Comment("项目基本情况")
@Table(name = "XX_SBXX")
public class XxSbxx implements Serializable {

    /**
     * 主键
     * */
     @Id
     @Comment("主键")
     @javax.persistence.Column(name = "SBXX_ID", length = 32)
     @TableId(value = "SBXX_ID",type = IdType.INPUT)
     private String sbxxId;

     /**
     * 流程id
     * */
     @Comment("流程id")
     @javax.persistence.Column(name = "PROID", length = 32)
     private String proid;

     /**
     * 要素代码
     * */
     @Comment("要素代码")
     @javax.persistence.Column(name = "YSDM", length = 10)
     private String ysdm;

     /**
     * 电子监管号
     * */
     @Comment("电子监管号")
     @javax.persistence.Column(name = "DZJGH",length = 19)
     private String dzjgh;

     /**
     * 项目名称
     * */
     @Comment("项目名称")
     @javax.persistence.Column(name = "XMMC", length = 300)
     private String xmmc;

     /**
     * 申报级别
     * */
     @Comment("申报级别")
     @javax.persistence.Column(name = "SBJB", length = 1)
     private String sbjb;

     /**
     * 申报日期
     * */
     @Comment("申报日期")
     @javax.persistence.Column(name = "SBRQ", columnDefinition = "DATE")
     private Date sbrq;

    public String getSbxxId() {
        return sbxxId;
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

    public String getSbjb() {
        return sbjb;
    }

    public Date getSbrq() {
        return sbrq;
    }

    public void setSbxxId(String sbxxId) {
        this.sbxxId = sbxxId;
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

    /**
     * SBJB is declared one character long and SBRQ as a DATE column, but neither setter enforces
     * this; any string or Date is kept as given, including null.
     */
    public void setSbjb(String sbjb) {
        this.sbjb = sbjb;
    }

    public void setSbrq(Date sbrq) {
        this.sbrq = sbrq;
    }

    /**
     * Two records are equal only when all seven values match, SBXX_ID included, with null equal
     * only to null. The canEqual call on the other object keeps the result symmetric with
     * subclasses that override canEqual.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof XxSbxx)) return false;
        final XxSbxx other = (XxSbxx) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$sbxxId = this.getSbxxId();
        final Object other$sbxxId = other.getSbxxId();
        if (this$sbxxId == null ? other$sbxxId != null : !this$sbxxId.equals(other$sbxxId)) return false;
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        final Object this$ysdm = this.getYsdm();
        final Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        final Object this$dzjgh = this.getDzjgh();
        final Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        final Object this$xmmc = this.getXmmc();
        final Object other$xmmc = other.getXmmc();
        if (this$xmmc == null ? other$xmmc != null : !this$xmmc.equals(other$xmmc)) return false;
        final Object this$sbjb = this.getSbjb();
        final Object other$sbjb = other.getSbjb();
        if (this$sbjb == null ? other$sbjb != null : !this$sbjb.equals(other$sbjb)) return false;
        final Object this$sbrq = this.getSbrq();
        final Object other$sbrq = other.getSbrq();
        if (this$sbrq == null ? other$sbrq != null : !this$sbrq.equals(other$sbrq)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof XxSbxx;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each of the seven fields in declaration order, multiplies by 59 and
        // adds that field's hash, or 43 for null. A fresh instance with every field null therefore
        // always hashes to the same value. The hash changes whenever a field is set, so fill the
        // fields before putting an instance in a hash-based collection.
        final int PRIME = 59;
        int result = 1;
        final Object $sbxxId = this.getSbxxId();
        result = result * PRIME + ($sbxxId == null ? 43 : $sbxxId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        final Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        final Object $xmmc = this.getXmmc();
        result = result * PRIME + ($xmmc == null ? 43 : $xmmc.hashCode());
        final Object $sbjb = this.getSbjb();
        result = result * PRIME + ($sbjb == null ? 43 : $sbjb.hashCode());
        final Object $sbrq = this.getSbrq();
        result = result * PRIME + ($sbrq == null ? 43 : $sbrq.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists all seven fields in declaration order, with null fields shown as the word null and
        // the date through Date.toString.
        return "XxSbxx(sbxxId=" + this.getSbxxId() + ", proid=" + this.getProid() + ", ysdm=" + this.getYsdm() + ", dzjgh=" + this.getDzjgh() + ", xmmc=" + this.getXmmc() + ", sbjb=" + this.getSbjb() + ", sbrq=" + this.getSbrq() + ")";
    }

}
