/*
 * Static helpers shared across the service: they resolve the signed-in user through Spring
 * Security and a UserManagerClient bean, read approval settings from Constants.env, and turn
 * numbers, Chinese numerals, spreadsheet cells and XML attributes into typed values. Most numeric
 * converters build their pattern through initDecimalFormat, so its padding and rounding rules
 * reach every string, Double and BigDecimal they return. chineseNumber2IntStr produces zero-padded
 * keys that sort_2 and sort_3 wrap in TmpVo objects, whose compareTo orders them before the
 * caller's list is rewritten in place. The remaining helpers send HTTP requests, run raw SQL
 * through MyBatis, encode files and build temp paths, and none keep state between calls.
 */
package cn.syvatec.gtc.landplan.core.utils;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.landplan.core.config.common.SpringConfig;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.toolkit.SqlHelper;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Maps;

import freemarker.cache.StringTemplateLoader;
import freemarker.ext.beans.BeansWrapper;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateHashModel;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.xml.sax.InputSource;

/**
 * All members are static. Instances are created only so getProjectPath can reach getClass and so
 * sort_2 and sort_3 can construct the inner TmpVo class, which needs an enclosing CommonUtil.
 */
public class CommonUtil {
    private static final Logger log = LoggerFactory.getLogger(CommonUtil.class);

    //数字
    public static final Pattern NUMBER_PATTERN = Pattern.compile("[^0-9]");
    //数字或者数字型字符串
    public static final Pattern NUMERIC_PATTERN = Pattern.compile("^-{0,1}[0-9]+([.]{1}[0-9]+){0,1}$");

    /**
     * 获取项目的路径
     *
     * @return
     */
    public static String getProjectPath() {
        // Resolves the classpath root through the class loader and returns its URL path.
        // URL.getPath does not percent-decode, so a space in the directory shows up as %20.
        String path = new CommonUtil().getClass().getResource("/").getPath();
        return path;
    }

    /**
     * 获取登录用户
     * @return
     */
    public static UserDto getUser() {
        // The client is fetched from the Spring context on every call. When SpringConfig.getBean
        // yields null the method returns null instead of throwing, as it also does for a missing,
        // anonymous or nameless authentication.
        UserManagerClient userManagerClient = SpringConfig.getBean(UserManagerClient.class);
        if (userManagerClient != null) {
            Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
            // An anonymous request counts as nobody signed in.
            if (authentication != null && !(authentication instanceof AnonymousAuthenticationToken)) {
                // The authentication name is the username handed to getUserDetailByUsername, and
                // whatever that call returns, including null, is passed straight through.
                String username = authentication.getName();
                if(StringUtils.isNotBlank(username)){
                    return userManagerClient.getUserDetailByUsername(username);
                }
            }
        }
        return null;
    }

    /**
     * 获取登录用户id
     * @return
     */
    public static String getUserId() {
        // Each of these accessors calls getUser afresh, so reading id, alias and username
        // separately repeats the whole user lookup three times; calling getUser once avoids that.
        UserDto userDto= getUser();
        if(userDto!=null){
            return userDto.getId();
        }
        return null;
    }

    /**
     * 获取登录用户姓名
     * @return
     */
    public static String getUsername() {
        UserDto userDto= getUser();
        if(userDto!=null){
            // getUsername returns the alias field, while getLoginname below returns the username
            // field.
            return userDto.getAlias();
        }
        return null;
    }

    /**
     * 获取登录用户用户名
     * @return
     */
    public static String getLoginname() {
        UserDto userDto= getUser();
        if(userDto!=null){
            return userDto.getUsername();
        }
        return null;
    }

    /**
     * 获取用户机构所在行政区
     * @return
     */
    public static String getUserRegionCode() {
        UserDto userDto= getUser();
        // Only the first organisation record is consulted; a user with a null or empty record list
        // yields null.
        if(userDto!=null && CollectionUtils.isNotEmpty(userDto.getOrgRecordList())){
            return userDto.getOrgRecordList().get(0).getRegionCode();
        }
        return null;
    }

    /**
     * 获取用户机构所在行政区
     * @param dealFlag 处理标识
     *                 true:6位且以00结尾的去除末尾00
     *                 false:4位的增加00
     * @return
     */
    public static String getUserRegionCode(boolean dealFlag) {
        String xzqdm = getUserRegionCode();
        if (StringUtils.isNotBlank(xzqdm)) {
            if (dealFlag) {
                // With dealFlag true a six-digit code ending in 00 is cut to four digits, so
                // "123400" becomes "1234"; "123456" and codes of other lengths pass unchanged.
                if (xzqdm.length() == 6 && xzqdm.endsWith("00")) {
                    xzqdm = xzqdm.substring(0, 4);
                }
            } else {
                // With dealFlag false only a four-digit code is padded, so "1234" becomes
                // "123400"; a blank or null code is returned as obtained.
                if (xzqdm.length() == 4) {
                    xzqdm += "00";
                }
            }
        }
        return xzqdm;
    }

    /**
     * 处理行政区代码
     *
     * @param xzqdm
     * @return
     */
    public static String dealXzqdm(String xzqdm) {
        // Only six-character codes are shortened, and the longer suffix is tested first: "120000"
        // becomes "12", "123400" becomes "1234", while "123456", null, or a code of any other
        // length is returned unchanged.
        if (StringUtils.length(xzqdm) == 6) {
            if (StringUtils.endsWith(xzqdm, "0000")) {
                xzqdm = StringUtils.left(xzqdm, 2);
            } else if (StringUtils.endsWith(xzqdm, "00")) {
                xzqdm = StringUtils.left(xzqdm, 4);
            }
        }

        return xzqdm;
    }


    /**
     *
     * @return
     */
    public static String getApprovalConfigXzqdm(){
        // A missing approval.xzqdm property becomes the empty string, so callers can concatenate
        // the result without a null check; the two getters below follow the same rule.
        String xzqdm = Constants.env.getProperty("approval.xzqdm");
        if (xzqdm == null) {
            return "";
        }
        return xzqdm;
    }

    /**
     *
     * @return
     */
    public static String getApprovalConfigXzqname(){
        String xzqname = Constants.env.getProperty("approval.xzqname");
        if (xzqname == null) {
            return "";
        }
        return xzqname;
    }

    /**
     *
     * @return
     */
    public static String getApprovalConfigSubcode(){
        String subcode = Constants.env.getProperty("approval.subcode");
        if (subcode == null) {
            return "";
        }
        return subcode;
    }

    /**
     *
     * @return
     */
    public static boolean getConfigShiXian(){
        String shixian = Constants.env.getProperty("approval.shixian");
        // Only the exact lower-case text "false" turns this off; a missing property, "FALSE" or
        // any other value yields true.
        if ("false".equals(shixian)) {
            return false;
        }
        return true;
    }

    /**
     *
     * @return
     */
    public static String getRMZF(){
        return getRMZF(null);
    }

    /**
     *
     * @param xzqdm
     * @return
     */
    public static String getRMZF(String xzqdm){
        // Lookup order is the region-specific key approval.rmzf.<xzqdm>, then the general
        // approval.rmzf, then the configured region name plus a fixed suffix. A blank xzqdm, as in
        // the no-argument overload, skips the first step, and blank property values count as
        // missing at each step.
        if (StringUtils.isNotBlank(xzqdm) && StringUtils.isNotBlank(Constants.env.getProperty("approval.rmzf."+xzqdm))) {
            return Constants.env.getProperty("approval.rmzf."+xzqdm);
        }else if(StringUtils.isNotBlank(Constants.env.getProperty("approval.rmzf")) ){
            return Constants.env.getProperty("approval.rmzf");
        }else{
            return getApprovalConfigXzqname()+"人民政府";
        }
    }
    /**
     *
     * @return
     */
    public static String getGTZYJ(){
        return getGTZYJ(null);
    }

    /**
     *
     * @param xzqdm
     * @return
     */
    public static String getGTZYJ(String xzqdm){
        // Same three-step fallback as getRMZF, using the approval.gtzyj keys and a different fixed
        // suffix.
        if (StringUtils.isNotBlank(xzqdm) && StringUtils.isNotBlank(Constants.env.getProperty("approval.gtzyj."+xzqdm))) {
            return Constants.env.getProperty("approval.gtzyj."+xzqdm);
        }else if(StringUtils.isNotBlank(Constants.env.getProperty("approval.gtzyj")) ){
            return Constants.env.getProperty("approval.gtzyj");
        }else{
            return getApprovalConfigXzqname()+"国土资源局";
        }
    }

    /**
     * 初始化DecimalFormat
     *
     * @param count 保留位数 默认8位
     * @return
     */
    public static DecimalFormat initDecimalFormat(Integer count) {
        // The single-argument form pads with zeros, so it prints exactly count fraction digits, or
        // eight when count is null.
        return initDecimalFormat(count, true);
    }

    /**
     * 初始化DecimalFormat
     *
     * @param count 保留位数 默认8位
     * @return
     */
    public static DecimalFormat initDecimalFormat(Integer count, boolean buling) {
        // A null count becomes 8, and each fraction position is '0' (always printed) when buling
        // is true or '#' (dropped when it would be a trailing zero) otherwise; count 3 gives
        // "#0.000" or "#0.###".
        String formatStr = "#0.";
        if (count == null) {
            count = 8;
        }
        // Zero or a negative count gives "#0", which rounds to a whole number with no decimal
        // point.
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
        // DecimalFormat rounds HALF_EVEN by default, and these patterns have no grouping
        // separator, so with count 2 the value 0.125 formats as "0.12", 0.135 as "0.14", and
        // 12345.6 prints without thousands separators.
        return new DecimalFormat(formatStr);
    }

    /**
     * 保留2位小数
     *
     * @param value
     * @return
     */
    public static Double formatTwoNumber(Double value) {
        DecimalFormat df = new DecimalFormat("##############0.00");
        // The value is formatted to two decimals and parsed back, so the result is the double
        // nearest the rounded text; 3.14159 gives 3.14.
        return Double.parseDouble(df.format(value));
    }

