/*
 * Shared string constants for the zip file suffix and the UTF-8 charset name.
 */
package cn.syvatec.gtc.chain.util;

/**
 * <pre>
 *     常量
 * </pre>
 */
public class Constant {
    public static final String SUFFIX_ZIP = ".zip";
    public static final String CHARSET_UTF8 = "utf-8";
}
