/*
 * Holds one row of table XX_BZGZXX, labelled by its @Comment as correction-notice information, and
 * maps it for both JPA (the javax.persistence annotations) and MyBatis-Plus (@TableId). Callers
 * fill the object through its setters and read it through its getters, and no field is validated
 * or defaulted here. equals, hashCode and toString each walk all ten fields in the same declared
 * order. Two instances are therefore equal only when every field, the key included, matches or is
 * null on both sides.
 */
package cn.syvatec.gtc.control.common.entity.xx;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Comment("补正告知信息")
@Table(name = "XX_BZGZXX")
public class XxBzgzxx implements Serializable {

	/**
	 * The key is mapped for both frameworks at once. IdType.INPUT tells MyBatis-Plus not to
	 * generate it, so a caller must set a value of at most 32 characters before inserting.
	 */
	@Id
	@Column(name = "BZGZXX_ID", length = 32)
	@TableId(value = "BZGZXX_ID", type = IdType.INPUT)
	@Comment("主键")
	private String bzgzxxId;
	/**
	 * PROID, YSDM and DZJGH recur with the same names and lengths (32, 10, 19) in XxGnfqqk and
	 * XxJjxx.
	 */
	@Column(name = "PROID", length = 32)
	@Comment("流程id")
	private String proid;
	@Column(name = "YSDM", length = 10)
	@Comment("要素代码")
	private String ysdm;
	@Column(name = "DZJGH", length = 19)
	@Comment("电子监管号")
	private String dzjgh;
	@Column(name = "SBXZQMC", length = 30)
	@Comment("申报行政区名称")
	private String sbxzqmc;
	@Column(name = "SBXZQDM", length = 6)
	@Comment("申报行政区代码")
	private String sbxzqdm;
	/**
	 * Integer rather than int, so a row with no value maps to null. equals and hashCode treat that
	 * null as a value of its own and hash it as 43.
	 */
	@Column(name = "BZXH")
	@Comment("补正序号")
	private Integer bzxh;
	/**
	 * The column type is fixed as DATE instead of the provider's default for java.util.Date. How
	 * much of the time of day survives a save therefore depends on that database type.
	 */
	@Column(name = "BZGZRQ", columnDefinition = "DATE")
	@Comment("补正告知日期")
	private Date bzgzrq;
	@Column(name = "BZLX", length = 4)
	@Comment("补正类型")
	private String bzlx;
	/**
	 * Holds up to 2000 characters in the column. toString prints this field in full, so log lines
	 * built from the entity can grow to that size.
	 */
	@Column(name = "BZYY", length = 2000)
	@Comment("补正原因")
	private String bzyy;


