/*
 * Maps one database row describing a unit that compiled an overall-plan project, as the @Comment
 * texts say. It holds sixteen fields, each bound to a column through JPA @Column and, for the key,
 * also MyBatis-Plus @TableId. Callers fill and read it through plain getters and setters. equals,
 * hashCode and toString all walk the same sixteen fields through those getters, so two instances
 * with identical field values count as the same value.
 */
package cn.syvatec.gtc.landplan.index.entity.ghpx;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The columnDefinition strings are raw SQL types used when the schema is generated from the
 * entity. Java-side types do not always match them: xmId is a String over a NUMBER column, and the
 * yes/no fields are strings rather than booleans.
 */
@Entity
@Table(name = "YDGL_ZTGH_BZDWXX")
@Comment("总体规划项目编制单位信息表")
public class YdglZtghBzdwxx implements Serializable {
    @Id
    @TableId("ID")
    @Comment(value = "主键")
    @Column(name = "ID", columnDefinition = "VARCHAR2(36)")
    private String id;
    @Comment(value = "编制单位名称")
    @Column(name = "BZDW_MC", columnDefinition = "NVARCHAR2(200)")
    private String bzdwMc;
    @Comment(value = "编制单位法人姓名")
    @Column(name = "BZDW_FRXM", columnDefinition = "NVARCHAR2(200)")
    private String bzdwFrxm;
    @Comment(value = "统一社会信用代码")
    @Column(name = "TYSH_XYDM", columnDefinition = "NVARCHAR2(100)")
    private String tyshXydm;
    /**
     * The flag is kept as free text of up to 10 characters, not a boolean, so whatever value a
     * caller stores is compared as an exact, case-sensitive string in equals.
     */
    @Comment(value = "是否主编单位")
    @Column(name = "IS_ZBDW", columnDefinition = "NVARCHAR2(10)")
    private String isZbdw;
    @Comment(value = "负责人姓名")
    @Column(name = "FZR_XM", columnDefinition = "NVARCHAR2(200)")
    private String fzrXm;
    @Comment(value = "负责人联系方式")
    @Column(name = "FZR_PHONE", columnDefinition = "NVARCHAR2(100)")
    private String fzrPhone;
    @Comment(value = "负责人职务")
    @Column(name = "FZR_POSITION", columnDefinition = "NVARCHAR2(100)")
    private String fzrPosition;
    /**
     * Like isZbdw, this yes/no value is plain text, so differing spellings of the same answer make
     * two otherwise equal records unequal.
     */
    @Comment(value = "负责人是否注册规划师")
    @Column(name = "FZR_IS_PLANNER", columnDefinition = "NVARCHAR2(10)")
    private String fzrIsPlanner;
    @Comment(value = "资质类别")
    @Column(name = "ZZLB", columnDefinition = "NVARCHAR2(10)")
    private String zzlb;
    @Comment(value = "资质（推荐）等级")
    @Column(name = "ZZDJ", columnDefinition = "NVARCHAR2(10)")
    private String zzdj;
    /**
     * A java.util.Date over a DATE column. equals compares it with Date.equals, which goes down to
     * milliseconds, so a time-of-day part makes two records with the same calendar day differ.
     */
    @Comment(value = "获得资质（推荐）时间")
    @Column(name = "HDZZSJ", columnDefinition = "DATE")
    private Date hdzzsj;
    /**
     * All project-group members share one string column capped at 2000 characters. No list
     * structure or separator is enforced here.
     */
    @Comment(value = "项目组人员")
    @Column(name = "XMZRY", columnDefinition = "NVARCHAR2(2000)")
    private String xmzry;
    /**
     * Uses the Short wrapper so an unknown count can stay null. Values must fit in -32768..32767.
     */
    @Comment(value = "项目组内注册规划师数量")
    @Column(name = "XMZN_PLANNER_SL", columnDefinition = "NUMBER")
    private Short xmznPlannerSl;
    /**
     * The related project is held as a bare id value rather than a JPA relationship, so loading
     * this entity never loads the project.
     */
    @Comment(value = "关联项目id")
    @Column(name = "XM_ID", columnDefinition = "NUMBER")
    private String xmId;
    /**
     * Nothing in this class sets the creation time. It stays null unless a caller or the
     * persistence layer assigns it, and a null value still takes part in equals and hashCode.
     */
    @Comment(value = "创建时间")
    @Column(name = "CREATEAT", columnDefinition = "TIMESTAMP(6)")
    private Date createat;

