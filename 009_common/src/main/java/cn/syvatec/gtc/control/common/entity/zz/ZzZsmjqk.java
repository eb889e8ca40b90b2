/*
 * Maps one row of table ZZ_ZSMJQK onto a plain mutable bean with twenty-four fields: nine leading
 * text columns, twelve decimal area columns, then three trailing text columns. JPA annotations and
 * the MyBatis-Plus key annotation both describe the same columns, so either framework can load and
 * store instances through the public getters and setters. The only required order is that the key
 * is assigned before an insert, because the key type leaves generation to the caller. equals,
 * hashCode and toString each read all twenty-four fields through the getters in declaration order,
 * so they always agree on which fields count. Two instances are equal only when every one of those
 * values matches, nulls included.
 */
package cn.syvatec.gtc.control.common.entity.zz;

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
 * No constructor is declared, so Java supplies the public no-argument one that persistence
 * frameworks call before filling the fields.
 */
@Entity
@Comment("征收面积情况")
@Table(name = "ZZ_ZSMJQK")
public class ZzZsmjqk implements Serializable {

    @Id
    @Comment("主键")
    @Column(name = "ZZ_ZSMJQK_ID", length = 32)
    @TableId(value = "ZZ_ZSMJQK_ID", type = IdType.INPUT)
    private String zzZsmjqkId;

    @Column(name = "PROID", length = 32)
    @Comment("PROID")
    private String proid;

    /**
     * Text lengths are declared only on the columns, and no setter checks them, so an over-long
     * value is first noticed by the persistence layer or the database.
     */
    @Column(name = "YSDM", length = 10)
    @Comment("要素代码")
    private String ysdm;

    @Column(name = "DZJGH", length = 19)
    @Comment("电子监管号")
    private String dzjgh;

    @Column(name = "XZQDM", length = 30)
    @Comment("行政区代码")
    private String xzqdm;

    @Column(name = "XZQMC", length = 300)
    @Comment("行政区名称")
    private String xzqmc;

    /**
     * This column holds at most two characters, while its companion FHGGLYQXTEXT allows 500.
     * Nothing in this class keeps the short value and the text consistent with each other.
     */
    @Column(name = "FHGGLYQX", length = 2)
    @Comment("符合公共利益情形")
    private String fhgglyqx;

    @Column(name = "FHGGLYQXTEXT", length = 500)
    @Comment("符合公共利益情形(文本)")
    private String fhgglyqxtext;

    @Column(name = "JSHDJTLB", length = 2)
    @Comment("建设活动具体类别")
    private String jshdjtlb;

    /**
     * Precision 18 with scale 4 leaves fourteen digits before the point and four after, so
     * 12345678901234.5678 is the widest value that fits. The setters store whatever scale they
     * receive without rounding.
     */
    @Column(name = "ZSJTYDMJ", precision = 18, scale = 4)
    @Comment("征收集体用地面积")
    private BigDecimal zsjtydmj;

    @Column(name = "ZSJTNYDMJ", precision = 18, scale = 4)
    @Comment("征收集体农用地面积")
    private BigDecimal zsjtnydmj;

    @Column(name = "ZSJTGDMJ", precision = 18, scale = 4)
    @Comment("征收集体耕地面积")
    private BigDecimal zsjtgdmj;

    @Column(name = "ZSJTSTMJ", precision = 18, scale = 4)
    @Comment("征收集体水田面积")
    private BigDecimal zsjtstmj;

    @Column(name = "ZSJTYNTMJ", precision = 18, scale = 4)
    @Comment("征收集体永久基本农田面积")
    private BigDecimal zsjtyntmj;

    @Column(name = "ZSJTYUANDMJ", precision = 18, scale = 4)
    @Comment("征收集体园地面积")
    private BigDecimal zsjtyuandmj;

    @Column(name = "ZSJTLDMJ", precision = 18, scale = 4)
    @Comment("征收集体林地面积")
    private BigDecimal zsjtldmj;

    @Column(name = "ZSJTCDMJ", precision = 18, scale = 4)
    @Comment("征收集体草地面积")
    private BigDecimal zsjtcdmj;

    @Column(name = "ZSJTQTNYDMJ", precision = 18, scale = 4)
    @Comment("征收集体其他农用地面积")
    private BigDecimal zsjtqtnydmj;

    @Column(name = "ZSJTJSYDMJ", precision = 18, scale = 4)
    @Comment("征收集体建设用地面积")
    private BigDecimal zsjtjsydmj;

