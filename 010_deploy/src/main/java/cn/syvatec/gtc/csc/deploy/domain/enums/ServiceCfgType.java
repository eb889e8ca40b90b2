/*
 * Two configuration source kinds, each exposing a lowercase identifier through getType(), such as
 * "yml".
 */
package cn.syvatec.gtc.csc.deploy.domain.enums;

public enum  ServiceCfgType {

    APOLLO("apollo"),YML("yml");

    private String type;

    ServiceCfgType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
