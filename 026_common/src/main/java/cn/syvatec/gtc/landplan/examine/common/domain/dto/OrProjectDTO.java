/*
 * Holds one project record as a serializable value of twenty-three private fields, each with a
 * plain getter and setter and no validation, so all start null. Most fields are Strings, including
 * the numeric-looking netArea and counts; createat and updateat are Dates, visits is an Integer,
 * and image and regionLocaltion hold java.sql.Blob and Clob objects. equals, hashCode and toString
 * read all twenty-three fields through the getters in declaration order, and equals first asks the
 * other object's canEqual. Every field is mutable and part of equals and hashCode, so editing an
 * object while it serves as a key in a hash-based collection loses it there.
 */
package cn.syvatec.gtc.landplan.examine.common.domain.dto;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import java.io.Serializable;

@Comment("项目表")
public class OrProjectDTO implements Serializable {

    /**
     * Compared first in equals, so records with different id values fail there at once; equality
     * still needs every other field to match too, so two copies with the same id but differing
     * fields are unequal.
     */
    @Comment("主键")
    private String id;
    @Comment("项目名称")
    private String proName;
    @Comment("提供单位")
    private String unit;
    /**
     * createat and updateat are mutable Dates stored and handed out by reference; changing one
     * through a getter result alters this object's equality and hash without calling a setter.
     */
    @Comment("上传时间")
    private java.util.Date createat;
    @Comment("更新时间")
    private java.util.Date updateat;
    /**
     * Boxed so it can be null; equals treats null and 0 as different, and hashCode uses 43 for
     * null but 0 for Integer 0.
     */
    @Comment("访问次数")
    private Integer visits;
    @Comment("关键字")
    private String keyword;
    /**
     * Java serialization of this object succeeds only when the Blob stored here is itself
     * serializable or the field is null, since Blob does not extend Serializable.
     */
    @Comment("图片")
    private java.sql.Blob image;
    @Comment("文件节点")
    private String fileId;
    @Comment("项目类型")
    private String proType;
    @Comment("行政区代码")
    private String regionCode;
    @Comment("规划类别")
    private String ghType;
    @Comment("年份")
    private String nf;
    @Comment("主导属性")
    private String leadAttr;
    /**
     * Kept as text, so equals compares characters: "10" and "10.0" are different values here even
     * if they denote the same number.
     */
    @Comment("净用地面积")
    private java.lang.String netArea;
    /**
     * The same serialization condition as image applies to this Clob; equality and hashing go to
     * the Clob implementation's own equals and hashCode.
     */
    @Comment("区域位置（GEOJSON格式）")
    private java.sql.Clob regionLocaltion;
    @Comment("区块编号")
    private String blockno;
    @Comment("服务地址")
    private String serviceAddress;
    /**
     * Stored as a String, not a number; no code here parses or checks it.
     */
    @Comment("总数量")
    private String counts;
    @Comment("行政区名称")
    private String xzqName;
    @Comment("文件路径")
    private String uploadPath;
    /**
     * shType and shTypeName are set independently; nothing in this class keeps the name in step
     * with the status value.
     */
    @Comment("审核状态")
    private String shType;
    @Comment("审核状态内容")
    private String shTypeName;

    public String getId() {
        return this.id;
    }

    public String getProName() {
        return this.proName;
    }

    public String getUnit() {
        return this.unit;
    }

    /**
     * Returns the stored Date itself, not a copy.
     */
    public java.util.Date getCreateat() {
        return this.createat;
    }

    public java.util.Date getUpdateat() {
        return this.updateat;
    }

    public Integer getVisits() {
        return this.visits;
    }

    public String getKeyword() {
        return this.keyword;
    }

    /**
     * Returns the stored Blob object as is; nothing here reads or copies its content.
     */
    public java.sql.Blob getImage() {
        return this.image;
    }

    public String getFileId() {
        return this.fileId;
    }

    public String getProType() {
        return this.proType;
    }

    public String getRegionCode() {
        return this.regionCode;
    }

    public String getGhType() {
        return this.ghType;
    }

    public String getNf() {
        return this.nf;
    }

    public String getLeadAttr() {
        return this.leadAttr;
    }

    public java.lang.String getNetArea() {
        return this.netArea;
    }

    /**
     * Returns the Clob reference as stored, with no read or copy of its characters.
     */
    public java.sql.Clob getRegionLocaltion() {
        return this.regionLocaltion;
    }

    public String getBlockno() {
        return this.blockno;
    }

    public String getServiceAddress() {
        return this.serviceAddress;
    }

    public String getCounts() {
        return this.counts;
    }

    public String getXzqName() {
        return this.xzqName;
    }

    public String getUploadPath() {
        return this.uploadPath;
    }

    public String getShType() {
        return this.shType;
    }

    public String getShTypeName() {
        return this.shTypeName;
    }

