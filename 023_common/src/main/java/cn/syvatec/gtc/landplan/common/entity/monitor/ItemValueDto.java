/*
 * Plain serializable bean of twenty mutable fields, each exposed through a hand-written getter and
 * setter that store and return the reference unchanged with no validation. It does not override
 * equals or hashCode, so two instances with identical fields are still unequal and count as
 * distinct keys in a HashSet or HashMap. The Double fields are boxed, so an unset value reads as
 * null rather than 0.0, and toString renders every field for logging.
 */
package cn.syvatec.gtc.landplan.common.entity.monitor;

import java.io.Serializable;

public class ItemValueDto implements Serializable {

    private String id;
    private String name;
    private String unit;
    private String attribute;
    private String scope;
    private String checkrule;
    private String echartype;
    /**
     * Boxed Double: unboxing a null here into a primitive double, for example in arithmetic or a
     * comparison with <, throws NullPointerException.
     */
    private Double mildvalue;
    private Double severevalue;
    private Double planvalue;
    private String formula;
    private Double calcuvalue;
    private Double plannearvalue;
    private String xzqdm;
    private String nd;
    private String title;
    /**
     * These id fields are plain strings, and nothing here checks that they refer to existing
     * records.
     */
    private String statusId;
    private String jcxzId;
    private String ghmbnId;
    private String warnLevel;

    /**
     * Like every accessor below, this returns the field directly, so a getter called before its
     * setter returns null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getCheckrule() {
        return checkrule;
    }

    public void setCheckrule(String checkrule) {
        this.checkrule = checkrule;
    }

    public String getEchartype() {
        return echartype;
    }

    public void setEchartype(String echartype) {
        this.echartype = echartype;
    }

    /**
     * Returns null, not 0.0, when mildvalue was never set or was set to null.
     */
    public Double getMildvalue() {
        return mildvalue;
    }

    /**
     * Accepts null, which returns the value to its unset state.
     */
    public void setMildvalue(Double mildvalue) {
        this.mildvalue = mildvalue;
    }

    public Double getSeverevalue() {
        return severevalue;
    }

    public void setSeverevalue(Double severevalue) {
        this.severevalue = severevalue;
    }

    public Double getPlanvalue() {
        return planvalue;
    }

    public void setPlanvalue(Double planvalue) {
        this.planvalue = planvalue;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    /**
     * formula is a separate string field and nothing in this class evaluates it, so calcuvalue
     * holds only what a caller stored.
     */
    public Double getCalcuvalue() {
        return calcuvalue;
    }

    public void setCalcuvalue(Double calcuvalue) {
        this.calcuvalue = calcuvalue;
    }

    public Double getPlannearvalue() {
        return plannearvalue;
    }

    /**
     * Stores the given reference, and because Double is immutable, later changes elsewhere cannot
     * alter it.
     */
    public void setPlannearvalue(Double plannearvalue) {
        this.plannearvalue = plannearvalue;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public String getNd() {
        return nd;
    }

    public void setNd(String nd) {
        this.nd = nd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getJcxzId() {
        return jcxzId;
    }

    public void setJcxzId(String jcxzId) {
        this.jcxzId = jcxzId;
    }

    public String getGhmbnId() {
        return ghmbnId;
    }

    public void setGhmbnId(String ghmbnId) {
        this.ghmbnId = ghmbnId;
    }

    /**
     * warnLevel is free text, and no set of allowed values is enforced here.
     */
    public String getWarnLevel() {
        return warnLevel;
    }

    public void setWarnLevel(String warnLevel) {
        this.warnLevel = warnLevel;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are not, and a null field prints as the
        // word null, so a null name appears as name='null', the same output as the literal string
        // "null".
        return "ItemValueDto{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", unit='" + unit + '\'' +
                ", attribute='" + attribute + '\'' +
                ", scope='" + scope + '\'' +
                ", checkrule='" + checkrule + '\'' +
                ", echartype='" + echartype + '\'' +
                ", mildvalue=" + mildvalue +
                ", severevalue=" + severevalue +
                ", planvalue=" + planvalue +
                ", formula='" + formula + '\'' +
                ", calcuvalue=" + calcuvalue +
                ", plannearvalue=" + plannearvalue +
                ", xzqdm='" + xzqdm + '\'' +
                ", nd='" + nd + '\'' +
                ", title='" + title + '\'' +
                ", statusId='" + statusId + '\'' +
                ", jcxzId='" + jcxzId + '\'' +
                ", ghmbnId='" + ghmbnId + '\'' +
                ", warnLevel='" + warnLevel + '\'' +
                '}';
    }
}
