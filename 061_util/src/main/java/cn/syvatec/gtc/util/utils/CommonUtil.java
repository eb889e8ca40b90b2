/*
 * Static helpers shared by the services: they resolve the logged-in user, convert and round
 * numbers, turn Chinese numerals into integers, read typed values from POI cells and dom4j
 * attributes, sort lists, render FreeMarker templates and build URLs. The user accessors all go
 * through getUser, which reads the Spring Security context and asks the UserManagerClient bean
 * each time; nothing is cached. The number converters share initDecimalFormat, where a null count
 * means 8 decimal places. sort_2 and sort_3 wrap each element in a TmpVo whose string keys decide
 * the order, and they can first turn embedded numerals into zero-padded digits with
 * chineseNumber2IntStr.
 */
package cn.syvatec.gtc.util.utils;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.util.config.EurekaUrlConfig;
import cn.syvatec.gtc.util.config.SpringConfig;
import cn.syvatec.gtc.workflow.domain.common.RequestCondition;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Maps;

import freemarker.cache.StringTemplateLoader;
import freemarker.ext.beans.BeansWrapper;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateHashModel;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * 工具类 公用方法
 */
public class CommonUtil {
    /**
     * Many helpers below catch their own exceptions, log them here and return null, zero or an
     * empty string instead of throwing.
     */
    private static final Logger log = LoggerFactory.getLogger(CommonUtil.class);

    /**
     * Matches one character that is not a digit, so replaceAll with it leaves only the digits.
     */
    public static final Pattern NUMBER_PATTERN = Pattern.compile("[^0-9]");//数字
    /*
     *  正数 负数 小数
     */
    public static final Pattern NUMERIC_PATTERN = Pattern.compile("^-{0,1}[0-9]+([.]{1}[0-9]+){0,1}$");

    /**
     * Private, so callers use the static methods; sort_2 and sort_3 still call it to get an outer
     * instance for the non-static TmpVo.
     */
    private CommonUtil() {
    }

    /**
     * 获取当前用户
     *
     * @return
     */
    public static UserDto getUser() {
        // Returns null when the client bean is absent, no Authentication is set, or its name is
        // blank; otherwise the client's answer for that username is returned as is.
        UserManagerClient userManagerClient = SpringConfig.getBean(UserManagerClient.class);
        if (userManagerClient != null) {
            Authentication authentication = SecurityContextHolder.getContext().getAuthentication();

            if (authentication != null) {
                String username = authentication.getName();
                if (StringUtils.isNotBlank(username)) {
                    return userManagerClient.getUserDetailByUsername(username);
                }
            }
        }

        return null;
    }

    /**
     * 获取当前用户ID
     *
     * @return
     */
    public static String getUserId() {
        // Null when getUser finds no user.
        UserDto userDto = getUser();
        if (userDto != null) {
            return userDto.getId();
        }

        return null;
    }

    /**
     * Returns the account's username; getUsername below returns the alias instead.
     */
    public static String getLoginname() {
        UserDto userDto = getUser();
        if (userDto != null) {
            return userDto.getUsername();
        }

        return null;
    }

    /**
     * 获取用户名
     *
     * @return
     */
    public static String getUsername() {
        // The "user name" here is the alias field, not the login name.
        UserDto userDto = getUser();
        if (userDto != null) {
            return userDto.getAlias();
        }

        return null;
    }

    public static String getUserRegionCode() {
        UserDto userDto = getUser();

        // Only the first organization in the list is used; an empty or missing list gives null.
        if (userDto != null && CollectionUtils.isNotEmpty(userDto.getOrgRecordList())) {
            return ((OrganizationDto) userDto.getOrgRecordList().get(0)).getRegionCode();
        }

        return null;
    }

    public static DecimalFormat initDecimalFormat(Integer count) {
        // Defaults to zero padding, so the count fixes the number of decimals shown.
        return initDecimalFormat(count, true);
    }

    public static DecimalFormat initDecimalFormat(Integer count, boolean buling) {
        // Builds the pattern "#0." plus count characters: '0' when buling pads with zeros, '#'
        // when trailing zeros are dropped. With count 2, buling true gives "#0.00" and 3.1 prints
        // as "3.10"; buling false gives "#0.##" and it prints as "3.1". A null count becomes 8,
        // and zero or a negative count gives "#0", which rounds to a whole number.
        String formatStr = "#0.";
        if (count == null) {
            count = 8;
        }
        // The dot is dropped with the pattern, so "#0" prints no separator at all.
        if (count <= 0) {
            formatStr = "#0";
        } else {
            for (int i = 0; i < count; i++) {
                if (buling) {
                    formatStr += "0";
                } else {
                    formatStr += "#";
                }

            }
        }

        // DecimalFormat rounds HALF_EVEN by default, so every helper built on this rounds 2.5 to 2
        // and 3.5 to 4 at zero places.
        return new DecimalFormat(formatStr);
    }

    public static Double formatTwoNumber(Double value) {
        // Rounds by printing with two decimals and parsing the text back, so 1.23456 gives 1.23; a
        // null value throws from format.
        DecimalFormat df = new DecimalFormat("##############0.00");
        return Double.parseDouble(df.format(value));
    }

    public static Double formatFourNumber(Double value) {
        // Same round trip with four decimals: 3.14159 gives 3.1416.
        DecimalFormat df = new DecimalFormat("##############0.0000");
        return Double.parseDouble(df.format(value));
    }

    public static String IntegerToString(Integer integer) {
        if (integer != null) {
            return String.valueOf(integer);
        }
        // Null maps to an empty string, not the text "null".
        return "";
    }

    /**
     * 转 String 字符串
     *
     * @param bigDecimalData
     * @return
     */
    public static String bigDecimalToString(BigDecimal bigDecimalData, Integer count) {
        // Null gives ""; otherwise the value is rounded and zero-padded to count places, 8 when
        // count is null.
        if (bigDecimalData == null) {
            return "";
        }
        DecimalFormat myformat = initDecimalFormat(count);
        return myformat.format(bigDecimalData);
    }

    public static String bigDecimalToString(BigDecimal bigDecimalData, Integer count, boolean buling) {
        // As above, with buling choosing between zero padding and dropping trailing zeros.
        if (bigDecimalData == null) {
            return "";
        }
        DecimalFormat myformat = initDecimalFormat(count, buling);
        return myformat.format(bigDecimalData);
    }

    /**
     * String 字符串转 BigDecimal
     *
     * @param bigDecimalData
     * @return
     */
    public static BigDecimal stringtoBigDecimal(String bigDecimalData, Integer count) {
        try {
            // Blank text and the literal "null" give zero rather than null.
            if (StringUtils.isBlank(bigDecimalData) || "null".equals(bigDecimalData)) {
                return new BigDecimal(0);
            }
            DecimalFormat myformat = initDecimalFormat(count);
            // Parses, rounds through the shared format, then parses the printed text back, so
            // "3.14159" with count 2 becomes 3.14 with scale 2. Text that is not a number lands in
            // the catch and the method returns null.
            return new BigDecimal(myformat.format(new BigDecimal(bigDecimalData)));
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }

        return null;
    }

    public static BigDecimal stringtoBigDecimal(String bigDecimalData, Integer count, boolean buling) {
        try {
            // Same blank and "null" handling as the two-argument form.
            if (StringUtils.isBlank(bigDecimalData) || "null".equals(bigDecimalData)) {
                return new BigDecimal(0);
            }
            DecimalFormat myformat = initDecimalFormat(count, buling);
            return new BigDecimal(myformat.format(new BigDecimal(bigDecimalData)));
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }

        return null;
    }

