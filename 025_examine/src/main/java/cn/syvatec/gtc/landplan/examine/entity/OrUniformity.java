/*
 * Holds one row of OR_UNIFORMITY for MyBatis-Plus. The row has two BigDecimal areas and two
 * BigDecimal proportions, string codes (typeId, relId, ispass, crId, type), and an in-memory
 * difference text. The class has @TableName but no @Entity, so JPA does not manage it;
 * javax.persistence @Id only marks the id field. Values move in and out through plain setters and
 * getters with no checks, and equals, hashCode and toString cover all eleven fields, difference
 * included.
 */
package cn.syvatec.gtc.landplan.examine.entity;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;

import javax.persistence.Id;

/**
 * 图文一致性
 *
 */
@TableName(value = "OR_UNIFORMITY")
@Comment("图文一致性")
public class OrUniformity {

    @Id
    @Comment("编号")
    private String id;

    /**
     * BigDecimal equals and hashCode both depend on scale. Two records whose tableArea is 1.5 in
     * one and 1.50 in the other are unequal and usually hash differently, even though compareTo
     * reports them as equal.
     */
    @Comment("表格面积")
    private BigDecimal tableArea;

    @Comment("图上面积")
    private BigDecimal graphArea;

    @Comment("表格比例")
    private BigDecimal tableProportion;

    @Comment("图上比例")
    private BigDecimal graphProportion;

    @Comment("类型编号（字典）")
    private String typeId;

    @Comment("字典关联编号")
    private String relId;

    /**
     * Stored and compared as a String. Nothing here limits it to the three codes the label lists,
     * and "1" and " 1" are different values to equals.
     */
    @Comment("是否通过（0：未检查；1：通过；2：未通过）")
    private String ispass;

    @Comment("检查结果编号")
    private String crId;

    @Comment(("类型（判断基期年 目标年）"))
    private String type;

    /**
     * exist = false makes MyBatis-Plus leave this field out of its generated SQL, so only code
     * that calls setDifference fills it. It still takes part in equals and hashCode, so two
     * objects loaded from the same row stop being equal once one of them has difference set.
     */
    @TableField(exist = false)
    @Comment("差值")
    private String difference;


    public String getId() {
        return id;
    }

    public BigDecimal getTableArea() {
        return tableArea;
    }

    public BigDecimal getGraphArea() {
        return graphArea;
    }

    public BigDecimal getTableProportion() {
        return tableProportion;
    }

