/*
 * Static helpers shared across the program. They cover the current user's details, numeric
 * rounding and formatting, conversion between Chinese numerals and integers, reflection-based
 * field filling, copying and sorting, dom4j attribute reading, FreeMarker rendering, raw SQL
 * through a MyBatis session, and picking a discovered service instance. The numeric helpers all
 * build their DecimalFormat through initDecimalFormat, so its pattern rules set the rounding and
 * the trailing zeros for every overload. The user helpers each call getUser once and read one
 * field of the result. The only shared state is the logger and two precompiled patterns, and no
 * call order is required.
 */
package cn.syvatec.gtc.ecology.core.util;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.ecology.core.config.common.SpringConfig;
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

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

public class CommonUtil {
    private static final Logger log = LoggerFactory.getLogger(CommonUtil.class);

    /**
     * Matches one character that is not an ASCII digit, so replacing every match with an empty
     * string keeps only the digits.
     */
    public final static java.util.regex.Pattern NUMBER_PATTERN = java.util.regex.Pattern.compile("[^0-9]");
    /**
     * Accepts an optional leading minus, one or more digits, and an optional fraction of a dot
     * followed by at least one digit. For example "-12.5" and "7" match, while "12.", ".5", "+3"
     * and "1,000" do not.
     */
    public final static java.util.regex.Pattern NUMERIC_PATTERN = java.util.regex.Pattern.compile("^-{0,1}[0-9]+([.]{1}[0-9]+){0,1}$");


    /**
     * Returns the path part of the URL that the class loader gives for the classpath root.
     */
    public static String getProjectPath() {
        String path = new CommonUtil().getClass().getResource("/").getPath();
        return path;
    }

