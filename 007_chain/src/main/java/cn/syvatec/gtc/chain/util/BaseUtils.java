/*
 * Static helpers that other code calls for SQL fragments (LIKE patterns, count wrappers, quoted IN
 * lists), random strings, comma joining, GBK Base64 decoding, file name splitting, a
 * positive-integer check, request parameter lookup, picking the signed-in user's peer and building
 * a bearer header. The methods are independent of one another and share no state except the static
 * logger, so they can be called in any order.
 */
package cn.syvatec.gtc.chain.util;

import cn.syvatec.gtc.chain.domain.AuthUserDetails;
import cn.syvatec.gtc.chain.property.FabricPeerInfo;
import cn.syvatec.gtc.chain.property.FabricPeerProperties;

import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.Authentication;
import org.springframework.util.CollectionUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class BaseUtils {
    private final static Logger log = LoggerFactory.getLogger(BaseUtils.class);

    /**
     * 模糊查询处理
     */
    public static String getLikeString(String str) {
        // A null input gives an empty string, not "%%"; any other input is trimmed, so " ab "
        // becomes "%ab%" and a blank string becomes "%%", which matches everything.
        if (str == null) {
            return "";
        }
        str = str.trim();
        // The array is two longer than the trimmed text, and the text is copied from index 1,
        // leaving slot 0 and the last slot for the wildcards.
        char[] ch = new char[str.length() + 2];
        str.getChars(0, str.length(), ch, 1);
        ch[0] = '%';
        ch[ch.length - 1] = '%';
        return new String(ch);
    }

    /**
     * count查询语句
     *
     * @param sql
     * @return
     */
    public static String generalCountSql(String sql) {
        // The whole query is wrapped as a derived table aliased count_sql, so selects with joins
        // or grouping can be counted too; the input must be a complete select with no trailing
        // semicolon.
        StringBuilder builder = new StringBuilder("select count(*) from (");
        builder.append(sql);
        builder.append(") count_sql");
        return builder.toString();
    }

    /**
     * 生成In系列的sql
     *
     * @param ids
     * @return
     */
    public static String generalInStringListSql(List<String> ids) {
        // A null or empty list gives an empty string, so callers must handle the case where no IN
        // clause is built.
        if (null == ids || ids.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder(" (");
        // Each value is single-quoted with embedded quotes doubled and then followed by a comma;
        // ["a", "o'k"] gives " ('a','o''k') " with the surrounding spaces.
        for (String s : ids) {
            builder.append("'");
            // 转义单引号，防止SQL注入
            builder.append(StringUtils.replace(s, "'", "''"));
            builder.append("'");
            builder.append(",");
        }
        // Drops the comma after the last value; at least one comma exists because the list is
        // non-empty here.
        builder.deleteCharAt(builder.length() - 1);
        builder.append(") ");
        return builder.toString();
    }

    /**
     * Each of the length characters is drawn on its own from the 62 letters and digits; a length
     * of zero or less gives an empty string.
     */
    public static String getRandomString(int length) {
        //定义一个字符串（A-Z，a-z，0-9）即62位；
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        //由Random生成随机数
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        //长度为几就循环几次
        for (int i = 0; i < length; ++i) {
            //产生0-61的数字
            int number = random.nextInt(62);
            //将产生的数字通过length次承载到sb中
            sb.append(str.charAt(number));
        }
        //将承载的字符转换成字符串
        return sb.toString();
    }

    /**
     * Works like getRandomString but draws only from the 36 lowercase letters and digits.
     */
    public static String getRandomLower(int length) {
        //定义一个字符串（a-z，0-9）即26+10位；
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        //由Random生成随机数
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        //长度为几就循环几次
        for (int i = 0; i < length; ++i) {
            //产生0-35的数字
            int number = random.nextInt(36);
            //将产生的数字通过length次承载到sb中
            sb.append(str.charAt(number));
        }
        //将承载的字符转换成字符串
        return sb.toString();
    }

    /**
     * Joins the values with commas and no spaces, then removes the trailing comma; null or empty
     * input gives an empty string, and a null element appears as "null".
     */
    public static String generateList2String(Collection<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String temp : list) {
            sb.append(temp).append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }


    /**
     * 解码
     *
     * @param str
     * @return string
     */
    public static String decodeBase64(String str) {
        // Any failure, including a null input, illegal Base64 or an unsupported charset, is logged
        // as a warning and yields an empty string instead of an exception.
        Base64.Decoder decoder = Base64.getDecoder();
        String result = "";
        try {
            //先检验是否包含=?GB2312?B?
            if (str.contains("=?GB2312?B?")) {
                //去除=?GB2312?B?
                String[] strArr = str.split(" ");
                List<String> list = Arrays.asList(strArr);
                str = list.stream()
                        .map(p -> StringUtils.substringBefore(StringUtils.substringAfter(p, "=?GB2312?B?"), "?="))
                        .collect(Collectors.joining());
            }
            // The bytes are read as GBK, a superset of GB2312, so encoded-word input and plain
            // Base64 input share this step.
            result = new String(decoder.decode(str), "GBK");
        } catch (Exception e) {
            log.warn("decodeBase64", e);
        }
        return result;
    }


    /**
     * 拆分文件扩展名
     *
     * @param fileName
     * @return
     */
    public static String[] splitExtension(String fileName) {
        // Splits at the last dot into {base, extension}, with the dot kept on the extension:
        // "a.b.jpg" gives {"a.b", ".jpg"}; null or empty gives two empty strings, and a name with
        // no dot gives {name, ""}.
        String[] array = new String[2];
        if (StringUtils.isEmpty(fileName)) {
            array[0] = "";
            array[1] = "";
            return array;
        }
        if (fileName.indexOf('.') < 0) {
            array[0] = fileName;
            array[1] = "";
            return array;
        }
        array[0] = fileName.substring(0, fileName.lastIndexOf('.'));
        array[1] = fileName.substring(fileName.lastIndexOf('.'));
        return array;
    }

    /**
     * 拆分文件扩展名 区分.jpg与.JPG
     *
     * @param fileName
     * @return
     */
    public static String[] parseExtension(String fileName) {
        // Unlike splitExtension, the extension drops the dot and keeps its case, so "a.b.JPG"
        // gives {"a.b", "JPG"}; the name must not be null.
        if (fileName.indexOf('.') > -1) {
            String[] array = new String[2];
            int dotIndex = fileName.lastIndexOf('.');
            array[0] = fileName.substring(0, dotIndex);
            array[1] = fileName.substring(dotIndex + 1);
            return array;
        } else {
            return new String[]{fileName, ""};
        }
    }

    /**
     * 字符串是否为数字
     *
     * @param text
     * @return
     */
    public static boolean isInteger(String text) {
        // Only positive integers without leading zeros match, so "0", "-5", "007" and "" give
        // false; the pattern is compiled on each call, and text must not be null.
        String regExp = "^[1-9][0-9]*$";
        Pattern pattern = Pattern.compile(regExp);
        return pattern.matcher(text).matches();
    }

    /**
     * 获取请求参数
     *
     * @param request
     * @param key
     * @return
     */
    public static String getRequestParam(HttpServletRequest request, String key) {
        // When no request is passed, the one Spring has bound to the current thread is used if
        // there is one; outside a servlet request the method returns null.
        if (null == request && null != RequestContextHolder.getRequestAttributes() && RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes) {
            ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
            request = attributes.getRequest();
        }
        if (null == request) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Map<String, String[]> parameterMap = request.getParameterMap();
        if (!CollectionUtils.isEmpty(parameterMap)) {
            String[] urls = parameterMap.get(key);
            // Only the first value of a repeated parameter is returned, and a blank first value
            // counts as absent and gives null.
            if (urls != null && urls.length > 0 && org.apache.commons.lang3.StringUtils.isNotBlank(urls[0])) {
                return urls[0];
            }
        }
        return null;
    }

    /**
     * 从用户负责的节点中获取到对应的peerInfo
     *
     * @param fabricPeerProperties
     * @param authentication
     * @return
     */
    public static FabricPeerInfo getFabricPeerInfo(FabricPeerProperties fabricPeerProperties, Authentication authentication) {
        // Principals of any other type give null; otherwise the first configured peer whose URL
        // contains the user's peer server string is returned, so configuration order decides
        // between several matches.
        if (authentication.getPrincipal() instanceof AuthUserDetails) {
            AuthUserDetails userDetails = (AuthUserDetails) authentication.getPrincipal();
            if (!CollectionUtils.isEmpty(fabricPeerProperties.getPeers())) {
                for (FabricPeerInfo fabricPeerInfo : fabricPeerProperties.getPeers()) {
                    if (fabricPeerInfo.getUrl().contains(userDetails.getPeerServer())) {
                        return fabricPeerInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 增加前缀bearer
     *
     * @param accessToken
     * @return
     */
    public static String getOauth2Header(String accessToken) {
        // Adds the lowercase prefix "bearer "; a null, empty or blank token gives null, so no
        // header value is produced.
        return StringUtils.isNotBlank(accessToken) ? "bearer ".concat(accessToken) : null;
    }
}
