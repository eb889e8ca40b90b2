/*
 * Shared constants for the sso module: the data-resource module code and name, a configuration
 * code, password-encoder identifiers, admin level codes, event names for authentication and
 * authorization outcomes and login/logout, and the MAC lookup type names.
 * ClientMacUtils.getMacAddress compares MAC lookup types against these names with a case-sensitive
 * equals.
 */
package cn.syvatec.gtc.sso.util;

/**
 * @description: Constant
 */
public class Constant {

    /**
     * 资源模块code
     */
    public static final String MODULE_DATA_RESOURCE = "data";

    public static final String MODULE_DATA_NAME = "数据资源";

    public static final String SECRET_CODE = "SECRET_CODE_PLACEHOLDER";

    public static final String SYS_CONFIG_CODE = "default";


    /**
     * 密码加密方式
     */
    public static final String BCRYPT_ENCODERE = "bcrypt";

    public static final String STANDARD_ENCODERE = "standard";


    /**
     * 超级管理员
     */
    public static final int SUPER_ADMIN = 1;

    public static final int SECURITY_ADMIN = 2;

    /**
     * Each event name's value equals its constant name, so a logged or stored value maps straight
     * back to the constant.
     */
    public static final String AUTHENTICATION_SUCCESS = "AUTHENTICATION_SUCCESS";

    /**
     * 认证失败
     */
    public static final String AUTHENTICATION_FAILURE = "AUTHENTICATION_FAILURE";

    /**
     * 身份切换
     */
    public static final String AUTHENTICATION_SWITCH = "AUTHENTICATION_SWITCH";

    /**
     * 授权失败
     */
    public static final String AUTHORIZATION_FAILURE = "AUTHORIZATION_FAILURE";

    public static final String AUTHORIZATION_SUCCESS = "AUTHORIZATION_SUCCESS";

    public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";


    public static final String LOGOUT_SUCCESS = "LOGOUT_SUCCESS";


    public static final String SECURITY_CLASSIFY = "security";


    /**
     * 安全设置，根据类型获取MAC地址 nbtstat
     */
    public static final String MAC_NBTSTAT = "nbtstat";

    /**
     * 安全设置，根据类型获取MAC地址 arp
     */
    public static final String MAC_ARP = "arp";

    /** 安全设置，根据类型获取MAC地址 snmp */
	public static final String MAC_SNMP = "snmp";
}
