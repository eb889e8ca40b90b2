/*
 * Static helpers that build LIKE patterns and a wrapping count query, join strings, make random
 * strings from one shared SecureRandom, and read a parameter or client address from a given or
 * current request.
 */
package cn.syvatec.gtc.sso.util;

import cn.syvatec.gtc.starter.gcas.util.ClientIpUtils;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;

import org.springframework.util.StringUtils;

/**
 * 账号服务的通用工具：模糊查询串、随机串、请求参数与登录 IP
 */
public class BaseUtils {

    /**
     * 62 symbols, each equally likely at every position.
     */
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new SecureRandom();

    private BaseUtils() {
    }

    /**
     * 模糊查询串：两边加 %
     */
    public static String getLikeString(String value) {
        // The value is not escaped, so % or _ inside it also match as wildcards; "ab" becomes
        // "%ab%".
        return "%" + value + "%";
    }

    /**
     * 以逗号连接，空集合得到空串
     */
    public static String generateList2String(Collection<String> values) {
        if (values == null || values.isEmpty()) {
            return "";
        }
        return StringUtils.collectionToCommaDelimitedString(values);
    }

    /**
     * 给查询语句套一层 count
     */
    public static String generalCountSql(String sql) {
        // For example, "select * from t" becomes "select count(1) from (select * from t)
        // count_table".
        return "select count(1) from (" + sql + ") count_table";
    }

    public static String getRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        // A length of 0 gives "", and a negative length makes the StringBuilder constructor throw.
        for (int i = 0; i < length; i++) {
            builder.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        }
        return builder.toString();
    }

    public static String getRandomNumString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // One digit 0–9 per position, so leading zeros occur, e.g. "0427".
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }

    /**
     * 读请求参数；request 为空时取当前请求，不在请求中时返回 null
     */
    public static String getRequestParam(HttpServletRequest request, String name) {
        // An explicit request takes precedence over the current one.
        HttpServletRequest current = request != null ? request : ClientIpUtils.getRequest();
        return current == null ? null : current.getParameter(name);
    }

    /**
     * 登录地址：优先代理转发的地址
     */
    public static String getLoginIp(HttpServletRequest request) {
        HttpServletRequest current = request != null ? request : ClientIpUtils.getRequest();
        return current == null ? null : ClientIpUtils.getRemoteHost(current);
    }
}
