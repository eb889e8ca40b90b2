/*
 * Config file formats, each paired with its lowercase format string; properties is the only one
 * defined.
 */
package cn.syvatec.gtc.csc.deploy.domain.enums.apollo;

public enum ConfigFileFormat {
    Properties("properties");

    private final String value;

    ConfigFileFormat(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