    public BigDecimal getGraphProportion() {
        return graphProportion;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getRelId() {
        return relId;
    }

    public String getIspass() {
        return ispass;
    }

    public String getCrId() {
        return crId;
    }

    public String getType() {
        return type;
    }

    public String getDifference() {
        return difference;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTableArea(BigDecimal tableArea) {
        this.tableArea = tableArea;
    }

    public void setGraphArea(BigDecimal graphArea) {
        this.graphArea = graphArea;
    }

    public void setTableProportion(BigDecimal tableProportion) {
        this.tableProportion = tableProportion;
    }

    public void setGraphProportion(BigDecimal graphProportion) {
        this.graphProportion = graphProportion;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }

    public void setIspass(String ispass) {
        this.ispass = ispass;
    }

    public void setCrId(String crId) {
        this.crId = crId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    /**
     * Uses the same null-safe, field-by-field test as OrProject over all eleven fields in
     * declaration order. The canEqual guard keeps the comparison symmetric with subclasses, and
     * the first mismatching field returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrUniformity)) return false;
        OrUniformity other = (OrUniformity) o;
        if (!other.canEqual(this)) return false;
        Object this$id = this.getId(), other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$tableArea = this.getTableArea(), other$tableArea = other.getTableArea();
        if (this$tableArea == null ? other$tableArea != null : !this$tableArea.equals(other$tableArea)) return false;
        Object this$graphArea = this.getGraphArea(), other$graphArea = other.getGraphArea();
        if (this$graphArea == null ? other$graphArea != null : !this$graphArea.equals(other$graphArea)) return false;
        Object this$tableProportion = this.getTableProportion(), other$tableProportion = other.getTableProportion();
        if (this$tableProportion == null ? other$tableProportion != null : !this$tableProportion.equals(other$tableProportion))
            return false;
        Object this$graphProportion = this.getGraphProportion(), other$graphProportion = other.getGraphProportion();
        if (this$graphProportion == null ? other$graphProportion != null : !this$graphProportion.equals(other$graphProportion))
            return false;
        Object this$typeId = this.getTypeId(), other$typeId = other.getTypeId();
        if (this$typeId == null ? other$typeId != null : !this$typeId.equals(other$typeId)) return false;
        Object this$relId = this.getRelId(), other$relId = other.getRelId();
        if (this$relId == null ? other$relId != null : !this$relId.equals(other$relId)) return false;
        Object this$ispass = this.getIspass(), other$ispass = other.getIspass();
        if (this$ispass == null ? other$ispass != null : !this$ispass.equals(other$ispass)) return false;
        Object this$crId = this.getCrId(), other$crId = other.getCrId();
        if (this$crId == null ? other$crId != null : !this$crId.equals(other$crId)) return false;
        Object this$type = this.getType(), other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        Object this$difference = this.getDifference(), other$difference = other.getDifference();
        if (this$difference == null ? other$difference != null : !this$difference.equals(other$difference))
            return false;
        return true;
    }

    /**
     * With instanceof as its only test, a subclass that adds state should override this so that
     * mixed comparisons fail both ways.
     */
    protected boolean canEqual(Object other) {
        return other instanceof OrUniformity;
    }

    /**
     * Uses the same 59/43 scheme as OrProject over the same eleven fields as equals. With id null
     * and tableArea equal to BigDecimal.ZERO, whose hash is 0, two steps give (1*59+43)*59+0=6018.
     * The hash changes whenever any field is set.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $tableArea = this.getTableArea();
        result = result * PRIME + ($tableArea == null ? 43 : $tableArea.hashCode());
        Object $graphArea = this.getGraphArea();
        result = result * PRIME + ($graphArea == null ? 43 : $graphArea.hashCode());
        Object $tableProportion = this.getTableProportion();
        result = result * PRIME + ($tableProportion == null ? 43 : $tableProportion.hashCode());
        Object $graphProportion = this.getGraphProportion();
        result = result * PRIME + ($graphProportion == null ? 43 : $graphProportion.hashCode());
        Object $typeId = this.getTypeId();
        result = result * PRIME + ($typeId == null ? 43 : $typeId.hashCode());
        Object $relId = this.getRelId();
        result = result * PRIME + ($relId == null ? 43 : $relId.hashCode());
        Object $ispass = this.getIspass();
        result = result * PRIME + ($ispass == null ? 43 : $ispass.hashCode());
        Object $crId = this.getCrId();
        result = result * PRIME + ($crId == null ? 43 : $crId.hashCode());
        Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        Object $difference = this.getDifference();
        result = result * PRIME + ($difference == null ? 43 : $difference.hashCode());
        return result;
    }

    /**
     * Prints every field in declaration order, nulls as "null". BigDecimal values use
     * BigDecimal.toString, which switches to exponent notation for some scales, such as 1E+3.
     */
    public String toString() {
        return "OrUniformity(id=" + this.getId() + ", tableArea=" + this.getTableArea() + ", graphArea=" + this.getGraphArea() + ", tableProportion=" + this.getTableProportion() + ", graphProportion=" + this.getGraphProportion() + ", typeId=" + this.getTypeId() + ", relId=" + this.getRelId() + ", ispass=" + this.getIspass() + ", crId=" + this.getCrId() + ", type=" + this.getType() + ", difference=" + this.getDifference() + ")";
    }
}
