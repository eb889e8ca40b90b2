/*
 * Holds one row of the XX_PZJL table as a plain mutable object. It is mapped for JPA through the
 * javax.persistence annotations and for MyBatis-Plus through TableId, so either layer can load and
 * save it. Each column has a private field with a getter and a setter that store and return the
 * value unchanged. Equality, hashing and the text form are built from every field through the
 * getters, so two instances are equal only when all 23 values match, the key included.
 */
package cn.syvatec.gtc.control.common.entity.xx;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The same table is described twice: Table gives JPA the table name, while TableId on the key
 * tells MyBatis-Plus which column is the identifier. Renaming the table or the key column means
 * changing both sets of annotations together. The Comment annotations carry labels only, and no
 * method in this class reads them.
 */
@Entity
@Comment("批准记录")
@Table(name = "XX_PZJL")
public class XxPzjl {
    /**
     * 主键
     * */
    @Id
    @Comment("主键")
    @Column(name = "PZJL_ID", length = 32)
    @TableId(value = "PZJL_ID",type = IdType.INPUT)
    private String pzjlId;
    /**
     * 流程id
     * */
    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;
    /**
     * 要素代码
     * */
    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;
    /**
     * 用地类型
     * */
    @Comment("用地类型")
    @Column(name = "YDLX",length = 10)
    private String ydlx;
    /**
     * 批准文号
     * */
    @Comment("批准文号")
    @Column(name = "PZWH", length = 30)
    private String pzwh;
    /**
     * 批准日期
     * */
    @Comment("批准日期")
    @Column(name = "PZRQ", columnDefinition = "date")
    private Date pzrq;
    /**
     * 批准单位
     * */
    @Comment("批准单位")
    @Column(name = "PZDW", length = 50)
    private String pzdw;
    /**
     * 上报日期
     * */
    @Comment("上报日期")
    @Column(name = "SBRQ", columnDefinition = "date")
    private Date sbrq;
    /**
     * 填报单位
     * */
    @Comment("填报单位")
    @Column(name = "TBDW", length = 50)
    private String tbdw;
    /**
     * 林地手续文号
     * */
    @Comment("林地手续文号")
    @Column(name = "LDSXWH", length = 100)
    private String ldsxwh;
    /**
     * 备注
     * */
    @Comment("备注")
    @Column(name = "BZ", length = 500)
    private String bz;
    /**
     * 项目位置
     * */
    @Comment("项目位置")
    @Column(name = "XMWZ", length = 300)
    private String xmwz;
    /**
     * 土地用途代码
     * */
    @Comment("土地用途代码")
    @Column(name = "TDYTDM", length = 10)
    private String tdytdm;
    /**
     * 土地用途名称
     * */
    @Comment("土地用途名称")
    @Column(name = "TDYTMC", length = 40)
    private String tdytmc;
    /**
     * 行业分类代码
     * */
    @Comment("行业分类代码")
    @Column(name = "HYFLDM", length = 10)
    private String hyfldm;
    /**
     * 行业分类名称
     * */
    @Comment("土地用途名称")
    @Column(name = "HYFLMC", length = 50)
    private String hyflmc;
    /**
     * 受理日期
     * */
    @Comment("受理日期")
    @Column(name = "SLRQ", columnDefinition = "date")
    private Date slrq;
    /**
     * 审批类型
     * */
    @Comment("审批类型")
    @Column(name = "SPLX", length = 50)
    private String splx;
    /**
     * 用地总面积
     * */
    @Comment("用地总面积")
    @Column(name = "YDZMJ", precision = 18, scale = 4)
    private BigDecimal ydzmj;
    /**
     * 电子监管号
     * */
    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;
    /**
     * 行政区划代码
     * */
    @Comment("行政区代码")
    @Column(name = "XZQDM", length = 300)
    private String xzqdm;
    /**
     * 行政区划名称
     * */
    @Comment("行政区名称")
    @Column(name = "XZQMC", length = 300)
    private String xzqmc;
    /**
     * 建设项目名称
     * */
    @Comment("建设项目名称")
    @Column(name = "JSXMMC", length = 300)
    private String jsxmmc;

    /**
     * Getters hand back the field itself, so a returned Date is the same mutable object the entity
     * holds, and calling setTime on it changes this record and its hashCode. No field has an
     * initializer, so every getter returns null until its setter has run or a mapper has filled
     * the field.
     */
    public String getPzjlId() {
        return pzjlId;
    }