    @Column(name = "ZSJTWLYDMJ", precision = 18, scale = 4)
    @Comment("征收集体未利用地面积")
    private BigDecimal zsjtwlydmj;

    /**
     * This value is stored on its own and is never computed from the area fields above it. Any sum
     * or consistency between them has to be kept by the callers.
     */
    @Column(name = "ZSTDMJ", precision = 18, scale = 4)
    @Comment("征收土地面积")
    private BigDecimal zstdmj;

    @Column(name = "XIANG", length = 50)
    @Comment("乡")
    private String xiang;

    @Column(name = "CUN", length = 50)
    @Comment("村")
    private String cun;

    @Column(name = "QSZK", length = 200)
    @Comment("权属状况")
    private String qszk;

    /**
     * Each getter hands back the stored reference itself. Because String and BigDecimal are
     * immutable, a caller cannot change the entity through a returned value; only the setters can.
     */
    public String getZzZsmjqkId() {
        return this.zzZsmjqkId;
    }

    public String getProid() {
        return this.proid;
    }

    public String getYsdm() {
        return this.ysdm;
    }

    public String getDzjgh() {
        return this.dzjgh;
    }

    public String getXzqdm() {
        return this.xzqdm;
    }

    public String getXzqmc() {
        return this.xzqmc;
    }

    public String getFhgglyqx() {
        return this.fhgglyqx;
    }

    public String getFhgglyqxtext() {
        return this.fhgglyqxtext;
    }

    public String getJshdjtlb() {
        return this.jshdjtlb;
    }

    public BigDecimal getZsjtydmj() {
        return this.zsjtydmj;
    }

    public BigDecimal getZsjtnydmj() {
        return this.zsjtnydmj;
    }

    public BigDecimal getZsjtgdmj() {
        return this.zsjtgdmj;
    }

    public BigDecimal getZsjtstmj() {
        return this.zsjtstmj;
    }

    public BigDecimal getZsjtyntmj() {
        return this.zsjtyntmj;
    }

    public BigDecimal getZsjtyuandmj() {
        return this.zsjtyuandmj;
    }

    public BigDecimal getZsjtldmj() {
        return this.zsjtldmj;
    }

    public BigDecimal getZsjtcdmj() {
        return this.zsjtcdmj;
    }

    public BigDecimal getZsjtqtnydmj() {
        return this.zsjtqtnydmj;
    }

    public BigDecimal getZsjtjsydmj() {
        return this.zsjtjsydmj;
    }

    public BigDecimal getZsjtwlydmj() {
        return this.zsjtwlydmj;
    }

    public BigDecimal getZstdmj() {
        return this.zstdmj;
    }

    public String getXiang() {
        return this.xiang;
    }

    public String getCun() {
        return this.cun;
    }

    public String getQszk() {
        return this.qszk;
    }

