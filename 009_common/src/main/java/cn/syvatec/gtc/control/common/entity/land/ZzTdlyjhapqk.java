/*
 * Maps one row of table ZZ_TDLYJHAPQK to a mutable Java object for both JPA and MyBatis-Plus: a
 * string key, fourteen other text columns and four decimal columns. Callers fill it through the
 * setters and read it through the getters. No method checks lengths or values, so the column
 * limits exist only as declared annotations. Equality, hashing and the text form all read every
 * field through the getters, so two instances count as equal only when all nineteen fields match.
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
 * 土地利用计划安排情况
 */
@Entity
@Comment("土地利用计划安排情况")
@Table(name = "ZZ_TDLYJHAPQK")
public class ZzTdlyjhapqk implements Serializable {

  @Id
  @Comment("主键")
  @Column(name = "ZZ_TDLYJHAPQK_ID", length = 32)
  @TableId(value = "ZZ_TDLYJHAPQK_ID", type = IdType.INPUT)
  private String zzTdlyjhapqkId;


  /**
   * Stored as a plain string column with no JPA association, so any link to another record rests
   * only on matching values.
   */
  @Comment("PROID")
  @Column(name = "PROID", length = 32)
  private String proid;


  @Comment("要素代码")
  @Column(name = "YSDM", length = 10)
  private String ysdm;


  @Comment("电子监管号")
  @Column(name = "DZJGH", length = 19)
  private String dzjgh;


  @Comment("提交计划信息行政区代码")
  @Column(name = "TJJHXZQDM", length = 6)
  private String tjjhxzqdm;


  @Comment("提交计划信息行政区名称")
  @Column(name = "TJJHXZQMC", length = 30)
  private String tjjhxzqmc;


  /**
   * Kept as text of at most four characters, so comparing or sorting it works on characters, not
   * on numeric value.
   */
  @Comment("年度")
  @Column(name = "ND", length = 4)
  private String nd;


  @Comment("指标类型")
  @Column(name = "ZBLX", length = 10)
  private String zblx;


  @Comment("重大项目编号")
  @Column(name = "ZDXMBH", length = 11)
  private String zdxmbh;


  @Comment("重大项目名称")
  @Column(name = "ZDXMMC", length = 100)
  private String zdxmmc;


  @Comment("使用指标行政区代码")
  @Column(name = "SYZBXZQDM", length = 6)
  private String syzbxzqdm;


  @Comment("使用指标行政区名称")
  @Column(name = "SYZBXZQMC", length = 30)
  private String syzbxzqmc;


  /**
   * Precision 18 with scale 4 leaves room for 14 digits before the point and 4 after, as in
   * 12345678901234.5678. BigDecimal keeps the decimal digits exact, with no binary rounding before
   * the value reaches the column.
   */
  @Comment("新增建设用地面积")
  @Column(name = "XZJSYDMJ", precision = 18, scale = 4)
  private BigDecimal xzjsydmj;


  /**
   * Same numeric shape as the column above. The setter accepts any scale, and equals later treats
   * 1.5 and 1.50 as different values.
   */
  @Comment("其中占用农用地")
  @Column(name = "QZZYNYD", precision = 18, scale = 4)
  private BigDecimal qzzynyd;


  @Comment("其中占用耕地")
  @Column(name = "QZZYGD", precision = 18, scale = 4)
  private BigDecimal qzzygd;


  @Comment("新增建设用地指标")
  @Column(name = "XZJSYDZB", precision = 18, scale = 4)
  private BigDecimal xzjsydzb;


  @Comment("计划指标使用级别")
  @Column(name = "JHZBSYJB", length = 30)
  private String jhzbsyjb;


  @Comment("计划指标占用年度")
  @Column(name = "JHZBZYND", length = 30)
  private String jhzbzynd;


  @Comment("计划保障类型")
  @Column(name = "JHBZLX", length = 30)
  private String jhbzlx;
  
