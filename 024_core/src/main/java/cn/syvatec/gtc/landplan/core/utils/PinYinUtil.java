/*
 * Builds an initials string from Chinese text with pinyin4j: each character is replaced by the
 * first letter of its first pinyin reading.
 */
package cn.syvatec.gtc.landplan.core.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音工具
 */
public class PinYinUtil {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        // Tones are dropped, so readings are plain letters.
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    private PinYinUtil() {
    }

    /**
     * 每个汉字取拼音首字母，其他字符原样保留
     */
    public static String getShortPinyin(String text) {
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // 上面的格式组合合法
            }
            // Characters with no pinyin, such as digits or Latin letters, are kept; a character
            // with several readings uses the first one. Example: "北京1" gives "bj1". A null text
            // throws.
            builder.append(pinyins == null || pinyins.length == 0 ? c : pinyins[0].charAt(0));
        }
        return builder.toString();
    }
}