    /**
     * Each setter accepts null and stores its argument unchanged. Changing any field alters
     * hashCode, so an instance mutated while it sits in a HashSet or serves as a HashMap key can
     * no longer be found there.
     */
    public void setZzZsmjqkId(String zzZsmjqkId) {
        this.zzZsmjqkId = zzZsmjqkId;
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

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    public void setFhgglyqx(String fhgglyqx) {
        this.fhgglyqx = fhgglyqx;
    }

    public void setFhgglyqxtext(String fhgglyqxtext) {
        this.fhgglyqxtext = fhgglyqxtext;
    }

    public void setJshdjtlb(String jshdjtlb) {
        this.jshdjtlb = jshdjtlb;
    }

    public void setZsjtydmj(BigDecimal zsjtydmj) {
        this.zsjtydmj = zsjtydmj;
    }

    public void setZsjtnydmj(BigDecimal zsjtnydmj) {
        this.zsjtnydmj = zsjtnydmj;
    }

    public void setZsjtgdmj(BigDecimal zsjtgdmj) {
        this.zsjtgdmj = zsjtgdmj;
    }

    public void setZsjtstmj(BigDecimal zsjtstmj) {
        this.zsjtstmj = zsjtstmj;
    }

    public void setZsjtyntmj(BigDecimal zsjtyntmj) {
        this.zsjtyntmj = zsjtyntmj;
    }

    public void setZsjtyuandmj(BigDecimal zsjtyuandmj) {
        this.zsjtyuandmj = zsjtyuandmj;
    }

    public void setZsjtldmj(BigDecimal zsjtldmj) {
        this.zsjtldmj = zsjtldmj;
    }

    public void setZsjtcdmj(BigDecimal zsjtcdmj) {
        this.zsjtcdmj = zsjtcdmj;
    }

    public void setZsjtqtnydmj(BigDecimal zsjtqtnydmj) {
        this.zsjtqtnydmj = zsjtqtnydmj;
    }

    public void setZsjtjsydmj(BigDecimal zsjtjsydmj) {
        this.zsjtjsydmj = zsjtjsydmj;
    }

    public void setZsjtwlydmj(BigDecimal zsjtwlydmj) {
        this.zsjtwlydmj = zsjtwlydmj;
    }

    public void setZstdmj(BigDecimal zstdmj) {
        this.zstdmj = zstdmj;
    }

    public void setXiang(String xiang) {
        this.xiang = xiang;
    }

    public void setCun(String cun) {
        this.cun = cun;
    }

    public void setQszk(String qszk) {
        this.qszk = qszk;
    }

    /**
     * Fields are compared one at a time in declaration order, and the method returns false at the
     * first mismatch. The later getters are therefore not called once a difference is found.
     */
    @Override
    public boolean equals(Object o) {
        // Comparing an instance with itself returns true at once, without reading any fields.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here rather than throwing.
        if (!(o instanceof ZzZsmjqk)) {
            return false;
        }
        ZzZsmjqk other = (ZzZsmjqk) o;
        // The check asks the other object whether it accepts this one. A subclass that overrides
        // canEqual can therefore refuse to equal a plain ZzZsmjqk, and the result stays the same
        // whichever side equals is called on.
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$zzZsmjqkId = getZzZsmjqkId();
        Object other$zzZsmjqkId = other.getZzZsmjqkId();
        // In this pattern two nulls count as a match and a single null counts as a mismatch. Only
        // when both values are non-null is String or BigDecimal equals consulted.
        if (this$zzZsmjqkId == null ? other$zzZsmjqkId != null : !this$zzZsmjqkId.equals(other$zzZsmjqkId)) {
            return false;
        }
        Object this$proid = getProid();
        Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) {
            return false;
        }
        Object this$ysdm = getYsdm();
        Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) {
            return false;
        }
        Object this$dzjgh = getDzjgh();
        Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) {
            return false;
        }
        Object this$xzqdm = getXzqdm();
        Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) {
            return false;
        }
        Object this$xzqmc = getXzqmc();
        Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) {
            return false;
        }
        Object this$fhgglyqx = getFhgglyqx();
        Object other$fhgglyqx = other.getFhgglyqx();
        if (this$fhgglyqx == null ? other$fhgglyqx != null : !this$fhgglyqx.equals(other$fhgglyqx)) {
            return false;
        }
        Object this$fhgglyqxtext = getFhgglyqxtext();
        Object other$fhgglyqxtext = other.getFhgglyqxtext();
        if (this$fhgglyqxtext == null ? other$fhgglyqxtext != null : !this$fhgglyqxtext.equals(other$fhgglyqxtext)) {
            return false;
        }
        Object this$jshdjtlb = getJshdjtlb();
        Object other$jshdjtlb = other.getJshdjtlb();
        if (this$jshdjtlb == null ? other$jshdjtlb != null : !this$jshdjtlb.equals(other$jshdjtlb)) {
            return false;
        }
        // BigDecimal.equals also compares scale, so 2.5 and 2.5000 are unequal here even though
        // they are the same quantity. The same holds for every area field below.
        Object this$zsjtydmj = getZsjtydmj();
        Object other$zsjtydmj = other.getZsjtydmj();
        if (this$zsjtydmj == null ? other$zsjtydmj != null : !this$zsjtydmj.equals(other$zsjtydmj)) {
            return false;
        }
        Object this$zsjtnydmj = getZsjtnydmj();
        Object other$zsjtnydmj = other.getZsjtnydmj();
        if (this$zsjtnydmj == null ? other$zsjtnydmj != null : !this$zsjtnydmj.equals(other$zsjtnydmj)) {
            return false;
        }
        Object this$zsjtgdmj = getZsjtgdmj();
        Object other$zsjtgdmj = other.getZsjtgdmj();
        if (this$zsjtgdmj == null ? other$zsjtgdmj != null : !this$zsjtgdmj.equals(other$zsjtgdmj)) {
            return false;
        }
        Object this$zsjtstmj = getZsjtstmj();
        Object other$zsjtstmj = other.getZsjtstmj();
        if (this$zsjtstmj == null ? other$zsjtstmj != null : !this$zsjtstmj.equals(other$zsjtstmj)) {
            return false;
        }
        Object this$zsjtyntmj = getZsjtyntmj();
        Object other$zsjtyntmj = other.getZsjtyntmj();
        if (this$zsjtyntmj == null ? other$zsjtyntmj != null : !this$zsjtyntmj.equals(other$zsjtyntmj)) {
            return false;
        }
        Object this$zsjtyuandmj = getZsjtyuandmj();
        Object other$zsjtyuandmj = other.getZsjtyuandmj();
        if (this$zsjtyuandmj == null ? other$zsjtyuandmj != null : !this$zsjtyuandmj.equals(other$zsjtyuandmj)) {
            return false;
        }
        Object this$zsjtldmj = getZsjtldmj();
        Object other$zsjtldmj = other.getZsjtldmj();
        if (this$zsjtldmj == null ? other$zsjtldmj != null : !this$zsjtldmj.equals(other$zsjtldmj)) {
            return false;
        }
        Object this$zsjtcdmj = getZsjtcdmj();
        Object other$zsjtcdmj = other.getZsjtcdmj();
        if (this$zsjtcdmj == null ? other$zsjtcdmj != null : !this$zsjtcdmj.equals(other$zsjtcdmj)) {
            return false;
        }
        Object this$zsjtqtnydmj = getZsjtqtnydmj();
        Object other$zsjtqtnydmj = other.getZsjtqtnydmj();
        if (this$zsjtqtnydmj == null ? other$zsjtqtnydmj != null : !this$zsjtqtnydmj.equals(other$zsjtqtnydmj)) {
            return false;
        }
        Object this$zsjtjsydmj = getZsjtjsydmj();
        Object other$zsjtjsydmj = other.getZsjtjsydmj();
        if (this$zsjtjsydmj == null ? other$zsjtjsydmj != null : !this$zsjtjsydmj.equals(other$zsjtjsydmj)) {
            return false;
        }
        Object this$zsjtwlydmj = getZsjtwlydmj();
        Object other$zsjtwlydmj = other.getZsjtwlydmj();
        if (this$zsjtwlydmj == null ? other$zsjtwlydmj != null : !this$zsjtwlydmj.equals(other$zsjtwlydmj)) {
            return false;
        }
        Object this$zstdmj = getZstdmj();
        Object other$zstdmj = other.getZstdmj();
        if (this$zstdmj == null ? other$zstdmj != null : !this$zstdmj.equals(other$zstdmj)) {
            return false;
        }
        Object this$xiang = getXiang();
        Object other$xiang = other.getXiang();
        if (this$xiang == null ? other$xiang != null : !this$xiang.equals(other$xiang)) {
            return false;
        }
        Object this$cun = getCun();
        Object other$cun = other.getCun();
        if (this$cun == null ? other$cun != null : !this$cun.equals(other$cun)) {
            return false;
        }
        Object this$qszk = getQszk();
        Object other$qszk = other.getQszk();
        // The last comparison is returned directly instead of through another if. It yields true
        // only when every earlier field has already matched and qszk matches as well.
        return !(this$qszk == null ? other$qszk != null : !this$qszk.equals(other$qszk));
    }

    /**
     * The method accepts any ZzZsmjqk, subclasses included. A subclass that adds its own fields to
     * equals would override this so that base instances no longer compare equal to it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ZzZsmjqk;
    }

    @Override
    public int hashCode() {
        // The hash starts at 1, and for each field it multiplies by 59 and adds that field's hash,
        // or 43 for null. With every field null, the first two steps give 1*59+43 = 102 and then
        // 102*59+43 = 6061. Later steps overflow int and wrap around silently, which is harmless
        // for a hash.
        int PRIME = 59;
        int result = 1;
        Object $zzZsmjqkId = getZzZsmjqkId();
        // The result depends on field order as well as field values. Reordering these lines
        // changes every hash value but keeps it consistent with equals, because the same fields
        // are still used.
        result = result * 59 + ($zzZsmjqkId == null ? 43 : $zzZsmjqkId.hashCode());
        Object $proid = getProid();
        result = result * 59 + ($proid == null ? 43 : $proid.hashCode());
        Object $ysdm = getYsdm();
        result = result * 59 + ($ysdm == null ? 43 : $ysdm.hashCode());
        Object $dzjgh = getDzjgh();
        result = result * 59 + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        Object $xzqdm = getXzqdm();
        result = result * 59 + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        Object $xzqmc = getXzqmc();
        result = result * 59 + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        Object $fhgglyqx = getFhgglyqx();
        result = result * 59 + ($fhgglyqx == null ? 43 : $fhgglyqx.hashCode());
        Object $fhgglyqxtext = getFhgglyqxtext();
        result = result * 59 + ($fhgglyqxtext == null ? 43 : $fhgglyqxtext.hashCode());
        Object $jshdjtlb = getJshdjtlb();
        result = result * 59 + ($jshdjtlb == null ? 43 : $jshdjtlb.hashCode());
        Object $zsjtydmj = getZsjtydmj();
        // BigDecimal.hashCode also depends on scale, so 2.5 and 2.5000 hash differently here,
        // which matches the scale-sensitive check in equals.
        result = result * 59 + ($zsjtydmj == null ? 43 : $zsjtydmj.hashCode());
        Object $zsjtnydmj = getZsjtnydmj();
        result = result * 59 + ($zsjtnydmj == null ? 43 : $zsjtnydmj.hashCode());
        Object $zsjtgdmj = getZsjtgdmj();
        result = result * 59 + ($zsjtgdmj == null ? 43 : $zsjtgdmj.hashCode());
        Object $zsjtstmj = getZsjtstmj();
        result = result * 59 + ($zsjtstmj == null ? 43 : $zsjtstmj.hashCode());
        Object $zsjtyntmj = getZsjtyntmj();
        result = result * 59 + ($zsjtyntmj == null ? 43 : $zsjtyntmj.hashCode());
        Object $zsjtyuandmj = getZsjtyuandmj();
        result = result * 59 + ($zsjtyuandmj == null ? 43 : $zsjtyuandmj.hashCode());
        Object $zsjtldmj = getZsjtldmj();
        result = result * 59 + ($zsjtldmj == null ? 43 : $zsjtldmj.hashCode());
        Object $zsjtcdmj = getZsjtcdmj();
        result = result * 59 + ($zsjtcdmj == null ? 43 : $zsjtcdmj.hashCode());
        Object $zsjtqtnydmj = getZsjtqtnydmj();
        result = result * 59 + ($zsjtqtnydmj == null ? 43 : $zsjtqtnydmj.hashCode());
        Object $zsjtjsydmj = getZsjtjsydmj();
        result = result * 59 + ($zsjtjsydmj == null ? 43 : $zsjtjsydmj.hashCode());
        Object $zsjtwlydmj = getZsjtwlydmj();
        result = result * 59 + ($zsjtwlydmj == null ? 43 : $zsjtwlydmj.hashCode());
        Object $zstdmj = getZstdmj();
        result = result * 59 + ($zstdmj == null ? 43 : $zstdmj.hashCode());
        Object $xiang = getXiang();
        result = result * 59 + ($xiang == null ? 43 : $xiang.hashCode());
        Object $cun = getCun();
        result = result * 59 + ($cun == null ? 43 : $cun.hashCode());
        Object $qszk = getQszk();
        result = result * 59 + ($qszk == null ? 43 : $qszk.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Every field is written as name=value in declaration order, and null fields appear as the
        // text "null". BigDecimal values use BigDecimal.toString, which can print exponent form,
        // for example 1E+3 for a value built from "1E3". Because all values are printed, logging
        // an instance writes out the whole record.
        return "ZzZsmjqk(zzZsmjqkId=" + getZzZsmjqkId() + ", proid=" + getProid() + ", ysdm=" + getYsdm() + ", dzjgh=" + getDzjgh() + ", xzqdm=" + getXzqdm() + ", xzqmc=" + getXzqmc() + ", fhgglyqx=" + getFhgglyqx() + ", fhgglyqxtext=" + getFhgglyqxtext() + ", jshdjtlb=" + getJshdjtlb() + ", zsjtydmj=" + getZsjtydmj() + ", zsjtnydmj=" + getZsjtnydmj() + ", zsjtgdmj=" + getZsjtgdmj() + ", zsjtstmj=" + getZsjtstmj() + ", zsjtyntmj=" + getZsjtyntmj() + ", zsjtyuandmj=" + getZsjtyuandmj() + ", zsjtldmj=" + getZsjtldmj() + ", zsjtcdmj=" + getZsjtcdmj() + ", zsjtqtnydmj=" + getZsjtqtnydmj() + ", zsjtjsydmj=" + getZsjtjsydmj() + ", zsjtwlydmj=" + getZsjtwlydmj() + ", zstdmj=" + getZstdmj() + ", xiang=" + getXiang() + ", cun=" + getCun() + ", qszk=" + getQszk() + ")";
    }
}
