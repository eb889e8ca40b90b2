/*
 * Four service operations, each exposing a lowercase verb through getType(), so START gives
 * "start".
 */
package cn.syvatec.gtc.csc.deploy.domain.enums;

public enum ServiceOptEnum {

    DELETE("delete"),START("start"),STOP("stop"),UPDATE("update");

    private String type;

    ServiceOptEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
