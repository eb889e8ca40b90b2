/*
 * Defines the three response states (unauthorized, fail and success), each with a string code, a
 * description and a boolean outcome.
 */
package cn.syvatec.gtc.control.common.enums.data;

/**
 * Description:响应状态
 */
public enum InteractionResponseStatus {

    /**
     * 无权限请求
     */
    UNAUTHORIZED("-1","无权限请求（一定时间内无权限访问的来源）",false),

    /**
     * 失败
     */
    FAIL("0","失败（相关未正常响应、数据鉴权失败、数据验证失败的）",false),

    /**
     * 成功
     */
    SUCCESS("1","成功",true);

    private final String code;

    private final String name;

    /**
     * True only for SUCCESS, so callers can test the outcome without comparing codes.
     */
    private final boolean result;

    InteractionResponseStatus(String code, String name, boolean result) {
        this.code = code;
        this.name = name;
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isResult() {
        return result;
    }
}
