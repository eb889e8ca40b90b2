/*
 * Derives a file-type icon key for a map from a file name or URL.
 */
package cn.syvatec.gtc.portal.core.utils;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class FileUtil {

    private FileUtil() {
    }

    /**
     * 按文件后缀设置图标：icon 为小写后缀（无后缀时为 file）
     */
    public static void fileIcon(Map map, String name, String downUrl) {
        // name is used unless blank, then downUrl. For example, "Report.PDF" gives "pdf", and text
        // without a dot gives "file".
        String suffix = StringUtils.lowerCase(StringUtils.substringAfterLast(StringUtils.defaultIfBlank(name, downUrl), "."));
        map.put("icon", StringUtils.isBlank(suffix) ? "file" : suffix);
    }
}