    /**
     * 保留4位小数
     *
     * @param value
     * @return
     */
    public static Double formatFourNumber(Double value) {
        // Same round trip as formatTwoNumber but with four decimals, so 1.234567 becomes 1.2346.
        DecimalFormat df = new DecimalFormat("##############0.0000");
        return Double.parseDouble(df.format(value));
    }

    /**
     * 将数字类型转化为字符串，null返回空字符
     *
     * @param integer
     * @return
     */
    public static String IntegerToString(Integer integer) {
        if (integer != null) {
            return String.valueOf(integer);
        } else {
            return "";
        }
    }

    /**
     * 将数字类型转化为字符串（默认保留8位,补零）
     *
     * @param bigDecimalData
     * @param count      保留位数
     * @return
     */
    public static String bigDecimalToString(BigDecimal bigDecimalData, Integer count) {
        if (bigDecimalData == null) {
            return "";
        }
        // With the padded default, a null count means eight decimals, so BigDecimal 2.5 becomes
        // "2.50000000"; a null number becomes "" rather than "0".
        DecimalFormat myformat = initDecimalFormat(count);
        return myformat.format(bigDecimalData);
    }

    /**
     * 将数字类型转化为字符串
     *
     * @param bigDecimalData
     * @param count      保留位数
     * @param buling     true:补零，false:不补零
     * @return
     */
    public static String bigDecimalToString(BigDecimal bigDecimalData, Integer count, boolean buling) {
        if (bigDecimalData == null) {
            return "";
        }
        DecimalFormat myformat = initDecimalFormat(count, buling);
        return myformat.format(bigDecimalData);
    }