    /**
     * Accepts any String, null included; nothing here checks uniqueness or format.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that Date show up here too.
     */
    public void setCreateat(java.util.Date createat) {
        this.createat = createat;
    }

    public void setUpdateat(java.util.Date updateat) {
        this.updateat = updateat;
    }

    /**
     * Stores the boxed value as given; nothing here increments it or rejects negatives.
     */
    public void setVisits(Integer visits) {
        this.visits = visits;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Stores the Blob reference given; passing null clears it, and equals then matches only
     * another null image.
     */
    public void setImage(java.sql.Blob image) {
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

    /**
     * Stores the text as given with no trimming or number check, so " 12" and "12" stay distinct.
     */
    public void setNetArea(java.lang.String netArea) {
        this.netArea = netArea;
    }

    public void setRegionLocaltion(java.sql.Clob regionLocaltion) {
        this.regionLocaltion = regionLocaltion;
    }

    public void setBlockno(String blockno) {
        this.blockno = blockno;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setXzqName(String xzqName) {
        this.xzqName = xzqName;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    /**
     * Changes only the status field; shTypeName keeps whatever it held.
     */
    public void setShType(String shType) {
        this.shType = shType;
    }

    public void setShTypeName(String shTypeName) {
        this.shTypeName = shTypeName;
    }

    /**
     * Equal only when the other object passes canEqual and all twenty-three fields match pairwise,
     * null matching only null; checks run in declaration order and stop at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof OrProjectDTO)) {
            return false;
        } else {
            OrProjectDTO other = (OrProjectDTO)o;
            // Calling canEqual on the other object keeps the check symmetric if a subclass
            // overrides canEqual to accept only its own type.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Labeled blocks and plain if chains alternate below but enforce one rule: in a
                // labeled block, break means the field matched, and leaving the block any other
                // way reaches return false.
                idChecked: {
                    Object this$id = this.getId();
                    Object other$id = other.getId();
                    if (this$id == null) {
                        if (other$id == null) {
                            break idChecked;
                        }
                    } else if (this$id.equals(other$id)) {
                        break idChecked;
                    }

                    return false;
                }

                Object this$proName = this.getProName();
                Object other$proName = other.getProName();
                if (this$proName == null) {
                    if (other$proName != null) {
                        return false;
                    }
                } else if (!this$proName.equals(other$proName)) {
                    return false;
                }

                unitChecked: {
                    Object this$unit = this.getUnit();
                    Object other$unit = other.getUnit();
                    if (this$unit == null) {
                        if (other$unit == null) {
                            break unitChecked;
                        }
                    } else if (this$unit.equals(other$unit)) {
                        break unitChecked;
                    }

                    return false;
                }

                // Date.equals compares the millisecond time values, so separate Date objects for
                // the same instant match.
                Object this$createat = this.getCreateat();
                Object other$createat = other.getCreateat();
                if (this$createat == null) {
                    if (other$createat != null) {
                        return false;
                    }
                } else if (!this$createat.equals(other$createat)) {
                    return false;
                }

                Object this$updateat = this.getUpdateat();
                Object other$updateat = other.getUpdateat();
                if (this$updateat == null) {
                    if (other$updateat != null) {
                        return false;
                    }
                } else if (!this$updateat.equals(other$updateat)) {
                    return false;
                }

                // Integer.equals compares values, so two separately boxed 1000s still match.
                visitsChecked: {
                    Object this$visits = this.getVisits();
                    Object other$visits = other.getVisits();
                    if (this$visits == null) {
                        if (other$visits == null) {
                            break visitsChecked;
                        }
                    } else if (this$visits.equals(other$visits)) {
                        break visitsChecked;
                    }

                    return false;
                }

                Object this$keyword = this.getKeyword();
                Object other$keyword = other.getKeyword();
                if (this$keyword == null) {
                    if (other$keyword != null) {
                        return false;
                    }
                } else if (!this$keyword.equals(other$keyword)) {
                    return false;
                }

                // Blob declares no equals contract of its own, so the result depends on the
                // implementing class; with Object's identity equals, two Blobs holding the same
                // bytes do not match.
                imageChecked: {
                    Object this$image = this.getImage();
                    Object other$image = other.getImage();
                    if (this$image == null) {
                        if (other$image == null) {
                            break imageChecked;
                        }
                    } else if (this$image.equals(other$image)) {
                        break imageChecked;
                    }

                    return false;
                }

                Object this$fileId = this.getFileId();
                Object other$fileId = other.getFileId();
                if (this$fileId == null) {
                    if (other$fileId != null) {
                        return false;
                    }
                } else if (!this$fileId.equals(other$fileId)) {
                    return false;
                }

                proTypeChecked: {
                    Object this$proType = this.getProType();
                    Object other$proType = other.getProType();
                    if (this$proType == null) {
                        if (other$proType == null) {
                            break proTypeChecked;
                        }
                    } else if (this$proType.equals(other$proType)) {
                        break proTypeChecked;
                    }

                    return false;
                }

                Object this$regionCode = this.getRegionCode();
                Object other$regionCode = other.getRegionCode();
                if (this$regionCode == null) {
                    if (other$regionCode != null) {
                        return false;
                    }
                } else if (!this$regionCode.equals(other$regionCode)) {
                    return false;
                }

                Object this$ghType = this.getGhType();
                Object other$ghType = other.getGhType();
                if (this$ghType == null) {
                    if (other$ghType != null) {
                        return false;
                    }
                } else if (!this$ghType.equals(other$ghType)) {
                    return false;
                }

                nfChecked: {
                    Object this$nf = this.getNf();
                    Object other$nf = other.getNf();
                    if (this$nf == null) {
                        if (other$nf == null) {
                            break nfChecked;
                        }
                    } else if (this$nf.equals(other$nf)) {
                        break nfChecked;
                    }

                    return false;
                }

                Object this$leadAttr = this.getLeadAttr();
                Object other$leadAttr = other.getLeadAttr();
                if (this$leadAttr == null) {
                    if (other$leadAttr != null) {
                        return false;
                    }
                } else if (!this$leadAttr.equals(other$leadAttr)) {
                    return false;
                }

                // String.equals here is exact and case-sensitive, so spacing or formatting
                // differences in netArea make records unequal.
                Object this$netArea = this.getNetArea();
                Object other$netArea = other.getNetArea();
                if (this$netArea == null) {
                    if (other$netArea != null) {
                        return false;
                    }
                } else if (!this$netArea.equals(other$netArea)) {
                    return false;
                }

                // Like image, the Clob comparison is whatever equals the Clob implementation
                // provides.
                regionLocaltionChecked: {
                    Object this$regionLocaltion = this.getRegionLocaltion();
                    Object other$regionLocaltion = other.getRegionLocaltion();
                    if (this$regionLocaltion == null) {
                        if (other$regionLocaltion == null) {
                            break regionLocaltionChecked;
                        }
                    } else if (this$regionLocaltion.equals(other$regionLocaltion)) {
                        break regionLocaltionChecked;
                    }

                    return false;
                }

                blocknoChecked: {
                    Object this$blockno = this.getBlockno();
                    Object other$blockno = other.getBlockno();
                    if (this$blockno == null) {
                        if (other$blockno == null) {
                            break blocknoChecked;
                        }
                    } else if (this$blockno.equals(other$blockno)) {
                        break blocknoChecked;
                    }

                    return false;
                }

                Object this$serviceAddress = this.getServiceAddress();
                Object other$serviceAddress = other.getServiceAddress();
                if (this$serviceAddress == null) {
                    if (other$serviceAddress != null) {
                        return false;
                    }
                } else if (!this$serviceAddress.equals(other$serviceAddress)) {
                    return false;
                }

                countsChecked: {
                    Object this$counts = this.getCounts();
                    Object other$counts = other.getCounts();
                    if (this$counts == null) {
                        if (other$counts == null) {
                            break countsChecked;
                        }
                    } else if (this$counts.equals(other$counts)) {
                        break countsChecked;
                    }

                    return false;
                }

                Object this$xzqName = this.getXzqName();
                Object other$xzqName = other.getXzqName();
                if (this$xzqName == null) {
                    if (other$xzqName != null) {
                        return false;
                    }
                } else if (!this$xzqName.equals(other$xzqName)) {
                    return false;
                }

                Object this$uploadPath = this.getUploadPath();
                Object other$uploadPath = other.getUploadPath();
                if (this$uploadPath == null) {
                    if (other$uploadPath != null) {
                        return false;
                    }
                } else if (!this$uploadPath.equals(other$uploadPath)) {
                    return false;
                }

                shTypeChecked: {
                    Object this$shType = this.getShType();
                    Object other$shType = other.getShType();
                    if (this$shType == null) {
                        if (other$shType == null) {
                            break shTypeChecked;
                        }
                    } else if (this$shType.equals(other$shType)) {
                        break shTypeChecked;
                    }

                    return false;
                }

                // Last field checked; it is compared even when shType already matched, so equal
                // status codes with different names are unequal.
                Object this$shTypeName = this.getShTypeName();
                Object other$shTypeName = other.getShTypeName();
                if (this$shTypeName == null) {
                    if (other$shTypeName != null) {
                        return false;
                    }
                } else if (!this$shTypeName.equals(other$shTypeName)) {
                    return false;
                }

                // Reached only when every one of the twenty-three fields matched.
                return true;
            }
        }
    }

    /**
     * Accepts any OrProjectDTO including subclasses; a subclass that adds state should override it
     * so mixed comparisons fail in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof OrProjectDTO;
    }

    /**
     * Combines the fields in the same order as equals, so equal objects hash alike; the Blob and
     * Clob contribute whatever hashCode their implementing classes return.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        // Each step computes result * 59 plus the field's hash, or 43 when the field is null; with
        // all fields null the sequence starts 1, 102, 6061, 357642, and it wraps around in int
        // arithmetic without error.
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        Object $proName = this.getProName();
        result = result * 59 + ($proName == null ? 43 : $proName.hashCode());
        Object $unit = this.getUnit();
        result = result * 59 + ($unit == null ? 43 : $unit.hashCode());
        Object $createat = this.getCreateat();
        result = result * 59 + ($createat == null ? 43 : $createat.hashCode());
        Object $updateat = this.getUpdateat();
        result = result * 59 + ($updateat == null ? 43 : $updateat.hashCode());
        Object $visits = this.getVisits();
        // visits adds its Integer value directly, e.g. visits = 5 contributes 5 and visits = 0
        // contributes 0, unlike null's 43.
        result = result * 59 + ($visits == null ? 43 : $visits.hashCode());
        Object $keyword = this.getKeyword();
        result = result * 59 + ($keyword == null ? 43 : $keyword.hashCode());
        Object $image = this.getImage();
        // If the Blob's hashCode is identity-based, two records with identical bytes in image hash
        // differently, which agrees with the equals result above.
        result = result * 59 + ($image == null ? 43 : $image.hashCode());
        Object $fileId = this.getFileId();
        result = result * 59 + ($fileId == null ? 43 : $fileId.hashCode());
        Object $proType = this.getProType();
        result = result * 59 + ($proType == null ? 43 : $proType.hashCode());
        Object $regionCode = this.getRegionCode();
        result = result * 59 + ($regionCode == null ? 43 : $regionCode.hashCode());
        Object $ghType = this.getGhType();
        result = result * 59 + ($ghType == null ? 43 : $ghType.hashCode());
        Object $nf = this.getNf();
        result = result * 59 + ($nf == null ? 43 : $nf.hashCode());
        Object $leadAttr = this.getLeadAttr();
        result = result * 59 + ($leadAttr == null ? 43 : $leadAttr.hashCode());
        Object $netArea = this.getNetArea();
        result = result * 59 + ($netArea == null ? 43 : $netArea.hashCode());
        Object $regionLocaltion = this.getRegionLocaltion();
        result = result * 59 + ($regionLocaltion == null ? 43 : $regionLocaltion.hashCode());
        Object $blockno = this.getBlockno();
        result = result * 59 + ($blockno == null ? 43 : $blockno.hashCode());
        Object $serviceAddress = this.getServiceAddress();
        result = result * 59 + ($serviceAddress == null ? 43 : $serviceAddress.hashCode());
        Object $counts = this.getCounts();
        result = result * 59 + ($counts == null ? 43 : $counts.hashCode());
        Object $xzqName = this.getXzqName();
        result = result * 59 + ($xzqName == null ? 43 : $xzqName.hashCode());
        Object $uploadPath = this.getUploadPath();
        result = result * 59 + ($uploadPath == null ? 43 : $uploadPath.hashCode());
        Object $shType = this.getShType();
        result = result * 59 + ($shType == null ? 43 : $shType.hashCode());
        Object $shTypeName = this.getShTypeName();
        result = result * 59 + ($shTypeName == null ? 43 : $shTypeName.hashCode());
        // The result may be negative after wrapping, which hash-based collections accept.
        return result;
    }

    /**
     * Builds the text from every getter; null fields print as null, Dates print through
     * Date.toString in the default time zone, and image and regionLocaltion print through whatever
     * toString their implementing classes define.
     */
    @Override
    public String toString() {
        return "OrProjectDTO(id=" + this.getId() + ", proName=" + this.getProName() + ", unit=" + this.getUnit() + ", createat=" + this.getCreateat() + ", updateat=" + this.getUpdateat() + ", visits=" + this.getVisits() + ", keyword=" + this.getKeyword() + ", image=" + this.getImage() + ", fileId=" + this.getFileId() + ", proType=" + this.getProType() + ", regionCode=" + this.getRegionCode() + ", ghType=" + this.getGhType() + ", nf=" + this.getNf() + ", leadAttr=" + this.getLeadAttr() + ", netArea=" + this.getNetArea() + ", regionLocaltion=" + this.getRegionLocaltion() + ", blockno=" + this.getBlockno() + ", serviceAddress=" + this.getServiceAddress() + ", counts=" + this.getCounts() + ", xzqName=" + this.getXzqName() + ", uploadPath=" + this.getUploadPath() + ", shType=" + this.getShType() + ", shTypeName=" + this.getShTypeName() + ")";
    }

}
