/*
 * Small static helpers for null checks, region-code levels, address rewriting and success/failure
 * result maps.
 */
package cn.syvatec.gtc.resource.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用工具
 */
public class Utils {

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * 行政区代码在 level 位之后全为 0 时，属于该级别
     *
     * @param level      级别代码位数
     * @param regionCode 行政区代码
     */
    public static boolean judgeRegionLevel(int level, String regionCode) {
        if (regionCode == null || regionCode.length() <= level) {
            return false;
        }
        // Example: level 4 and code 320100 leave 00, which matches, so the result is true; 320101
        // leaves 01, so the result is false.
        return regionCode.substring(level).matches("0+");
    }

    /**
     * 按映射项（"原地址-新地址"）改写地址：第一条其原地址出现在 url 中的映射项生效
     */
    public static String urlMapping(String url, List<String> mappings) {
        if (url == null || mappings == null) {
            return url;
        }
        for (String mapping : mappings) {
            // Limit 2 keeps any later hyphens in the new part, so a-b-c maps a to b-c; entries
            // with no hyphen give one element and are skipped.
            String[] pair = mapping == null ? new String[0] : mapping.split("-", 2);
            if (pair.length == 2 && !pair[0].isEmpty() && url.contains(pair[0])) {
                return url.replace(pair[0], pair[1]);
            }
        }
        return url;
    }

    /**
     * @return {success: result, msg: 失败时的提示}
     */
    public static Map<String, Object> resMap(Boolean result, String failMsg) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("success", result);
        // A null result counts as failure, so msg is added for both false and null.
        if (!Boolean.TRUE.equals(result)) {
            map.put("msg", failMsg);
        }
        return map;
    }
}
