package cn.syvatec.gtc.account.ui.util;

/**
 * Shared string constants. All members are static, so no instance is needed.
 */
public class Constant {
    /**账号UI CLIENT ID*/
    public static final String PAGE_RES_CLIENT = "accountUIClientID";
}
