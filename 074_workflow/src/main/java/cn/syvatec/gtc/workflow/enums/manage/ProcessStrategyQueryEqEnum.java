/*
 * Gives the two strategy query kinds Integer codes, ROLE 1 and DEPARTMENT 2, read through
 * getValue.
 */
package cn.syvatec.gtc.workflow.enums.manage;

/**
 * Kinds of the process strategy query.
 */
public enum ProcessStrategyQueryEqEnum {
    ROLE(1),
    DEPARTMENT(2);

    private final Integer value;

    ProcessStrategyQueryEqEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
