package cn.syvatec.gtc.workflow.define.utils;

import java.util.regex.Pattern;

/**
 * Checks on model and process keys.
 */
public class ModelKeyUtil {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * Whether the text holds a Chinese character.
     */
    public static boolean isChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }
}
