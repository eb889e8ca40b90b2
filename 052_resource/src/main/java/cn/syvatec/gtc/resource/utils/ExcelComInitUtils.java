/*
 * Formats localized messages from one bundle, which is loaded once when the class initializes.
 */
package cn.syvatec.gtc.resource.utils;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 提示信息：从 resource-messages.properties 取出并填入参数
 */
public class ExcelComInitUtils {

    private static final ResourceBundle MESSAGES = ResourceBundle.getBundle("resource-messages");

    public static String getMessage(String key, Object[] args) {
        try {
            return MessageFormat.format(MESSAGES.getString(key), args);
        } catch (MissingResourceException e) {
            // A missing key is answered with the key itself instead of an exception, so callers
            // always get a printable string.
            return key;
        }
    }
}
