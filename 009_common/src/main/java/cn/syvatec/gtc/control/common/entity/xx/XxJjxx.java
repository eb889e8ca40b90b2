/*
 * Holds one row of table XX_JJXX, labelled by its @Comment as intake information, with the same
 * JPA and MyBatis-Plus mapping style as the other entities here. It carries the shared PROID, YSDM
 * and DZJGH columns plus two strings and one DATE column. equals, hashCode and toString all cover
 * the seven fields in declared order.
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
@Comment("接件信息")
@Table(name = "XX_JJXX")
public class XxJjxx implements Serializable {

	/**
	 * With IdType.INPUT, MyBatis-Plus expects the caller to supply this 32-character key before an
	 * insert.
	 */
	@Id
	@Column(name = "JJXX_ID", length = 32)
	@TableId(value = "JJXX_ID", type = IdType.INPUT)
	@Comment("主键")
	private String jjxxId;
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
	 * XMMC allows up to 300 characters and JJDW up to 50. Neither length is checked in this class.
	 */
	@Column(name = "XMMC", length = 300)
	@Comment("项目名称")
	private String xmmc;
	@Column(name = "JJDW", length = 50)
	@Comment("接件单位")
	private String jjdw;
	/**
	 * Declared as a DATE column, like BZGZRQ in XxBzgzxx, so the database type decides what part
	 * of the time value is kept.
	 */
	@Column(name = "JJRQ", columnDefinition = "DATE")
	@Comment("接件日期")
	private Date jjrq;


	public String getJjxxId() {
		return jjxxId;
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

	public String getJjdw() {
		return jjdw;
	}

	/**
	 * Hands out the stored Date reference, so mutating the result changes this entity and its
	 * hash.
	 */
	public Date getJjrq() {
		return jjrq;
	}

	public void setJjxxId(String jjxxId) {
		this.jjxxId = jjxxId;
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

	public void setJjdw(String jjdw) {
		this.jjdw = jjdw;
	}

	public void setJjrq(Date jjrq) {
		this.jjrq = jjrq;
	}

	/**
	 * Compares the fields in declared order and treats two nulls as equal. Date.equals compares
	 * millisecond values, so two dates on the same day at different times make the entities
	 * unequal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof XxJjxx)) return false;
		final XxJjxx other = (XxJjxx) o;
		// Calling canEqual on the other object lets a subclass that overrides it refuse equality
		// in both directions.
		if (!other.canEqual((Object) this)) return false;
		final Object this$jjxxId = this.getJjxxId();
		final Object other$jjxxId = other.getJjxxId();
		if (this$jjxxId == null ? other$jjxxId != null : !this$jjxxId.equals(other$jjxxId)) return false;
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
		final Object this$jjdw = this.getJjdw();
		final Object other$jjdw = other.getJjdw();
		if (this$jjdw == null ? other$jjdw != null : !this$jjdw.equals(other$jjdw)) return false;
		final Object this$jjrq = this.getJjrq();
		final Object other$jjrq = other.getJjrq();
		if (this$jjrq == null ? other$jjrq != null : !this$jjrq.equals(other$jjrq)) return false;
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof XxJjxx;
	}

	/**
	 * Folds the seven fields as result*59 plus each hash, using 43 for null and starting from 1.
	 * An all-null instance runs 102, 6061, 357642, and so on, with int overflow wrapping. Changing
	 * a field while the instance is a key in a hash-based collection makes it unfindable there.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $jjxxId = this.getJjxxId();
		result = result * PRIME + ($jjxxId == null ? 43 : $jjxxId.hashCode());
		final Object $proid = this.getProid();
		result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
		final Object $ysdm = this.getYsdm();
		result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
		final Object $dzjgh = this.getDzjgh();
		result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
		final Object $xmmc = this.getXmmc();
		result = result * PRIME + ($xmmc == null ? 43 : $xmmc.hashCode());
		final Object $jjdw = this.getJjdw();
		result = result * PRIME + ($jjdw == null ? 43 : $jjdw.hashCode());
		final Object $jjrq = this.getJjrq();
		result = result * PRIME + ($jjrq == null ? 43 : $jjrq.hashCode());
		return result;
	}

	/**
	 * Concatenates the getter results directly, so nulls appear as "null" and the Date uses
	 * Date.toString.
	 */
	@Override
	public String toString() {
		return "XxJjxx(jjxxId=" + this.getJjxxId() + ", proid=" + this.getProid() + ", ysdm=" + this.getYsdm() + ", dzjgh=" + this.getDzjgh() + ", xmmc=" + this.getXmmc() + ", jjdw=" + this.getJjdw() + ", jjrq=" + this.getJjrq() + ")";
	}
}
