/*
 * Alarm kinds, each carrying a code string in value and a descriptive remark; original has value
 * "1" and proxy has value "2".
 */
package cn.syvatec.gtc.resource.domain.resource.enums;

public enum AlarmType {
    original("1","定时全量检测告警"),
    proxy("2","代理服务器异常告警");

    private String value;

    public String getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    private String remark;

     AlarmType(String value,String remark) {
        this.value = value;
        this.remark = remark;

    }
}
