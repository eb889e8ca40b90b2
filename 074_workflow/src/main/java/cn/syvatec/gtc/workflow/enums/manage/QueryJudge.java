package cn.syvatec.gtc.workflow.enums.manage;

/**
 * How a query condition compares its value.
 */
public enum QueryJudge {
    EQUALS("eq"),
    IN("in"),
    SPECIAL("special");

    private final String value;

    QueryJudge(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