    /**
     * 将字符串类型转化为数字（默认保留8位,补零）
     *
     * @param bigDecimalData
     * @param count      保留位数
     * @return
     */
    public static BigDecimal stringtoBigDecimal(String bigDecimalData, Integer count) {
        try {
            // Blank input and the literal text "null" both map to zero. An unparseable string is
            // different: it is logged and returns null.
            if (StringUtils.isBlank(bigDecimalData)||"null".equals(bigDecimalData)) {
                return new BigDecimal(0);
            }
            DecimalFormat myformat = initDecimalFormat(count, true);
            // The number is rounded by formatting and the text is parsed back, so "1.23456" with
            // count 2 becomes 1.23. With padding its scale equals count, so 1.5 comes back as
            // 1.50.
            return new BigDecimal(myformat.format(new BigDecimal(bigDecimalData)));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * 将字符串类型转化为数字
     *
     * @param bigDecimalData
     * @param count      保留位数
     * @param buling     true:补零，false:不补零
     * @return
     */
    public static BigDecimal stringtoBigDecimal(String bigDecimalData, Integer count, boolean buling) {
        try {
            if (StringUtils.isBlank(bigDecimalData)||"null".equals(bigDecimalData)) {
                return new BigDecimal(0);
            }
            // Without padding, trailing zeros are dropped, so 1.50 with count 2 comes back as 1.5.
            DecimalFormat myformat = initDecimalFormat(count, buling);
            return new BigDecimal(myformat.format(new BigDecimal(bigDecimalData)));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * 按保留位数处理数字（默认保留8位,补零）
     *
     * @param bigDecimalData
     * @param count      保留位数
     * @return
     */
    public static BigDecimal bigDecimalToBigDecimal(BigDecimal bigDecimalData, Integer count) {
        // A null input yields zero, whereas bigDecimalToString yields the empty string for the
        // same input.
        if (bigDecimalData == null) {
            return new BigDecimal(0);
        }
        DecimalFormat myformat = initDecimalFormat(count);
        return new BigDecimal(myformat.format(bigDecimalData));
    }

    /**
     * 按保留位数处理数字
     *
     * @param bigDecimalData
     * @param count      保留位数
     * @param buling     true:补零，false:不补零
     * @return
     */
    public static BigDecimal bigDecimalToBigDecimal(BigDecimal bigDecimalData, Integer count, boolean buling) {
        if (bigDecimalData == null) {
            return new BigDecimal(0);
        }
        DecimalFormat myformat = initDecimalFormat(count, buling);
        return new BigDecimal(myformat.format(bigDecimalData));
    }

    /**
     * Double转为Integer
     *
     * @param value
     * @return
     */
    public static Integer DoubleToInteger(Double value) {
        Integer input = 0;
        try {
            // Rounds to a whole number with DecimalFormat's default HALF_EVEN mode, so 2.5 becomes
            // 2 and 3.5 becomes 4.
            DecimalFormat myformat = new DecimalFormat("#0");
            String s = myformat.format(value);
            input = Integer.parseInt(s);
        } catch (Exception e) {
            // Any failure, including a null value or a rounded result beyond the int range, is
            // logged and returns 0, which cannot be told apart from a real zero.
            log.error(e.getMessage(), e);
        }
        return input;
    }

    /**
     * String转为Integer
     *
     * @return
     */
    public static Integer StringToInteger(String str) {
        Integer integer = null;
        try {
            // Null and empty strings yield null without logging. Text that is not a plain integer,
            // such as "1.5" or " 7", is logged and also yields null.
            if (str != null && !"".equals(str) && !str.equalsIgnoreCase(null)) {
                integer = Integer.valueOf(str);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return integer;
    }

    /**
     * 获取数字
     *
     * @param str
     * @return
     */
    public static String getIntegerStr(String str) {
        // Deletes every non-digit character, so "A12-3b" becomes "123"; signs and decimal points
        // are removed too.
        String numberRegEx = "[^0-9]";
        Pattern pattern = Pattern.compile(numberRegEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("");
    }

    /**
     * 获取数字和小数点
     *
     * @param str
     * @return
     */
    public static String getNumberStr(String str) {
        // The bracket expression is a character class, so besides digits and '.' it also keeps
        // '(', '|' and ')': "a(1.5)x" becomes "(1.5)", and "-2.5" becomes "2.5".
        String numberRegEx = "([^(\\d|\\.)])";
        Pattern pattern = Pattern.compile(numberRegEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("");
    }

    /**
     * 将阿拉伯数字转为中文数字（仅处理一位或两位数）
     * 例如：1 -> 一，
     * 20 -> 二十
     *
     * @param value
     * @return
     */
    public static String paseChinaNum(int value) {
        String chinaNum = "";
        // Works on the decimal text of value. Two digits become tens plus units, with the leading
        // 一 left out for the teens, and one digit maps directly; any other length leaves the
        // result empty.
        char[] valueStr = (value + "").toCharArray();
        char[] SCDigits = new char[]{'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};
        if (valueStr != null) {
            if (valueStr.length == 2) {
                if (valueStr[0] == '1') {
                    chinaNum = "十" + SCDigits[Integer.parseInt(valueStr[1] + "")];
                } else {
                    chinaNum = SCDigits[Integer.parseInt(valueStr[0] + "")] + "十" + SCDigits[Integer.parseInt(valueStr[1] + "")];
                }
            } else if (valueStr.length == 1) {
                chinaNum = SCDigits[Integer.parseInt(valueStr[0] + "")] + "";
            }
        }
        // Removing 零 afterwards tidies round tens and zero itself: 10 gives 十, 20 gives 二十, 15
        // gives 十五, and 0 gives the empty string.
        chinaNum = StringUtils.replace(chinaNum, "零", "");
        return chinaNum;
    }

    /**
     * 将中文数字的为阿拉伯数字，如：
     * 一百零一亿零六十五万四千零十一
     *
     * @param str
     * @return
     */
    public static int paseArabicNum(String str) {
        String str1 = new String();
        String str2 = new String();
        String str3 = new String();
        int k = 0;
        boolean dealflag = true;
        // 零 carries no value in this scheme, so it is stripped before splitting. The text before 亿
        // forms the hundred-million section, the text between 亿 and 万 forms the ten-thousand
        // section, and the rest forms the units section.
        String chineseNum = StringUtils.remove(str, "零");
        //以亿、万为分界，将字符串分为三部分
        for (int i = 0; i < chineseNum.length(); i++) {
            if (chineseNum.charAt(i) == '亿') {
                str1 = chineseNum.substring(0, i);
                str3 = chineseNum.substring(i + 1);
                k = i + 1;
                dealflag = false;
            }
            // The ten-thousand section starts at k, which is just past 亿, or 0 when there is no 亿.
            if (chineseNum.charAt(i) == '万') {
                str2 = chineseNum.substring(k, i);
                str3 = chineseNum.substring(i + 1);
                dealflag = false;
            }
        }
        // Without either separator, the whole string is the units section.
        if (dealflag) {
            str3 = chineseNum;
        }

        //将各部分分别转换成阿拉伯数字后相加
        int result = sectionChinese(str1) * 100000000 + sectionChinese(str2) * 10000 + sectionChinese(str3);
        return result;
    }

    /**
     * 将每部分的中文数字转为阿拉伯数字,如：
     * 一百二十三，返回结果：123
     *
     * @param str
     * @return
     */
    public static int sectionChinese(String str) {
        int value = 0;
        int sectionNum = 0;
        String[] chnNumChar = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        char[] chnNumChinese = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};
        // Maps each digit character to its value and 十, 百 and 千 to their multipliers. Any other
        // character counts as 0 through MapUtils.getIntValue, and an empty section returns 0.
        HashMap<Character, Integer> intList = new HashMap<>();

        for (int j = 0; j < chnNumChar.length; j++) {
            intList.put(chnNumChinese[j], j);
        }
        intList.put('十', 10);
        intList.put('百', 100);
        intList.put('千', 1000);
        // A section starting with 十 has an implied one, so "十五" is read as "一十五": 一 sets
        // sectionNum to 1, 十 adds 10, and the final 五 adds 5, giving 15.
        if(StringUtils.startsWith(str,"十")){
            str="一"+str;
        }
        for (int i = 0; i < str.length(); i++) {
            int v = MapUtils.getIntValue(intList, str.charAt(i));
            // A unit multiplies the pending digit and adds the product to value, so in "二千五百" 千
            // adds 2000 and 百 adds 500.
            if (v == 10 || v == 100 || v == 1000) {
                sectionNum = v * sectionNum;
                value += sectionNum;
            } else {
                // A digit at the end of the section has no unit after it and is added as it
                // stands; earlier digits only wait for the next unit.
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
     * 两个BigDecimal相加
     *
     * @param aa
     * @param bb
     * @return String
     */
    public static String addBigDecimal(Object aa, Object bb) {
        BigDecimal rs = BigDecimal.ZERO;
        // Null or empty arguments are skipped. Other values go through toString into new
        // BigDecimal, so non-numeric text throws NumberFormatException. Scales are kept, so "1.50"
        // plus "2" gives "3.50".
        if (aa != null && !"".equals(aa.toString())) {
            rs = rs.add(new BigDecimal(aa.toString()));
        }
        if (bb != null && !"".equals(bb.toString())) {
            rs = rs.add(new BigDecimal(bb.toString()));
        }
        // Any zero sum is reported as "0" regardless of scale, so "0.00" plus null gives "0"
        // rather than "0.00".
        if (BigDecimal.ZERO.compareTo(rs) == 0) {
            return "0";
        } else {
            return rs.toString();
        }
    }

    /**
     * 数字或者数字型字符串判断
     *
     * @param str
     * @return boolean
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        // Accepts an optional leading minus, at least one digit, and an optional single fraction:
        // "-12.5" and "7" match, while "12.", ".5", "+1" and "1e3" do not.
        return NUMERIC_PATTERN.matcher(str).matches();
    }

    /**
     * 将数字类型字符串转化为数字（默认保留8位）
     *
     * @param doubleData
     * @param count      保留位数
     * @return
     */
    public static String doubleStringToString(String doubleData, Integer count) {
        double input = 0;
        if (StringUtils.isBlank(doubleData)||"null".equals(doubleData)) {
            return "";
        }
        // Unlike the blank and "null" cases, unparseable text is not caught here, so
        // NumberFormatException reaches the caller.
        input = Double.parseDouble(doubleData);
        DecimalFormat myformat = initDecimalFormat(count);
        return myformat.format(input);
    }

    /**
     * 将数字类型转化为数字（默认保留8位,补零）
     *
     * @param doubleData
     * @param count      保留位数
     * @return
     */
    public static Double doubleToDouble(Double doubleData, Integer count) {
        // A null value becomes 0.0. Otherwise the value is rounded through the padded pattern and
        // parsed back, so 1.23456 with count 2 gives 1.23.
        if (doubleData == null) {
            return 0.0;
        }
        DecimalFormat myformat = initDecimalFormat(count);
        return new Double(myformat.format(doubleData));
    }

    /**
     * 将数字类型转化为数字
     *
     * @param doubleData
     * @param count      保留位数
     * @param buling     true:补零，false:不补零
     * @return
     */
    public static Double doubleToDouble(Double doubleData, Integer count, boolean buling) {
        if (doubleData == null) {
            return 0.0;
        }
        DecimalFormat myformat = initDecimalFormat(count, buling);
        return new Double(myformat.format(doubleData));
    }


    /**
     * 将数字类型转化为字符串（默认保留8位,补零）
     *
     * @param doubleData
     * @param count      保留位数
     * @return
     */
    public static String DoubleToString(Double doubleData, Integer count) {
        if (doubleData == null) {
            return "";
        }
        DecimalFormat myformat = initDecimalFormat(count);
        return myformat.format(doubleData);
    }

    /**
     * 将数字类型转化为字符串
     *
     * @param doubleData
     * @param count      保留位数
     * @param buling     true:补零，false:不补零
     * @return
     */
    public static String DoubleToString(Double doubleData, Integer count, boolean buling) {
        if (doubleData == null) {
            return "";
        }
        DecimalFormat myformat = initDecimalFormat(count, buling);
        return myformat.format(doubleData);
    }

    /**
     * 将数字类型字符串转化为数字（默认保留8位）
     * 含英文字符的转化为空
     *
     * @param str
     * @param count   保留位数
     * @return
     */
    public static Double StringToDouble(String str, Integer count) {
        // Blank text and "null" give null here, where the string-to-BigDecimal helpers give zero.
        if (StringUtils.isBlank(str)||"null".equals(str)) {
            return null;
        }
        Double dbl = null;
        try {
            DecimalFormat myformat = initDecimalFormat(count);
            // DecimalFormat.parse reads the longest leading number and ignores what follows, so
            // "12.5abc" yields 12.5. Text with no leading number throws ParseException, which is
            // logged and leaves null.
            dbl = myformat.parse(str).doubleValue();
        }catch(Exception e){
            log.error(e.getMessage(),e);
        }
        return dbl;
    }


    /**
     * 获取Map中与所给值相对应的key值
     *
     * @param map
     * @param value
     * @return Object - KEY
     */
    public static Object getMapKeyByValue(Map map, String value) {
        // Entries are scanned in the map's iteration order, and the first value equal to the
        // string wins, so with duplicate values the key returned depends on the map type. Values
        // are compared with equals, so a non-String value such as Integer 5 never matches "5".
        Set set = map.entrySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * 最后的用来存放所有相关表名的list
     *
     * @return List
     * @throws Exception
     */
    public static List<String> getTableList() throws Exception {
        // A fresh list of 24 fixed table names is built on every call, so callers may modify it
        // without affecting later calls.
        List<String> nameList = new ArrayList<>();
        nameList.add("BL_PROJ_BUILD");
        nameList.add("BL_LANDAREA");
        nameList.add("BL_BUILD_PROJ_LAND");
        nameList.add("BL_APPSUBAREA");
        nameList.add("BL_FARM_CHANGE_SCHEME");
        nameList.add("BL_TILTH_QUALITY");
        nameList.add("BL_SUPPLY_TILTH_CENSOR");
        nameList.add("BL_SUPPLYTILTH_DETAIL");
        nameList.add("BL_COMPENSATION_SETTLEMENT_EXT");
        nameList.add("BL_SUBAREA_OFFER");
        nameList.add("BL_MENDTILTH");
        nameList.add("BL_MENDTILTH_PLOT");
        nameList.add("BL_PLAN_CHANGE_SCHEME");
        nameList.add("BL_RETRACTSTATELAND_RESET");
        nameList.add("BL_BACKFRAMLAND_CENSOR");
        nameList.add("BL_BUILDLANDITEM");
        nameList.add("BL_RESETFARMER");
        nameList.add("BL_LAND_OWNER_CENSOR");
        nameList.add("BL_LAND_OWNER_CENSOR_DTL");
        nameList.add("BL_SURVEY_BOUND");
        nameList.add("BL_SURVEY_AREA");
        nameList.add("BL_SURVEY_PLOT");
        nameList.add("BL_PNT_COORD");
        nameList.add("BL_PROJ_PLOT_REL");
        return nameList;
    }

    /**
     * 按照标签获取真实的值
     * @param root
     * @param str
     * @return
     */
    public static String getActualStr(org.dom4j.Element root, String str){
        if (root != null && StringUtils.isNotBlank(str)) {
            String rootStr = root.asXML();
            // The attribute is found case-insensitively, and the offset 10 is the length of
            // DATANAME=" , so the value comes back exactly as written in the XML: for str "abc"
            // and XML holding dataname="ABC", the result is "ABC". An absent attribute, or a null
            // or blank argument, gives "".
            int idx = StringUtils.indexOfIgnoreCase(rootStr,"DATANAME=\""+str+"\"");
            if (idx != -1) {
                return StringUtils.substring(rootStr,idx+10,idx+10+str.length());
            }
        }
        return "";
    }

    /**
     * 使用静态方法
     * @param packageName MacroUtil.class.getName();
     * @return
     */
    public static TemplateHashModel useStaticPackage(String packageName) {
        try {
            // A new wrapper is created on each call, and its static-models hash is looked up by
            // fully qualified class name; any failure is logged and yields null.
            BeansWrapper wrapper = new BeansWrapper(Configuration.VERSION_2_3_26);
            TemplateHashModel staticModels = wrapper.getStaticModels();
            return (TemplateHashModel) staticModels.get(packageName);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return null;

    }

    /**
     * 处理模板，返回处理后的字符串
     *
     * @return string
     */
    public static String freemarkerProcess(Map input, String templateStr) {
        StringTemplateLoader stringLoader = new StringTemplateLoader();
        String template = "content";
        // The template text is registered under the fixed name "content" in a loader owned by this
        // call's own Configuration, so concurrent calls do not share templates.
        stringLoader.putTemplate(template, templateStr);
        Configuration cfg = new Configuration(Configuration.VERSION_2_3_26);
        cfg.setTemplateLoader(stringLoader);
        try {
            Template templateCon = cfg.getTemplate(template);
            StringWriter writer = new StringWriter();
            // I/O and template errors are logged and turn into a null result, not partial output.
            templateCon.process(input, writer);
            return writer.toString();
        } catch (IOException e) {
            log.error(e.getMessage(), e);
        } catch (TemplateException e) {
            log.error(e.getMessage(), e);
        }
        return null;
    }

    /**
     * 将中文数字转换为字符类型型阿拉伯数字
     *
     * @param chineseNumber
     * @param attachNum     前面不够的位数补0
     * @return
     */
    public static String chineseNumber2IntStr(String chineseNumber, int attachNum) {
        if (StringUtils.isBlank(chineseNumber)) {
            return "";
        }
        boolean isOk = false;

        boolean isNum = false;
        int begin = 0;
        // When the text contains 村, scanning starts at that character, so numbers before it are
        // ignored.
        if (StringUtils.contains(chineseNumber, "村")) {
            begin = StringUtils.indexOf(chineseNumber, "村");
        }
        String tmp = "一,二,三,四,五,六,七,八,九,十";
        // The first pass finds where the number starts. An ASCII digit selects the digit path, a
        // Chinese numeral from 一 to 十 selects the Chinese path, and text with neither is returned
        // unchanged.
        for (int i = begin, j = chineseNumber.length(); i < j; i++) {
            char c = chineseNumber.charAt(i);
            if (c >= '0' && c <= '9') {
                isOk = true;
                isNum = true;
                begin = i;
                break;
            } else if (StringUtils.contains(tmp, c)) {
                isOk = true;
                begin = i;
                break;
            }
        }
        if (!isOk) {
            return chineseNumber;
        }

        tmp = "一,二,三,四,五,六,七,八,九,十,百,千,万,亿";
        String tmpStr = "";
        // The second pass copies the run of characters of the chosen kind and stops at the first
        // other character, so "第12组" yields "12". 零 is not in the accepted set, so a Chinese run
        // ends there.
        for (int i = begin, j = chineseNumber.length(); i < j; i++) {
            char c = chineseNumber.charAt(i);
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

        if (isNum) {
            // An ASCII run is left-padded with zeros to attachNum, so "12" with 20 becomes
            // eighteen zeros followed by 12, which lets padded keys compare correctly as text.
            if (attachNum > chineseNumber.length()) {
                for (int i = 0, j = attachNum - chineseNumber.length(); i < j; i++) {
                    chineseNumber = "0" + chineseNumber;
                }
            }
            return chineseNumber;
        }
        int result = 0;
        // 表示其中的“单位”
        int temp = 1;
        // 判断单位是否要改变
        int count = 0;
        // 中文转换成数字的数组
        char[] cnArr = new char[]{'一', '二', '三', '四', '五', '六', '七', '八', '九'};
        char[] chArr = new char[]{'十', '百', '千', '万', '亿'};
        // The Chinese run is evaluated with temp holding the current term and count flagging that
        // a unit was just applied. For "二十三", 二 sets temp to 2 and 十 makes it 20; 三 then adds 20
        // to result and restarts temp at 3, and the final character adds 3, giving 23.
        for (int i = 0; i < chineseNumber.length(); i++) {
            boolean b = true;//判断是否是chArr
            char c = chineseNumber.charAt(i);
            for (int j = 0; j < cnArr.length; j++) {
                // 非单位，即数字
                if (c == cnArr[j]) {
                    if (0 != count) {
                        // 添加下一个单位之前，先把上一个单位值添加到结果中
                        result += temp;
                        // 将temp还原为1
                        temp = 1;
                        count = 0;
                    }
                    // 下标+1，就是对应的值
                    temp = j + 1;
                    b = false;
                    break;
                }
            }
            // 单位{'十','百','千','万','亿'}
            if (b) {
                for (int j = 0; j < chArr.length; j++) {
                    if (c == chArr[j]) {
                        switch (j) {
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
                                // 万 folds everything accumulated below a hundred million, plus the
                                // current term, into one term multiplied by 10000. In "三万五千", 万
                                // turns 3 into 30000, 五千 later adds 5000, and the result is 35000.
                                temp = (result % 100000000 + temp) * 10000;
                                result -= result % 100000000;
                                break;
                            case 4:
                                temp *= 100000000;
                                break;
                            default:
                                break;
                        }
                        count++;
                    }
                }
            }
            // 最后一位时，把当前值加到结果中
            if (i == chineseNumber.length() - 1) {
                result += temp;
            }
        }
        chineseNumber = result + "";
        if (attachNum > chineseNumber.length()) {
            for (int i = 0, j = attachNum - chineseNumber.length(); i < j; i++) {
                chineseNumber = "0" + chineseNumber;
            }
        }
        return chineseNumber;
    }

    /**
     * 初始化对象
     *
     * @param initString
     * @param initInteger
     * @param initDouble
     * @param initBigDecimal
     * @return
     * @throws Exception
     */
    public static Object initObj(Object obj, boolean initString, boolean initInteger, boolean initDouble, boolean initBigDecimal) throws Exception {
        try {
            //如果obj是空的，需要new一个对象
            if (obj == null) {
                // A null object is replaced by a plain Object, which has no setters, so it comes
                // back unchanged.
                obj = new Object();
            }
            Method[] methods = obj.getClass().getMethods();
            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                String methodName = method.getName();
                // Only public methods are seen, including inherited ones. A setter qualifies when
                // the toString of its first parameter type matches one of the four class names, so
                // primitive setters such as setX(int) are never touched. The field is set only
                // when the matching getter returns null.
                if (methodName.startsWith("set")) {
                    Object[] typeArray = method.getParameterTypes();
                    if (typeArray != null && typeArray.length > 0) {
                        String type = typeArray[0].toString();
                        if (initString && "class java.lang.String".equals(type)) {
                            // The getter name comes from replacing the first "set" with "get". If
                            // no such public no-argument getter exists, NoSuchMethodException ends
                            // the whole loop and is logged, and setters not yet visited are left
                            // as they were.
                            Method getMethod = obj.getClass().getMethod(methodName.replaceFirst("set", "get"));//获取方法
                            if (getMethod.invoke(obj) == null) {
                                method.invoke(obj, "");//执行方法
                            }
                        }
                        if (initInteger && "class java.lang.Integer".equals(type)) {
                            Method getMethod = obj.getClass().getMethod(methodName.replaceFirst("set", "get"));//获取方法
                            if (getMethod.invoke(obj) == null) {
                                method.invoke(obj, 0);//执行方法
                            }
                        }
                        if (initDouble && "class java.lang.Double".equals(type)) {
                            Method getMethod = obj.getClass().getMethod(methodName.replaceFirst("set", "get"));//获取方法
                            if (getMethod.invoke(obj) == null) {
                                method.invoke(obj, 0D);//执行方法
                            }
                        }
                        if (initBigDecimal && "class java.math.BigDecimal".equals(type)) {
                            Method getMethod = obj.getClass().getMethod(methodName.replaceFirst("set", "get"));//获取方法
                            if (getMethod.invoke(obj) == null) {
                                method.invoke(obj, new BigDecimal(0));//执行方法
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return obj;
    }

    /**
     * copy一个对象
     * @param object
     * @return
     * @throws Exception
     */
    public static Object copy(Object object) throws Exception {
        // 获得对象的类型
        Class<?> classType = object.getClass();
        // 通过默认构造方法去创建一个新的对象
        Object objectCopy = classType.getConstructor().newInstance();
        // Only fields and methods declared by the object's own class are examined, so inherited
        // properties are not copied. The class needs a public no-argument constructor, and
        // matching accessors must be public because they are looked up again with getMethod.
        Field[] fields = classType.getDeclaredFields();// 获得对象的所有属性
        Method[] methods = classType.getDeclaredMethods();// 获得对象的所有方法
        if (ArrayUtils.isNotEmpty(methods)) {
            List<String> methodNameList = new ArrayList<String>();
            for (Method method : methods) {
                methodNameList.add(method.getName());
            }
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                String fieldName = field.getName();
                String firstLetter = fieldName.substring(0, 1).toUpperCase();
                String twoLetter = fieldName.substring(1, 2).toUpperCase();
                // 第二个字母为大写时，首字母保持小写
                if(StringUtils.equals(twoLetter,fieldName.substring(1, 2))){
                    firstLetter = firstLetter.toLowerCase();
                }
                String getMethodName = "get" + firstLetter + fieldName.substring(1);// 获得和属性对应的getXXX()方法的名字
                String setMethodName = "set" + firstLetter + fieldName.substring(1);// 获得和属性对应的setXXX()方法的名字
                // A field is copied only when both accessor names are declared; boolean is-style
                // getters are not recognised.
                if (methodNameList.contains(getMethodName) && methodNameList.contains(setMethodName)) {
                    Method getMethod = classType.getMethod(getMethodName);// 获得和属性对应的getXXX()方法
                    Method setMethod = classType.getMethod(setMethodName, field.getType());// 获得和属性对应的setXXX()方法
                    // The getter's result is handed to the setter as is, so nested objects and
                    // collections end up shared between the original and the copy.
                    Object value = getMethod.invoke(object);// 执行原来对象的getXXX()方法
                    setMethod.invoke(objectCopy, value);// 执行新对象的setXXX()方法
                }
            }
        }
        return objectCopy;
    }

    /**
     * 对List进行排序
     * @param list：需要排序的集合
     * @param method：排序所依据的方法名称  如：getSmpltumbIndx
     * @param sort：排序顺序  asc-顺序    desc-逆序
     */
    public static void sort(List list, final String method, final String sort) {
        try {
            // The list is sorted in place. Collections.sort is stable, so elements that compare
            // equal keep their original order.
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    int ret = 0;
                    try {
                        // The accessor is looked up and invoked reflectively on both elements for
                        // every comparison, so it must be a public no-argument method on each
                        // element's class.
                        Method m1 = a.getClass().getMethod(method);
                        Method m2 = b.getClass().getMethod(method);
                        Object object1 = "";
                        Object object2 = "";
                        // A null property value is treated as the empty string, which sorts before
                        // any non-empty text.
                        if(m1.invoke(a)!=null){
                            object1 = m1.invoke(a);
                        }
                        if(m2.invoke(b)!=null){
                            object2 = m2.invoke(b);
                        }
                        // Dates are compared as text after formatting with CalendarUtil.SDF_HMS,
                        // so their order follows that formatted string.
                        if (object1 instanceof Date) {
                            object1 = CalendarUtil.format((Date) object1, CalendarUtil.SDF_HMS);
                        }
                        if (object2 instanceof Date) {
                            object2 = CalendarUtil.format((Date) object2, CalendarUtil.SDF_HMS);
                        }
                        //降序
                        if (sort != null && "desc".equals(sort) == true) {
                            if (object2 instanceof Integer && object1 instanceof Integer) {
                                ret = Integer.valueOf(object2.toString()).compareTo(Integer.valueOf(object1.toString()));
                            } else if (object2 instanceof Double && object1 instanceof Double) {
                                ret = Double.valueOf(object2.toString()).compareTo(Double.valueOf(object1.toString()));
                            } else {
                                ret = object2.toString().compareTo(object1.toString());
                            }
                        }
                        //升序
                        else {
                            if (object2 instanceof Integer && object1 instanceof Integer) {

                                ret = Integer.valueOf(object1.toString()).compareTo(Integer.valueOf(object2.toString()));
                            } else if (object2 instanceof Double && object1 instanceof Double) {
                                ret = Double.valueOf(object1.toString()).compareTo(Double.valueOf(object2.toString()));
                            } else {
                                ret = object1.toString().compareTo(object2.toString());
                            }
                        }
                    } catch (NoSuchMethodException ne) {
                        // A failed reflective call is logged and the comparison returns 0, so the
                        // pair counts as equal and the sort carries on.
                        log.error(ne.getMessage(), ne);
                    } catch (IllegalAccessException ie) {
                        log.error(ie.getMessage(), ie);
                    } catch (InvocationTargetException it) {
                        log.error(it.getMessage(), it);
                    }
                    return ret;
                }
            });
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * 自定义一个对象，用于二次排序
     */
    class TmpVo implements Comparable<TmpVo> {
        //排序的字段集合
        private List<String> key;
        //对象
        private Object value;

        //空值或者空串视为更大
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

        public void setNullBigger(boolean nullBigger) {
            isNullBigger = nullBigger;
        }

        /**
         * 比较，重点
         *
         * @param o
         * @return
         */
        @Override
        public int compareTo(TmpVo o) {
            // Compares key lists position by position up to the shorter list's length. Null keys
            // become "", both sides go through PinYinUtil.getShortPinyin, and the first non-zero
            // String comparison decides. A null other object counts as smaller.
            if(o==null){
                return 1;
            }
            for (int i = 0; i < getKey().size() && i < o.getKey().size(); i++) {
                String a = getKey().get(i) == null ? "" : getKey().get(i);
                a = PinYinUtil.getShortPinyin(a);
                String b = o.getKey().get(i) == null ? "" : o.getKey().get(i);
                b = PinYinUtil.getShortPinyin(b);
                int tmp = a.compareTo(b);
                if (tmp != 0) {
                    // With isNullBigger set, a key that is blank after conversion ranks after a
                    // non-blank key instead of first, but only once the two keys already differ.
                    if (this.isNullBigger) {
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
            // Equal prefixes give 0, so key lists that differ only in length compare equal.
            return 0;
        }
    }

    /**
     * 对List进行二次排序
     * @param list：需要排序的集合
     * @param methods：排序所依据的方法名称  如：getSmpltumbIndx    [排序优先级由高到底]
     * @param sort：排序顺序  asc-顺序    desc-逆序
     * @param convertNum 是否将中文转为数字排序
     */
    public static void sort2(List list, String[] methods, final String sort, Boolean[] convertNum) {
        // Delegates with isNullBigger false, so in ascending order blank keys come first.
        sort_2(list, methods, sort, convertNum, false);
    }

    /**
     * 对List进行二次排序
     * @param list：需要排序的集合
     * @param methods：排序所依据的方法名称  如：getSmpltumbIndx    [排序优先级由高到底]
     * @param sort：排序顺序  asc-顺序    desc-逆序
     * @param convertNum 是否将中文转为数字排序
     */
    public static void sort_2(List list, String[] methods, final String sort, Boolean[] convertNum, final boolean isNullBigger) {
        // Nothing happens for an empty list or when no accessor names are given. The caller's list
        // changes only after all keys are built and sorted.
        if (CollectionUtils.isNotEmpty(list) && ArrayUtils.isNotEmpty(methods)) {
            List<TmpVo> tmpVoList = new ArrayList<TmpVo>();
            try {
                for (int i = 0; i < list.size(); i++) {
                    Object object = list.get(i);

                    // TmpVo is an inner class, so each wrapper needs an enclosing CommonUtil
                    // instance.
                    TmpVo tmpVo = (new CommonUtil()).new TmpVo();
                    tmpVoList.add(tmpVo);
                    tmpVo.setValue(object);
                    tmpVo.setNullBigger(isNullBigger);
                    List<String> keyList = new ArrayList<>();
                    tmpVo.setKey(keyList);
                    for (int j = 0; j < methods.length; j++) {
                        // Each accessor is looked up on the element's runtime class. A missing
                        // method or failed call aborts the whole sort, is logged, and leaves the
                        // list in its original order.
                        Method m = object.getClass().getMethod(methods[j]);
                        String key = "";
                        if (m.invoke(object) != null) {
                            //需要将中文转为数字
                            if (ArrayUtils.isNotEmpty(convertNum) && j < convertNum.length && convertNum[j] == true) {
                                //将中文数字转为阿拉伯数字，不足20位的前面补0，加上原数，防止相同字段的重复
                                key = CommonUtil.chineseNumber2IntStr(m.invoke(object).toString(), 20) + m.invoke(object).toString();
                            } else {
                                key = m.invoke(object).toString();
                            }
                        }
                        // For a converted column, the key is the padded number followed by the
                        // original text: "第2组" gives nineteen zeros, 2, then "第2组". This puts 2
                        // before 10, and equal numbers are still split by their text. A null value
                        // contributes "" and is not converted.
                        keyList.add(key);
                    }
                }
                //排序
                Collections.sort(tmpVoList);

                //降序
                if ("desc".equals(sort) == true) {
                    // Descending order reverses the ascending result, which also flips the order
                    // of equal elements and, with isNullBigger, puts blank keys first.
                    Collections.reverse(tmpVoList);
                }

                //重新排序
                for (int i = 0; i < tmpVoList.size(); i++) {
                    // The sorted values are written back with set, so the list must support set;
                    // its size does not change.
                    list.set(i, tmpVoList.get(i).getValue());
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
    }

    /**
     * 对Map对象的List进行二次排序
     * List<HashMap<String, Object>>
     * @param list：需要排序的集合
     * @param keys：排序所依据的字段名称  如：getSmpltumbIndx    [排序优先级由高到底]
     * @param sort：排序顺序  asc-顺序    desc-逆序
     * @param convertNum 是否将中文转为数字排序
     */
    public static void sort3(List<HashMap<String, Object>> list, String[] keys, final String sort, Boolean[] convertNum) {
        // Map variant of sort2, again with isNullBigger false.
        sort_3(list, keys, sort, convertNum, false);
    }

    /**
     * 对Map对象的List进行二次排序
     * List<HashMap<String, Object>>
     * @param list：需要排序的集合
     * @param keys：排序所依据的字段名称  如：getSmpltumbIndx    [排序优先级由高到底]
     * @param sort：排序顺序  asc-顺序    desc-逆序
     * @param convertNum 是否将中文转为数字排序
     */
    public static void sort_3(List<HashMap<String, Object>> list, String[] keys, final String sort, Boolean[] convertNum, final boolean isNullBigger) {
        if (CollectionUtils.isNotEmpty(list) && ArrayUtils.isNotEmpty(keys)) {
            List<TmpVo> tmpVoList = new ArrayList<TmpVo>();
            try {
                for (int i = 0; i < list.size(); i++) {
                    HashMap<String, Object> map = list.get(i);

                    TmpVo tmpVo = (new CommonUtil()).new TmpVo();
                    tmpVoList.add(tmpVo);
                    tmpVo.setValue(map);
                    tmpVo.setNullBigger(isNullBigger);
                    List<String> keyList = new ArrayList<String>();
                    tmpVo.setKey(keyList);
                    for (int j = 0; j < keys.length; j++) {
                        // MapUtils.getString gives null for a missing key or a null value, and
                        // TmpVo compares such a key as "".
                        String key = MapUtils.getString(map, keys[j]);
                        //需要将中文转为数字
                        if (ArrayUtils.isNotEmpty(convertNum) && j < convertNum.length && convertNum[j] == true) {
                            //将中文数字转为阿拉伯数字，不足20位的前面补0，加上原数，防止相同字段的重复
                            key = CommonUtil.chineseNumber2IntStr(key, 20) + StringUtils.defaultString(key);
                        }
                        // A null value in a converted column still ends up as "", because
                        // chineseNumber2IntStr and defaultString both return "" for null.
                        keyList.add(key);
                    }
                }
                //排序
                Collections.sort(tmpVoList);

                //降序
                if ("desc".equals(sort) == true) {
                    Collections.reverse(tmpVoList);
                }

                //重新排序
                for (int i = 0; i < tmpVoList.size(); i++) {
                    // The list is updated in place with the reordered maps; the unchecked cast
                    // holds because the wrappers were filled from this same list.
                    list.set(i, (HashMap<String, Object>) tmpVoList.get(i).getValue());
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
    }

    /**
     * 获取单元格每条记录日期格式的值
     *
     * @param cell
     * @return
     */
    public static java.util.Date getRowCellDateValue(Cell cell){
        //初始化为null
        Date date = null;
        try {
            if (cell != null) {
                // Text cells are normalised before parsing: '/', 年 and 月 become '-' and 日 is
                // removed, so the result must then fit CalendarUtil.SDF. A parse failure is logged
                // and leaves null.
                if (cell.getCellType() == CellType.STRING) {
                    String val = cell.getStringCellValue();
                    val = val.replaceAll("/", "-");
                    val = val.replaceAll("年", "-");
                    val = val.replaceAll("月", "-");
                    val = val.replaceAll("日", "");
                    date = CalendarUtil.SDF.parse(val);
                } else {
                    // Non-text cells go through getDateCellValue; a failure there is logged and
                    // leaves null.
                    date = cell.getDateCellValue();
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return date;
    }

    /**
     * 获取单元格每条记录double类型的值
     *
     * @param cell
     * @param point 保留位数
     * @return
     */
    public static BigDecimal getRowCellDoubleValue(Cell cell, Integer point) throws Exception {
        //初始化为null
        BigDecimal value = null;
        try {
            if (cell != null) {
                // Blank, boolean and error cells leave value null, which the check below turns
                // into zero.
                switch (cell.getCellType()) {
                    case BLANK:
                        break;
                    case BOOLEAN:
                        break;
                    case ERROR:
                        break;
                    case FORMULA: {
                        try {
                            // A formula cell is first read as its cached number. If that fails,
                            // its rich string text is parsed instead.
                            value = bigDecimalToBigDecimal(new BigDecimal(cell.getNumericCellValue()), point);
                        } catch (Exception e) {
                            value = stringtoBigDecimal(String.valueOf(cell.getRichStringCellValue()), point);
                        }
                        break;
                    }
                    case NUMERIC: {
                        // new BigDecimal(double) keeps the exact binary value, so the rounding to
                        // point digits matters: a cell holding 0.1 becomes
                        // 0.1000000000000000055... and, with the default of 8, ends as 0.10000000.
                        value = bigDecimalToBigDecimal(new BigDecimal(cell.getNumericCellValue()), point);
                        break;
                    }
                    case STRING: {
                        value = stringtoBigDecimal(cell.getStringCellValue(), point);
                        break;
                    }
                    default:
                        System.out.print("未知类型   ");
                        break;
                }
            }
            // A null cell, or any cell that yields no number, returns zero rather than null; only
            // an exception thrown before this check leaves null.
            if (null == value) {
                value = new BigDecimal(0);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return value;
    }

    /**
     * 获取单元格每条记录double类型的值(8位)
     *
     * @param cell
     * @return
     */
    public static BigDecimal getRowCellDoubleValue(Cell cell) throws Exception {
        return getRowCellDoubleValue(cell, 8);
    }

    /**
     * 获取单元格每条记录String类型的值
     *
     * @param cell
     * @return
     */
    public static String getRowCellStringValue(Cell cell, Integer point) throws Exception {
        String nextText = null;
        try {
            if (cell != null) {
                switch (cell.getCellType()) {
                    case BLANK:
                        break;
                    case FORMULA: {
                        BigDecimal value = null;
                        try {
                            value = bigDecimalToBigDecimal(new BigDecimal(cell.getNumericCellValue()), point);
                        } catch (Exception e) {
                            value = stringtoBigDecimal(String.valueOf(cell.getRichStringCellValue()), point);
                        }
                        // A formula result is kept only when it is greater than zero, so formulas
                        // giving zero, negative numbers or unparseable text yield null.
                        if (value != null && value.compareTo(BigDecimal.ZERO) > 0) {
                            nextText = bigDecimalToString(value, point);
                        }
                        break;
                    }
                    case NUMERIC: {
                        // Numeric cells use the padded pattern, so with the default of 8 the value
                        // 3 becomes "3.00000000" and -1.5 becomes "-1.50000000".
                        nextText = bigDecimalToString(new BigDecimal(cell.getNumericCellValue()), point);
                        break;
                    }
                    case STRING:
                        nextText = cell.getStringCellValue();
                        break;
                    case BOOLEAN:
                        break;
                    case ERROR:
                        break;
                    default:
                        System.out.print("未知类型   ");
                        break;
                }
            }

        }catch (Exception e){
            log.error(e.getMessage(),e);
        }
        //去除空格
        if (StringUtils.isNotBlank(nextText)) {
            // All ASCII spaces and full-width spaces are removed, not only those at the ends, so
            // "A B" becomes "AB"; blank or null text is returned as is.
            nextText = StringUtils.replaceEach(nextText, new String[]{" ", "　"}, new String[]{"", ""});
        }
        return nextText;
    }

    /**
     * 获取单元格每条记录String类型的值
     *
     * @param cell
     * @return
     */
    public static String getRowCellStringValue(Cell cell) throws Exception {
        return getRowCellStringValue(cell, 8);
    }

    /**
     * 获取单元格每条记录int类型的值
     *
     * @param cell
     * @return
     */
    public static Integer getRowCellIntegerValue(Cell cell) throws Exception {
        //初始化为null
        Integer value = null;
        try {
            if (cell != null) {
                switch (cell.getCellType()) {
                    case BLANK:
                        break;
                    case FORMULA: {
                        BigDecimal db = null;
                        try {
                            // Formula values are first rounded to one decimal and then to a whole
                            // number. Only positive results are kept, so a formula giving 0 yields
                            // null.
                            db = bigDecimalToBigDecimal(new BigDecimal(cell.getNumericCellValue()), 1);
                        } catch (Exception e) {
                            db = stringtoBigDecimal(String.valueOf(cell.getRichStringCellValue()), 1);
                        }
                        if (db != null && db.compareTo(BigDecimal.ZERO) > 0) {
                            value = DoubleToInteger(db.doubleValue());
                        }
                        break;
                    }
                    case NUMERIC: {
                        // Numeric cells round HALF_EVEN through DoubleToInteger, so 2.5 becomes 2,
                        // and a value outside the int range becomes 0.
                        value = DoubleToInteger(cell.getNumericCellValue());
                        break;
                    }
                    case STRING: {
                        // Text must be a plain integer; "12.0" or "abc" yields null.
                        value = StringToInteger(cell.getStringCellValue());
                        break;
                    }
                    case BOOLEAN:
                        break;
                    case ERROR:
                        break;
                    default:
                        System.out.print("未知类型   ");
                        break;
                }
            }
        }catch(Exception e){
            // POI row and column indexes are zero-based, so 1 is added to match what a user sees
            // in the spreadsheet.
            log.error("行：" + (cell.getRowIndex() + 1) +" 列：" + (cell.getColumnIndex()+1) + " " +"数据格式有误！");
            log.error(e.getMessage(),e);
        }
        return value;
    }

    /**
     * 获取元素属性值
     *
     * @param element
     * @param attributeName
     * @return
     */
    public static String getAttributeValueStr(org.dom4j.Element element, String attributeName) {
        String tempValue = element.attributeValue(attributeName);
        if (StringUtils.isNotBlank(tempValue)) {
            // Every occurrence of "null" is deleted, not only an exact match, and ASCII and
            // full-width spaces are removed throughout: "null" becomes "" and "a null b" becomes
            // "ab". A missing or blank attribute returns "".
            tempValue = StringUtils.replace(tempValue, "null", "");
            tempValue = StringUtils.replace(tempValue, " ", "");
            tempValue = StringUtils.replace(tempValue, "　", "");
            tempValue = StringUtils.trim(tempValue);
            return tempValue.trim();
        } else {
            return "";
        }
    }

    /**
     * 获取元素属性值
     *
     * @param element
     * @param attributeName
     * @return
     */
    public static String getAttributeValueDateStr(org.dom4j.Element element, String attributeName) {
        String tempValue = element.attributeValue(attributeName);
        if (StringUtils.isNotBlank(tempValue)) {
            // Unlike getAttributeValueStr, inner spaces are kept so a time part survives, and '/'
            // is rewritten to '-' before CalendarUtil.formatDate parses the text.
            tempValue = StringUtils.replace(tempValue, "null", "");
            tempValue = StringUtils.replace(tempValue, "/", "-");
            tempValue = StringUtils.trim(tempValue);
            return tempValue.trim();
        } else {
            return "";
        }
    }

    /**
     * 获取元素属性值
     *
     * @param element
     * @param attributeName
     * @return
     */
    public static java.util.Date getAttributeValueDate(org.dom4j.Element element, String attributeName) {
        java.util.Date returnValue = null;
        try {
            String tempValue = getAttributeValueDateStr(element, attributeName);
            if (StringUtils.isNotBlank(tempValue)) {
                // Any parsing failure is swallowed silently and leaves null.
                returnValue = CalendarUtil.formatDate(tempValue);
            }
        } catch (Exception e) {

        }
        return returnValue;
    }

    /**
     * 获取元素属性值
     *
     * @param element
     * @param attributeName
     * @return
     */
    public static Double getAttributeValueDouble(org.dom4j.Element element, String attributeName) {
        Double returnValue = 0d;
        String tempValue = getAttributeValueStr(element, attributeName);
        if (StringUtils.isNotBlank(tempValue)) {
            // A missing or blank attribute gives 0.0. Otherwise the value is rounded to four
            // decimals, and text that is not a number throws NumberFormatException to the caller.
            returnValue = formatFourNumber(Double.parseDouble(tempValue));
        }
        return returnValue;
    }

    /**
     * 获取元素属性值
     *
     * @param element
     * @param attributeName
     * @return
     */
    public static BigDecimal getAttributeValueBigDecimal(org.dom4j.Element element, String attributeName) {
        Double returnValue = getAttributeValueDouble(element, attributeName);
        if (returnValue != null) {
            // new BigDecimal(double) carries the double's binary expansion, so 1.2345 comes back
            // with many more digits than four; a missing attribute gives zero.
            return new BigDecimal(returnValue);
        }
        return null;
    }

    /**
     * 获取元素属性值
     *
     * @param element
     * @param attributeName
     * @return
     */
    public static Integer getAttributeValueInteger(org.dom4j.Element element, String attributeName) {
        Integer returnValue = 0;
        String tempValue = getAttributeValueStr(element, attributeName);
        if (StringUtils.isNotBlank(tempValue)) {
            // A missing or blank attribute gives 0; decimal text such as "3.0" throws
            // NumberFormatException.
            returnValue = Integer.valueOf(tempValue);
        }
        return returnValue;
    }

    public static String getLandTypeByDm(String value) {
        String landType = "";
        // The code must be numeric text, because Integer.valueOf throws NumberFormatException for
        // null or non-numeric input. Codes 0, 1 and 2 map to the three Constants.Dklx names, and
        // any other number maps to "".
        switch (Integer.valueOf(value)) {
            case 0:
                landType = Constants.Dklx.ZZBZ_ZHENG.getMc();
                break;
            case 1:
                landType = Constants.Dklx.ZZBZ_ZHUAN.getMc();
                break;
            case 2:
                landType = Constants.Dklx.JZYZ.getMc();
                break;
            default:
                break;
        }
        return landType;
    }

    public static BigDecimal getPrecisionByDm(String value) {
        // Codes 0 to 3 select 0.0001, 0.001, 0.01 and 0.1, and code 4 selects zero. Any other
        // number falls back to 0.001, the same as code 1, and non-numeric text throws.
        BigDecimal precision = BigDecimal.valueOf(0.001);
        switch (Integer.valueOf(value)) {
            case 0:
                precision = BigDecimal.valueOf(0.0001);
                break;
            case 1:
                precision = BigDecimal.valueOf(0.001);
                break;
            case 2:
                precision = BigDecimal.valueOf(0.01);
                break;
            case 3:
                precision = BigDecimal.valueOf(0.1);
                break;
            case 4:
                precision = BigDecimal.ZERO;
                break;
            default:
                break;
        }
        return precision;
    }

    public static String getGnfqByMc(String value) {
        String gnfq = "";
        // Names must match exactly; unrecognised or null names give "".
        if ("商服用地".equals(value)) {
            gnfq = "05";
        } else if ("工矿仓储用地".equals(value)) {
            gnfq = "06";
        } else if ("住宅用地".equals(value)) {
            gnfq = "07";
        } else if ("公共管理与公共服务用地".equals(value)) {
            gnfq = "08";
        } else if ("特殊用地".equals(value)) {
            gnfq = "09";
        } else if ("交通运输用地".equals(value)) {
            gnfq = "10";
        } else if ("水域及水利设施用地".equals(value)) {
            gnfq = "11";
        } else if ("其他土地".equals(value)) {
            gnfq = "12";
        } else if ("保障性安居工程".equals(value)) {
            gnfq = "13";
        }
        return gnfq;
    }

    public static String getSurveyMethodByMc(String value) {
        String surveyMethod = "";
        // Same exact-match rule: the seven method names map to "0" through "6", and anything else
        // maps to "".
        if ("解析界址点".equals(value)) {
            surveyMethod = "0";
        } else if ("图解界址点".equals(value)) {
            surveyMethod = "1";
        } else if ("航测界址点".equals(value)) {
            surveyMethod = "2";
        } else if ("其他".equals(value)) {
            surveyMethod = "3";
        } else if ("解析法".equals(value)) {
            surveyMethod = "4";
        } else if ("勘丈法".equals(value)) {
            surveyMethod = "5";
        } else if ("极坐标法".equals(value)) {
            surveyMethod = "6";
        }
        return surveyMethod;
    }

    /**
     * 获取指定长度的随机数
     *
     * @param strLength
     * @return
     */
    public static String getRandomLenthString(int strLength) {
        // Math.random scaled by 10^strLength and truncated gives a number below that power, which
        // the format pads with leading zeros: for strLength 4, a draw of 0.0421 gives 421 and then
        // "0421".
        return String.format("%0" + strLength + "d", (int) (Math.random() * Math.pow(10, strLength)));
    }

    /**
     *
     * @param cun
     * @param zu
     * @return
     */
    public static String getOwnerKindByCunZu(String cun, String zu){
        // When a group name is given, one containing 集体 counts as village-level ownership and any
        // other as group-level. With only a village name, the same shift applies one level up, and
        // with neither name the town level is returned.
        if (StringUtils.isNotBlank(zu)) {
            if (zu.contains("集体")) {
                return "村集体";
            }else{
                return "组集体";
            }
        }else if (StringUtils.isNotBlank(cun)) {
            if (cun.contains("集体")) {
                return "镇集体";
            }else{
                return "村集体";
            }
        }else{
            return "镇集体";
        }
    }

    /**
     *
     * @param zhen
     * @param cun
     * @param zu
     * @return
     */
    public static String getOwnerKindByZhenCunZu(String zhen, String cun, String zu){
        // The most specific non-blank level decides: group, then village, then town. A town name
        // containing 国有 and the case where every name is blank both give 国有.
        if (StringUtils.isNotBlank(zu)) {
            return "组集体";
        }else if (StringUtils.isNotBlank(cun)) {
            return "村集体";
        }else if (StringUtils.isNotBlank(zhen)) {
            if (zhen.contains("国有")) {
                return "国有";
            }else{
                return "镇集体";
            }
        }else{
            return "国有";
        }
    }

    /**
     * 文件流转成base64
     * @param fileInputStream
     * @return
     * @throws Exception
     */
    public static String encodeBase64File(FileInputStream fileInputStream)throws Exception {
        if (fileInputStream != null) {
            try {
                // The buffer is sized from available() and filled by one read; if that read
                // returns 0 or -1 the result is null. The stream is closed in every case, and the
                // Base64 text has no line breaks.
                byte[] buffer = new byte[fileInputStream.available()];
                if(fileInputStream.read(buffer)>0){
                    return new String(Base64.encodeBase64(buffer));
                }
            } catch (Exception e) {
                log.error(e.getMessage(),e);
            }finally{
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    log.error(e.getMessage(),e);
                }
            }
        }
        return null;
    }

    /**获取登记系统回传项目ID
     *
     * @param xml
     * @return
     */
    public static String getArchiveProjectId(String xml){
        StringReader read = new StringReader(xml);
        InputSource source = new InputSource(read);
        SAXBuilder sb = new SAXBuilder();
        // 禁止加载外部实体
        sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        String archiveProjectId=null;
        try {
            Document doc = sb.build(source);
            org.jdom.Element root =  doc.getRootElement();
            org.jdom.Element result = root.getChild("archive");
            // A value is found only when the root has an archive child whose result attribute is
            // exactly "succeed". Otherwise, or on a parse error, null is returned.
            if(result!=null&&result.getAttributeValue("result")!=null&&"succeed".equals(result.getAttributeValue("result"))){
                org.jdom.Element archive = root.getChild("archive");
                List fields = archive.getChildren("field");
                for(int i =0;i<fields.size();i++){
                    org.jdom.Element fieldElement = (org.jdom.Element)fields.get(i);
                    // A field counts when the value of its first attribute is "id", whatever that
                    // attribute is named; if several fields match, the last one wins.
                    if(fieldElement!=null&&fieldElement.getAttributes()!=null&&fieldElement.getAttributes().size()>0&&fieldElement.getAttributes().get(0)!=null){
                        Attribute attribute = (Attribute)fieldElement.getAttributes().get(0);
                        if(attribute!=null&& StringUtils.equals(attribute.getValue(),"id")){
                            archiveProjectId = fieldElement.getText();
                        }
                    }
                }
            }
        } catch (JDOMException e) {
            log.error(e.getMessage(),e);
        } catch (IOException e) {
            log.error(e.getMessage(),e);
        }
        return archiveProjectId;
    }
    /**
     * 正对申请发往登记系统
     * @param url URL
     * @param message 返回为空时的默认信息
     * @param type  请求方式
     * @param data  请求数据
     */
    public static String ConvertToString(URL url,String message,String type,String data)throws Exception{
        // Method and headers are set before any stream is opened, because they cannot be changed
        // once the connection is established.
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod(type);
        urlConnection.setRequestProperty("dataType", "jsonp");
        urlConnection.setRequestProperty("Content-Length", "0");
        urlConnection.setDoOutput(true);
        // getOutputStream opens the connection itself, so the connect call that follows is
        // ignored.
        DataOutputStream out = new DataOutputStream(urlConnection.getOutputStream());
        urlConnection.connect();

        if (StringUtils.isNotBlank(data)) {
            out = new DataOutputStream(urlConnection.getOutputStream());
            // The body is form-style text: "data=" followed by the data URL-encoded as UTF-8. When
            // data is blank, no body is written.
            out.writeBytes("data=" + java.net.URLEncoder.encode(data.toString(), "UTF-8"));
            System.out.println("data="+java.net.URLEncoder.encode(data.toString(), "UTF-8"));
            out.flush();
            out.close();
        }

        // An error status makes getInputStream throw, and that exception reaches the caller
        // instead of the default message being returned.
        InputStream inputStream = urlConnection.getInputStream();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
        StringBuilder result = new StringBuilder();
        String line = null;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line + "\n");
            }
        } catch (IOException e) {
            log.error(e.getMessage(),e);
        }finally {
            try {
                inputStream.close();
                bufferedReader.close();
            } catch (IOException e) {
                log.error(e.getMessage(),e);
            }
        }
        // Each response line is followed by "\n"; only a blank response falls back to the given
        // message.
        if (StringUtils.isNotBlank(result.toString())) {
            message = result.toString();
        }
        System.out.println("message:"+message);
        return message;
    }

    /**
     *  对接两库接口
     * @param url URL
     * @param type  请求方式
     * @param returnMsg  请求失败时的返回信息
     * @param contentType  true:表单格式，false:json格式
     * @return 返回
     */
    public static String ConvertToString(URL url,String type,String returnMsg,Boolean contentType)throws Exception{
        StringBuilder result = new StringBuilder();
        String line = null;
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod(type);
        urlConnection.setRequestProperty("dataType", "json");

        System.out.println(contentType);

        // No request body is written. true selects form encoding and false selects JSON, and a
        // null flag throws NullPointerException on unboxing.
        if(contentType){
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        }else{
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        }


        urlConnection.connect();

        System.out.println("status:"+urlConnection.getResponseCode());

        // Only status 200 is read; any other status, including other 2xx codes, returns returnMsg.
        if(urlConnection.getResponseCode() == 200) {
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));

            try {
                while ((line = bufferedReader.readLine()) != null) {
                    result.append(line + "\n");
                }
            } catch (IOException e) {
                log.error(e.getMessage(), e);
            } finally {
                try {
                    inputStream.close();
                    bufferedReader.close();
                } catch (IOException e) {
                    log.error(e.getMessage(), e);
                }
            }
        }else{
            result = new StringBuilder(returnMsg);
        }

        return result.toString();
    }


    /**
     * 快速获取校验ean13
     *
     * @param param
     * @return
     */
    public static String getEan13(String param) {
        // Needs at least 12 characters. Longer input is cut to its first 12, which must pass
        // isNumeric, or null is returned; shorter or null input also gives null.
        if (StringUtils.length(param) > 11) {
            if(param.length()>12){
                param = param.substring(0,12);
            }
            if (isNumeric(param)) {
                int odd = 0;
                int even = 0;
                for (int i = 0; i < 12; i++) {
                    int tmp = Integer.parseInt(param.substring(i, i + 1));
                    if (i % 2 == 0) {
                        odd += tmp;
                    } else {
                        even += tmp;
                    }
                }
                // Even indexes weigh 1 and odd indexes weigh 3, and the check digit lifts the sum
                // to a multiple of ten. For "123456789012", 1+3+5+7+9+1 = 26 and (2+4+6+8+0+2)*3 =
                // 66, so the total is 92, the check digit is 8, and the result is "1234567890128".
                // A sum already ending in 0 gives 10, which maps to 0.
                int check = 10 - ((odd + even * 3) % 10);
                if (check == 10) {
                    check = 0;
                }
                return param + check;
            }
        }
        return null;
    }

    /**
     * 对象类型转换
     * @param list
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> List<T> convert(List list, Class<T> cls) {
        // Each element is converted by a fresh Jackson ObjectMapper that uses CalendarUtil.SDF_HMS
        // for dates; a failed conversion throws IllegalArgumentException from convertValue.
        if (CollectionUtils.isNotEmpty(list)) {
            ObjectMapper mapper = new ObjectMapper();
            mapper.setDateFormat(CalendarUtil.SDF_HMS);
            List<T> l = new ArrayList<>(list.size());
            list.forEach(obj -> l.add(mapper.convertValue(obj, cls)));
            return l;
        }
        // An empty list is returned as the same instance and a null list as null, without any
        // conversion.
        return list;
    }

    /**
     * 对象类型转换
     * @param obj
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> T convert2(Object obj, Class<T> cls) {
        if (obj != null) {
            ObjectMapper mapper = new ObjectMapper();
            mapper.setDateFormat(CalendarUtil.SDF_HMS);
            return mapper.convertValue(obj, cls);
        }
        return null;
    }

    /**
     * 处理返回结果
     * @param result
     * @param msg
     * @return
     */
    public static Map<String, Object> handlerResultJson(boolean result, String msg) {
        Map<String, Object> map = Maps.newHashMapWithExpectedSize(2);
        map.put("msg", msg);
        map.put("result", result);
        return  map;
    }

    /**
     * 通过sql语句查询
     * @return
     */
    public static List<HashMap<String, String>> selectBySql(String sql) {
        // The SQL text is passed unchanged as the "sql" parameter of the mapped statement
        // "selectBySql". Blank SQL or any failure returns null rather than an empty list.
        if (StringUtils.isNotBlank(sql)) {
            Map<String, String> paramMap = Maps.newHashMapWithExpectedSize(1);
            paramMap.put("sql", sql);
            SqlSession sqlSession = null;
            try {
                // A new session is opened from MyBatis-Plus's static factory on each call and
                // closed in finally; selectList has already read every row by then.
                sqlSession = SqlHelper.FACTORY.openSession();
                return sqlSession.selectList("selectBySql", paramMap);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            } finally {
                if (sqlSession != null) {
                    sqlSession.close();
                }
            }
        }
        return null;
    }

    /**
     * 通过sql语句修改
     * @return
     */
    public static void updateBySql(String sql) {
        if (StringUtils.isNotBlank(sql)) {
            Map<String, String> paramMap = Maps.newHashMapWithExpectedSize(1);
            paramMap.put("sql", sql);
            SqlSession sqlSession = null;
            try {
                sqlSession = SqlHelper.FACTORY.openSession();
                sqlSession.update("updateBySql", paramMap);
                // openSession without arguments does not auto-commit, so this explicit commit is
                // what makes the update persist. On failure the exception is logged rather than
                // rethrown, and the session closes without a commit.
                sqlSession.commit();
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            } finally {
                if (sqlSession != null) {
                    sqlSession.close();
                }
            }
        }
    }

    /**
     * 判断是否征地
     * @param value
     * @return
     */
    public static boolean isZheng(String value) {
        // A value matches when it equals either the toString or the getMc text of the
        // Constants.Dklx entry. JZYZ counts for both 征 and 转, so isZhuan accepts it too while
        // isOnlyZhuan does not.
        if (Constants.Dklx.ZZBZ_ZHENG.toString().equals(value) || Constants.Dklx.ZZBZ_ZHENG.getMc().equals(value)) {
            return true;
        } else if (Constants.Dklx.JZYZ.toString().equals(value) || Constants.Dklx.JZYZ.getMc().equals(value)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否转地
     * @param value
     * @return
     */
    public static boolean isZhuan(String value) {
        if (Constants.Dklx.ZZBZ_ZHUAN.toString().equals(value) || Constants.Dklx.ZZBZ_ZHUAN.getMc().equals(value)) {
            return true;
        } else if (Constants.Dklx.JZYZ.toString().equals(value) || Constants.Dklx.JZYZ.getMc().equals(value)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否仅是转地
     * @param value
     * @return
     */
    public static boolean isOnlyZhuan(String value) {
        if (Constants.Dklx.ZZBZ_ZHUAN.toString().equals(value) || Constants.Dklx.ZZBZ_ZHUAN.getMc().equals(value)) {
            return true;
        }
        return false;
    }

    /**
     * 获取范围内的随机数
     *
     * @param min
     * @param max
     * @return
     */
    public static int getRandomNumberInRange(int min, int max) {
        // max + 1 is the exclusive upper bound of the stream, so both min and max can be returned;
        // min greater than max throws IllegalArgumentException.
        return Constants.random.ints(min, max + 1).findFirst().getAsInt();
    }

    /**
     * 根据服务名获去服务Url
     * @param serviceId
     * @return
     */
    public static String getServiceUrl(String serviceId) {
        DiscoveryClient discoveryClient = SpringConfig.getBean(DiscoveryClient.class);
        if (discoveryClient != null) {
            List<ServiceInstance> serviceList = discoveryClient.getInstances(serviceId);
            if (CollectionUtils.isNotEmpty(serviceList)) {
                // One registered instance is picked at random per call, spreading calls across
                // instances. Null comes back when the discovery bean is unavailable or no instance
                // is registered.
                int rn = getRandomNumberInRange(0, serviceList.size() - 1);
                return serviceList.get(rn).getUri().toString();
            }
        }
        return null;
    }

    /**
     * List<String>转换为String
     * @param valueList
     * @param MaxLen
     * @param otherStr
     * @return
     */
    public static String ListToString(List<String> valueList,int MaxLen,String otherStr) {
        // Joins values with commas and stops after MaxLen of them, appending otherStr right after
        // the last one kept: ["a","b","c"] with MaxLen 2 and "..." gives "a,b...", and with MaxLen
        // 3 gives "a,b,c...". MaxLen 0 joins everything without otherStr, and an empty list gives
        // "".
        String result = "";
        StringBuffer sb = new StringBuffer();
        int len =1;
        if (CollectionUtils.isNotEmpty(valueList)) {
            for (String value:valueList)
            {
                if(len==1){
                    sb.append(value);
                }else{
                    sb.append(","+value);
                }
                if (len == MaxLen) {
                    sb.append(otherStr);
                    break;
                }
                len += 1;
            }
            result = sb.toString();
            return result;
        }
        return result;
    }

    /**
     * 判断选址确认是否填写计划变更金额
     * @return
     */
    public static Integer getWsJe() {
        // A missing or non-integer approval.ws.je falls back to 4.
        Integer wsJe = CommonUtil.StringToInteger(Constants.env.getProperty("approval.ws.je"));
        if (null == wsJe) {
            wsJe = 4;
        }
        return wsJe;
    }

    /**
     * 生成zip临时文件夹
     * @param type       大文件夹
     * @return
     */
    public static String getTempPath(String type) {
        // Builds a backslash-separated path from the working directory: for C:\app\bin the first
        // step gives C:\app\webapps\approval\, which the replacement turns into C:\app\temp\. The
        // type and a CalendarUtil.SDF_TIME_MS timestamp are then appended as folders. Nothing is
        // created on disk.
        String path = System.getProperty("user.dir").replace("bin", "webapps") + "\\approval\\";
        path = path.replace("\\webapps\\approval\\", "\\temp\\");
        path += type + "\\";
        GregorianCalendar today = new GregorianCalendar();
        path += CalendarUtil.SDF_TIME_MS.format(today.getTime()) + "\\";
        return path;
    }

    /**
     * 生成zip临时文件夹
     * @param request
     * @param type       大文件夹
     * @return
     */
    public static String getTempPath(HttpServletRequest request, String type) {
        //正式路径
        String path = request.getSession().getServletContext().getRealPath("/");
        //考虑由package打包时的取不到上下文路径情况  线下调试用
        if (StringUtils.isBlank(path)) {
            //测试路径
            path = System.getProperty("user.dir").replace("bin", "webapps") + "\\approval\\";
        }
        // The servlet real path is rewritten the same way, so a deployment under
        // ...\webapps\approval\ maps to a sibling ...\temp\, while a real path without that
        // segment keeps its own location.
        path = path.replace("\\webapps\\approval\\", "\\temp\\");
        path += type + "\\";
        GregorianCalendar today = new GregorianCalendar();
        path += CalendarUtil.SDF_TIME_MS.format(today.getTime()) + "\\";
        return path;
    }

    /**
     * 获取application配置端网络访问请求路径
     * @return
     */
    public static String getServerURL(){
        // Unlike the approval getters, a missing value is not replaced by "".
        return Constants.env.getProperty("server.url");
    }

    /**
     * 返回信息
     * @param result
     * @return
     */
    public static String returnMessage(String result){
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("result", result);
        // Serialises a one-entry map with fastjson, so "ok" becomes {"result":"ok"}.
        return JSON.toJSONString(resultMap);
    }

    public static String getSysToCode(){
        String code = "gbk";
        // Any os.name containing "linux", in any letter case, selects utf-8; every other system
        // gets gbk.
        boolean isLinux = System.getProperty("os.name").toLowerCase().indexOf("linux")>=0?true:false;
        if(isLinux){
            code = "utf-8";
        }
        return code;
    }

    public static String getSysCodeToUrl(String url){
        // On the utf-8 branch every "E:" is removed. Otherwise existing "E:" occurrences are
        // removed and a single one is put in front, so "/files/a" becomes "E:/files/a" and
        // "E:/files/a" stays the same.
        if(StringUtils.equals(getSysToCode(),"utf-8")){
            url = StringUtils.replace(url, "E:", "");
        }else{
            url = "E:" + StringUtils.replace(url, "E:", "");
        }
        return url;
    }
}
