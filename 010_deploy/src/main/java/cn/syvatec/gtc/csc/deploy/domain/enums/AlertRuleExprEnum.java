/*
 * Predefined alert expressions, each with a code, a Chinese label, a group code, a PromQL query
 * and a unit. Both belong to the group "node", which matches AlertRuleGroupEnum.NODE's code, and
 * both yield percentages. enumValue maps a code to its constant, or to null.
 */
package cn.syvatec.gtc.csc.deploy.domain.enums;

public enum AlertRuleExprEnum {

    /**
     * Takes the per-CPU non-idle rate over five minutes, averages it across CPUs, sums it across
     * modes and multiplies by 100 to give the host's busy percentage.
     */
    NODE_CPU("nodeCpu", "主机cpu利用率", "node", "sum without (mode)(avg without (cpu)(irate(node_cpu_seconds_total{mode!='idle'}[5m])))*100", "%"),
    /**
     * Computes the used percentage for ext4 and xfs filesystems. For example, 25 bytes free of 100
     * gives 100 - 25 = 75.
     */
    NODE_DISK("nodeDisk", "主机磁盘使用率", "node", "100-(node_filesystem_free_bytes{fstype=~\"ext4|xfs\"}/node_filesystem_size_bytes{fstype=~\"ext4|xfs\"}*100)", "%");

    private String code;
    private String name;
    private String group;
    private String expr;
    private String unit;

    /**
     * Assigns group before name; the order of these assignments has no effect on the result.
     */
    AlertRuleExprEnum(String code, String name, String group, String expr, String unit) {
        this.code = code;
        this.group = group;
        this.name = name;
        this.expr = expr;
        this.unit = unit;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public String getGroup() {
        return this.group;
    }

    public String getExpr() {
        return this.expr;
    }

    public String getUnit() {
        return this.unit;
    }

    /**
     * Returns null when the code is unknown or null.
     */
    public static AlertRuleExprEnum enumValue(String code) {
        AlertRuleExprEnum[] enums = AlertRuleExprEnum.values();
        for (AlertRuleExprEnum exprEnum : enums) {
            if (exprEnum.getCode().equals(code)) {
                return exprEnum;
            }
        }
        return null;
    }
}
