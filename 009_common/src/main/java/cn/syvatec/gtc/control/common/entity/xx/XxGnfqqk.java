/*
 * Holds one row of table XX_GNFQQK, labelled by its @Comment as functional-zone information,
 * mapped for JPA and MyBatis-Plus like the other entities in this package. Next to the shared
 * PROID, YSDM and DZJGH columns it carries three more strings and two BigDecimal quantities with
 * fixed precision and scale. equals, hashCode and toString cover all nine fields in declared
 * order. The two BigDecimal fields take part in that comparison with their scale, so numerically
 * equal amounts can still make two instances unequal.
 */
package cn.syvatec.gtc.control.common.entity.xx;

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
@Comment("功能分区情况")
@Table(name = "XX_GNFQQK")
public class XxGnfqqk implements Serializable {

	/**
	 * IdType.INPUT leaves key generation to the caller, so the 32-character key must be set before
	 * an insert through MyBatis-Plus.
	 */
	@Id
	@Column(name = "GNFQQK_ID", length = 32)
	@TableId(value = "GNFQQK_ID", type = IdType.INPUT)
	@Comment("主键")
	private String gnfqqkId;
	@Column(name = "PROID", length = 32)
	@Comment("流程id")
	private String proid;
	@Column(name = "YSDM", length = 10)
	@Comment("要素代码")
	private String ysdm;
	@Column(name = "DZJGH", length = 19)
	@Comment("电子监管号")
	private String dzjgh;
	/**
	 * Both XZQDM and XZQMC allow 300 characters, while SBXZQDM in XxBzgzxx allows 6. Nothing in
	 * this class checks the length of either value.
	 */
	@Column(name = "XZQDM", length = 300)
	@Comment("行政区代码")
	private String xzqdm;
	@Column(name = "XZQMC", length = 300)
	@Comment("行政区名称")
	private String xzqmc;
	@Column(name = "GNFQMC", length = 1000)
	@Comment("功能分区名称")
	private String gnfqmc;
	/**
	 * Precision 12 with scale 2 allows up to 10 digits before the point and 2 after, for example
	 * 1234567890.12. The setter stores whatever scale it is given, so the limit applies only to
	 * the column.
	 */
	@Column(name = "GNFQSL", precision = 12, scale = 2)
	@Comment("功能分区数量")
	private BigDecimal gnfqsl;
	/**
	 * Precision 18 with scale 4 allows up to 14 integer digits and 4 decimals, for example
	 * 12345678901234.5678.
	 */
	@Column(name = "GNFQYDMJ", precision = 18, scale = 4)
	@Comment("功能分区用地面积")
	private BigDecimal gnfqydmj;