    /**
     * BigDecimal 转 BigDecimal
     *
     * @param bigDecimalData
     * @return
     */
    public static BigDecimal bigDecimalToBigDecimal(BigDecimal bigDecimalData, Integer count) {
        // A null input gives zero, unlike the String converters, which give "".
        if (bigDecimalData == null) {
            return new BigDecimal(0);
        }
        DecimalFormat myformat = initDecimalFormat(count);
        // The result takes its scale from the printed text: 2 with count 2 and padding, or fewer
        // when trailing zeros are dropped.
        return new BigDecimal(myformat.format(bigDecimalData));
    }

    public static BigDecimal bigDecimalToBigDecimal(BigDecimal bigDecimalData, Integer count, boolean buling) {
        if (bigDecimalData == null) {
            // Null again gives zero; only the padding choice differs from the overload above.
            return new BigDecimal(0);
        }
        DecimalFormat myformat = initDecimalFormat(count, buling);
        return new BigDecimal(myformat.format(bigDecimalData));
    }

    /**
     * Double 转 Integer
     *
     * @param value
     * @return
     */
    public static Integer DoubleToInteger(Double value) {
        // Rounds through "#0" and parses the text, so 2.5 gives 2 and 3.5 gives 4 under HALF_EVEN.
        // A null value or a result outside int range throws inside the try and leaves the default
        // 0.
        Integer input = 0;
        try {
            DecimalFormat myformat = new DecimalFormat("#0");
            String s = myformat.format(value);
            input = Integer.parseInt(s);
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }
        return input;
    }

    /**
     * String 转 Integer
     *
     * @param str
     * @return
     */
    public static Integer StringToInteger(String str) {
        // Null, the empty string and "null" in any case give null; text such as "1.5" or " 5"
        // fails Integer.valueOf, is logged, and also gives null.
        Integer integer = null;
        try {
            if (str != null && !"".equals(str) && !str.equalsIgnoreCase("null"))
                integer = Integer.valueOf(str);
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }
        return integer;
    }

