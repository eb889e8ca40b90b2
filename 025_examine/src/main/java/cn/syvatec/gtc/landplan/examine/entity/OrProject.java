/*
 * Holds one row of the OR_PROJECT table as a mutable bean, mapped for JPA through @Entity, @Table
 * and @Column, and for MyBatis-Plus through @TableId on the key. Callers fill it with setters and
 * read it back with getters. No method validates or converts a value, so any field may be null.
 * equals, hashCode and toString each walk the same 21 fields in declaration order, so equality
 * depends on every field and not on id alone. The binary and large-text content is held as
 * java.sql Blob and Clob objects rather than as bytes or a String.
 */
package cn.syvatec.gtc.landplan.examine.entity;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.sql.Blob;
import java.sql.Clob;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Implements Serializable, so instances can go through Java serialization. The image Blob and
 * regionLocaltion Clob are part of that object graph. Serializing therefore succeeds only if their
 * runtime implementations are serializable too, or if those fields are null.
 */
@Entity
@Table(name = "OR_PROJECT")
@Comment("项目表")
public class OrProject implements Serializable {

    @Id
    @TableId(value = "ID")
    @Comment("主键")
    @Column(name = "ID", columnDefinition = "VARCHAR2(32)")
    private String id;

    @Comment("项目名称")
    @Column(name = "PRO_NAME", columnDefinition = "VARCHAR2(32)")
    private String proName;

    @Comment(("提供单位"))
    @Column(name = "UNIT", columnDefinition = "VARCHAR2(32)")
    private String unit;

    @Comment("上传时间")
    @Column(name = "CREATEAT", columnDefinition = "VARCHAR2(32)")
    private Date createat;

    @Comment("更新时间")
    @Column(name = "UPDATEAT", columnDefinition = "VARCHAR2(32)")
    private Date updateat;

    /**
     * Integer rather than int, so an unset count is null, not 0. equals and hashCode treat null
     * and 0 as different values.
     */
    @Comment("访问次数")
    @Column(name = "VISITS", columnDefinition = "VARCHAR2(32)")
    private Integer visits;

    @Comment("关键字")
    @Column(name = "KEYWORD", columnDefinition = "VARCHAR2(32)")
    private String keyword;

    /**
     * Blob and Clob (regionLocaltion below) are compared in equals and hashed in hashCode through
     * their implementation's own equals and hashCode. Two entities holding identical bytes in
     * separate Blob objects can therefore compare unequal.
     */
    @Comment("图片")
    @Column(name = "IMAGE", columnDefinition = "BLOB")
    private Blob image;

    @Comment("文件节点")
    @Column(name = "FILE_ID", columnDefinition = "VARCHAR2(32)")
    private String fileId;

    @Comment("项目类型")
    @Column(name = "PRO_TYPE", columnDefinition = "VARCHAR2(32)")
    private String proType;

    @Comment("行政区代码")
    @Column(name = "REGION_CODE", columnDefinition = "VARCHAR2(32)")
    private String regionCode;

    @Comment("规划类别")
    @Column(name = "GH_TYPE", columnDefinition = "VARCHAR2(36)")
    private String ghType;

    @Comment("年份")
    @Column(name = "NF", columnDefinition = "VARCHAR2(20)")
    private String nf;

    @Comment("主导属性")
    @Column(name = "LEAD_ATTR", columnDefinition = "VARCHAR2(20)")
    private String leadAttr;

    /**
     * Held as a String, although the column definition is numeric. equals compares the text, so
     * "12.5" and "12.50" count as different areas even though they are the same number.
     */
    @Comment("净用地面积")
    @Column(name = "NET_AREA", columnDefinition = "NUMBER(15,2)")
    private String netArea;

    @Comment("区域位置（GEOJSON格式）")
    @Column(name = "REGION_LOCALTION", columnDefinition = "CLOB")
    private Clob regionLocaltion;

    @Comment("区块编号")
    @Column(name = "BLOCKNO", columnDefinition = "VARCHAR2(200)")
    private String blockno;

    @Comment("服务地址")
    @Column(name = "SERVICE_ADDRESS", columnDefinition = "VARCHAR2(500)")
    private String serviceAddress;

    /**
     * The 1000-character limit exists only in the column definition. The setter accepts any
     * length, and no check happens before the value reaches the database.
     */
    @Comment("文件路径")
    @Column(name = "UPLOAD_PATH", columnDefinition = "VARCHAR2(1000)")
    private String uploadPath;

    @Comment("审核状态")
    @Column(name = "SH_TYPE", columnDefinition = "VARCHAR2(36)")
    private String shType;

    @Comment("总数量")
    private String counts;

    /**
     * 获得记录id
     */
    public String getId() {
        return id;
    }

    public String getProName() {
        return proName;
    }

    public String getUnit() {
        return unit;
    }

    public Date getCreateat() {
        return createat;
    }

    public Date getUpdateat() {
        return updateat;
    }

    public Integer getVisits() {
        return visits;
    }

    public String getKeyword() {
        return keyword;
    }

    public Blob getImage() {
        return image;
    }

