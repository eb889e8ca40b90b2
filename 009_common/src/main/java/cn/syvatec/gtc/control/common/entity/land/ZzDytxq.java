/*
 * Holds one row of table ZZ_DYTXQ as a mutable bean that both JPA (the @Entity, @Table and @Column
 * annotations) and MyBatis-Plus (the @TableId) can map. Values go in only through the setters and
 * come out through the getters. equals, hashCode and toString each read all twelve fields through
 * those getters, in the order they are declared. Nothing here checks a value against its column
 * length or precision; those numbers only describe the schema.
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

@Entity
@Table(name = "ZZ_DYTXQ")
@Comment("多用途详情")
public class ZzDytxq implements Serializable {

    /**
     * With IdType.ASSIGN_UUID, MyBatis-Plus fills this key on insert while it is still null, using
     * a 32-character UUID without dashes, which fits the column length of 32. A key set by hand
     * before the insert is kept.
     */
    @Id
    @Comment("主键")
    @Column(name = "DYTXQ_ID", length = 32)
    @TableId(value = "DYTXQ_ID", type = IdType.ASSIGN_UUID)
    private String dytxqId;

    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    /**
     * Precision 16 with scale 4 leaves at most 12 digits before the decimal point:
     * 123456789012.3456 fits, while 1234567890123 does not.
     */
    @Comment("面积")
    @Column(name = "MJ", precision = 16, scale = 4)
    private BigDecimal mj;

    @Comment("土地用途代码")
    @Column(name = "TDYTDM", length = 10)
    private String tdytdm;

    @Comment("土地用途名称")
    @Column(name = "TDYTMC", length = 40)
    private String tdytmc;

    @Comment("行政区代码")
    @Column(name = "XZQDM", length = 300)
    private String xzqdm;

    @Comment("行政区名称")
    @Column(name = "XZQMC", length = 300)
    private String xzqmc;

    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    @Comment("报件地块id")
    @Column(name = "PL_ID", length = 32)
    private String plId;

    /**
     * Uses the same precision and scale as mj, so the same 12-integer-digit limit applies.
     */
    @Comment("保障性住房用地面积")
    @Column(name = "BZXZFYDMJ", precision = 16, scale = 4)
    private BigDecimal bzxzfydmj;

    @Comment("新用途名称")
    @Column(name = "XYTMC", length = 40)
    private String xytmc;

    public String getDytxqId() {
        return dytxqId;
    }

    public String getProid() {
        return proid;
    }

    public String getDzjgh() {
        return dzjgh;
    }

    public BigDecimal getMj() {
        return mj;
    }

    public String getTdytdm() {
        return tdytdm;
    }

    public String getTdytmc() {
        return tdytmc;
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

    public String getPlId() {
        return plId;
    }

    public BigDecimal getBzxzfydmj() {
        return bzxzfydmj;
    }

    public String getXytmc() {
        return xytmc;
    }

    public void setDytxqId(String dytxqId) {
        this.dytxqId = dytxqId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setDzjgh(String dzjgh) {
        this.dzjgh = dzjgh;
    }

    public void setMj(BigDecimal mj) {
        this.mj = mj;
    }

    public void setTdytdm(String tdytdm) {
        this.tdytdm = tdytdm;
    }

    public void setTdytmc(String tdytmc) {
        this.tdytmc = tdytmc;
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

    public void setPlId(String plId) {
        this.plId = plId;
    }

    public void setBzxzfydmj(BigDecimal bzxzfydmj) {
        this.bzxzfydmj = bzxzfydmj;
    }

    public void setXytmc(String xytmc) {
        this.xytmc = xytmc;
    }

    /**
     * Two instances are equal only when every field matches, the key included. An entity not yet
     * inserted (key null) therefore never equals the stored row it was copied from.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ZzDytxq)) return false;
        ZzDytxq other = (ZzDytxq) o;
        // Asking the other object's canEqual keeps equals symmetric if a subclass overrides
        // canEqual to refuse plain ZzDytxq instances.
        if (!other.canEqual((Object) this)) return false;
        Object this$dytxqId = this.getDytxqId();
        Object other$dytxqId = other.getDytxqId();
        // Null-safe check that repeats for each field: two nulls match, while a null and a
        // non-null do not.
        if (this$dytxqId == null ? other$dytxqId != null : !this$dytxqId.equals(other$dytxqId)) return false;
        Object this$proid = this.getProid();
        Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        Object this$dzjgh = this.getDzjgh();
        Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        Object this$mj = this.getMj();
        Object other$mj = other.getMj();
        // BigDecimal.equals also compares scale, so an mj of 1.5 and one of 1.5000 make the two
        // objects unequal.
        if (this$mj == null ? other$mj != null : !this$mj.equals(other$mj)) return false;
        Object this$tdytdm = this.getTdytdm();
        Object other$tdytdm = other.getTdytdm();
        if (this$tdytdm == null ? other$tdytdm != null : !this$tdytdm.equals(other$tdytdm)) return false;
        Object this$tdytmc = this.getTdytmc();
        Object other$tdytmc = other.getTdytmc();
        if (this$tdytmc == null ? other$tdytmc != null : !this$tdytmc.equals(other$tdytmc)) return false;
        Object this$xzqdm = this.getXzqdm();
        Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        Object this$xzqmc = this.getXzqmc();
        Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        Object this$ysdm = this.getYsdm();
        Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        Object this$plId = this.getPlId();
        Object other$plId = other.getPlId();
        if (this$plId == null ? other$plId != null : !this$plId.equals(other$plId)) return false;
        Object this$bzxzfydmj = this.getBzxzfydmj();
        Object other$bzxzfydmj = other.getBzxzfydmj();
        if (this$bzxzfydmj == null ? other$bzxzfydmj != null : !this$bzxzfydmj.equals(other$bzxzfydmj)) return false;
        Object this$xytmc = this.getXytmc();
        Object other$xytmc = other.getXytmc();
        if (this$xytmc == null ? other$xytmc != null : !this$xytmc.equals(other$xytmc)) return false;
        return true;
    }

    /**
     * Returns true for any ZzDytxq or subclass instance; a subclass that adds state is expected to
     * override this so that it does not compare equal to a plain instance.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ZzDytxq;
    }

    /**
     * Built from the same fields as equals, so equal objects share a hash. It starts at 1, then
     * for each field multiplies by 59 and adds the field's hash, or 43 when the field is null.
     * With every field null, the first two steps give 1*59+43 = 102 and 102*59+43 = 6061. Because
     * the hash follows mutable fields, an instance must not be changed while it is held in a hash
     * set or used as a map key.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $dytxqId = this.getDytxqId();
        result = result * PRIME + ($dytxqId == null ? 43 : $dytxqId.hashCode());
        Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        Object $mj = this.getMj();
        result = result * PRIME + ($mj == null ? 43 : $mj.hashCode());
        Object $tdytdm = this.getTdytdm();
        result = result * PRIME + ($tdytdm == null ? 43 : $tdytdm.hashCode());
        Object $tdytmc = this.getTdytmc();
        result = result * PRIME + ($tdytmc == null ? 43 : $tdytmc.hashCode());
        Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        Object $plId = this.getPlId();
        result = result * PRIME + ($plId == null ? 43 : $plId.hashCode());
        Object $bzxzfydmj = this.getBzxzfydmj();
        result = result * PRIME + ($bzxzfydmj == null ? 43 : $bzxzfydmj.hashCode());
        Object $xytmc = this.getXytmc();
        result = result * PRIME + ($xytmc == null ? 43 : $xytmc.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists every field through its getter. Null fields print as "null", and BigDecimal values
        // keep their scale, so 1.5000 stays 1.5000.
        return "ZzDytxq(dytxqId=" + this.getDytxqId() + ", proid=" + this.getProid() + ", dzjgh=" + this.getDzjgh() + ", mj=" + this.getMj() + ", tdytdm=" + this.getTdytdm() + ", tdytmc=" + this.getTdytmc() + ", xzqdm=" + this.getXzqdm() + ", xzqmc=" + this.getXzqmc() + ", ysdm=" + this.getYsdm() + ", plId=" + this.getPlId() + ", bzxzfydmj=" + this.getBzxzfydmj() + ", xytmc=" + this.getXytmc() + ")";
    }
}
