/*
 * Describes one node of an index tree: each instance carries identifying and descriptive Strings,
 * a numeric sort key, a BigDecimal value and a list of child nodes of its own type, so the
 * structure is recursive. Besides plain getters and setters, equals, hashCode and toString walk
 * all fifteen fields in declaration order. Because childrenList is one of those fields, each of
 * these methods descends into the whole subtree beneath a node. Two nodes are equal only when
 * their entire subtrees are equal, child by child and in the same order.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MaeIdxSystemRelDTO implements Serializable {

    private static final long serialVersionUID = -3971863203065936966L;

    /**
     * 全路径
     */
    private String fullPath;

    /**
     * 层级
     */
    private String lev;

    /**
     * 系统id
     */
    private String sysId;

    /**
     * 指标id
     */
    private String id;

    /**
     * 指标名称
     */
    private String name;

    /**
     * 度量单位
     */
    private String unit;

    /**
     * 属性
     */
    private String attribute;

    /**
     * 评估规则
     */
    private String checkrule;

    /**
     * 排序
     */
    private long sort;

    /**
     * 父指标id
     */
    private String parentId;

    private String zdtype;

    /**
     * 字典代码
     */
    private String dm;

    /**
     * BigDecimal.equals compares scale as well as value, so a planvalue of 1.0 and one of 1.00
     * make two otherwise identical nodes unequal and usually give them different hashes.
     */
    private BigDecimal planvalue;

    /**
     * Has no access modifier, so classes in this package can read or replace it without the
     * setter. It is never initialised here and stays null until set. A null list and an empty list
     * count as different: equals fails, and hashCode adds 43 for null but 1 for an empty list.
     */
    List<MaeIdxSystemRelDTO> childrenList;

    private String attributeName;

    public String getFullPath() {
        return fullPath;
    }

    public String getLev() {
        return lev;
    }

    public String getSysId() {
        return sysId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getCheckrule() {
        return checkrule;
    }

    /**
     * Being a primitive, sort reads as 0 when never set, whereas the String fields read as null.
     */
    public long getSort() {
        return sort;
    }

    public String getParentId() {
        return parentId;
    }

    public String getZdtype() {
        return zdtype;
    }

    public String getDm() {
        return dm;
    }

    public BigDecimal getPlanvalue() {
        return planvalue;
    }

    /**
     * Returns the stored list itself, so adding or removing children through it changes this
     * node's equality and hash.
     */
    public List<MaeIdxSystemRelDTO> getChildrenList() {
        return childrenList;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public void setLev(String lev) {
        this.lev = lev;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setCheckrule(String checkrule) {
        this.checkrule = checkrule;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setZdtype(String zdtype) {
        this.zdtype = zdtype;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setPlanvalue(BigDecimal planvalue) {
        this.planvalue = planvalue;
    }

    /**
     * Stores the given reference as is, so the caller and this node share one list.
     */
    public void setChildrenList(List<MaeIdxSystemRelDTO> childrenList) {
        this.childrenList = childrenList;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MaeIdxSystemRelDTO)) return false;
        final MaeIdxSystemRelDTO other = (MaeIdxSystemRelDTO) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass narrows
        // canEqual to its own type.
        if (!other.canEqual((Object) this)) return false;
        final Object this$fullPath = this.getFullPath();
        final Object other$fullPath = other.getFullPath();
        if (this$fullPath == null ? other$fullPath != null : !this$fullPath.equals(other$fullPath)) return false;
        final Object this$lev = this.getLev();
        final Object other$lev = other.getLev();
        if (this$lev == null ? other$lev != null : !this$lev.equals(other$lev)) return false;
        final Object this$sysId = this.getSysId();
        final Object other$sysId = other.getSysId();
        if (this$sysId == null ? other$sysId != null : !this$sysId.equals(other$sysId)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$unit = this.getUnit();
        final Object other$unit = other.getUnit();
        if (this$unit == null ? other$unit != null : !this$unit.equals(other$unit)) return false;
        final Object this$attribute = this.getAttribute();
        final Object other$attribute = other.getAttribute();
        if (this$attribute == null ? other$attribute != null : !this$attribute.equals(other$attribute)) return false;
        final Object this$checkrule = this.getCheckrule();
        final Object other$checkrule = other.getCheckrule();
        if (this$checkrule == null ? other$checkrule != null : !this$checkrule.equals(other$checkrule)) return false;
        // Compared with != as a primitive, so an unset sort of 0 equals an explicit 0.
        if (this.getSort() != other.getSort()) return false;
        final Object this$parentId = this.getParentId();
        final Object other$parentId = other.getParentId();
        if (this$parentId == null ? other$parentId != null : !this$parentId.equals(other$parentId)) return false;
        final Object this$zdtype = this.getZdtype();
        final Object other$zdtype = other.getZdtype();
        if (this$zdtype == null ? other$zdtype != null : !this$zdtype.equals(other$zdtype)) return false;
        final Object this$dm = this.getDm();
        final Object other$dm = other.getDm();
        if (this$dm == null ? other$dm != null : !this$dm.equals(other$dm)) return false;
        final Object this$planvalue = this.getPlanvalue();
        final Object other$planvalue = other.getPlanvalue();
        if (this$planvalue == null ? other$planvalue != null : !this$planvalue.equals(other$planvalue)) return false;
        // List.equals checks each pair of elements in order with their equals, which for child
        // nodes runs this method again, so the cost grows with the size of both subtrees.
        final Object this$childrenList = this.getChildrenList();
        final Object other$childrenList = other.getChildrenList();
        if (this$childrenList == null ? other$childrenList != null : !this$childrenList.equals(other$childrenList))
            return false;
        final Object this$attributeName = this.getAttributeName();
        final Object other$attributeName = other.getAttributeName();
        if (this$attributeName == null ? other$attributeName != null : !this$attributeName.equals(other$attributeName))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof MaeIdxSystemRelDTO;
    }

    @Override
    public int hashCode() {
        // Uses 59 as the multiplier and 43 for null, as the task DTO does. For a node with every
        // reference field null and sort 0, the first two steps give 102 and then 6061, and the
        // sort step adds 0.
        final int PRIME = 59;
        int result = 1;
        final Object $fullPath = this.getFullPath();
        result = result * PRIME + ($fullPath == null ? 43 : $fullPath.hashCode());
        final Object $lev = this.getLev();
        result = result * PRIME + ($lev == null ? 43 : $lev.hashCode());
        final Object $sysId = this.getSysId();
        result = result * PRIME + ($sysId == null ? 43 : $sysId.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $unit = this.getUnit();
        result = result * PRIME + ($unit == null ? 43 : $unit.hashCode());
        final Object $attribute = this.getAttribute();
        result = result * PRIME + ($attribute == null ? 43 : $attribute.hashCode());
        final Object $checkrule = this.getCheckrule();
        result = result * PRIME + ($checkrule == null ? 43 : $checkrule.hashCode());
        final long $sort = this.getSort();
        // Folds the 64-bit sort into an int by XOR of its high and low halves. A sort of 5 gives
        // 5. A sort of 4294967296 (2^32) has a high half of 1 and a low half of 0, so it gives 1
        // after the cast.
        result = result * PRIME + (int) ($sort >>> 32 ^ $sort);
        final Object $parentId = this.getParentId();
        result = result * PRIME + ($parentId == null ? 43 : $parentId.hashCode());
        final Object $zdtype = this.getZdtype();
        result = result * PRIME + ($zdtype == null ? 43 : $zdtype.hashCode());
        final Object $dm = this.getDm();
        result = result * PRIME + ($dm == null ? 43 : $dm.hashCode());
        final Object $planvalue = this.getPlanvalue();
        result = result * PRIME + ($planvalue == null ? 43 : $planvalue.hashCode());
        final Object $childrenList = this.getChildrenList();
        // Hashing the list calls hashCode on every child in turn, so a node's hash depends on all
        // its descendants. Changing any child after the node is stored in a hash-based collection
        // changes the node's hash.
        result = result * PRIME + ($childrenList == null ? 43 : $childrenList.hashCode());
        final Object $attributeName = this.getAttributeName();
        result = result * PRIME + ($attributeName == null ? 43 : $attributeName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // List.toString calls toString on each child, so the output includes the whole subtree and
        // its length grows with it.
        return "MaeIdxSystemRelDTO(fullPath=" + this.getFullPath() + ", lev=" + this.getLev() + ", sysId=" + this.getSysId() + ", id=" + this.getId() + ", name=" + this.getName() + ", unit=" + this.getUnit() + ", attribute=" + this.getAttribute() + ", checkrule=" + this.getCheckrule() + ", sort=" + this.getSort() + ", parentId=" + this.getParentId() + ", zdtype=" + this.getZdtype() + ", dm=" + this.getDm() + ", planvalue=" + this.getPlanvalue() + ", childrenList=" + this.getChildrenList() + ", attributeName=" + this.getAttributeName() + ")";
    }
}
