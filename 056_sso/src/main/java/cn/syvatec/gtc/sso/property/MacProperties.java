/*
 * Binds Spring Boot settings under the system.mac prefix; the initializers are the defaults used
 * when a key is absent. By default the feature is off, with type "snmp", snmpV "2c" and snmpC
 * "public". snmpIp has no default and stays null unless configured; with relaxed binding it can be
 * set as a list or a comma-separated value.
 */
package cn.syvatec.gtc.sso.property;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * MAC 详情服务配置 属性
 */
@ConfigurationProperties(prefix = "system.mac")
public class MacProperties {
    /**
     * 是否开启
     */
    private boolean enabled = false;

    /**
     * 类型
     */
    private String type = "snmp";

    /**
     * snmp 版本
     */
    private String snmpV = "2c";

    /**
     * snmp 参数
     */
    private String snmpC = "public";

    /**
     * snmp ip地址
     */
    private String[] snmpIp;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSnmpV() {
        return snmpV;
    }

    public void setSnmpV(String snmpV) {
        this.snmpV = snmpV;
    }

    public String getSnmpC() {
        return snmpC;
    }

    public void setSnmpC(String snmpC) {
        this.snmpC = snmpC;
    }

    /**
     * Returns null when no system.mac addresses are configured, so callers must handle a missing
     * array.
     */
    public String[] getSnmpIp() {
        return snmpIp;
    }

    public void setSnmpIp(String[] snmpIp) {
        this.snmpIp = snmpIp;
    }
}