    public String getFileId() {
        return fileId;
    }

    public String getProType() {
        return proType;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getGhType() {
        return ghType;
    }

    public String getNf() {
        return nf;
    }

    public String getLeadAttr() {
        return leadAttr;
    }

    public String getNetArea() {
        return netArea;
    }

    public Clob getRegionLocaltion() {
        return regionLocaltion;
    }

    public String getBlockno() {
        return blockno;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public String getShType() {
        return shType;
    }

    public String getCounts() {
        return counts;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setCreateat(Date createat) {
        this.createat = createat;
    }

    public void setUpdateat(Date updateat) {
        this.updateat = updateat;
    }

    public void setVisits(Integer visits) {
        this.visits = visits;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setImage(Blob image) {
        this.image = image;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setProType(String proType) {
        this.proType = proType;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setGhType(String ghType) {
        this.ghType = ghType;
    }

    public void setNf(String nf) {
        this.nf = nf;
    }

    public void setLeadAttr(String leadAttr) {
        this.leadAttr = leadAttr;
    }

    public void setNetArea(String netArea) {
        this.netArea = netArea;
    }

    public void setRegionLocaltion(Clob regionLocaltion) {
        this.regionLocaltion = regionLocaltion;
    }

    public void setBlockno(String blockno) {
        this.blockno = blockno;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public void setShType(String shType) {
        this.shType = shType;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    /**
     * Returns true only when o is an OrProject whose canEqual accepts this object and all 21
     * fields match. Fields are checked in declaration order, and the first mismatch returns false.
     * Because every field counts, two instances with the same id differ as soon as one has, for
     * example, a different visits value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrProject)) return false;
        OrProject other = (OrProject) o;
        // Asking other.canEqual(this) keeps equals symmetric. If a subclass overrides canEqual to
        // accept only its own type, comparing a plain OrProject with it fails in both directions.
        if (!other.canEqual(this)) return false;
        Object this$id = this.getId(), other$id = other.getId();
        // This null-safe test is repeated for each field below. Both null counts as equal, exactly
        // one null does not, and otherwise the field's own equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$proName = this.getProName(), other$proName = other.getProName();
        if (this$proName == null ? other$proName != null : !this$proName.equals(other$proName)) return false;
        Object this$unit = this.getUnit(), other$unit = other.getUnit();
        if (this$unit == null ? other$unit != null : !this$unit.equals(other$unit)) return false;
        Object this$createat = this.getCreateat(), other$createat = other.getCreateat();
        if (this$createat == null ? other$createat != null : !this$createat.equals(other$createat)) return false;
        Object this$updateat = this.getUpdateat(), other$updateat = other.getUpdateat();
        if (this$updateat == null ? other$updateat != null : !this$updateat.equals(other$updateat)) return false;
        Object this$visits = this.getVisits(), other$visits = other.getVisits();
        if (this$visits == null ? other$visits != null : !this$visits.equals(other$visits)) return false;
        Object this$keyword = this.getKeyword(), other$keyword = other.getKeyword();
        if (this$keyword == null ? other$keyword != null : !this$keyword.equals(other$keyword)) return false;
        Object this$image = this.getImage(), other$image = other.getImage();
        if (this$image == null ? other$image != null : !this$image.equals(other$image)) return false;
        Object this$fileId = this.getFileId(), other$fileId = other.getFileId();
        if (this$fileId == null ? other$fileId != null : !this$fileId.equals(other$fileId)) return false;
        Object this$proType = this.getProType(), other$proType = other.getProType();
        if (this$proType == null ? other$proType != null : !this$proType.equals(other$proType)) return false;
        Object this$regionCode = this.getRegionCode(), other$regionCode = other.getRegionCode();
        if (this$regionCode == null ? other$regionCode != null : !this$regionCode.equals(other$regionCode))
            return false;
        Object this$ghType = this.getGhType(), other$ghType = other.getGhType();
        if (this$ghType == null ? other$ghType != null : !this$ghType.equals(other$ghType)) return false;
        Object this$nf = this.getNf(), other$nf = other.getNf();
        if (this$nf == null ? other$nf != null : !this$nf.equals(other$nf)) return false;
        Object this$leadAttr = this.getLeadAttr(), other$leadAttr = other.getLeadAttr();
        if (this$leadAttr == null ? other$leadAttr != null : !this$leadAttr.equals(other$leadAttr)) return false;
        Object this$netArea = this.getNetArea(), other$netArea = other.getNetArea();
        if (this$netArea == null ? other$netArea != null : !this$netArea.equals(other$netArea)) return false;
        Object this$regionLocaltion = this.getRegionLocaltion(), other$regionLocaltion = other.getRegionLocaltion();
        if (this$regionLocaltion == null ? other$regionLocaltion != null : !this$regionLocaltion.equals(other$regionLocaltion))
            return false;
        Object this$blockno = this.getBlockno(), other$blockno = other.getBlockno();
        if (this$blockno == null ? other$blockno != null : !this$blockno.equals(other$blockno)) return false;
        Object this$serviceAddress = this.getServiceAddress(), other$serviceAddress = other.getServiceAddress();
        if (this$serviceAddress == null ? other$serviceAddress != null : !this$serviceAddress.equals(other$serviceAddress))
            return false;
        Object this$uploadPath = this.getUploadPath(), other$uploadPath = other.getUploadPath();
        if (this$uploadPath == null ? other$uploadPath != null : !this$uploadPath.equals(other$uploadPath))
            return false;
        Object this$shType = this.getShType(), other$shType = other.getShType();
        if (this$shType == null ? other$shType != null : !this$shType.equals(other$shType)) return false;
        Object this$counts = this.getCounts(), other$counts = other.getCounts();
        if (this$counts == null ? other$counts != null : !this$counts.equals(other$counts)) return false;
        return true;
    }

    /**
     * With instanceof as its only test, any subclass that adds fields should override this, so
     * that mixed comparisons with a plain OrProject return false.
     */
    protected boolean canEqual(Object other) {
        return other instanceof OrProject;
    }

    /**
     * Combines the same 21 fields as equals, so equal objects get equal hashes. It starts at 1,
     * then for each field multiplies by 59 and adds the field's hash, or 43 when the field is
     * null. With id and proName both null, the first two steps give 1*59+43=102, then
     * 102*59+43=6061. Later int overflow wraps silently. The result changes whenever a setter
     * changes any field, so an instance must not be modified while it sits in a hash-based set or
     * map key.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $proName = this.getProName();
        result = result * PRIME + ($proName == null ? 43 : $proName.hashCode());
        Object $unit = this.getUnit();
        result = result * PRIME + ($unit == null ? 43 : $unit.hashCode());
        Object $createat = this.getCreateat();
        result = result * PRIME + ($createat == null ? 43 : $createat.hashCode());
        Object $updateat = this.getUpdateat();
        result = result * PRIME + ($updateat == null ? 43 : $updateat.hashCode());
        Object $visits = this.getVisits();
        result = result * PRIME + ($visits == null ? 43 : $visits.hashCode());
        Object $keyword = this.getKeyword();
        result = result * PRIME + ($keyword == null ? 43 : $keyword.hashCode());
        Object $image = this.getImage();
        result = result * PRIME + ($image == null ? 43 : $image.hashCode());
        Object $fileId = this.getFileId();
        result = result * PRIME + ($fileId == null ? 43 : $fileId.hashCode());
        Object $proType = this.getProType();
        result = result * PRIME + ($proType == null ? 43 : $proType.hashCode());
        Object $regionCode = this.getRegionCode();
        result = result * PRIME + ($regionCode == null ? 43 : $regionCode.hashCode());
        Object $ghType = this.getGhType();
        result = result * PRIME + ($ghType == null ? 43 : $ghType.hashCode());
        Object $nf = this.getNf();
        result = result * PRIME + ($nf == null ? 43 : $nf.hashCode());
        Object $leadAttr = this.getLeadAttr();
        result = result * PRIME + ($leadAttr == null ? 43 : $leadAttr.hashCode());
        Object $netArea = this.getNetArea();
        result = result * PRIME + ($netArea == null ? 43 : $netArea.hashCode());
        Object $regionLocaltion = this.getRegionLocaltion();
        result = result * PRIME + ($regionLocaltion == null ? 43 : $regionLocaltion.hashCode());
        Object $blockno = this.getBlockno();
        result = result * PRIME + ($blockno == null ? 43 : $blockno.hashCode());
        Object $serviceAddress = this.getServiceAddress();
        result = result * PRIME + ($serviceAddress == null ? 43 : $serviceAddress.hashCode());
        Object $uploadPath = this.getUploadPath();
        result = result * PRIME + ($uploadPath == null ? 43 : $uploadPath.hashCode());
        Object $shType = this.getShType();
        result = result * PRIME + ($shType == null ? 43 : $shType.hashCode());
        Object $counts = this.getCounts();
        result = result * PRIME + ($counts == null ? 43 : $counts.hashCode());
        return result;
    }

    /**
     * Concatenates every field in declaration order. Nulls print as "null" and createat and
     * updateat print through Date.toString. image and regionLocaltion print through whatever
     * toString their Blob and Clob objects supply, not as their content.
     */
    public String toString() {
        return "OrProject(id=" + this.getId() + ", proName=" + this.getProName() + ", unit=" + this.getUnit() + ", createat=" + this.getCreateat() + ", updateat=" + this.getUpdateat() + ", visits=" + this.getVisits() + ", keyword=" + this.getKeyword() + ", image=" + this.getImage() + ", fileId=" + this.getFileId() + ", proType=" + this.getProType() + ", regionCode=" + this.getRegionCode() + ", ghType=" + this.getGhType() + ", nf=" + this.getNf() + ", leadAttr=" + this.getLeadAttr() + ", netArea=" + this.getNetArea() + ", regionLocaltion=" + this.getRegionLocaltion() + ", blockno=" + this.getBlockno() + ", serviceAddress=" + this.getServiceAddress() + ", uploadPath=" + this.getUploadPath() + ", shType=" + this.getShType() + ", counts=" + this.getCounts() + ")";
    }
}
