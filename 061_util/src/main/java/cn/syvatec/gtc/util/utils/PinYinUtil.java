/*
 * Turns Chinese text into its pinyin initials through pinyin4j, using one toneless output format
 * shared by all calls.
 */
package cn.syvatec.gtc.util.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtil {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    private PinYinUtil() {
    }

    /**
     * The first pinyin letter of each Chinese character; other characters stay as they are.
     */
    public static String getShortPinyin(String text) {
        StringBuilder builder = new StringBuilder();
        // A null text throws NullPointerException; an empty one gives an empty string.
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid one
            }
            // Characters without a reading stay as they are. For a character with several readings
            // only the first one counts, so 北京A becomes bjA.
            builder.append(pinyins == null || pinyins.length == 0 ? c : pinyins[0].charAt(0));
        }
        return builder.toString();
    }
}