	public String getBzgzxxId() {
		return bzgzxxId;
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

	public String getSbxzqmc() {
		return sbxzqmc;
	}

	public String getSbxzqdm() {
		return sbxzqdm;
	}

	public Integer getBzxh() {
		return bzxh;
	}

	/**
	 * Returns the stored Date itself, not a copy. Changing it through the returned reference also
	 * changes this entity's equals and hashCode results.
	 */
	public Date getBzgzrq() {
		return bzgzrq;
	}

	public String getBzlx() {
		return bzlx;
	}

	public String getBzyy() {
		return bzyy;
	}

	public void setBzgzxxId(String bzgzxxId) {
		this.bzgzxxId = bzgzxxId;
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

	public void setSbxzqmc(String sbxzqmc) {
		this.sbxzqmc = sbxzqmc;
	}

	public void setSbxzqdm(String sbxzqdm) {
		this.sbxzqdm = sbxzqdm;
	}

	public void setBzxh(Integer bzxh) {
		this.bzxh = bzxh;
	}

	public void setBzgzrq(Date bzgzrq) {
		this.bzgzrq = bzgzrq;
	}

	public void setBzlx(String bzlx) {
		this.bzlx = bzlx;
	}

	public void setBzyy(String bzyy) {
		this.bzyy = bzyy;
	}

	/**
	 * Compares the fields one by one and is null-safe. Two nulls count as equal, a null against a
	 * value does not, and the first mismatch returns false without checking later fields.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof XxBzgzxx)) return false;
		final XxBzgzxx other = (XxBzgzxx) o;
		// Asking the other object's canEqual lets a subclass that overrides canEqual refuse
		// equality in both directions. This keeps equals symmetric when one side is a subclass.
		if (!other.canEqual((Object) this)) return false;
		final Object this$bzgzxxId = this.getBzgzxxId();
		final Object other$bzgzxxId = other.getBzgzxxId();
		if (this$bzgzxxId == null ? other$bzgzxxId != null : !this$bzgzxxId.equals(other$bzgzxxId)) return false;
		final Object this$proid = this.getProid();
		final Object other$proid = other.getProid();
		if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
		final Object this$ysdm = this.getYsdm();
		final Object other$ysdm = other.getYsdm();
		if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
		final Object this$dzjgh = this.getDzjgh();
		final Object other$dzjgh = other.getDzjgh();
		if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
		final Object this$sbxzqmc = this.getSbxzqmc();
		final Object other$sbxzqmc = other.getSbxzqmc();
		if (this$sbxzqmc == null ? other$sbxzqmc != null : !this$sbxzqmc.equals(other$sbxzqmc)) return false;
		final Object this$sbxzqdm = this.getSbxzqdm();
		final Object other$sbxzqdm = other.getSbxzqdm();
		if (this$sbxzqdm == null ? other$sbxzqdm != null : !this$sbxzqdm.equals(other$sbxzqdm)) return false;
		final Object this$bzxh = this.getBzxh();
		final Object other$bzxh = other.getBzxh();
		if (this$bzxh == null ? other$bzxh != null : !this$bzxh.equals(other$bzxh)) return false;
		final Object this$bzgzrq = this.getBzgzrq();
		final Object other$bzgzrq = other.getBzgzrq();
		if (this$bzgzrq == null ? other$bzgzrq != null : !this$bzgzrq.equals(other$bzgzrq)) return false;
		final Object this$bzlx = this.getBzlx();
		final Object other$bzlx = other.getBzlx();
		if (this$bzlx == null ? other$bzlx != null : !this$bzlx.equals(other$bzlx)) return false;
		final Object this$bzyy = this.getBzyy();
		final Object other$bzyy = other.getBzyy();
		if (this$bzyy == null ? other$bzyy != null : !this$bzyy.equals(other$bzyy)) return false;
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof XxBzgzxx;
	}

	/**
	 * Starts from 1 and folds in each field as result*59 plus its hash, using 43 for null. For an
	 * all-null instance the first two steps give 1*59+43 = 102, then 102*59+43 = 6061, and int
	 * overflow simply wraps. The hash covers every mutable field, so an instance stored as a
	 * HashMap key or HashSet element must not be changed through its setters while it is there.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $bzgzxxId = this.getBzgzxxId();
		result = result * PRIME + ($bzgzxxId == null ? 43 : $bzgzxxId.hashCode());
		final Object $proid = this.getProid();
		result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
		final Object $ysdm = this.getYsdm();
		result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
		final Object $dzjgh = this.getDzjgh();
		result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
		final Object $sbxzqmc = this.getSbxzqmc();
		result = result * PRIME + ($sbxzqmc == null ? 43 : $sbxzqmc.hashCode());
		final Object $sbxzqdm = this.getSbxzqdm();
		result = result * PRIME + ($sbxzqdm == null ? 43 : $sbxzqdm.hashCode());
		final Object $bzxh = this.getBzxh();
		result = result * PRIME + ($bzxh == null ? 43 : $bzxh.hashCode());
		final Object $bzgzrq = this.getBzgzrq();
		result = result * PRIME + ($bzgzrq == null ? 43 : $bzgzrq.hashCode());
		final Object $bzlx = this.getBzlx();
		result = result * PRIME + ($bzlx == null ? 43 : $bzlx.hashCode());
		final Object $bzyy = this.getBzyy();
		result = result * PRIME + ($bzyy == null ? 43 : $bzyy.hashCode());
		return result;
	}

	/**
	 * Concatenates each getter result as-is. Null fields print as "null" and the Date prints
	 * through Date.toString.
	 */
	@Override
	public String toString() {
		return "XxBzgzxx(bzgzxxId=" + this.getBzgzxxId() + ", proid=" + this.getProid() + ", ysdm=" + this.getYsdm() + ", dzjgh=" + this.getDzjgh() + ", sbxzqmc=" + this.getSbxzqmc() + ", sbxzqdm=" + this.getSbxzqdm() + ", bzxh=" + this.getBzxh() + ", bzgzrq=" + this.getBzgzrq() + ", bzlx=" + this.getBzlx() + ", bzyy=" + this.getBzyy() + ")";
	}
}
