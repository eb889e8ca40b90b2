/*
 * Holds one alert rule as plain strings: name, duration, expression, group, severity, notification
 * target, operator, threshold, unit and texts, plus display labels for five of them. Setters store
 * values exactly as given, and trimming happens only when a getter reads them. Twelve getters trim
 * surrounding whitespace from any non-empty value. The five label getters return their values
 * untouched.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto;

import java.io.Serializable;

import org.springframework.util.StringUtils;

public class AlertRuleDTO implements Serializable {
    private String alert;   //规则名称
    /**
     * Defaults to "2m" until setAlertFor replaces it. Passing null through the setter removes the
     * default, and the getter then returns null.
     */
    private String alertFor = "2m";   //规则持续时间
    private String alertExpr;     //规则表达式
    /**
     * The label fields have no trimming in their getters, so any whitespace stored here comes back
     * unchanged.
     */
    private String alertExprLabel;
    private String groupName;   //分组名称
    private String groupNameLabel;
    private String severity;    //报警级别
    private String severityLabel;
    private String notify;      //通知人
    private String notifyLabel;
    private String operator;     //操作符号
    private String operatorLabel;
    private String threshold;   //突破阈值
    private String unit;        //单位
    private String summary;     //摘要信息
    private String description; //描述信息

    public String getAlert() {
        // Spring's StringUtils.isEmpty is true for both null and "". Those two come back as they
        // are, which keeps trim() from being called on null. A whitespace-only value such as "  "
        // is not empty, so it is trimmed and "" is returned.
        if (!StringUtils.isEmpty(alert)) {
            return alert.trim();
        }
        return alert;
    }

    /**
     * The raw value is stored, so the field keeps its whitespace and only getAlert hides it.
     */
    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getAlertFor() {
        // Example: a stored " 5m " is returned as "5m", while the field itself still holds " 5m ".
        if (!StringUtils.isEmpty(alertFor)) {
            return alertFor.trim();
        }
        return alertFor;
    }

    public void setAlertFor(String alertFor) {
        this.alertFor = alertFor;
    }

    public String getAlertExpr() {
        if (!StringUtils.isEmpty(alertExpr)) {
            return alertExpr.trim();
        }
        return alertExpr;
    }

    public void setAlertExpr(String alertExpr) {
        this.alertExpr = alertExpr;
    }

    public String getGroupName() {
        if (!StringUtils.isEmpty(groupName)) {
            return groupName.trim();
        }
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getSeverity() {
        if (!StringUtils.isEmpty(severity)) {
            return severity.trim();
        }
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getNotify() {
        if (!StringUtils.isEmpty(notify)) {
            return notify.trim();
        }
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public String getOperator() {
        if (!StringUtils.isEmpty(operator)) {
            return operator.trim();
        }
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getThreshold() {
        // The threshold stays a string and is not checked as a number here. " 80 " reads back as
        // "80", and "abc" passes through unchanged.
        if (!StringUtils.isEmpty(threshold)) {
            return threshold.trim();
        }
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getUnit() {
        if (!StringUtils.isEmpty(unit)) {
            return unit.trim();
        }
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSummary() {
        if (!StringUtils.isEmpty(summary)) {
            return summary.trim();
        }
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        if (!StringUtils.isEmpty(description)) {
            return description.trim();
        }
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Unlike getAlertExpr, this getter does not trim, so an expression and its label can differ in
     * whitespace.
     */
    public String getAlertExprLabel() {
        return alertExprLabel;
    }

    public void setAlertExprLabel(String alertExprLabel) {
        this.alertExprLabel = alertExprLabel;
    }

    public String getGroupNameLabel() {
        return groupNameLabel;
    }

    public void setGroupNameLabel(String groupNameLabel) {
        this.groupNameLabel = groupNameLabel;
    }

    public String getSeverityLabel() {
        return severityLabel;
    }

    public void setSeverityLabel(String severityLabel) {
        this.severityLabel = severityLabel;
    }

    public String getNotifyLabel() {
        return notifyLabel;
    }

    public void setNotifyLabel(String notifyLabel) {
        this.notifyLabel = notifyLabel;
    }

    public String getOperatorLabel() {
        return operatorLabel;
    }

    public void setOperatorLabel(String operatorLabel) {
        this.operatorLabel = operatorLabel;
    }
}