    public String getProid() {
        return proid;
    }

    public String getYsdm() {
        return ysdm;
    }

    public String getYdlx() {
        return ydlx;
    }

    public String getPzwh() {
        return pzwh;
    }

    public Date getPzrq() {
        return pzrq;
    }

    public String getPzdw() {
        return pzdw;
    }

    public Date getSbrq() {
        return sbrq;
    }

    public String getTbdw() {
        return tbdw;
    }

    public String getLdsxwh() {
        return ldsxwh;
    }

    public String getBz() {
        return bz;
    }

    public String getXmwz() {
        return xmwz;
    }

    public String getTdytdm() {
        return tdytdm;
    }

    public String getTdytmc() {
        return tdytmc;
    }

    public String getHyfldm() {
        return hyfldm;
    }

    public String getHyflmc() {
        return hyflmc;
    }

    public Date getSlrq() {
        return slrq;
    }

    public String getSplx() {
        return splx;
    }

    public BigDecimal getYdzmj() {
        return ydzmj;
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

    public String getJsxmmc() {
        return jsxmmc;
    }

    /**
     * The key uses IdType.INPUT, so MyBatis-Plus does not generate it. A caller must set a value
     * here, within the 32 characters declared for the column, before inserting.
     */
    public void setPzjlId(String pzjlId) {
        this.pzjlId = pzjlId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setYsdm(String ysdm) {
        this.ysdm = ysdm;
    }

    public void setYdlx(String ydlx) {
        this.ydlx = ydlx;
    }

    /**
     * None of the setters check for null, blank text or length against the column definitions. For
     * example, a 31-character string is accepted here even though PZWH is declared 30 long, and
     * nothing in this class rejects it.
     */
    public void setPzwh(String pzwh) {
        this.pzwh = pzwh;
    }

    /**
     * Stores the caller's Date reference itself, so if the caller later changes that Date, the
     * change shows up in this entity and in its hashCode.
     */
    public void setPzrq(Date pzrq) {
        this.pzrq = pzrq;
    }

    public void setPzdw(String pzdw) {
        this.pzdw = pzdw;
    }

    public void setSbrq(Date sbrq) {
        this.sbrq = sbrq;
    }

    public void setTbdw(String tbdw) {
        this.tbdw = tbdw;
    }

    public void setLdsxwh(String ldsxwh) {
        this.ldsxwh = ldsxwh;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setXmwz(String xmwz) {
        this.xmwz = xmwz;
    }

    public void setTdytdm(String tdytdm) {
        this.tdytdm = tdytdm;
    }

    public void setTdytmc(String tdytmc) {
        this.tdytmc = tdytmc;
    }

    public void setHyfldm(String hyfldm) {
        this.hyfldm = hyfldm;
    }

    public void setHyflmc(String hyflmc) {
        this.hyflmc = hyflmc;
    }

    public void setSlrq(Date slrq) {
        this.slrq = slrq;
    }

    public void setSplx(String splx) {
        this.splx = splx;
    }

    /**
     * The column is declared with precision 18 and scale 4, but the value is kept exactly as
     * passed. For example, 12.5 keeps scale 1 in memory. This matters because equals and hashCode
     * compare BigDecimal values together with their scale.
     */
    public void setYdzmj(BigDecimal ydzmj) {
        this.ydzmj = ydzmj;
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

    public void setJsxmmc(String jsxmmc) {
        this.jsxmmc = jsxmmc;
    }

    /**
     * Compares the 23 fields one by one in declaration order and returns false at the first
     * difference. Each field is read through its getter, so a subclass that overrides a getter
     * changes what is compared. The key gets no special treatment: two records with the same
     * PZJL_ID but a different remark are unequal, and two unsaved records with every field null
     * are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof XxPzjl)) return false;
        final XxPzjl other = (XxPzjl) o;
        // The reverse canEqual call keeps equals symmetric when a subclass overrides canEqual to
        // refuse plain XxPzjl instances. Without it, a.equals(b) could be true while b.equals(a)
        // is false.
        if (!other.canEqual((Object) this)) return false;
        final Object this$pzjlId = this.getPzjlId();
        final Object other$pzjlId = other.getPzjlId();
        // Null matches only null; otherwise the field's own equals decides. Date values must
        // therefore hold the same millisecond and BigDecimal values the same scale, so 1.0 and
        // 1.00 in YDZMJ make two records unequal.
        if (this$pzjlId == null ? other$pzjlId != null : !this$pzjlId.equals(other$pzjlId)) return false;
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        final Object this$ysdm = this.getYsdm();
        final Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        final Object this$ydlx = this.getYdlx();
        final Object other$ydlx = other.getYdlx();
        if (this$ydlx == null ? other$ydlx != null : !this$ydlx.equals(other$ydlx)) return false;
        final Object this$pzwh = this.getPzwh();
        final Object other$pzwh = other.getPzwh();
        if (this$pzwh == null ? other$pzwh != null : !this$pzwh.equals(other$pzwh)) return false;
        final Object this$pzrq = this.getPzrq();
        final Object other$pzrq = other.getPzrq();
        if (this$pzrq == null ? other$pzrq != null : !this$pzrq.equals(other$pzrq)) return false;
        final Object this$pzdw = this.getPzdw();
        final Object other$pzdw = other.getPzdw();
        if (this$pzdw == null ? other$pzdw != null : !this$pzdw.equals(other$pzdw)) return false;
        final Object this$sbrq = this.getSbrq();
        final Object other$sbrq = other.getSbrq();
        if (this$sbrq == null ? other$sbrq != null : !this$sbrq.equals(other$sbrq)) return false;
        final Object this$tbdw = this.getTbdw();
        final Object other$tbdw = other.getTbdw();
        if (this$tbdw == null ? other$tbdw != null : !this$tbdw.equals(other$tbdw)) return false;
        final Object this$ldsxwh = this.getLdsxwh();
        final Object other$ldsxwh = other.getLdsxwh();
        if (this$ldsxwh == null ? other$ldsxwh != null : !this$ldsxwh.equals(other$ldsxwh)) return false;
        final Object this$bz = this.getBz();
        final Object other$bz = other.getBz();
        if (this$bz == null ? other$bz != null : !this$bz.equals(other$bz)) return false;
        final Object this$xmwz = this.getXmwz();
        final Object other$xmwz = other.getXmwz();
        if (this$xmwz == null ? other$xmwz != null : !this$xmwz.equals(other$xmwz)) return false;
        final Object this$tdytdm = this.getTdytdm();
        final Object other$tdytdm = other.getTdytdm();
        if (this$tdytdm == null ? other$tdytdm != null : !this$tdytdm.equals(other$tdytdm)) return false;
        final Object this$tdytmc = this.getTdytmc();
        final Object other$tdytmc = other.getTdytmc();
        if (this$tdytmc == null ? other$tdytmc != null : !this$tdytmc.equals(other$tdytmc)) return false;
        final Object this$hyfldm = this.getHyfldm();
        final Object other$hyfldm = other.getHyfldm();
        if (this$hyfldm == null ? other$hyfldm != null : !this$hyfldm.equals(other$hyfldm)) return false;
        final Object this$hyflmc = this.getHyflmc();
        final Object other$hyflmc = other.getHyflmc();
        if (this$hyflmc == null ? other$hyflmc != null : !this$hyflmc.equals(other$hyflmc)) return false;
        final Object this$slrq = this.getSlrq();
        final Object other$slrq = other.getSlrq();
        if (this$slrq == null ? other$slrq != null : !this$slrq.equals(other$slrq)) return false;
        final Object this$splx = this.getSplx();
        final Object other$splx = other.getSplx();
        if (this$splx == null ? other$splx != null : !this$splx.equals(other$splx)) return false;
        final Object this$ydzmj = this.getYdzmj();
        final Object other$ydzmj = other.getYdzmj();
        if (this$ydzmj == null ? other$ydzmj != null : !this$ydzmj.equals(other$ydzmj)) return false;
        final Object this$dzjgh = this.getDzjgh();
        final Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        final Object this$xzqdm = this.getXzqdm();
        final Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        final Object this$xzqmc = this.getXzqmc();
        final Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        final Object this$jsxmmc = this.getJsxmmc();
        final Object other$jsxmmc = other.getJsxmmc();
        if (this$jsxmmc == null ? other$jsxmmc != null : !this$jsxmmc.equals(other$jsxmmc)) return false;
        return true;
    }

    /**
     * Equals calls this on the other object before comparing any field. A subclass that adds state
     * can override it to return false for plain instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof XxPzjl;
    }

    @Override
    public int hashCode() {
        // Folds the same 23 fields as equals, in the same order, so equal records always get equal
        // hashes. For each field it multiplies the running value by 59 and adds the field's hash,
        // or 43 for null. For example, a record whose first two fields are null gives 1*59+43 =
        // 102 and then 102*59+43 = 6061, and int overflow simply wraps. Because every field is
        // mutable, changing one on an instance held in a HashSet or used as a HashMap key leaves
        // it filed under its old hash.
        final int PRIME = 59;
        int result = 1;
        final Object $pzjlId = this.getPzjlId();
        result = result * PRIME + ($pzjlId == null ? 43 : $pzjlId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        final Object $ydlx = this.getYdlx();
        result = result * PRIME + ($ydlx == null ? 43 : $ydlx.hashCode());
        final Object $pzwh = this.getPzwh();
        result = result * PRIME + ($pzwh == null ? 43 : $pzwh.hashCode());
        final Object $pzrq = this.getPzrq();
        result = result * PRIME + ($pzrq == null ? 43 : $pzrq.hashCode());
        final Object $pzdw = this.getPzdw();
        result = result * PRIME + ($pzdw == null ? 43 : $pzdw.hashCode());
        final Object $sbrq = this.getSbrq();
        result = result * PRIME + ($sbrq == null ? 43 : $sbrq.hashCode());
        final Object $tbdw = this.getTbdw();
        result = result * PRIME + ($tbdw == null ? 43 : $tbdw.hashCode());
        final Object $ldsxwh = this.getLdsxwh();
        result = result * PRIME + ($ldsxwh == null ? 43 : $ldsxwh.hashCode());
        final Object $bz = this.getBz();
        result = result * PRIME + ($bz == null ? 43 : $bz.hashCode());
        final Object $xmwz = this.getXmwz();
        result = result * PRIME + ($xmwz == null ? 43 : $xmwz.hashCode());
        final Object $tdytdm = this.getTdytdm();
        result = result * PRIME + ($tdytdm == null ? 43 : $tdytdm.hashCode());
        final Object $tdytmc = this.getTdytmc();
        result = result * PRIME + ($tdytmc == null ? 43 : $tdytmc.hashCode());
        final Object $hyfldm = this.getHyfldm();
        result = result * PRIME + ($hyfldm == null ? 43 : $hyfldm.hashCode());
        final Object $hyflmc = this.getHyflmc();
        result = result * PRIME + ($hyflmc == null ? 43 : $hyflmc.hashCode());
        final Object $slrq = this.getSlrq();
        result = result * PRIME + ($slrq == null ? 43 : $slrq.hashCode());
        final Object $splx = this.getSplx();
        result = result * PRIME + ($splx == null ? 43 : $splx.hashCode());
        final Object $ydzmj = this.getYdzmj();
        result = result * PRIME + ($ydzmj == null ? 43 : $ydzmj.hashCode());
        final Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        final Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        final Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        final Object $jsxmmc = this.getJsxmmc();
        result = result * PRIME + ($jsxmmc == null ? 43 : $jsxmmc.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Concatenates every field as name=value in declaration order, printing null fields as the
        // word null and dates through Date.toString. The output therefore carries the whole remark
        // text, which the BZ column allows up to 500 characters.
        return "XxPzjl(pzjlId=" + this.getPzjlId() + ", proid=" + this.getProid() + ", ysdm=" + this.getYsdm() + ", ydlx=" + this.getYdlx() + ", pzwh=" + this.getPzwh() + ", pzrq=" + this.getPzrq() + ", pzdw=" + this.getPzdw() + ", sbrq=" + this.getSbrq() + ", tbdw=" + this.getTbdw() + ", ldsxwh=" + this.getLdsxwh() + ", bz=" + this.getBz() + ", xmwz=" + this.getXmwz() + ", tdytdm=" + this.getTdytdm() + ", tdytmc=" + this.getTdytmc() + ", hyfldm=" + this.getHyfldm() + ", hyflmc=" + this.getHyflmc() + ", slrq=" + this.getSlrq() + ", splx=" + this.getSplx() + ", ydzmj=" + this.getYdzmj() + ", dzjgh=" + this.getDzjgh() + ", xzqdm=" + this.getXzqdm() + ", xzqmc=" + this.getXzqmc() + ", jsxmmc=" + this.getJsxmmc() + ")";
    }

}