    /**
     * Returns null in three cases: no UserManagerClient bean is available, no Authentication is in
     * the current security context, or the authenticated name is blank. Otherwise it returns
     * whatever the client gives back for that name. Each call makes a fresh lookup and nothing is
     * cached.
     */
    public static UserDto getUser() {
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

    public static String getUserId() {
        UserDto userDto = getUser();
        if (userDto != null) {
            return userDto.getId();
        }
        return null;
    }

    /**
     * This returns the user's alias, not the login name taken from the Authentication.
     */
    public static String getUsername() {
        UserDto userDto = getUser();
        if (userDto != null) {
            return userDto.getAlias();
        }
        return null;
    }

    /**
     * Only the first organisation record is read. A user with a null or empty record list gives
     * null.
     */
    public static String getUserRegionCode() {
        UserDto userDto = getUser();
        if (userDto != null && CollectionUtils.isNotEmpty(userDto.getOrgRecordList())) {
            return userDto.getOrgRecordList().get(0).getRegionCode();
        }
        return null;
    }

    /**
     * With flag true, a six-character code ending in "00" is cut to its first four characters, so
     * "320100" becomes "3201". With flag false, a four-character code is padded to six, so "3201"
     * becomes "320100". Codes of other lengths, blank codes and null come back unchanged.
     */
    public static String getUserRegionCode(boolean flag) {
        String regionCode = getUserRegionCode();
        if (StringUtils.isNotBlank(regionCode)) {
            if (flag) {
                if (regionCode.length() == 6 && regionCode.endsWith("00")) {
                    regionCode = regionCode.substring(0, 4);
                }
            } else {
                if (regionCode.length() == 4) {
                    regionCode = regionCode+"00";
                }
            }
        }
        return regionCode;
    }

    /**
     * Only six-character codes are shortened: "320000" becomes "32", "320100" becomes "3201", and
     * "320102" is kept. The "0000" test must come before the "00" test because every code ending
     * in "0000" also ends in "00". Null has length 0 and is returned as it is.
     */
    public static String dealXzqdm(String xzqdm){
        if(StringUtils.length(xzqdm) == 6){
            if(StringUtils.endsWith(xzqdm,"0000")){
                xzqdm = StringUtils.left(xzqdm, 2);
            }else if(StringUtils.endsWith(xzqdm,"00")){
                xzqdm = StringUtils.left(xzqdm, 4);
            }
        }
        return xzqdm;
    }

    /**
     * Same as the two-argument form with buling true, so the fractional places are always filled
     * with zeros.
     */
    public static DecimalFormat initDecimalFormat(final Integer count) {
        return initDecimalFormat(count,true);
    }

    /**
     * Builds the pattern "#0." followed by count digit symbols. A null count means 8 places, and a
     * count of zero or less gives the integer pattern "#0". With buling true each place is '0', so
     * count 2 gives "#0.00" and 1.5 prints as "1.50". With false each place is '#', giving
     * "#0.##", and 1.5 prints as "1.5". The pattern has no grouping separator, and DecimalFormat
     * rounds HALF_EVEN by default, so 0.125 with two places prints "0.12".
     */
    public static DecimalFormat initDecimalFormat(final Integer count,final  boolean buling) {
        String formatStr = "#0.";
        Integer value = count;
        if (value == null) {
            value = 8;
        }
        if (value <= 0) {
            formatStr = "#0";
        } else {
            for (int i = 0; i < value; i++) {
                if(buling){
                    formatStr = formatStr + "0";
                }else{
                    formatStr = formatStr + "#";
                }

            }
        }
        return new DecimalFormat(formatStr);
    }

    /**
     * Rounds to two decimals by formatting and then parsing the text back, so 3.14159 gives 3.14
     * and 2.0 stays 2.0. The result is the double nearest to the rounded decimal, not an exact
     * decimal.
     */
    public static Double formatTwoNumber(Double value) {
        DecimalFormat df = new DecimalFormat("##############0.00");
        Double value1 = Double.parseDouble(df.format(value));
        return value1;
    }

    /**
     * Same round trip with four places, so 1234.56789 gives 1234.5679.
     */
    public static Double formatFourNumber(Double value) {
        DecimalFormat df = new DecimalFormat("##############0.0000");
        return Double.parseDouble(df.format(value));
    }

    /**
     * Null becomes the empty string rather than "null".
     */
    public static String IntegerToString(Integer integer) {
        if (integer != null) {
            return String.valueOf(integer);
        } else {
            return "";
        }
    }

    /**
     * A null count means 8 places with trailing zeros, so (1.5, null) gives "1.50000000" and (1.5,
     * 2) gives "1.50".
     */
    public static String bigDecimalToString(BigDecimal bigDecimalData, Integer count) {
        if (bigDecimalData == null) {
            return "";
        }
        DecimalFormat myformat = initDecimalFormat(count);
        return myformat.format(bigDecimalData);
    }


    public static String bigDecimalToString(BigDecimal bigDecimalData, Integer count,final  boolean buling) {
        if (bigDecimalData == null) {
            return "";
        }
        DecimalFormat myformat = initDecimalFormat(count,buling);
        return myformat.format(bigDecimalData);
    }

    /**
     * Blank text and the literal "null" both give zero. Any other text is parsed, rounded through
     * the pattern and parsed again, so ("3.14159", 2) gives 3.14 and ("1.5", 2) gives 1.50 with
     * scale 2. Text that BigDecimal cannot parse is logged and gives null, unlike the zero
     * returned for blank input.
     */
    public static BigDecimal stringtoBigDecimal(String bigDecimalData, Integer count) {
        try {
            if (StringUtils.isBlank(bigDecimalData) || "null".equals(bigDecimalData))
                return new BigDecimal(0);
            DecimalFormat myformat = CommonUtil.initDecimalFormat(count,true);
            return new BigDecimal(myformat.format(new BigDecimal(bigDecimalData)));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return null;
    }

    /**
     * With buling false the trailing zeros are dropped before re-parsing, so ("1.50", 2, false)
     * gives 1.5 with scale 1.
     */
    public static BigDecimal stringtoBigDecimal(String bigDecimalData, Integer count,final  boolean buling) {
        try {
            if (StringUtils.isBlank(bigDecimalData) || "null".equals(bigDecimalData))
                return new BigDecimal(0);
            DecimalFormat myformat = CommonUtil.initDecimalFormat(count,buling);
            return new BigDecimal(myformat.format(new BigDecimal(bigDecimalData)));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return null;
    }
    /**
     * A null input gives zero, not null. Rounding follows initDecimalFormat, so (2.675, 2) gives
     * 2.68 because BigDecimal keeps the exact decimal digits.
     */
    public static BigDecimal bigDecimalToBigDecimal(BigDecimal bigDecimalData, Integer count) {
        if (bigDecimalData == null)
            return new BigDecimal(0);
        DecimalFormat myformat = CommonUtil.initDecimalFormat(count);
        return new BigDecimal(myformat.format(bigDecimalData));
    }


    public static BigDecimal bigDecimalToBigDecimal(BigDecimal bigDecimalData, Integer count,final  boolean buling) {
        if (bigDecimalData == null)
            return new BigDecimal(0);
        DecimalFormat myformat = CommonUtil.initDecimalFormat(count,buling);
        return new BigDecimal(myformat.format(bigDecimalData));
    }

    /**
     * Rounds to a whole number with DecimalFormat's HALF_EVEN rule, so 2.5 gives 2 and 3.5 gives
     * 4. Any failure, such as a result outside the int range, is logged and gives 0.
     */
    public static Integer DoubleToInteger(Double value) {
        Integer input = 0;
        try {
            DecimalFormat myformat = new DecimalFormat("#0");
            String s = myformat.format(value);
            input = Integer.parseInt(s);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return input;
    }

    /**
     * Null and empty text give null. Text that Integer.valueOf rejects, such as "1.5" or " 3", is
     * logged and also gives null.
     */
    public static Integer StringToInteger(String str) {
        Integer integer = null;
        try {
            if (str != null && !"".equals(str) && !str.equalsIgnoreCase(null)) {
                integer = Integer.valueOf(str);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return integer;
    }

    /**
     * Keeps only ASCII digits, so "a1b2.3" becomes "123". The dot is dropped too.
     */
    public static String getIntegerStr(String str) {
        String numberRegEx = "[^0-9]";
        Pattern pattern = Pattern.compile(numberRegEx);
        Matcher matcher = pattern.matcher(str);
        String result = matcher.replaceAll("");
        return result;
    }

    /**
     * Keeps digits and dots, so "¥1,234.50元" becomes "1234.50". Several dots are all kept, so
     * "1.2.3" comes back unchanged.
     */
    public static String getNumberStr(String str) {
        String numberRegEx = "[^\\d.]";
        Pattern pattern = Pattern.compile(numberRegEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("");
    }

    /**
     * Handles only one- and two-digit values. Values from 10 to 19 start with 十, so 12 becomes
     * "十二", and other two-digit values put a digit first, so 25 becomes "二十五". Each 零 is removed
     * at the end, so 20 becomes "二十" and 0 becomes "". Values of 100 or more fall through both
     * branches and give "".
     */
    public static String paseChinaNum(int value) {
        String chinaNum = "";
        char[] valueStr = (value + "").toCharArray();
        char[] SCDigits = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};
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
        chinaNum = StringUtils.replace(chinaNum, "零", "");
        return chinaNum;
    }

    /**
     * Removes every 零, then splits the text at 亿 and 万 into three sections that sectionChinese
     * parses and scales. For "一亿二千万三百", str1 is "一", str2 is "二千" and str3 is "三百", giving
     * 1*100000000 + 2000*10000 + 300 = 120000300. An empty section parses as 0.
     */
    public static int paseArabicNum(String str) {
        String str1 = new String();
        String str2 = new String();
        String str3 = new String();
        int k = 0;
        boolean dealflag = true;
        String chineseNum = StringUtils.remove(str, "零");
        for (int i = 0; i < chineseNum.length(); i++) {
            if (chineseNum.charAt(i) == '亿') {
                str1 = chineseNum.substring(0, i);
                str3 = chineseNum.substring(i + 1);
                k = i + 1;
                dealflag = false;
            }
            if (chineseNum.charAt(i) == '万') {
                str2 = chineseNum.substring(k, i);
                str3 = chineseNum.substring(i + 1);
                dealflag = false;
            }
        }
        // With no 亿 or 万, the whole text is the units section. Without this step it would never be
        // parsed.
        if (dealflag) {
            str3 = chineseNum;
        }
        int result = sectionChinese(str1) * 100000000 + sectionChinese(str2) * 10000 + sectionChinese(str3);
        return result;
    }

    /**
     * Parses a section below ten thousand. A digit is held in sectionNum, a following 十, 百 or 千
     * multiplies it and adds it to value, and a digit in the last position is added directly. For
     * example, "三百二十五" gives 3, then 300, then 2, then 320, then adds 5 for 325. A character not
     * in the table reads as 0 through MapUtils.getIntValue.
     */
    public static int sectionChinese(String str) {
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
        // A leading 十 has no digit before it, so one is added: "十五" becomes "一十五" and gives 10 + 5
        // = 15. Without it the unit would multiply 0.
        if (StringUtils.startsWith(str, "十")) {
            str = "一" + str;
        }
        for (int i = 0; i < str.length(); i++) {
            int v = MapUtils.getIntValue(intList, str.charAt(i));
            if (v == 10 || v == 100 || v == 1000) {
                sectionNum = v * sectionNum;
                value += sectionNum;
            } else {
                if (i == (str.length() - 1)) {
                    value += v;
                } else {
                    sectionNum = v;
                }
            }
        }
        return value;
    }

    /**
     * Null or empty-string operands are skipped. Any zero sum returns "0" whatever its scale, so
     * "0.00" plus "0" gives "0". Other sums keep BigDecimal's scale, so "1.50" plus "2" gives
     * "3.50". Text that is not a number throws NumberFormatException out of this method.
     */
    public static String addBigDecimal(Object aa, Object bb) {
        BigDecimal rs = BigDecimal.ZERO;
        if (aa != null && !"".equals(aa.toString())) {
            rs = rs.add(new BigDecimal(aa.toString()));
        }
        if (bb != null && !"".equals(bb.toString())) {
            rs = rs.add(new BigDecimal(bb.toString()));
        }
        if (BigDecimal.ZERO.compareTo(rs) == 0) {
            return "0";
        }
        return rs.toString();
    }

    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        return NUMERIC_PATTERN.matcher(str).matches();
    }

    /**
     * Blank text and "null" give "". Other text is parsed with Double.parseDouble, and any
     * exception it throws is not caught here. For example ("2.5", 3) gives "2.500", and a null
     * count gives eight places.
     */
    public static String doubleStringToString(String doubleData, Integer count) {
        double input = 0;
        if (StringUtils.isBlank(doubleData) || "null".equals(doubleData)) {
            return "";
        }
        input = Double.parseDouble(doubleData);
        DecimalFormat myformat = initDecimalFormat(count);
        return myformat.format(input);
    }


    /**
     * Null gives 0.0. Otherwise the value is rounded through the formatted string, so (1.23456, 2)
     * gives 1.23.
     */
    public static Double doubleToDouble(Double doubleData, Integer count) {
        if (doubleData == null) {
            return 0.0;
        }
        DecimalFormat myformat = CommonUtil.initDecimalFormat(count);
        return new Double(myformat.format(doubleData));
    }


    public static Double doubleToDouble(Double doubleData, Integer count,final  boolean buling) {
        if (doubleData == null) {
            return 0.0;
        }
        DecimalFormat myformat = CommonUtil.initDecimalFormat(count,buling);
        return new Double(myformat.format(doubleData));
    }

    /**
     * Null gives "". With the default trailing zeros, (1.5, 2) gives "1.50".
     */
    public static String DoubleToString(Double doubleData, Integer count) {
        if (doubleData == null) {
            return "";
        }
        DecimalFormat myformat = CommonUtil.initDecimalFormat(count);
        return myformat.format(doubleData);
    }


    public static String DoubleToString(Double doubleData, Integer count,final  boolean buling) {
        if (doubleData == null) {
            return "";
        }
        DecimalFormat myformat = CommonUtil.initDecimalFormat(count,buling);
        return myformat.format(doubleData);
    }
    /**
     * Blank text and "null" give null. DecimalFormat.parse reads a leading number and may stop
     * before the end, so "12.5abc" gives 12.5. Text with no leading number is logged and gives
     * null.
     */
    public static Double StringToDouble(String str, Integer count) {
        if (StringUtils.isBlank(str) || "null".equals(str)) {
            return null;
        }
        Double dbl = null;
        try {
            DecimalFormat myformat = CommonUtil.initDecimalFormat(count);
            dbl = myformat.parse(str).doubleValue();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return dbl;
    }
    /**
     * Linear scan that returns the key of the first entry whose value equals the given string.
     * When several keys share the value, the map's iteration order decides which one is returned.
     * No match gives null.
     */
    @SuppressWarnings("unchecked")
    public static Object getMapKeyByValue(Map map, String value) {
        Set set = map.entrySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Builds a new mutable list of 24 table names on each call, so callers may change it freely.
     */
    public static List<String> getTableList() throws Exception {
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
     * Serialises the element, including its descendants, and searches without case for
     * DATANAME="str". The offset 10 is the length of the text DATANAME=" so the returned substring
     * is the name as spelled in the XML. For example, asking for "proj" where the XML has
     * DATANAME="PROJ" returns "PROJ". No match, a null root or a blank str gives "".
     */
    public static String getActualStr(Element root,String str){
        if(root != null && StringUtils.isNotBlank(str)){
            String rootStr = root.asXML();
            int idx = StringUtils.indexOfIgnoreCase(rootStr,"DATANAME=\"" + str + "\"");
            if(idx != -1){
                return StringUtils.substring(rootStr,idx + 10,idx + 10 + str.length());
            }
        }
        return "";
    }

    /**
     * FreeMarker's static models are looked up by fully qualified class name. The returned hash
     * exposes that class's static members to templates. Any lookup error is logged and gives null.
     */
    public static TemplateHashModel useStaticPackage(String packageName){
        try{
            BeansWrapper wrapper = new BeansWrapper(Configuration.VERSION_2_3_26);
            TemplateHashModel staticModels = wrapper.getStaticModels();
            TemplateHashModel fileStatics = (TemplateHashModel)staticModels.get(packageName);
            return fileStatics;
        }catch (Exception e){
            log.error(e.getMessage(), e);
        }
        return null;
    }

    /**
     * Registers the template text under the fixed name "content" in a fresh loader and
     * Configuration on every call, so nothing is cached between calls. The input map is the data
     * model. IO and template errors are logged and give null.
     */
    public static String freemarkerProcess(Map input,String templateStr){
        StringTemplateLoader stringLoader = new StringTemplateLoader();
        String template = "content";
        stringLoader.putTemplate(template, templateStr);
        Configuration cfg = new Configuration(Configuration.VERSION_2_3_26);
        cfg.setTemplateLoader(stringLoader);
        try{
            Template templateCon = cfg.getTemplate(template);
            StringWriter writer = new StringWriter();
            templateCon.process(input,writer);
            return writer.toString();
        }catch (IOException e){
            log.error(e.getMessage(), e);
        }catch (TemplateException e){
            log.error(e.getMessage(), e);
        }
        return null;
    }

    /**
     * Extracts the first number in the text and returns it as digits, left-padded with zeros to
     * attachNum. ASCII digits are copied as they are, so "3组" with attachNum 2 gives "03". Chinese
     * numerals are converted, so "第十二组" with attachNum 3 gives "012". Text with no number is
     * returned unchanged, and blank text gives "".
     */
    public static String chineseNumber2IntStr(String chineseNumber,int attachNum){
        if(StringUtils.isBlank(chineseNumber)){
            return "";
        }
        boolean isOk = false;
        boolean isNum = false;
        int begin = 0;
        // The search starts at 村, so numbers before it are ignored. For example, "三村五组" yields 5.
        if(StringUtils.contains(chineseNumber,"村")){
            begin = StringUtils.indexOf(chineseNumber,"村");
        }
        String tmp = "一,二,三,四,五,六,七,八,九,十";
        for(int i = begin,j = chineseNumber.length();i < j;i++){
            char c = chineseNumber.charAt(i);
            if(c >= '0' && c <='9'){
                isOk = true;
                isNum = true;
                begin = i;
                break;
            }
            // This first scan only decides where the number starts and which kind it is. The
            // second scan then collects the run of characters of that kind.
            if(StringUtils.contains(tmp,c)){
                isOk =true;
                begin = i;
                break;
            }
        }
        if(!isOk){
            return chineseNumber;
        }

        // The wider set adds units so the run can go on, for example "二百三十" is collected whole.
        tmp = "一,二,三,四,五,六,七,八,九,十,百,千,万,亿";
        String tmpStr = "";
        for(int i = begin,j = chineseNumber.length();i < j;i++){
            char c = chineseNumber.charAt(i);
            if(isNum){
                if(c >= '0' && c <='9'){
                    tmpStr += c;
                }else{
                    break;
                }
            }else{
                if(StringUtils.contains(tmp,c)){
                    tmpStr += c;
                }else{
                    break;
                }
            }
        }
        chineseNumber = tmpStr;
        // ASCII digits skip the conversion below and are only padded.
        if(isNum){
            if(attachNum > chineseNumber.length()){
                for(int i = 0,j = attachNum - chineseNumber.length();i < j;i++){
                    chineseNumber = "0" + chineseNumber;
                }
            }
            return chineseNumber;
        }
        int result = 0;
        int temp = 1;
        int count = 0;
        char[] cnArr = new char[]{'一','二','三','四','五','六','七','八','九'};
        char[] chArr = new char[]{'十','百','千','万','亿'};
        // Digits are held in temp and multiplied by each 十, 百 or 千 that follows, while 万 and 亿
        // scale the whole group gathered so far. When a digit follows a
        // unit (count != 0), the finished group is added first. For example, 三十五 gives temp 3,
        // then 30 with count 1, then 30 is added and temp becomes 5, and the last character adds
        // 5, giving 35.
        for (int i = 0; i < chineseNumber.length(); i++) {
            boolean b = true;
            char c = chineseNumber.charAt(i);
            for (int j = 0; j < cnArr.length; j++) {
                if (c == cnArr[j]) {
                    if(0 != count){
                        result += temp;
                        temp = 1;
                        count = 0;
                    }
                    temp = j+1;
                    b = false;
                    break;
                }
            }
            if(b){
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
                                // 万 keeps the part at or above one hundred million and multiplies
                                // the rest plus the pending group by 10000. For "三万五千", the 万 step
                                // sets result to 30000, 千 makes temp 5000, and the last character
                                // adds it for 35000.
                                result = result - result % 100000000 + (result % 100000000 + temp) * 10000;
                                temp = 0;
                                break;
                            case 4:
                                // 亿 scales everything gathered so far, so "二亿" gives 200000000 and
                                // the pending group is reset to 0.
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
            // The last character always adds the pending group. For example, in "一百" temp 100 is
            // added here.
            if(i == chineseNumber.length()-1){
                result += temp;
            }
        }
        chineseNumber = result + "";
        if(attachNum > chineseNumber.length()){
            for(int i = 0,j = attachNum - chineseNumber.length();i < j;i++){
                chineseNumber = "0" + chineseNumber;
            }
        }
        return chineseNumber;
    }


    /**
     * Fills null wrapper properties with defaults. For each public method starting with "set", if
     * its first parameter's type is String, Integer, Double or BigDecimal and that type's flag is
     * set, the matching "get" method is called, and a null result is replaced by "", 0, 0.0 or
     * zero. Types are compared through Class.toString, so primitive setters such as setX(int)
     * never match. A missing getter throws, which is logged and ends the loop, so the object may
     * come back only partly filled. A null obj becomes a plain Object, which has no setters.
     */
    public static Object initObj(Object obj, boolean initString, boolean initInteger, boolean initDouble, boolean initBigDecimal) throws Exception {
        try {
            if (null == obj) {
                obj = new Object();
            }
            Method[] methods = obj.getClass().getMethods();
            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                String methodName = method.getName();
                Object[] typeArray;
                String type;
                if (methodName.startsWith("set")) {
                    typeArray = method.getParameterTypes();
                    if (typeArray != null && typeArray.length > 0) {
                        type = typeArray[0].toString();
                        if (initString && "class java.lang.String".equals(type)) {
                            Method getMethod = obj.getClass().getMethod(methodName.replaceFirst("set", "get"));
                            if (getMethod.invoke(obj) == null)
                                method.invoke(obj, "");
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
                                method.invoke(obj, 0.0);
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
            log.error(e.getMessage(), e);
        }
        return obj;
    }


    /**
     * Needs a public no-argument constructor. Only fields declared on the runtime class itself are
     * considered, not those inherited. A field is copied only when both accessors appear among the
     * declared methods, and the getter's result is passed straight to the setter. A field name of
     * one character makes substring(1, 2) throw out of this method.
     */
    public static Object copy(Object object) throws Exception {
        Class<?> classType = object.getClass();
        Object objectCopy = classType.getConstructor().newInstance();
        Field[] fields = classType.getDeclaredFields();
        Method[] methodArray = classType.getDeclaredMethods();
        if (ArrayUtils.isNotEmpty(methodArray)) {
            List<String> methodNameList = new ArrayList<String>();
            for (Method method : methodArray) {
                methodNameList.add(method.getName());
            }
            String fieldName;
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                fieldName = field.getName();
                String firstLetter = fieldName.substring(0, 1).toUpperCase();
                String twoLetter = fieldName.substring(1, 2).toUpperCase();
                // The first letter stays lower case when the second character is already upper
                // case or is not a letter. So "name" maps to getName, "xCoord" to getxCoord, and
                // "a1" to geta1.
                if (StringUtils.equals(twoLetter, fieldName.substring(1, 2))) {
                    firstLetter = firstLetter.toLowerCase();
                }

                String getMethodName = "get" + firstLetter + fieldName.substring(1);
                String setMethodName = "set" + firstLetter + fieldName.substring(1);
                if (methodNameList.contains(getMethodName) && methodNameList.contains(setMethodName)) {
                    Method getMethod = classType.getMethod(getMethodName);
                    Method setMethod = classType.getMethod(setMethodName, field.getType());
                    Object value = getMethod.invoke(object);
                    setMethod.invoke(objectCopy, value);
                }
            }
        }
        return objectCopy;
    }


    /**
     * Sorts in place by the result of the public no-argument method named by method. It sorts
     * descending when sort is "desc" and ascending otherwise, including when sort is null. Values
     * are compared numerically only when both are Integer or both are Double. Any other pair is
     * compared as text, so Long values 10 and 9 sort as "10" before "9". Dates are first formatted
     * with CalendarUtil's SDF_HMS format and then compared as text.
     */
    public static void sort(List list, final String method, final String sort) {
        try {
            Collections.sort(list, new Comparator() {

                public int compare(Object a, Object b) {
                    int ret = 0;
                    try {
                        Method m1 = (a.getClass()).getMethod(method);
                        Method m2 = (b.getClass()).getMethod(method);
                        // A null getter result is replaced by an empty string, which then takes
                        // part in the string comparison.
                        Object object1 = "";
                        Object object2 = "";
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
                        if (sort != null && "desc".equals(sort)) {
                            if (object2 instanceof Integer && object1 instanceof Integer) {
                                ret = Integer.valueOf(object2.toString()).compareTo(Integer.valueOf(object1.toString()));
                            } else if (object2 instanceof Double && object1 instanceof Double) {
                                ret = Double.valueOf(object2.toString()).compareTo(Double.valueOf(object1.toString()));
                            } else {
                                ret = object2.toString().compareTo(object1.toString());
                            }
                        } else {
                            if (object2 instanceof Integer && object1 instanceof Integer) {
                                ret = Integer.valueOf(object1.toString()).compareTo(Integer.valueOf(object2.toString()));
                            } else if (object2 instanceof Double && object1 instanceof Double) {
                                ret = Double.valueOf(object1.toString()).compareTo(Double.valueOf(object2.toString()));
                            } else {
                                ret = object1.toString().compareTo(object2.toString());
                            }
                        }
                    } catch (NoSuchMethodException ne) {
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
     * A missing or blank attribute gives "". Otherwise every "null" substring, every ASCII space
     * and every full-width space is removed anywhere in the value, so " 12 null34 " becomes "1234"
     * and "nullable" becomes "able".
     */
    public static String getAttributeValueStr(Element element, String attributeName) {
        String tempValue = element.attributeValue(attributeName);
        if (StringUtils.isNotBlank(tempValue)) {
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
     * Removes each "null" substring and turns slashes into dashes, so a yyyy/MM/dd value becomes
     * yyyy-MM-dd before CalendarUtil parses it.
     */
    public static String getAttributeValueDateStr(Element element, String attributeName) {
        String tempValue = element.attributeValue(attributeName);
        if (StringUtils.isNotBlank(tempValue)) {
            tempValue = StringUtils.replace(tempValue, "null", "");
            tempValue = StringUtils.replace(tempValue, "/", "-");
            tempValue = StringUtils.trim(tempValue);
            return  tempValue.trim();
        } else {
            return "";
        }
    }

    /**
     * A blank attribute gives null. A parse failure in CalendarUtil.formatDate is logged and also
     * gives null.
     */
    public static Date getAttributeValueDate(Element element, String attributeName) {
        Date returnValue = null;
        try {
            String tempValue = getAttributeValueDateStr(element, attributeName);
            if (StringUtils.isNotBlank(tempValue)) {
                returnValue = CalendarUtil.formatDate(tempValue);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return returnValue;
    }


    /**
     * A missing or blank attribute gives 0.0. Otherwise the cleaned text is parsed and rounded to
     * four places, so "1 234.56789" gives 1234.5679. Text that is not a number throws
     * NumberFormatException out of this method.
     */
    public static Double getAttributeValueDouble(Element element, String attributeName) {
        Double returnValue = 0.0;
        String tempValue = getAttributeValueStr(element, attributeName);
        if (StringUtils.isNotBlank(tempValue)) {
            returnValue = formatFourNumber(Double.parseDouble(tempValue));
        }
        return returnValue;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value. For example, 0.1 becomes
     * 0.1000000000000000055511151231257827021181583404541015625 rather than 0.1.
     */
    public static BigDecimal getAttributeValueBigDecimal(Element element, String attributeName) {
        Double returnValue = getAttributeValueDouble(element, attributeName);
        if (returnValue != null) {
            return new BigDecimal(returnValue);
        }
        return null;
    }

    /**
     * A missing or blank attribute gives 0. Text that is not an integer, such as "1.0", throws
     * NumberFormatException out of this method.
     */
    public static Integer getAttributeValueInteger(Element element, String attributeName) {
        Integer returnValue = 0;
        String tempValue = CommonUtil.getAttributeValueStr(element, attributeName);
        if (StringUtils.isNotBlank(tempValue)) {
            returnValue = Integer.valueOf(tempValue);
        }
        return returnValue;
    }

    /**
     * Maps the code "0" to 0.0001, "1" to 0.001, "2" to 0.01, "3" to 0.1 and "4" to zero. Any
     * other integer keeps the 0.001 default. Null or non-integer text makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static BigDecimal getPrecisionByDm(String value) {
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

    public static String getRandomLenthString(int strLength) {
        // Scales Math.random by 10 to the power strLength, casts it to int and zero-pads it to
        // strLength digits. For example, length 4 can give "0427".
        return String.format("%0" + strLength + "d", (int) (Math.random() * Math.pow(10, strLength)));
    }

    /**
     * Converts each element with a new Jackson ObjectMapper whose date format is
     * CalendarUtil.SDF_HMS. A null or empty list is returned as the same reference rather than a
     * new list.
     */
    public static <T> List<T> convert(List list, Class<T> cls) {
        if (CollectionUtils.isNotEmpty(list)) {
            ObjectMapper mapper = new ObjectMapper();
            mapper.setDateFormat(CalendarUtil.SDF_HMS);
            List<T> l = new ArrayList<>(list.size());
            list.forEach(obj -> l.add(mapper.convertValue(obj, cls)));
            return l;
        }
        return list;
    }

    /**
     * Null gives null. Otherwise the object goes through a new ObjectMapper with the same date
     * format as convert.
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
     * Passes the whole SQL text under the key "sql" to the mapped statement "selectBySql". The
     * session is opened from MyBatis-Plus's SqlHelper.FACTORY and closed in finally even on
     * failure. Blank SQL or any error, which is logged, gives null.
     */
    public static List<HashMap<String, String>> selectBySql(String sql) {
        if (StringUtils.isNotBlank(sql)) {
            Map<String, String> paramMap = Maps.newHashMapWithExpectedSize(1);
            paramMap.put("sql", sql);
            SqlSession sqlSession = null;
            try {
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
     * The commit runs only after the update succeeds. On an exception the commit is skipped and
     * the session is still closed in finally.
     */
    public static void updateBySql(String sql) {
        if (StringUtils.isNotBlank(sql)) {
            Map<String, String> paramMap = Maps.newHashMapWithExpectedSize(1);
            paramMap.put("sql", sql);
            SqlSession sqlSession = null;
            try {
                sqlSession = SqlHelper.FACTORY.openSession();
                sqlSession.update("updateBySql", paramMap);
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

    public static int getRandomNumberInRange(int min, int max) {
        // Both bounds are inclusive, because ints takes an exclusive upper bound and max + 1 is
        // passed. So (0, 2) can return 0, 1 or 2.
        return Constants.random.ints(min, max + 1).findFirst().getAsInt();
    }

    /**
     * Picks one registered instance at random for each call, using an index from 0 to size - 1. No
     * DiscoveryClient bean or no instances gives null.
     */
    public static String getServiceUrl(String serviceId) {
        DiscoveryClient discoveryClient = SpringConfig.getBean(DiscoveryClient.class);
        if (discoveryClient != null) {
            List<ServiceInstance> serviceList = discoveryClient.getInstances(serviceId);
            if (CollectionUtils.isNotEmpty(serviceList)) {
                int rn = CommonUtil.getRandomNumberInRange(0, serviceList.size() - 1);
                return serviceList.get(rn).getUri().toString();
            }
        }
        return null;
    }


    /**
     * Joins with commas up to MaxLen items. When the MaxLen-th item is reached, otherStr is
     * appended and the loop stops, even if no items remain. For example, ["a","b","c"] with MaxLen
     * 2 and "..." gives "a,b...", and ["a","b"] also gives "a,b...". A MaxLen of zero or less
     * never matches, so all items are joined. A null or empty list gives "".
     */
    public static String ListToString(List<String> valueList,int MaxLen,String otherStr) {
        String result = "";
        StringBuffer sb = new StringBuffer();
        int len = 1;
        if (CollectionUtils.isNotEmpty(valueList)) {
            for (String value : valueList) {
                if(len==1){
                    sb.append(value);
                }else {
                    sb.append(","+value);
                }
                if(len==MaxLen){
                    sb.append(otherStr);
                    break;
                }
                len++;
            }
            result = sb.toString();
        }
        return result;
    }

    public static String getServerURL(){
        // Reads the property server.url through Constants.env.
        return Constants.env.getProperty("server.url");
    }


    /**
     * Wraps the text in a one-key JSON object with fastjson, so "ok" becomes {"result":"ok"}.
     */
    public static  String returnMessage(String result) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("result", result);
        return JSON.toJSONString(resultMap);
    }
}
