/*
 * Maps one row of table ZZ_TJXX to a mutable object for JPA and MyBatis-Plus: a caller-assigned
 * string key, four short text columns, a date and one long text column. Values go in and out
 * through plain getters and setters. equals, hashCode and toString read all seven fields through
 * those getters. The long text field is left out of fastjson output, but it is still fetched with
 * the entity and printed by toString.
 */
package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * 退件信息
 */
@Entity
@Comment("退件信息")
@Table(name = "ZZ_TJXX")
public class ZzTjxx implements Serializable {

  /**
   * IdType.INPUT, with no JPA generator, leaves key creation to the caller, so the id must be set
   * before an insert.
   */
  @Id
  @Comment("主键")
  @Column(name = "ZZ_TJXX_ID", length = 32)
  @TableId(value = "ZZ_TJXX_ID", type = IdType.INPUT)
  private String zzTjxxId;


  @Comment("PROID")
  @Column(name = "PROID", length = 32)
  private String proid;


  @Comment("要素代码")
  @Column(name = "YSDM", length = 10)
  private String ysdm;


  @Comment("电子监管号")
  @Column(name = "DZJGH", length = 19)
  private String dzjgh;


  @Comment("项目名称")
  @Column(name = "XMMC", length = 300)
  private String xmmc;


  @Comment("退件时间")
  @Column(name = "TJSJ", columnDefinition = "DATE")
  private Date tjsj;


  @Lob
  @JSONField(serialize = false)
  @Basic(fetch = FetchType.EAGER)
  @Comment("退件原因")
  @Column(name = "TJYY", length = 3000)
  private String tjyy;

  public String getZzTjxxId() {
    return this.zzTjxxId;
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

  public String getXmmc() {
    return this.xmmc;
  }

  /**
   * Returns the stored Date instance itself, so a caller that mutates the returned object changes
   * this entity's value too.
   */
  public Date getTjsj() {
    return this.tjsj;
  }

  public String getTjyy() {
    return this.tjyy;
  }

  public void setZzTjxxId(String zzTjxxId) {
    this.zzTjxxId = zzTjxxId;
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

  public void setTjsj(Date tjsj) {
    this.tjsj = tjsj;
  }

  public void setTjyy(String tjyy) {
    this.tjyy = tjyy;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof ZzTjxx)) return false;
    final ZzTjxx other = (ZzTjxx) o;
    // The other side's canEqual is checked so that equality stays symmetric if a subclass
    // restricts canEqual to its own type.
    if (!other.canEqual((Object) this)) return false;
    final Object this$zzTjxxId = this.getZzTjxxId();
    final Object other$zzTjxxId = other.getZzTjxxId();
    if (this$zzTjxxId == null ? other$zzTjxxId != null : !this$zzTjxxId.equals(other$zzTjxxId))
      return false;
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
    final Object this$tjsj = this.getTjsj();
    final Object other$tjsj = other.getTjsj();
    // Date.equals compares millisecond instants, so two values on the same day with different
    // times are unequal.
    if (this$tjsj == null ? other$tjsj != null : !this$tjsj.equals(other$tjsj)) return false;
    final Object this$tjyy = this.getTjyy();
    final Object other$tjyy = other.getTjyy();
    if (this$tjyy == null ? other$tjyy != null : !this$tjyy.equals(other$tjyy)) return false;
    return true;
  }

  protected boolean canEqual(final Object other) {
    return other instanceof ZzTjxx;
  }

  @Override
  public int hashCode() {
    // Same scheme as the other entity, over the seven fields equals compares: start at 1, multiply
    // by 59 and add each hash, or 43 for null. A null key gives 102 after the first step.
    final int PRIME = 59;
    int result = 1;
    final Object $zzTjxxId = this.getZzTjxxId();
    result = result * PRIME + ($zzTjxxId == null ? 43 : $zzTjxxId.hashCode());
    final Object $proid = this.getProid();
    result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
    final Object $ysdm = this.getYsdm();
    result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
    final Object $dzjgh = this.getDzjgh();
    result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
    final Object $xmmc = this.getXmmc();
    result = result * PRIME + ($xmmc == null ? 43 : $xmmc.hashCode());
    final Object $tjsj = this.getTjsj();
    result = result * PRIME + ($tjsj == null ? 43 : $tjsj.hashCode());
    final Object $tjyy = this.getTjyy();
    result = result * PRIME + ($tjyy == null ? 43 : $tjyy.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // Unlike the JSON output, this text includes the full tjyy value, so the string can be as long
    // as that column allows.
    return "ZzTjxx(zzTjxxId=" + this.getZzTjxxId() + ", proid=" + this.getProid() + ", ysdm=" + this.getYsdm() + ", dzjgh=" + this.getDzjgh() + ", xmmc=" + this.getXmmc() + ", tjsj=" + this.getTjsj() + ", tjyy=" + this.getTjyy() + ")";
  }
}