    /**
     * 只保留字符串中的数字
     *
     * @param str
     * @return
     */
    public static String getIntegerStr(String str) {
        // Deletes every non-digit, so "12.5" becomes "125"; a null string throws from matcher.
        String numberRegEx = "[^0-9]";
        Pattern pattern = Pattern.compile(numberRegEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("");
    }

    /**
     * 只保留字符串中的数字 数字后的.
     *
     * @param str
     * @return
     */
    public static String getNumberStr(String str) {
        // Digits and '.' are kept. 约12.5平方米 gives 12.5.
        String numberRegEx = "[^\\d.]";
        // Every dot is kept, so text with several dots such as "1.2.3" comes back unchanged;
        // nothing here checks that the result parses.
        Pattern pattern = Pattern.compile(numberRegEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("");
    }

    /**
     * 数字转中文 十一 二十七 等
     *
     * @param value
     * @return
     */
    public static String paseChinaNum(int value) {
        // Handles one- and two-digit values only; other lengths leave the result empty. 11 gives
        // 十一, 27 gives 二十七, and 10 first becomes 十零.
        String chinaNum = "";
        char[] valueStr = (value + "").toCharArray();
        char[] SCDigits = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

        if (valueStr != null) {
            // For two digits a leading 1 drops the tens digit, so 15 reads 十五 rather than 一十五.
            if (valueStr.length == 2) {
                if (valueStr[0] == '1') {
                    chinaNum = "十" + SCDigits[Integer.parseInt(valueStr[1] + "")] + "";
                } else {
                    chinaNum = SCDigits[Integer.parseInt(valueStr[0] + "")] + "" + '十' + SCDigits[Integer.parseInt(valueStr[1] + "")] + "";
                }
            } else if (valueStr.length == 1) {
                chinaNum = SCDigits[Integer.parseInt(valueStr[0] + "")] + "";
            }
        }
        // Removing 零 turns 20 from 二十零 into 二十, 10 into 十 and 0 into the empty string.
        chinaNum = StringUtils.replace(chinaNum,"零","");
        return chinaNum;
    }

    /**
     * 中文数字转阿拉伯数字 如 三亿二千万五百
     *
     * @param str
     * @return
     */
    public static int paseArabicNum(String str) {
        // Splits the numeral at 亿 and 万 into three sections of at most four digits and converts
        // each with sectionChinese. For 三亿二千万五百, str1 is 三, str2 is 二千 (from k, just after 亿, up
        // to 万) and str3 is 五百, giving 3×100000000 + 2000×10000 + 500 = 320000500.
        String str1 = new String(), str2 = new String(), str3 = new String();
        int k = 0;
        boolean dealflag = true;
        // 零 only marks a gap, so it is removed before splitting.
        String chineseNum = StringUtils.remove(str, "零");
        for (int i = 0; i < chineseNum.length(); i++) {

            if (chineseNum.charAt(i) == '亿') {
                str1 = chineseNum.substring(0, i);
                str3 = chineseNum.substring(i + 1);
                // k marks where the 万 section starts; without a 亿 it stays 0, so str2 runs from
                // the beginning.
                k = i + 1;
                dealflag = false;
            }
            if (chineseNum.charAt(i) == '万') {
                str2 = chineseNum.substring(k, i);
                str3 = chineseNum.substring(i + 1);
                dealflag = false;
            }
        }
        // No 亿 or 万 found: the whole string is the lowest section. An empty section converts to 0.
        if (dealflag) {
            str3 = chineseNum;
        }
        return sectionChinese(str1) * 100000000 + sectionChinese(str2) * 10000 + sectionChinese(str3);
    }

    /**
     * 中文字符 转 数字字符
     *
     * @param str
     * @return
     */
    public static int sectionChinese(String str) {
        // Converts one section below 10000. A digit waits in sectionNum until a unit multiplies it
        // into value; a digit in the last position is added directly.
        int value = 0;
        int sectionNum = 0;
        String[] chnNumChar = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        char[] chnNumChinese = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

        HashMap<Character, Integer> intList = new HashMap<>();
        for (int j = 0; j < chnNumChar.length; j++) {
            intList.put(chnNumChinese[j], j);
        }
        intList.put('十', 10);
        intList.put('百', 100);
        intList.put('千', 1000);
        // A leading 十 has no digit before it, so 一 is inserted: 十五 becomes 一十五, which gives 10
        // then 15.
        if (StringUtils.startsWith(str, "十")) {
            str = "一" + str;
        }

        for (int i = 0; i < str.length(); i++) {
            // Characters missing from the map read as 0 through the getIntValue default.
            int v = MapUtils.getIntValue(intList, str.charAt(i));
            if (v == 10 || v == 100 || v == 1000) {
                sectionNum = v * sectionNum;
                value += sectionNum;
            } else {
                // Only a trailing digit is added on its own, so 二千五 gives 2000 + 5 = 2005, and a
                // digit followed by another digit is overwritten.
                if (i == str.length() - 1) {
                    value += v;
                } else {
                    sectionNum = v;
                }
            }
        }

        return value;
    }

    /**
     * 使用BigDecimal 进行精确加法运算
     *
     * @param aa
     * @param bb
     * @return
     */
    public static String addBigDecimal(Object aa, Object bb) {
        // Null and empty operands count as zero; anything else must be decimal text, or the
        // BigDecimal constructor throws and nothing catches it. 1.10 plus 2 gives "3.10".
        BigDecimal rs = BigDecimal.ZERO;
        if (aa != null && !"".equals(aa.toString())) {
            rs = rs.add(new BigDecimal(aa.toString()));
        }
        if (bb != null && !"".equals(bb.toString())) {
            rs = rs.add(new BigDecimal(bb.toString()));
        }
        // Every zero result prints as "0", so 0.00 + 0 gives "0" rather than "0.00".
        if (BigDecimal.ZERO.compareTo(rs) == 0) {
            return "0";
        }
        return rs.toString();
    }

    /** @Description: 判断是否是数字*/
    public static boolean isNumeric(String str) {
        // Accepts an optional single minus, digits, and optionally a dot followed by digits:
        // "-3.5" passes, while "+3", ".5", "3." and "1e5" fail.
        if (str == null) {
            return false;
        }
        return NUMERIC_PATTERN.matcher(str).matches();
    }

    /**
     * Double 转 String 精度处理
     *
     * @param doubleData
     * @return
     */
    public static String doubleStringToString(String doubleData, Integer count) {
        double input = 0;
        // Blank text and "null" give "" here, not zero.
        if (StringUtils.isBlank(doubleData) || "null".equals(doubleData)) {
            return "";
        } else {
            // Text that is not a number throws NumberFormatException to the caller.
            input = Double.parseDouble(doubleData);
        }

        DecimalFormat myformat = initDecimalFormat(count);
        return myformat.format(input);
    }

    /**
     * double 转 double 精度处理
     *
     * @param doubleData
     * @return
     */
    public static Double doubleToDouble(Double doubleData, Integer count) {
        // Null gives 0.0; otherwise the value is rounded through the format and parsed back, so
        // 2.71828 with count 3 gives 2.718.
        if (doubleData == null) {
            return 0.0;
        }
        DecimalFormat myformat = initDecimalFormat(count);
        return new Double(myformat.format(doubleData));
    }

    /**
     * Same as above, with buling choosing the padding; the parsed Double holds no trailing zeros
     * either way.
     */
    public static Double doubleToDouble(Double doubleData, Integer count, boolean buling) {
        if (doubleData == null) {
            return 0.0;
        }
        DecimalFormat myformat = initDecimalFormat(count, buling);
        return new Double(myformat.format(doubleData));
    }

    /**
     * Double 转 String
     *
     * @param doubleData
     * @return
     */
    public static String DoubleToString(Double doubleData, Integer count) {
        // Null gives ""; with a null count the text has 8 zero-padded decimals.
        if (doubleData == null) {
            return "";
        }
        DecimalFormat myformat = initDecimalFormat(count);
        return myformat.format(doubleData);
    }

    /**
     * Same as above, with the padding chosen by buling.
     */
    public static String DoubleToString(Double doubleData, Integer count, boolean buling) {
        if (doubleData == null) {
            return "";
        }
        DecimalFormat myformat = initDecimalFormat(count, buling);
        return myformat.format(doubleData);
    }

    /**
     * String 转 Double
     *
     * @param str
     * @return
     */
    public static Double StringToDouble(String str, Integer count) {
        // Blank and "null" give null.
        if (StringUtils.isBlank(str) || "null".equals(str)) {
            return null;
        }
        Double dbl = null;
        try {
            DecimalFormat myformat = initDecimalFormat(count);
            // DecimalFormat.parse reads from the start and stops at the first character it cannot
            // use, so "12abc" gives 12.0; text with no leading number throws ParseException, which
            // is logged, and null is returned.
            dbl = myformat.parse(str).doubleValue();
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }
        return dbl;


    }

    /**
     * 根据map 值 取 key
     *
     * @param map
     * @return
     */
    public static Object getMapKeyByValue(Map map, String value) {
        // Scans entries in the map's iteration order and returns the first key whose value equals
        // the given string; no match gives null, and an entry holding a null value throws
        // NullPointerException.
        Set set = map.entrySet();
        for (Iterator it = set.iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * 获取 根据主语义获取不同的实际意义
     *
     * @param root
     * @param str
     * @return
     */
    public static String getActualStr(Element root, String str) {
        // Searches the element's XML text, case-insensitively, for DATANAME="str" and returns the
        // attribute value as it is written there. Index + 10 skips the ten characters of
        // DATANAME=" to the value, so a search for area that meets dataName="Area" returns Area.
        // Only the first match counts; a null root, blank str or no match gives "".
        if (root != null && StringUtils.isNotBlank(str)) {
            String rootStr = root.asXML();
            int idx = StringUtils.indexOfIgnoreCase(rootStr, "DATANAME=\"" + str + "\"");
            if (idx != -1) {
                return StringUtils.substring(rootStr, idx + 10, idx + 10 + str.length());
            }
        }
        return "";
    }


    /**
     * Looks up a class by its fully qualified name in BeansWrapper's static models, so a template
     * can call that class's static members once the returned model is put in the data model. Any
     * failure is logged and gives null.
     */
    public static TemplateHashModel useStaticPackage(String packageName) {
        try {
            BeansWrapper wrapper = new BeansWrapper(Configuration.VERSION_2_3_26);
            TemplateHashModel staticModels = wrapper.getStaticModels();
            return (TemplateHashModel) staticModels.get(packageName);
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }
        return null;
    }

    public static String freemarkerProcess(Map input, String templateStr) {
        // A new loader and Configuration are built on every call, so the template string is parsed
        // each time and nothing is shared between calls.
        StringTemplateLoader stringLoader = new StringTemplateLoader();
        String template = "content";
        stringLoader.putTemplate(template, templateStr);
        Configuration cfg = new Configuration(Configuration.VERSION_2_3_26);
        cfg.setTemplateLoader(stringLoader);
        try {
            Template templateCon = cfg.getTemplate(template);
            StringWriter writer = new StringWriter();
            // Keys of input become the template's variables; a template or I/O error is logged and
            // the method returns null.
            templateCon.process(input, writer);
            return writer.toString();
        } catch (TemplateException e) {
            log.error(e.getMessage(),e);
        } catch (IOException e) {
            log.error(e.getMessage(),e);
        }
        return null;
    }

    /**
     * 中文数字 转 数字字符串，不足 attachNum 位时前补0
     *
     * @param chineseNumber eg:一千二百二十八
     * @return
     */
    public static String chineseNumber2IntStr(String chineseNumber, int attachNum) {
        // Finds the first number in the text, Arabic or Chinese, and returns it as a digit string
        // left-padded with zeros to attachNum characters. Blank input gives "", and text with no
        // number comes back unchanged.
        if (StringUtils.isBlank(chineseNumber)) {
            return "";
        }
        boolean isOk = false;
        boolean isNum = false;
        int begin = 0;
        // Text containing 村 is scanned from that character onward, so digits before it are
        // ignored.
        if (StringUtils.contains(chineseNumber, "村")) {
            begin = StringUtils.indexOf(chineseNumber, "村");
        }
        String tmp = "一,二,三,四,五,六,七,八,九,十";
        char c = ' ';
        // The first Arabic digit, or Chinese digit from 一 to 十, fixes where the number starts and
        // which kind it is; 零, 百 and the larger units cannot start one.
        for (int i = begin, j = chineseNumber.length(); i < j; i++) {
            c = chineseNumber.charAt(i);
            if (c >= '0' && c <= '9') {
                isOk = true;
                isNum = true;
                begin = i;
                break;
            }
            if (StringUtils.contains(tmp, c)) {
                isOk = true;
                begin = i;
                break;
            }
        }

        if (!isOk) {
            return chineseNumber;
        }

        tmp = "零,一,二,三,四,五,六,七,八,九,十,百,千,万,亿";
        String tmpStr = "";
        // Collects the unbroken run of the chosen kind: 第十二组 gives 十二 and 3号楼 gives 3.
        for (int i = begin, j = chineseNumber.length(); i < j; i++) {
            c = chineseNumber.charAt(i);
            if (isNum) {
                if (c >= '0' && c <= '9') {
                    tmpStr += c;
                } else {
                    break;
                }
            } else {
                if (StringUtils.contains(tmp, c)) {
                    tmpStr += c;
                } else {
                    break;
                }
            }
        }
        chineseNumber = tmpStr;

        // An Arabic run is only padded: 3 with attachNum 4 becomes 0003. Runs already attachNum or
        // longer stay as they are.
        if (isNum) {
            if (attachNum > chineseNumber.length()) {
                for (int i = 0, j = attachNum - chineseNumber.length(); i < j; i++) {
                    chineseNumber = "0" + chineseNumber;
                }
            }
            return chineseNumber;
        }

        int result = 0;
        int temp = 1;//存放一个单位的数字如：十万
        int count = 0;//判断是否有chArr
        char[] cnArr = new char[]{'一', '二', '三', '四', '五', '六', '七', '八', '九'};
        char[] chArr = new char[]{'十', '百', '千', '万', '亿'};
        // Each digit waits in temp until a unit multiplies it; 万 and 亿 scale the whole group gathered
        // so far. It moves into result when the next digit starts or at the last character. For 一千二百二十八 this adds 1000, 200, 20 and 8 for
        // 1228, and attachNum 6 pads that to 001228. temp starts at 1, so a leading 十 counts as
        // 10, as in 十五 = 15.
        for (int i = 0; i < chineseNumber.length(); i++) {
            boolean b = true;//判断是否是chArr
            c = chineseNumber.charAt(i);
            int j = 0;
            for (; j < cnArr.length; j++) {//非单位，即数字
                if (c == cnArr[j]) {
                    // count is non-zero after a unit, so the finished group in temp is added
                    // before a new digit starts. For 十二, 十 makes temp 10; 二 then adds 10 to result
                    // and sets temp to 2, which the last character adds for 12.
                    if (0 != count) {//添加上一个单位中的数字
                        result += temp;
                        temp = 1;
                        count = 0;
                    }
                    // 下标+1，因为cnArr[0]表示1
                    temp = j + 1;
                    b = false;
                    break;
                }
            }
            // 零 is in neither array, so it changes nothing: 一百零五 gives 100, then 5, for 105.
            if (b) {//单位{'十','百','千','万','亿'}
                for (int k = 0; k < chArr.length; k++) {
                    if (c == chArr[k]) {
                        switch (k) {
                            case 0:
                                temp *= 10;
                                break;
                            case 1:
                                temp *= 100;
                                break;
                            case 2:
                                temp *= 1000;
                                break;
                            case 3:
                                // 万 keeps the part of result at or above 100000000 and multiplies
                                // the part below it, plus temp, by 10000. For 三万五千: 三 sets temp 3;
                                // 万 makes result 30000; 五千 later adds 5000 for 35000.
                                result = result - result % 100000000 + (result % 100000000 + temp) * 10000;
                                temp = 0;
                                break;
                            case 4:
                                // 亿 multiplies everything gathered so far by 100000000, so 二亿
                                // gives 200000000.
                                result = (result + temp) * 100000000;
                                temp = 0;
                                break;
                            default:
                                break;
                        }
                        count++;
                    }
                }
            }
            // The last character's pending group is always added, whether it ended in a digit or a
            // unit.
            if (i == chineseNumber.length() - 1) {//遍历到最后一个字符
                result += temp;
            }
        }
        chineseNumber = result + "";
        // Same zero padding as for Arabic runs.
        if (attachNum > chineseNumber.length()) {
            for (int i = 0, j = attachNum - chineseNumber.length(); i < j; i++) {
                chineseNumber = "0" + chineseNumber;
            }
        }
        return chineseNumber;
    }


    /**
     * 实体类初始化
     * 设置 obj 所有 set 方法 默认值
     *
     * @param obj
     * @param initString
     * @param initInteger
     * @param initDouble
     * @param initBigDecimal
     * @return
     * @throws Exception
     */
    public static Object initObj(Object obj, boolean initString, boolean initInteger, boolean initDouble, boolean initBigDecimal) throws Exception {
        // Fills every public setter, inherited ones included, whose first parameter is String,
        // Integer, Double or BigDecimal (each type only when its flag is set), but only where the
        // matching getter returns null. The defaults are "", 0, 0.0 and BigDecimal zero. A null
        // obj becomes a plain Object with no setters.
        try {
            if (obj == null) {
                obj = new Object();
            }
            Method[] methods = obj.getClass().getMethods();
            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                String methodName = method.getName();
                // The getter name comes from replacing the first "set" with "get"; a property with
                // an is-getter or no getter throws NoSuchMethodException. The catch sits outside
                // the loop, so the first such failure stops the setters that have not been visited
                // yet.
                if (methodName.startsWith("set")) {
                    Object[] typeArray = method.getParameterTypes();

                    if (typeArray != null && typeArray.length > 0) {
                        // Class.toString prefixes "class ", hence the literal names below;
                        // primitive parameters such as int never match.
                        String type = typeArray[0].toString();

                        if (initString && "class java.lang.String".equals(type)) {
                            Method getMethod = obj.getClass().getMethod(methodName.replaceFirst("set", "get"));
                            if (getMethod.invoke(obj) == null) {
                                method.invoke(obj, "");
                            }
                        }
                        if (initInteger && "class java.lang.Integer".equals(type)) {
                            Method getMethod = obj.getClass().getMethod(methodName.replaceFirst("set", "get"));
                            if (getMethod.invoke(obj) == null) {
                                method.invoke(obj, 0);
                            }
                        }
                        if (initDouble && "class java.lang.Double".equals(type)) {
                            Method getMethod = obj.getClass().getMethod(methodName.replaceFirst("set", "get"));
                            if (getMethod.invoke(obj) == null) {
                                method.invoke(obj, 0.0d);
                            }
                        }
                        if (initBigDecimal && "class java.math.BigDecimal".equals(type)) {
                            Method getMethod = obj.getClass().getMethod(methodName.replaceFirst("set", "get"));
                            if (getMethod.invoke(obj) == null) {
                                method.invoke(obj, new BigDecimal(0));
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }
        return obj;
    }

    /**
     * 使用反射复制对象（通过 get/set 方法复制属性值）
     *
     * @param object 源对象
     * @return 复制出来的对象
     * @throws Exception 可能会抛出的异常
     */
    public static Object copy(Object object) throws Exception {
        // Needs a public no-argument constructor. Only fields declared in the class itself are
        // copied, and only when both accessors are declared there and are public; anything that
        // fails propagates to the caller.
        Class<?> classType = object.getClass();
        Object objectCopy = classType.getConstructor().newInstance();

        Field[] fields = classType.getDeclaredFields();

        Method[] methods = classType.getDeclaredMethods();
        if (ArrayUtils.isNotEmpty(methods)) {
            List<String> methodNameList = new ArrayList<String>();
            for (Method method : methods) {
                methodNameList.add(method.getName());
            }


            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                String fieldName = field.getName();
                // A one-character field name makes substring(1, 2) throw, and the exception
                // reaches the caller.
                String firstLetter = fieldName.substring(0, 1).toUpperCase();
                String twoLetter = fieldName.substring(1, 2).toUpperCase();

                // When the second character is already uppercase, or is not a letter, the first
                // stays lowercase: field xAxis maps to getxAxis and a1 to geta1, while name maps
                // to getName.
                if (StringUtils.equals(twoLetter, fieldName.substring(1, 2))) {
                    firstLetter = firstLetter.toLowerCase();
                }

                String getMethodName = "get" + firstLetter + fieldName.substring(1);
                String setMethodName = "set" + firstLetter + fieldName.substring(1);


                if (methodNameList.contains(getMethodName) && methodNameList.contains(setMethodName)) {
                    Method getMethod = classType.getMethod(getMethodName);
                    // The setter must take exactly the field's declared type.
                    Method setMethod = classType.getMethod(setMethodName, field.getType());

                    Object value = getMethod.invoke(object);
                    // The copy receives whatever the getter returns.
                    setMethod.invoke(objectCopy, value);

                }
            }
        }

        return objectCopy;
    }


    /**
     * 对象集合排序 根据 get 方法返回值
     * 支持Integer、Double 类型数字排序，Date 按时间字符串排序，其余按字符串排序
     *
     * @param list   需要排序的对象 集合
     * @param method 根据对象什么方法的返回值排序  eg: getATtributeValueDataStr
     * @param sort   排序方式 逆序desc  其他为正序
     */
    public static void sort(List list, final String method, final String sort) {
        // Sorts in place by the value of the named no-argument method. Date values are first
        // formatted with CalendarUtil.SDF_HMS; two Integers or two Doubles compare numerically and
        // everything else compares by toString, so Integers 9 and 10 sort as 9, 10 while the
        // strings "9" and "10" sort as "10", "9".
        try {
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    int ret = 0;
                    try {
                        Method m1 = a.getClass().getMethod(method);
                        Method m2 = b.getClass().getMethod(method);
                        Object object1 = "";
                        Object object2 = "";
                        // A null getter result leaves the empty string, which falls through
                        // to the string comparison. Each getter is invoked twice.
                        if (m1.invoke(a) != null) {
                            object1 = m1.invoke(a);
                        }
                        if (m2.invoke(b) != null) {
                            object2 = m2.invoke(b);
                        }
                        if (object1 instanceof Date) {
                            object1 = CalendarUtil.format((Date) object1, CalendarUtil.SDF_HMS);
                        }
                        if (object2 instanceof Date) {
                            object2 = CalendarUtil.format((Date) object2, CalendarUtil.SDF_HMS);
                        }

                        // Only the exact lowercase "desc" reverses; null, "DESC" or anything else
                        // sorts ascending.
                        if (sort != null && "desc".equals(sort)) {// 倒序
                            if (object2 instanceof Integer && object1 instanceof Integer) {
                                ret = Integer.valueOf(object2.toString()).compareTo(Integer.valueOf(object1.toString()));
                            } else if (object2 instanceof Double && object1 instanceof Double) {
                                ret = Double.valueOf(object2.toString()).compareTo(Double.valueOf(object1.toString()));
                            } else {
                                ret = object2.toString().compareTo(object1.toString());
                            }
                        } else {//正序
                            if (object2 instanceof Integer && object1 instanceof Integer) {
                                ret = Integer.valueOf(object1.toString()).compareTo(Integer.valueOf(object2.toString()));
                            } else if (object2 instanceof Double && object1 instanceof Double) {
                                ret = Double.valueOf(object1.toString()).compareTo(Double.valueOf(object2.toString()));
                            } else {
                                ret = object1.toString().compareTo(object2.toString());
                            }
                        }

                    } catch (NoSuchMethodException ne) {
                        log.error(ne.getMessage(),ne);
                    } catch (IllegalAccessException ie) {
                        log.error(ie.getMessage(),ie);
                    } catch (InvocationTargetException it) {
                        log.error(it.getMessage(),it);
                    }
                    return ret;
                }
            });
        } catch (Exception e) {
            // Exceptions thrown by Collections.sort itself are logged here and the method returns
            // normally.
            log.error(e.getMessage(),e);
        }

    }

    /**
     * Wraps one element with its sort keys so sort_2 and sort_3 can use Collections.sort and then
     * copy the ordered values back.
     */
    class TmpVo implements Comparable<TmpVo> {
        /**
         * One key per requested method or map key, in the same order, so index i of two keys
         * always refers to the same property.
         */
        private List<String> key;
        private Object value;
        /**
         * Each TmpVo gets the same flag from its sort call, so the order stays consistent within
         * one sort.
         */
        private boolean isNullBigger;

        public List<String> getKey() {
            return key;
        }

        public void setKey(List<String> key) {
            this.key = key;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public boolean isNullBigger() {
            return isNullBigger;
        }

        public void setNullBigger(boolean isNullBigger) {
            this.isNullBigger = isNullBigger;
        }

        @Override
        public int compareTo(TmpVo o) {
            // Any TmpVo ranks after null.
            if (o == null) {
                return 1;
            }
            // Keys are compared position by position after passing through
            // PinYinUtil.getShortPinyin, and the first difference decides. Equal keys up to the
            // shorter list give 0, so Collections.sort keeps their original order.
            for (int i = 0; i < this.getKey().size() && i < o.getKey().size(); i++) {
                String a = this.getKey().get(i) == null ? "" : this.getKey().get(i);
                a = PinYinUtil.getShortPinyin(a);
                String b = o.getKey().get(i) == null ? "" : o.getKey().get(i);
                b = PinYinUtil.getShortPinyin(b);
                int tmp = a.compareTo(b);
                if (tmp == 0) {
                    continue;
                } else {
                    // isNullBigger 时空值视为较大
                    if (isNullBigger) {
                        // Reached only when the keys differ. The list is reversed afterwards for
                        // "desc", so blanks that sort last here end up first in a descending sort.
                        if (StringUtils.isBlank(a)) {
                            return 1;
                        }
                        if (StringUtils.isBlank(b)) {
                            return -1;
                        }
                    }
                    return tmp;
                }
            }
            return 0;
        }
    }

    /**
     * Same as sort_2 with blank keys left to ordinary string order.
     */
    public static void sort2(List list, String[] methods, String sort, Boolean[] convertNum) {
        sort_2(list, methods, sort, convertNum, false);
    }

    /**
     * 对象数组排序 根据string
     * 支持Integer 类型数字 排序  可引导中文排序
     *
     * @param list       需要排序的对象 集合
     * @param methods    根据对象什么属性排序  必须string  eg: getATtributeValueDataStr
     * @param sort       排序方式 正序asc   逆序desc
     * @param convertNum 排序索引 是否需要转数字型 对于此asc 数字向前  逆序数字向后
     * @param isNullBigger 空值是否视为较大
     */
    public static void sort_2(List list, String[] methods, String sort, Boolean[] convertNum, boolean isNullBigger) {
        // An empty list or no methods leaves the list untouched.
        if (CollectionUtils.isNotEmpty(list) && ArrayUtils.isNotEmpty(methods)) {
            List<TmpVo> tmpVoList = new ArrayList<TmpVo>();
            try {
                for (int i = 0; i < list.size(); i++) {
                    Object object = list.get(i);

                    // TmpVo is an inner class and needs an enclosing CommonUtil, which the private
                    // constructor provides within this class.
                    CommonUtil.TmpVo tmpVo = (new CommonUtil()).
                            new TmpVo();
                    tmpVoList.add(tmpVo);
                    tmpVo.setValue(object);
                    tmpVo.setNullBigger(isNullBigger);

                    List<String> keyList = new ArrayList<String>();
                    tmpVo.setKey(keyList);
                    for (int j = 0; j < methods.length; j++) {
                        // The method is looked up on each element's own class, so mixed element
                        // types work when each declares a public method with that name.
                        Method m = object.getClass().getMethod(methods[j]);
                        String key = "";
                        if (m.invoke(object) != null) {
                            // With convertNum set, the key is the number from chineseNumber2IntStr
                            // padded to 20 digits, followed by the original text. 第3组 gives
                            // 00000000000000000003第3组 and 第10组 gives 00000000000000000010第10组, so
                            // 3 sorts before 10. A null Boolean in convertNum throws while
                            // unboxing and ends in the catch.
                            if (ArrayUtils.isNotEmpty(convertNum) && j < convertNum.length && convertNum[j]) {
                                key = chineseNumber2IntStr(m.invoke(object).toString(), 20) + m.invoke(object).toString();
                            } else {
                                key = m.invoke(object).toString();
                            }
                        }
                        keyList.add(key);
                    }
                }
                // Sorting and reversing happen on the wrappers; the caller's list is only written
                // afterwards, so an exception while building keys leaves it in its original order.
                Collections.sort(tmpVoList);
                // Reversing the whole result also reverses the order of elements with equal keys.
                if ("desc".equals(sort)) {// 倒序
                    Collections.reverse(tmpVoList);
                }
                for (int i = 0; i < tmpVoList.size(); i++) {
                    // Writes back by index with set, so the list must support set, though not add
                    // or remove.
                    list.set(i, tmpVoList.get(i).getValue());
                }
            } catch (Exception e) {
                log.error(e.getMessage(),e);
            }
        }

    }


    public static void sort3(List<HashMap<String, Object>> list, String[] keys, String sort, Boolean[] convertNum) {
        // Same as sort_3 with blank keys left to ordinary string order.
        sort_3(list, keys, sort, convertNum, false);
    }

    /**
     * 对象数组排序 根据string
     * 支持Integer 类型数字 排序  可引导中文排序
     *
     * @param list       需要排序的对象 集合
     * @param keys       根据map什么 key 排序  必须string
     * @param sort       排序方式 正序asc   逆序desc
     * @param convertNum 排序索引 是否需要转数字型 对于此asc 数字向前  逆序数字向后
     * @param isNullBigger 空值是否视为较大
     */
    public static void sort_3(List<HashMap<String, Object>> list, String[] keys, String sort, Boolean[] convertNum, boolean isNullBigger) {
        // An empty list or no keys leaves the list untouched.
        if (CollectionUtils.isNotEmpty(list) && ArrayUtils.isNotEmpty(keys)) {
            List<TmpVo> tmpVoList = new ArrayList<TmpVo>();
            try {
                for (int i = 0; i < list.size(); i++) {
                    HashMap<String, Object> map = list.get(i);

                    CommonUtil.TmpVo tmpVo = (new CommonUtil()).
                            new TmpVo();
                    tmpVoList.add(tmpVo);
                    tmpVo.setValue(map);
                    tmpVo.setNullBigger(isNullBigger);

                    List<String> keyList = new ArrayList<String>();
                    tmpVo.setKey(keyList);
                    for (int j = 0; j < keys.length; j++) {
                        // MapUtils.getString turns a present value into its toString text.
                        String key = MapUtils.getString(map, keys[j]);
                        if (ArrayUtils.isNotEmpty(convertNum) && j < convertNum.length && convertNum[j]) {
                            // MapUtils.getString yields null for a missing key.
                            // chineseNumber2IntStr then returns "", and the key becomes "".
                            // Without convertNum a missing key stays null, which
                            // compareTo reads as "".
                            key = chineseNumber2IntStr(key, 20) + StringUtils.defaultString(key);
                        }
                        keyList.add(key);
                    }
                }
                // Same ascending sort, then whole-list reversal for "desc".
                Collections.sort(tmpVoList);
                if ("desc".equals(sort)) {// 倒序
                    Collections.reverse(tmpVoList);
                }
                for (int i = 0; i < tmpVoList.size(); i++) {
                    // Written back only after sorting, like sort_2.
                    list.set(i, (HashMap<String, Object>) tmpVoList.get(i).getValue());
                }
            } catch (Exception e) {
                log.error(e.getMessage(),e);
            }
        }

    }


    /**
     * poi 获取 Excel 每个单元格 row.getCell(0).getCellType() 值 date
     *
     * @param cell
     * @return
     */
    public static Date getRowCellDateValue(Cell cell) {
        Date date = null;
        try {
                if (cell != null) {
                    // Text cells are normalised to dash-separated form: "/" and the 年 and 月
                    // markers become "-", and 日 is removed, so year年month月day日 becomes
                    // year-month-day before CalendarUtil.SDF parses it.
                    if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
                        String val = cell.getStringCellValue();
                        val = val.replaceAll("/", "-");
                        val = val.replaceAll("年", "-");
                        val = val.replaceAll("月", "-");
                        val = val.replaceAll("日", "");
                        date = CalendarUtil.SDF.parse(val);
                    } else {
                        // Other cell types go to POI's date reader, which reads a numeric cell as
                        // an Excel date; whatever it throws is logged and the method returns null.
                        date = cell.getDateCellValue();
                    }
                }

        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }
        return date;
    }


    /**
     * Numeric cells go through new BigDecimal(double), which holds the exact binary value, and are
     * then rounded: 0.1 with point 2 becomes 0.10. Text cells use stringtoBigDecimal, so blank
     * text gives zero.
     */
    public static BigDecimal getRowCellDoubleValue(Cell cell, Integer point) throws Exception {
        BigDecimal value = null;
        try {
            if (cell != null) {
                switch (cell.getCellType()) {
                    case Cell.CELL_TYPE_NUMERIC://数值型
                        value = bigDecimalToBigDecimal(new BigDecimal(cell.getNumericCellValue()), point);
                        break;
                    case Cell.CELL_TYPE_STRING://字符串型
                        value = stringtoBigDecimal(cell.getStringCellValue(), point);
                        break;
                    case Cell.CELL_TYPE_FORMULA://公式型
                        // A formula cell is read as a number first; if that throws, its text
                        // result is parsed instead.
                        try {
                            value = bigDecimalToBigDecimal(new BigDecimal(cell.getNumericCellValue()), point);
                        } catch (Exception e) {
                            value = stringtoBigDecimal(String.valueOf(cell.getRichStringCellValue()), point);
                        }
                        break;
                    // Blank, error and boolean cells, like a null cell, leave value null, and the
                    // check below turns that into zero.
                    case Cell.CELL_TYPE_BLANK://空值
                        break;
                    case Cell.CELL_TYPE_ERROR://故障
                        break;
                    case Cell.CELL_TYPE_BOOLEAN:
                        break;

                    default:
                        System.out.print("未知类型   ");
                        break;
                }
            }
            // An exception outside the formula fallback, such as NaN reaching the BigDecimal
            // constructor, jumps past this check, and the method returns null.
            if(null == value){
                value = new BigDecimal(0);
            }

        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }
        return value;

    }

    public static BigDecimal getRowCellDoubleValue(Cell cell) throws Exception {
        // Defaults to 8 decimal places.
        return getRowCellDoubleValue(cell, 8);
    }




    public static String getRowCellStringValue(Cell cell, Integer point) throws Exception {
        String nextText = null;
        try {

            if (cell != null) {
                switch (cell.getCellType()) {
                    case Cell.CELL_TYPE_NUMERIC://数值型
                        // Numeric cells are zero-padded to point places, so 12 with the default 8
                        // becomes "12.00000000".
                        nextText = bigDecimalToString(new BigDecimal(cell.getNumericCellValue()), point);
                        break;
                    case Cell.CELL_TYPE_STRING://字符串型
                        // Text cells are kept as they are apart from the space removal at the end.
                        nextText = cell.getStringCellValue();
                        break;
                    case Cell.CELL_TYPE_FORMULA://公式型
                        BigDecimal value = null;
                        try {
                            value = bigDecimalToBigDecimal(new BigDecimal(cell.getNumericCellValue()), point);
                        } catch (Exception e) {
                            value = stringtoBigDecimal(String.valueOf(cell.getRichStringCellValue()), point);
                        }
                        // Only positive formula results produce text; zero or a negative result
                        // leaves nextText null.
                        if (value != null && value.compareTo(BigDecimal.ZERO) > 0) {
                            nextText = bigDecimalToString(value, point);
                        }
                        break;
                    case Cell.CELL_TYPE_BLANK://空值
                        break;
                    case Cell.CELL_TYPE_ERROR://故障
                        break;
                    case Cell.CELL_TYPE_BOOLEAN:
                        break;

                    default:
                        System.out.print("未知类型   ");
                        break;
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }

        // Removes every ASCII space and every full-width space (U+3000), inside the text as well
        // as at the ends: "A 1" becomes "A1".
        if (StringUtils.isNotBlank(nextText)) {
            nextText = StringUtils.replaceEach(nextText, new String[]{" ", "　"}, new String[]{"", ""});
        }

        return nextText;
    }

    public static String getRowCellStringValue(Cell cell) throws Exception {
        // Defaults to 8 decimal places.
        return getRowCellStringValue(cell, 8);
    }

    public static Integer getRowCellIntegerValue(Cell cell) throws Exception {

        Integer value = null;
        try {
            if (cell != null) {
                switch (cell.getCellType()) {
                    case Cell.CELL_TYPE_NUMERIC://数值型
                        // Rounds HALF_EVEN through DoubleToInteger, so 2.5 becomes 2 and 3.5
                        // becomes 4.
                        value = DoubleToInteger(cell.getNumericCellValue());
                        break;
                    case Cell.CELL_TYPE_STRING://字符串型
                        // Text that is not a plain integer, such as "3.0", gives null.
                        value = StringToInteger(cell.getStringCellValue());
                        break;
                    case Cell.CELL_TYPE_FORMULA://公式型
                        BigDecimal db = null;
                        try {
                            // Formula results are first rounded to one decimal and then to a whole
                            // number, and only positive results are kept.
                            db = bigDecimalToBigDecimal(new BigDecimal(cell.getNumericCellValue()), 1);
                        } catch (Exception e) {
                            db = stringtoBigDecimal(String.valueOf(cell.getRichStringCellValue()), 1);
                        }

                        if (db != null && db.compareTo(BigDecimal.ZERO) > 0) {
                            value = DoubleToInteger(db.doubleValue());
                        }
                        break;
                    case Cell.CELL_TYPE_BLANK://空值
                        break;
                    case Cell.CELL_TYPE_ERROR://故障
                        break;
                    case Cell.CELL_TYPE_BOOLEAN:
                        break;

                    default:
                        System.out.print("未知类型   ");
                        break;
                }
            }
        } catch (Exception e) {
            // Reports the cell's position counted from 1.
            log.error("行：" + (cell.getRowIndex() + 1) + " 列：" + (cell.getColumnIndex() + 1)
                     + " 数据格式有误！");
            log.error(e.getMessage(),e);
        }

        return value;
    }


    /**
     * 获取元素属性值
     *
     * @param element
     * @param attributeName 属性名
     * @return
     */
    public static String getAttributeValueStr(Element element, String attributeName) {
        // A missing or blank attribute gives "". Otherwise every occurrence of "null" is removed,
        // even inside words ("nullable" becomes "able"), along with every ASCII and full-width
        // space.
        String tempValue = element.attributeValue(attributeName);
        if (StringUtils.isNotBlank(tempValue)) {
            tempValue = StringUtils.replace(tempValue, "null", "");
            tempValue = StringUtils.replace(tempValue, " ", "");
            tempValue = StringUtils.replace(tempValue, "　", "");
            tempValue = StringUtils.trim(tempValue);
            return tempValue.trim();
        }
        return "";
    }

    public static String getAttributeValueDateStr(Element element, String attributeName) {
        // Like getAttributeValueStr, but slashes become dashes and inner spaces are kept, so a
        // date and time separated by a space stay apart.
        String tempValue = element.attributeValue(attributeName);
        if (StringUtils.isNotBlank(tempValue)) {
            tempValue = StringUtils.replace(tempValue, "null", "");
            tempValue = StringUtils.replace(tempValue, "/", "-");
            tempValue = StringUtils.trim(tempValue);
            return tempValue.trim();
        }
        return "";
    }


    public static Date getAttributeValueDate(Element element, String attributeName) {
        Date returnValue = null;
        try {
            String tempValue = getAttributeValueDateStr(element, attributeName);
            // A blank attribute skips parsing and gives null.
            if (StringUtils.isNotBlank(tempValue)) {
                // Any parse failure is logged and gives null.
                returnValue = CalendarUtil.formatDate(tempValue);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return returnValue;
    }


    /**
     * 获取 double 值
     *
     * @param element
     * @param attributeName
     * @return
     */
    public static Double getAttributeValueDouble(Element element, String attributeName) {
        // A missing or blank attribute gives 0.0; otherwise the text is parsed and rounded to four
        // places, so "3.14159" gives 3.1416. Text that is not a number throws
        // NumberFormatException to the caller.
        Double returnValue = 0.0;
        String tempValue = getAttributeValueStr(element, attributeName);
        if (StringUtils.isNotBlank(tempValue)) {
            returnValue = formatFourNumber(Double.parseDouble(tempValue));
        }
        return returnValue;
    }

    public static BigDecimal getAttributeValueBigDecimal(Element element, String attributeName) {
        Double returnValue = getAttributeValueDouble(element, attributeName);
        if (returnValue != null) {
            // The double-based constructor keeps the binary expansion, so 0.1 becomes
            // 0.1000000000000000055511151231257827021181583404541015625.
            return new BigDecimal(returnValue);
        }
        return null;
    }

    public static Integer getAttributeValueInteger(Element element, String attributeName) {
        // A blank attribute gives 0; "12.0" or other non-integer text throws
        // NumberFormatException.
        Integer returnValue = 0;
        String tempValue = getAttributeValueStr(element, attributeName);
        if (StringUtils.isNotBlank(tempValue)) {
            returnValue = Integer.valueOf(tempValue);
        }
        return returnValue;
    }

    public static String getRandomLenthString(int strLength) {
        // Scales Math.random() to [0, 10^strLength) and zero-pads it to strLength digits: length 4
        // with 0.0371 gives 371, printed as "0371". The int cast saturates at 2147483647 once
        // 10^strLength is larger.
        return String.format("%0" + strLength + "d", (int) (Math.random() * Math.pow(10, strLength)));
    }

    /**
     * 采用Base64算法，将文件流编码成字符串
     *
     * @return
     */
    public static String encodeBase64File(FileInputStream fileInputStream) throws Exception {
        if (fileInputStream != null) {
            try {
                // Reads once into a buffer sized by available(); a read that returns nothing gives
                // null.
                byte[] buffer = new byte[fileInputStream.available()];
                if (fileInputStream.read(buffer) > 0) {
                    return new String(Base64.encodeBase64(buffer));
                }
            } catch (Exception e) {
                log.error(e.getMessage(),e);
            } finally {
                // The stream is closed here on every path, so the caller must not reuse it.
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    log.error(e.getMessage(),e);
                }
            }
        }
        return null;
    }

    /**
     * 获取ean-13校验码
     * @param param
     * @return
     */
    public static String getEan13(String param) {
        // Needs at least 12 characters; longer input is cut to 12 before the digit check.
        if (StringUtils.length(param) > 11) {
            if (param.length() > 12) {
                param = param.substring(0, 12);
            }
            if (isNumeric(param)) {
                int odd = 0;
                int even = 0;
                int tmp;
                // Positions 0, 2, 4 … carry weight 1 and positions 1, 3, 5 … weight 3. For
                // 123456789012 the first group sums to 26 and the second to 22, giving 26 + 66 =
                // 92.
                for (int i = 0; i < 12; i++) {
                    tmp = Integer.parseInt(param.substring(i, i + 1));
                    if (i % 2 == 0) {// 奇数位
                        odd += tmp;
                    } else {
                        even += tmp;
                    }
                }
                // The check digit brings the weighted sum up to a multiple of 10: 92 needs 8, so
                // the code returned is 1234567890128; a sum already divisible by 10 gives 10 here,
                // which becomes 0.
                int check = 10 - (odd + even * 3) % 10;
                if (check == 10) {
                    check = 0;
                }
                return param + check;
            }
        }

        return null;
    }


    /**
     * List<obj> 转相应 list<objConvert> 对象
     *
     * @param list
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> List<T> convert(List list, Class<T> cls) {
        // Each element goes through Jackson's convertValue into cls, with dates formatted by
        // CalendarUtil.SDF_HMS; a null or empty list is returned as the same object, unconverted.
        if (CollectionUtils.isNotEmpty(list)) {
            ObjectMapper mapper = new ObjectMapper();
            mapper.setDateFormat(CalendarUtil.SDF_HMS);
            List<T> l = new ArrayList<>(list.size());
            list.forEach(obj -> l.add(mapper.convertValue(obj, cls)));
            return l;
        }
        return list;
    }

    public static <T> T convert2(Object obj, Class<T> cls) {
        // Null gives null; otherwise a new mapper converts the object as in convert.
        if (obj != null) {
            ObjectMapper mapper = new ObjectMapper();
            mapper.setDateFormat(CalendarUtil.SDF_HMS);
            return mapper.convertValue(obj, cls);
        }
        return null;
    }

    /**
     * 生成json
     *
     * @param result
     * @param msg
     * @return
     */
    public static Map<String, Object> handlerResultJson(boolean result, String msg) {
        // Builds the two-key response map with "msg" and "result".
        Map<String, Object> map = Maps.newHashMapWithExpectedSize(2);
        map.put("msg", msg);
        map.put("result", result);

        return map;
    }

    /**
     * 获取限定范围内的随机数
     *
     * @param min
     * @param max
     * @return
     */
    public static int getRandomNumberInRange(int min, int max) {
       // ints treats its upper bound as exclusive, so max + 1 makes max reachable. min greater
       // than max, or max equal to Integer.MAX_VALUE (where max + 1 wraps negative), makes ints
       // throw IllegalArgumentException.
       return Constants.random.ints(min,max+1).findFirst().getAsInt();
    }

    public static String getServiceUrl(String serviceId) {
        return EurekaUrlConfig.getServiceUrl(serviceId);
    }

    public static List<RequestCondition> getRequestConditions(String param) {
        // A null or empty parse result becomes a new empty map, so the user condition is still
        // added.
        Map paramMap = JSON.parseObject(param, Map.class);
        if (MapUtils.isEmpty(paramMap)) {
            paramMap = Maps.newHashMapWithExpectedSize(1);
        }
        // getUser must find a user here; a null user throws NullPointerException.
        String userName = getUser().getUsername();
        // Overwrites any taskAssigin_eq value sent by the client with the current user's username.
        paramMap.put("taskAssigin_eq", userName);
        List<RequestCondition> requestConditions = new ArrayList<>();
        for (Object key : paramMap.keySet()) {
            RequestCondition requestCondition = new RequestCondition();
            requestCondition.setRequestKey(key.toString());
            // Each entry becomes one condition, with its value turned into text by
            // MapUtils.getString.
            requestCondition.setRequestValue(MapUtils.getString(paramMap, key));
            requestConditions.add(requestCondition);
        }
        return requestConditions;
    }

    /**
     * 获取url{}中的服务名称
     *
     * @param url
     * @return
     */
    public static String getApplicationName(String url) {
        // Returns the text between the first "{" and the last "}": "{user-service}/api/list" gives
        // "user-service". If either brace is missing the result is "".
        String projectApplicationName = "";
        int startTag = url.indexOf("{");
        int endTag = url.lastIndexOf("}");
        if (startTag != -1 && endTag != -1) {
            projectApplicationName = url.substring(startTag + 1, endTag);
        }
        return projectApplicationName;
    }

    /**
     * 处理url
     *
     * @param applicationUrl
     * @param url
     * @param projectApplicationName
     * @return
     */
    public static String processUrl(String applicationUrl, String url, String projectApplicationName) {
        // When the service name is set but has no property of that name in the local
        // configuration, everything up to and including the last "}" is replaced: applicationUrl A
        // with "{svc}/x" gives A + "/x". Otherwise the url is returned unchanged, braces included.
        int endTag = url.lastIndexOf("}");
        if (StringUtils.isNotBlank(projectApplicationName)) {
            // 本地没有配置该项目地址时，改用 applicationUrl 拼接
            String localApplicationUrl = CommonUtil.getProperty(projectApplicationName);
            if (StringUtils.isEmpty(localApplicationUrl)) {
                url = applicationUrl + url.substring(endTag + 1, url.length());
            }
        }
        return url;
    }

    /**
     * 拼接url
     *
     * @param url
     * @param paramMap
     * @return
     */
    public static String handleUrl(String url, Map<String, String> paramMap) {
        StringBuilder builder = new StringBuilder(url);
        boolean isFirst = true;
        // A "?" after the first character means parameters already exist, so new ones start with
        // "&".
        if (url.indexOf("?") > 0) {
            isFirst = false;
        }
        for (String key : paramMap.keySet()) {
            // Entries with a null key or null value are skipped, and values are appended without
            // URL encoding: "/list" with page 1 gives "/list?page=1".
            if (key != null && paramMap.get(key) != null) {
                if (isFirst) {
                    isFirst = false;
                    builder.append("?");
                } else {
                    builder.append("&");
                }
                builder.append(key).append("=").append(paramMap.get(key));
            }
        }
        return builder.toString();
    }

    /**
     * 获取配置文件的配置
     *
     * @param key
     * @return
     */
    public static String getProperty(String key) {
        // A blank key, or no Environment bean, gives null; otherwise Environment returns the
        // property, or null when it is not defined.
        if (StringUtils.isNotBlank(key)) {
            Environment env = SpringConfig.getBean(Environment.class);
            if (env != null) {
                return env.getProperty(key);
            }
        }
        return null;
    }
}