    /**
     * Getters return the stored references as they are. Date is mutable, so changing a returned
     * Date changes this entity and its hash.
     */
    public String getId() {
        return id;
    }

    public String getBzdwMc() {
        return bzdwMc;
    }

    public String getBzdwFrxm() {
        return bzdwFrxm;
    }

    public String getTyshXydm() {
        return tyshXydm;
    }

    public String getIsZbdw() {
        return isZbdw;
    }

    public String getFzrXm() {
        return fzrXm;
    }

    public String getFzrPhone() {
        return fzrPhone;
    }

    public String getFzrPosition() {
        return fzrPosition;
    }

    public String getFzrIsPlanner() {
        return fzrIsPlanner;
    }

    public String getZzlb() {
        return zzlb;
    }

    public String getZzdj() {
        return zzdj;
    }

    public Date getHdzzsj() {
        return hdzzsj;
    }

    public String getXmzry() {
        return xmzry;
    }

    public Short getXmznPlannerSl() {
        return xmznPlannerSl;
    }

    public String getXmId() {
        return xmId;
    }

    public Date getCreateat() {
        return createat;
    }

    /**
     * Setters assign without validation or trimming. Column widths and NOT NULL rules, if any,
     * only surface when the row is written.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setBzdwMc(String bzdwMc) {
        this.bzdwMc = bzdwMc;
    }

    public void setBzdwFrxm(String bzdwFrxm) {
        this.bzdwFrxm = bzdwFrxm;
    }

    public void setTyshXydm(String tyshXydm) {
        this.tyshXydm = tyshXydm;
    }

    public void setIsZbdw(String isZbdw) {
        this.isZbdw = isZbdw;
    }

    public void setFzrXm(String fzrXm) {
        this.fzrXm = fzrXm;
    }

    public void setFzrPhone(String fzrPhone) {
        this.fzrPhone = fzrPhone;
    }

    public void setFzrPosition(String fzrPosition) {
        this.fzrPosition = fzrPosition;
    }

    public void setFzrIsPlanner(String fzrIsPlanner) {
        this.fzrIsPlanner = fzrIsPlanner;
    }

    public void setZzlb(String zzlb) {
        this.zzlb = zzlb;
    }

    public void setZzdj(String zzdj) {
        this.zzdj = zzdj;
    }

    public void setHdzzsj(Date hdzzsj) {
        this.hdzzsj = hdzzsj;
    }

    public void setXmzry(String xmzry) {
        this.xmzry = xmzry;
    }

    public void setXmznPlannerSl(Short xmznPlannerSl) {
        this.xmznPlannerSl = xmznPlannerSl;
    }

    public void setXmId(String xmId) {
        this.xmId = xmId;
    }

    public void setCreateat(Date createat) {
        this.createat = createat;
    }

    /**
     * Equality covers every field, not only id. Two records with the same id but a different phone
     * number are unequal, and two unsaved records with null ids but identical data are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof YdglZtghBzdwxx)) return false;
        final YdglZtghBzdwxx other = (YdglZtghBzdwxx) o;
        // canEqual is asked of the other object, so a subclass that overrides canEqual to reject
        // this type keeps equals symmetric in both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // This null-safe pattern treats two nulls as equal and null against a value as unequal.
        // For example, a null id here against "abc" there returns false before any later field is
        // checked.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$bzdwMc = this.getBzdwMc();
        final Object other$bzdwMc = other.getBzdwMc();
        if (this$bzdwMc == null ? other$bzdwMc != null : !this$bzdwMc.equals(other$bzdwMc)) return false;
        final Object this$bzdwFrxm = this.getBzdwFrxm();
        final Object other$bzdwFrxm = other.getBzdwFrxm();
        if (this$bzdwFrxm == null ? other$bzdwFrxm != null : !this$bzdwFrxm.equals(other$bzdwFrxm)) return false;
        final Object this$tyshXydm = this.getTyshXydm();
        final Object other$tyshXydm = other.getTyshXydm();
        if (this$tyshXydm == null ? other$tyshXydm != null : !this$tyshXydm.equals(other$tyshXydm)) return false;
        final Object this$isZbdw = this.getIsZbdw();
        final Object other$isZbdw = other.getIsZbdw();
        if (this$isZbdw == null ? other$isZbdw != null : !this$isZbdw.equals(other$isZbdw)) return false;
        final Object this$fzrXm = this.getFzrXm();
        final Object other$fzrXm = other.getFzrXm();
        if (this$fzrXm == null ? other$fzrXm != null : !this$fzrXm.equals(other$fzrXm)) return false;
        final Object this$fzrPhone = this.getFzrPhone();
        final Object other$fzrPhone = other.getFzrPhone();
        if (this$fzrPhone == null ? other$fzrPhone != null : !this$fzrPhone.equals(other$fzrPhone)) return false;
        final Object this$fzrPosition = this.getFzrPosition();
        final Object other$fzrPosition = other.getFzrPosition();
        if (this$fzrPosition == null ? other$fzrPosition != null : !this$fzrPosition.equals(other$fzrPosition))
            return false;
        final Object this$fzrIsPlanner = this.getFzrIsPlanner();
        final Object other$fzrIsPlanner = other.getFzrIsPlanner();
        if (this$fzrIsPlanner == null ? other$fzrIsPlanner != null : !this$fzrIsPlanner.equals(other$fzrIsPlanner))
            return false;
        final Object this$zzlb = this.getZzlb();
        final Object other$zzlb = other.getZzlb();
        if (this$zzlb == null ? other$zzlb != null : !this$zzlb.equals(other$zzlb)) return false;
        final Object this$zzdj = this.getZzdj();
        final Object other$zzdj = other.getZzdj();
        if (this$zzdj == null ? other$zzdj != null : !this$zzdj.equals(other$zzdj)) return false;
        final Object this$hdzzsj = this.getHdzzsj();
        final Object other$hdzzsj = other.getHdzzsj();
        if (this$hdzzsj == null ? other$hdzzsj != null : !this$hdzzsj.equals(other$hdzzsj)) return false;
        final Object this$xmzry = this.getXmzry();
        final Object other$xmzry = other.getXmzry();
        if (this$xmzry == null ? other$xmzry != null : !this$xmzry.equals(other$xmzry)) return false;
        final Object this$xmznPlannerSl = this.getXmznPlannerSl();
        final Object other$xmznPlannerSl = other.getXmznPlannerSl();
        if (this$xmznPlannerSl == null ? other$xmznPlannerSl != null : !this$xmznPlannerSl.equals(other$xmznPlannerSl))
            return false;
        final Object this$xmId = this.getXmId();
        final Object other$xmId = other.getXmId();
        if (this$xmId == null ? other$xmId != null : !this$xmId.equals(other$xmId)) return false;
        final Object this$createat = this.getCreateat();
        final Object other$createat = other.getCreateat();
        if (this$createat == null ? other$createat != null : !this$createat.equals(other$createat)) return false;
        return true;
    }

    /**
     * Accepts any instance of this class or a subclass. A subclass adding its own fields should
     * override this so that its instances stop matching plain instances.
     */
    protected boolean canEqual(Object other) {
        return other instanceof YdglZtghBzdwxx;
    }