  /**
   * Getters and setters read and write the fields directly, with no checks. equals, hashCode and
   * toString go through these getters, so a subclass that overrides a getter also changes those
   * results.
   */
  public String getZzTdlyjhapqkId() {
    return this.zzTdlyjhapqkId;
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

  public String getTjjhxzqdm() {
    return this.tjjhxzqdm;
  }

  public String getTjjhxzqmc() {
    return this.tjjhxzqmc;
  }

  public String getNd() {
    return this.nd;
  }

  public String getZblx() {
    return this.zblx;
  }

  public String getZdxmbh() {
    return this.zdxmbh;
  }

  public String getZdxmmc() {
    return this.zdxmmc;
  }

  public String getSyzbxzqdm() {
    return this.syzbxzqdm;
  }

  public String getSyzbxzqmc() {
    return this.syzbxzqmc;
  }

  public BigDecimal getXzjsydmj() {
    return this.xzjsydmj;
  }

  public BigDecimal getQzzynyd() {
    return this.qzzynyd;
  }

  public BigDecimal getQzzygd() {
    return this.qzzygd;
  }

  public BigDecimal getXzjsydzb() {
    return this.xzjsydzb;
  }

  public String getJhzbsyjb() {
    return this.jhzbsyjb;
  }

  public String getJhzbzynd() {
    return this.jhzbzynd;
  }

  public String getJhbzlx() {
    return this.jhbzlx;
  }

  /**
   * Setters accept null and strings of any length; nothing in this class enforces the column
   * lengths declared above.
   */
  public void setZzTdlyjhapqkId(String zzTdlyjhapqkId) {
    this.zzTdlyjhapqkId = zzTdlyjhapqkId;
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

  public void setTjjhxzqdm(String tjjhxzqdm) {
    this.tjjhxzqdm = tjjhxzqdm;
  }

  public void setTjjhxzqmc(String tjjhxzqmc) {
    this.tjjhxzqmc = tjjhxzqmc;
  }

  public void setNd(String nd) {
    this.nd = nd;
  }

  public void setZblx(String zblx) {
    this.zblx = zblx;
  }

  public void setZdxmbh(String zdxmbh) {
    this.zdxmbh = zdxmbh;
  }

  public void setZdxmmc(String zdxmmc) {
    this.zdxmmc = zdxmmc;
  }

  public void setSyzbxzqdm(String syzbxzqdm) {
    this.syzbxzqdm = syzbxzqdm;
  }

  public void setSyzbxzqmc(String syzbxzqmc) {
    this.syzbxzqmc = syzbxzqmc;
  }

  public void setXzjsydmj(BigDecimal xzjsydmj) {
    this.xzjsydmj = xzjsydmj;
  }

  public void setQzzynyd(BigDecimal qzzynyd) {
    this.qzzynyd = qzzynyd;
  }

  public void setQzzygd(BigDecimal qzzygd) {
    this.qzzygd = qzzygd;
  }

  public void setXzjsydzb(BigDecimal xzjsydzb) {
    this.xzjsydzb = xzjsydzb;
  }

  public void setJhzbsyjb(String jhzbsyjb) {
    this.jhzbsyjb = jhzbsyjb;
  }

  public void setJhzbzynd(String jhzbzynd) {
    this.jhzbzynd = jhzbzynd;
  }

  public void setJhbzlx(String jhbzlx) {
    this.jhbzlx = jhbzlx;
  }

  /**
   * Fields are compared in declaration order, and the method returns false at the first mismatch.
   * A null field matches only another null field.
   */
  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof ZzTdlyjhapqk)) return false;
    final ZzTdlyjhapqk other = (ZzTdlyjhapqk) o;
    // The other object's canEqual is consulted so that equality stays symmetric if a subclass
    // narrows canEqual to its own type.
    if (!other.canEqual((Object) this)) return false;
    final Object this$zzTdlyjhapqkId = this.getZzTdlyjhapqkId();
    final Object other$zzTdlyjhapqkId = other.getZzTdlyjhapqkId();
    if (this$zzTdlyjhapqkId == null ? other$zzTdlyjhapqkId != null : !this$zzTdlyjhapqkId.equals(other$zzTdlyjhapqkId))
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
    final Object this$tjjhxzqdm = this.getTjjhxzqdm();
    final Object other$tjjhxzqdm = other.getTjjhxzqdm();
    if (this$tjjhxzqdm == null ? other$tjjhxzqdm != null : !this$tjjhxzqdm.equals(other$tjjhxzqdm))
      return false;
    final Object this$tjjhxzqmc = this.getTjjhxzqmc();
    final Object other$tjjhxzqmc = other.getTjjhxzqmc();
    if (this$tjjhxzqmc == null ? other$tjjhxzqmc != null : !this$tjjhxzqmc.equals(other$tjjhxzqmc))
      return false;
    final Object this$nd = this.getNd();
    final Object other$nd = other.getNd();
    if (this$nd == null ? other$nd != null : !this$nd.equals(other$nd)) return false;
    final Object this$zblx = this.getZblx();
    final Object other$zblx = other.getZblx();
    if (this$zblx == null ? other$zblx != null : !this$zblx.equals(other$zblx)) return false;
    final Object this$zdxmbh = this.getZdxmbh();
    final Object other$zdxmbh = other.getZdxmbh();
    if (this$zdxmbh == null ? other$zdxmbh != null : !this$zdxmbh.equals(other$zdxmbh)) return false;
    final Object this$zdxmmc = this.getZdxmmc();
    final Object other$zdxmmc = other.getZdxmmc();
    if (this$zdxmmc == null ? other$zdxmmc != null : !this$zdxmmc.equals(other$zdxmmc)) return false;
    final Object this$syzbxzqdm = this.getSyzbxzqdm();
    final Object other$syzbxzqdm = other.getSyzbxzqdm();
    if (this$syzbxzqdm == null ? other$syzbxzqdm != null : !this$syzbxzqdm.equals(other$syzbxzqdm))
      return false;
    final Object this$syzbxzqmc = this.getSyzbxzqmc();
    final Object other$syzbxzqmc = other.getSyzbxzqmc();
    if (this$syzbxzqmc == null ? other$syzbxzqmc != null : !this$syzbxzqmc.equals(other$syzbxzqmc))
      return false;
    // BigDecimal.equals also compares scale, so new BigDecimal("2.5") and new BigDecimal("2.50")
    // make two entities unequal, even though the column would hold both as 2.5000.
    final Object this$xzjsydmj = this.getXzjsydmj();
    final Object other$xzjsydmj = other.getXzjsydmj();
    if (this$xzjsydmj == null ? other$xzjsydmj != null : !this$xzjsydmj.equals(other$xzjsydmj))
      return false;
    final Object this$qzzynyd = this.getQzzynyd();
    final Object other$qzzynyd = other.getQzzynyd();
    if (this$qzzynyd == null ? other$qzzynyd != null : !this$qzzynyd.equals(other$qzzynyd))
      return false;
    final Object this$qzzygd = this.getQzzygd();
    final Object other$qzzygd = other.getQzzygd();
    if (this$qzzygd == null ? other$qzzygd != null : !this$qzzygd.equals(other$qzzygd)) return false;
    final Object this$xzjsydzb = this.getXzjsydzb();
    final Object other$xzjsydzb = other.getXzjsydzb();
    if (this$xzjsydzb == null ? other$xzjsydzb != null : !this$xzjsydzb.equals(other$xzjsydzb))
      return false;
    final Object this$jhzbsyjb = this.getJhzbsyjb();
    final Object other$jhzbsyjb = other.getJhzbsyjb();
    if (this$jhzbsyjb == null ? other$jhzbsyjb != null : !this$jhzbsyjb.equals(other$jhzbsyjb))
      return false;
    final Object this$jhzbzynd = this.getJhzbzynd();
    final Object other$jhzbzynd = other.getJhzbzynd();
    if (this$jhzbzynd == null ? other$jhzbzynd != null : !this$jhzbzynd.equals(other$jhzbzynd))
      return false;
    final Object this$jhbzlx = this.getJhbzlx();
    final Object other$jhbzlx = other.getJhbzlx();
    if (this$jhbzlx == null ? other$jhbzlx != null : !this$jhbzlx.equals(other$jhbzlx)) return false;
    return true;
  }

  /**
   * A subclass that adds state should override this to accept only its own type; equals then fails
   * in both directions between a base instance and a subclass instance.
   */
  protected boolean canEqual(final Object other) {
    return other instanceof ZzTdlyjhapqk;
  }

  /**
   * Uses the same nineteen fields as equals, so equal objects hash alike. Every field is mutable,
   * so changing one after the object goes into a HashSet, or becomes a HashMap key, changes its
   * hash.
   */
  @Override
  public int hashCode() {
    final int PRIME = 59;
    // Starting from 1, each field folds in as result * 59 plus that field's hash, or 43 when it is
    // null. A null key gives 1 * 59 + 43 = 102, and a null proid next gives 102 * 59 + 43 = 6061.
    // int overflow simply wraps.
    int result = 1;
    final Object $zzTdlyjhapqkId = this.getZzTdlyjhapqkId();
    result = result * PRIME + ($zzTdlyjhapqkId == null ? 43 : $zzTdlyjhapqkId.hashCode());
    final Object $proid = this.getProid();
    result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
    final Object $ysdm = this.getYsdm();
    result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
    final Object $dzjgh = this.getDzjgh();
    result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
    final Object $tjjhxzqdm = this.getTjjhxzqdm();
    result = result * PRIME + ($tjjhxzqdm == null ? 43 : $tjjhxzqdm.hashCode());
    final Object $tjjhxzqmc = this.getTjjhxzqmc();
    result = result * PRIME + ($tjjhxzqmc == null ? 43 : $tjjhxzqmc.hashCode());
    final Object $nd = this.getNd();
    result = result * PRIME + ($nd == null ? 43 : $nd.hashCode());
    final Object $zblx = this.getZblx();
    result = result * PRIME + ($zblx == null ? 43 : $zblx.hashCode());
    final Object $zdxmbh = this.getZdxmbh();
    result = result * PRIME + ($zdxmbh == null ? 43 : $zdxmbh.hashCode());
    final Object $zdxmmc = this.getZdxmmc();
    result = result * PRIME + ($zdxmmc == null ? 43 : $zdxmmc.hashCode());
    final Object $syzbxzqdm = this.getSyzbxzqdm();
    result = result * PRIME + ($syzbxzqdm == null ? 43 : $syzbxzqdm.hashCode());
    final Object $syzbxzqmc = this.getSyzbxzqmc();
    result = result * PRIME + ($syzbxzqmc == null ? 43 : $syzbxzqmc.hashCode());
    // BigDecimal.hashCode depends on scale as well, which keeps it consistent with the
    // scale-sensitive equals above.
    final Object $xzjsydmj = this.getXzjsydmj();
    result = result * PRIME + ($xzjsydmj == null ? 43 : $xzjsydmj.hashCode());
    final Object $qzzynyd = this.getQzzynyd();
    result = result * PRIME + ($qzzynyd == null ? 43 : $qzzynyd.hashCode());
    final Object $qzzygd = this.getQzzygd();
    result = result * PRIME + ($qzzygd == null ? 43 : $qzzygd.hashCode());
    final Object $xzjsydzb = this.getXzjsydzb();
    result = result * PRIME + ($xzjsydzb == null ? 43 : $xzjsydzb.hashCode());
    final Object $jhzbsyjb = this.getJhzbsyjb();
    result = result * PRIME + ($jhzbsyjb == null ? 43 : $jhzbsyjb.hashCode());
    final Object $jhzbzynd = this.getJhzbzynd();
    result = result * PRIME + ($jhzbzynd == null ? 43 : $jhzbzynd.hashCode());
    final Object $jhbzlx = this.getJhbzlx();
    result = result * PRIME + ($jhbzlx == null ? 43 : $jhbzlx.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // Prints every field by name through its getter, in declaration order. Null fields appear as
    // the text null, and decimals appear in their BigDecimal toString form.
    return "ZzTdlyjhapqk(zzTdlyjhapqkId=" + this.getZzTdlyjhapqkId() + ", proid=" + this.getProid() + ", ysdm=" + this.getYsdm() + ", dzjgh=" + this.getDzjgh() + ", tjjhxzqdm=" + this.getTjjhxzqdm() + ", tjjhxzqmc=" + this.getTjjhxzqmc() + ", nd=" + this.getNd() + ", zblx=" + this.getZblx() + ", zdxmbh=" + this.getZdxmbh() + ", zdxmmc=" + this.getZdxmmc() + ", syzbxzqdm=" + this.getSyzbxzqdm() + ", syzbxzqmc=" + this.getSyzbxzqmc() + ", xzjsydmj=" + this.getXzjsydmj() + ", qzzynyd=" + this.getQzzynyd() + ", qzzygd=" + this.getQzzygd() + ", xzjsydzb=" + this.getXzjsydzb() + ", jhzbsyjb=" + this.getJhzbsyjb() + ", jhzbzynd=" + this.getJhzbzynd() + ", jhbzlx=" + this.getJhbzlx() + ")";
  }
}
