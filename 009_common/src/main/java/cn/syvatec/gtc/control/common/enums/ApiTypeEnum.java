/*
 * Fixed catalogue of API kinds, each pairing a lowercase type code with a Chinese display label;
 * it has only getters, so callers map a code to a constant themselves.
 */
package cn.syvatec.gtc.control.common.enums;

public enum ApiTypeEnum {

    /**
     * 管控登录
     */
    LOGIN_API("login", "登录"),
    /**
     * 功能管控
     */
    FUCATION_API("fucation", "功能"),
    FIND_API("find", "查询电子监管号"),
    USER_API("user", "用户"),
    DOWNLOAD_API("download", "下载数据包"),
    REGISTER_API("register","项目注册");

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    ApiTypeEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }
}