    /**
     * Folds the same sixteen fields that equals compares, in the same order, keeping equal objects
     * on equal hashes. Because the hash depends on mutable fields, an instance must not be changed
     * while it sits in a HashSet or is a HashMap key.
     */
    @Override
    public int hashCode() {
        // Each step computes result = result * 59 + fieldHash, with 43 standing in for a null
        // field. With every field null: after id, 1*59+43 = 102; after bzdwMc, 102*59+43 = 6061.
        // The int then wraps silently on overflow over the remaining fields.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $bzdwMc = this.getBzdwMc();
        result = result * PRIME + ($bzdwMc == null ? 43 : $bzdwMc.hashCode());
        final Object $bzdwFrxm = this.getBzdwFrxm();
        result = result * PRIME + ($bzdwFrxm == null ? 43 : $bzdwFrxm.hashCode());
        final Object $tyshXydm = this.getTyshXydm();
        result = result * PRIME + ($tyshXydm == null ? 43 : $tyshXydm.hashCode());
        final Object $isZbdw = this.getIsZbdw();
        result = result * PRIME + ($isZbdw == null ? 43 : $isZbdw.hashCode());
        final Object $fzrXm = this.getFzrXm();
        result = result * PRIME + ($fzrXm == null ? 43 : $fzrXm.hashCode());
        final Object $fzrPhone = this.getFzrPhone();
        result = result * PRIME + ($fzrPhone == null ? 43 : $fzrPhone.hashCode());
        final Object $fzrPosition = this.getFzrPosition();
        result = result * PRIME + ($fzrPosition == null ? 43 : $fzrPosition.hashCode());
        final Object $fzrIsPlanner = this.getFzrIsPlanner();
        result = result * PRIME + ($fzrIsPlanner == null ? 43 : $fzrIsPlanner.hashCode());
        final Object $zzlb = this.getZzlb();
        result = result * PRIME + ($zzlb == null ? 43 : $zzlb.hashCode());
        final Object $zzdj = this.getZzdj();
        result = result * PRIME + ($zzdj == null ? 43 : $zzdj.hashCode());
        final Object $hdzzsj = this.getHdzzsj();
        result = result * PRIME + ($hdzzsj == null ? 43 : $hdzzsj.hashCode());
        final Object $xmzry = this.getXmzry();
        result = result * PRIME + ($xmzry == null ? 43 : $xmzry.hashCode());
        final Object $xmznPlannerSl = this.getXmznPlannerSl();
        result = result * PRIME + ($xmznPlannerSl == null ? 43 : $xmznPlannerSl.hashCode());
        final Object $xmId = this.getXmId();
        result = result * PRIME + ($xmId == null ? 43 : $xmId.hashCode());
        final Object $createat = this.getCreateat();
        result = result * PRIME + ($createat == null ? 43 : $createat.hashCode());
        return result;
    }

    /**
     * Lists every field in declaration order, using the getters. Nulls print as "null" and dates
     * in Date.toString form. The output includes names and the phone number exactly as stored.
     */
    public String toString() {
        return "YdglZtghBzdwxx(id=" + this.getId() + ", bzdwMc=" + this.getBzdwMc() + ", bzdwFrxm=" + this.getBzdwFrxm() + ", tyshXydm=" + this.getTyshXydm() + ", isZbdw=" + this.getIsZbdw() + ", fzrXm=" + this.getFzrXm() + ", fzrPhone=" + this.getFzrPhone() + ", fzrPosition=" + this.getFzrPosition() + ", fzrIsPlanner=" + this.getFzrIsPlanner() + ", zzlb=" + this.getZzlb() + ", zzdj=" + this.getZzdj() + ", hdzzsj=" + this.getHdzzsj() + ", xmzry=" + this.getXmzry() + ", xmznPlannerSl=" + this.getXmznPlannerSl() + ", xmId=" + this.getXmId() + ", createat=" + this.getCreateat() + ")";
    }
}