	public String getGnfqqkId() {
		return gnfqqkId;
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

	public String getXzqdm() {
		return xzqdm;
	}

	public String getXzqmc() {
		return xzqmc;
	}

	public String getGnfqmc() {
		return gnfqmc;
	}

	/**
	 * BigDecimal is immutable, so unlike a Date the returned value cannot be used to change this
	 * entity.
	 */
	public BigDecimal getGnfqsl() {
		return gnfqsl;
	}

	public BigDecimal getGnfqydmj() {
		return gnfqydmj;
	}

	public void setGnfqqkId(String gnfqqkId) {
		this.gnfqqkId = gnfqqkId;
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

	public void setGnfqmc(String gnfqmc) {
		this.gnfqmc = gnfqmc;
	}

	public void setGnfqsl(BigDecimal gnfqsl) {
		this.gnfqsl = gnfqsl;
	}

	public void setGnfqydmj(BigDecimal gnfqydmj) {
		this.gnfqydmj = gnfqydmj;
	}

	/**
	 * Compares field by field and treats two nulls as equal. For gnfqsl and gnfqydmj it uses
	 * BigDecimal.equals, which also compares scale: an instance holding 5.0 and one holding 5.00
	 * are unequal even though compareTo returns 0 for them.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof XxGnfqqk)) return false;
		final XxGnfqqk other = (XxGnfqqk) o;
		// The reverse canEqual check lets a subclass that overrides canEqual reject equality from
		// both sides, which keeps equals symmetric.
		if (!other.canEqual((Object) this)) return false;
		final Object this$gnfqqkId = this.getGnfqqkId();
		final Object other$gnfqqkId = other.getGnfqqkId();
		if (this$gnfqqkId == null ? other$gnfqqkId != null : !this$gnfqqkId.equals(other$gnfqqkId)) return false;
		final Object this$proid = this.getProid();
		final Object other$proid = other.getProid();
		if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
		final Object this$ysdm = this.getYsdm();
		final Object other$ysdm = other.getYsdm();
		if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
		final Object this$dzjgh = this.getDzjgh();
		final Object other$dzjgh = other.getDzjgh();
		if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
		final Object this$xzqdm = this.getXzqdm();
		final Object other$xzqdm = other.getXzqdm();
		if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
		final Object this$xzqmc = this.getXzqmc();
		final Object other$xzqmc = other.getXzqmc();
		if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
		final Object this$gnfqmc = this.getGnfqmc();
		final Object other$gnfqmc = other.getGnfqmc();
		if (this$gnfqmc == null ? other$gnfqmc != null : !this$gnfqmc.equals(other$gnfqmc)) return false;
		final Object this$gnfqsl = this.getGnfqsl();
		final Object other$gnfqsl = other.getGnfqsl();
		if (this$gnfqsl == null ? other$gnfqsl != null : !this$gnfqsl.equals(other$gnfqsl)) return false;
		final Object this$gnfqydmj = this.getGnfqydmj();
		final Object other$gnfqydmj = other.getGnfqydmj();
		if (this$gnfqydmj == null ? other$gnfqydmj != null : !this$gnfqydmj.equals(other$gnfqydmj)) return false;
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof XxGnfqqk;
	}

	/**
	 * Uses the same 59 multiplier and 43-for-null rule over all nine fields. BigDecimal.hashCode
	 * depends on scale as well, which matches the scale-sensitive equals. Because every field is
	 * mutable, changing one through a setter while the instance sits in a hash-based collection
	 * leaves it filed under its old hash.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $gnfqqkId = this.getGnfqqkId();
		result = result * PRIME + ($gnfqqkId == null ? 43 : $gnfqqkId.hashCode());
		final Object $proid = this.getProid();
		result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
		final Object $ysdm = this.getYsdm();
		result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
		final Object $dzjgh = this.getDzjgh();
		result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
		final Object $xzqdm = this.getXzqdm();
		result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
		final Object $xzqmc = this.getXzqmc();
		result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
		final Object $gnfqmc = this.getGnfqmc();
		result = result * PRIME + ($gnfqmc == null ? 43 : $gnfqmc.hashCode());
		final Object $gnfqsl = this.getGnfqsl();
		result = result * PRIME + ($gnfqsl == null ? 43 : $gnfqsl.hashCode());
		final Object $gnfqydmj = this.getGnfqydmj();
		result = result * PRIME + ($gnfqydmj == null ? 43 : $gnfqydmj.hashCode());
		return result;
	}

	/**
	 * BigDecimal values print through BigDecimal.toString, which can use exponent form: a value
	 * with unscaled 1 and scale -3 prints as 1E+3.
	 */
	@Override
	public String toString() {
		return "XxGnfqqk(gnfqqkId=" + this.getGnfqqkId() + ", proid=" + this.getProid() + ", ysdm=" + this.getYsdm() + ", dzjgh=" + this.getDzjgh() + ", xzqdm=" + this.getXzqdm() + ", xzqmc=" + this.getXzqmc() + ", gnfqmc=" + this.getGnfqmc() + ", gnfqsl=" + this.getGnfqsl() + ", gnfqydmj=" + this.getGnfqydmj() + ")";
	}
}
