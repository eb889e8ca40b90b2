/*
 * Static helpers that format numbers and assemble the data map for a Word document built from
 * analysis results. createYtgzDocData reads the result map and formats each area with getMjDesc.
 * It embeds image files from fileMap as Base64 strings, deleting each file once it is used, and
 * collects planning tables through getGhInfo. getMjDesc converts an area to the requested unit
 * label and rounds it with doubleToDoubleDotN, while getBigDecimal first normalises mixed numeric
 * inputs.
 */
package cn.syvatec.gtc.resource.map.web.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Maps;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CommonUtils {
    protected static final Logger logger = LoggerFactory.getLogger(CommonUtils.class);
    /**
     * double精度计算，根据forceToN选择截取精度
     * @param doubleValue :原始double值
     * @param N :精度值（小数点后位数）
     * @param ForceToN :是否把尾部补足为相应位数的零
     * @param ReturnZero :当double原始值为0时，是否返回0 值，否则返回""
     * @return
     */
    public static String doubleToDoubleDotN(double doubleValue, int N ,boolean ForceToN,boolean ReturnZero){
        String ret = String.valueOf(doubleValue);
        boolean IsZero = doubleValue==0;
        try {
            // Building from Double.toString keeps the short decimal form, so 2.675 rounds half-up
            // to 2.68 rather than following its binary expansion.
            BigDecimal b = new BigDecimal(Double.toString(doubleValue));
            BigDecimal one = new BigDecimal("1");
            // Dividing by one at scale N with HALF_UP rounds to N decimals; for example, with N=2,
            // 1.23456 gives 1.23 and 1.235 gives 1.24.
            double rounded = b.divide(one, N, BigDecimal.ROUND_HALF_UP).doubleValue();
            StringBuffer sb = new StringBuffer();
            // With "0" as the last integer digit, values below 1 keep a leading zero, e.g.
            // 0.46 stays "0.46".
            sb.append("##0");
            if (N > 0){
                sb.append(".");
                // For N=3 the pattern becomes ##0.###, which prints at most three decimals and
                // drops trailing zeros.
                for (int i=1;i<=N;i++){
                    sb.append("#");
                }
            }
            DecimalFormat df = new DecimalFormat(sb.toString());
            String tempValue = df.format(rounded);
            ret = tempValue;
            // Padding example with N=2: 2.5 formats as 2.5 and becomes 2.50, while 3.0 formats as
            // 3, gets .0 appended and becomes 3.00.
            if(ForceToN && N>0){
                if(ret.indexOf(".") < 0 ){
                    ret += ".0";
                }
                while(ret.substring(ret.indexOf(".")+1,ret.length()).length()<N){
                    ret += "0";
                }
            }
        } catch (Exception e) {
            ret = String.valueOf(doubleValue);
        }
        // This also trims the value from the catch path; for example, String.valueOf gives 2.0,
        // which ends up as 2.
        if(!ForceToN && ret.contains(".")){//不补零时去除小数部分尾部的零
            while(ret.endsWith("0")){//去除尾巴的零
                ret = ret.substring(0,(ret.length()-1));
            }
            if(ret.endsWith(".")){//此时有可能最后剩下一个小数点。比如2.00，处理之后剩下2。
                ret = ret.substring(0,(ret.length()-1));
            }
        }

        // The zero test uses the input rather than the formatted text, so 0.001 rounded with N=2
        // returns the formatted "0" instead of the empty string.
        if(IsZero && !ReturnZero){//double原值是0时返回空串
            return "";
        }else if(IsZero && ReturnZero){//double原值是0时返回0
            return "0";
        }else{
            return ret;
        }
    }

    /**
     * Fills an insertion-ordered map with proName, area0 to area4, areaunit, image0 to image4 and
     * ghsc, plus four planning arrays when requested. Codes are matched as substrings of
     * analysisType, so "sthx,jbnt" fills area1/image1 and area2/image2, while area3 and area4 get
     * the not-analysed text.
     */
    public static Map createYtgzDocData(Map result, Map<String,File> fileMap){
        Map data = (Map)MapUtils.getObject(result,"data");
        String analysisType = MapUtils.getString(result,"analysisType");
        String areaunit = MapUtils.getString(result,"areaunit");
        // shpArea must be a Double; any other type, or a missing value, fails here outside the try
        // and the exception reaches the caller.
        BigDecimal shpArea = new BigDecimal(Double.toString((Double)MapUtils.getObject(result,"shpArea")));
        Map params = Maps.newLinkedHashMap();
        Map multiSimple = (Map)MapUtils.getObject(data,"multiSimple");
        String executeTime = MapUtils.getString(data,"executeTime");
        Map ghscResult = (Map)MapUtils.getObject(data,"ghsc");
        params.put("proName",executeTime);
        params.put("area0",getMjDesc(shpArea,areaunit));//红线面积
        params.put("areaunit",areaunit);
        // A single try covers the four codes and the main image, so the first failure skips every
        // later step: the remaining area and image keys stay unset and their files are not
        // deleted.
        try {
            if (StringUtils.isNotBlank(analysisType) && analysisType.contains("sthx")){
                params.put("area1",getMjDesc(new BigDecimal(MapUtils.getString(multiSimple,"sthx")),areaunit));
                File sthxFile = fileMap.get("sthx");
                if (sthxFile != null){
                    byte[] bytes = FileCreateUtil.changeFile2Bytes(sthxFile);
                    String base64String = FileCreateUtil.convertByteArrayToBase64String(bytes);//转换成字符串
                    params.put("image1",base64String);
                    // Each file is deleted once its Base64 text is in params, so the fileMap
                    // entries cannot be reused after this call.
                    sthxFile.delete();
                }
            } else{
                params.put("area1","未参与分析");
            }

            if (StringUtils.isNotBlank(analysisType) && analysisType.contains("jbnt")){
                params.put("area2",getMjDesc(new BigDecimal(MapUtils.getString(multiSimple,"jbnt")),areaunit));
                File jbntFile = fileMap.get("jbnt");
                if (jbntFile != null){
                    byte[] bytes = FileCreateUtil.changeFile2Bytes(jbntFile);
                    String base64String = FileCreateUtil.convertByteArrayToBase64String(bytes);//转换成字符串
                    params.put("image2",base64String);
                    jbntFile.delete();
                }
            } else{
                params.put("area2","未参与分析");
            }

            if (StringUtils.isNotBlank(analysisType) && analysisType.contains("zrbhd")){
                params.put("area3",getMjDesc(new BigDecimal(MapUtils.getString(multiSimple,"zrbhd")),areaunit));
                File zrbhdFile = fileMap.get("zrbhd");
                if (zrbhdFile != null){
                    byte[] bytes = FileCreateUtil.changeFile2Bytes(zrbhdFile);
                    String base64String = FileCreateUtil.convertByteArrayToBase64String(bytes);//转换成字符串
                    params.put("image3",base64String);
                    zrbhdFile.delete();
                }
            } else{
                params.put("area3","未参与分析");
            }

            if (StringUtils.isNotBlank(analysisType) && analysisType.contains("zdgyl")){
                params.put("area4",getMjDesc(new BigDecimal(MapUtils.getString(multiSimple,"zdgyl")),areaunit));
                File zdgylFile = fileMap.get("zdgyl");
                if (zdgylFile != null){
                    byte[] bytes = FileCreateUtil.changeFile2Bytes(zdgylFile);
                    String base64String = FileCreateUtil.convertByteArrayToBase64String(bytes);//转换成字符串
                    params.put("image4",base64String);
                    zdgylFile.delete();
                }
            } else{
                params.put("area4","未参与分析");
            }

            File mainFile = fileMap.get("main");
            if (mainFile != null){
                byte[] bytes = FileCreateUtil.changeFile2Bytes(mainFile);
                String base64String = FileCreateUtil.convertByteArrayToBase64String(bytes);//转换成字符串
                params.put("image0",base64String);
                mainFile.delete();
            }
        }catch (Exception e){
            e.printStackTrace();
            System.out.println("构建word文档失败！");
        }
        // Each array comes from getGhInfo and is empty when that section is missing from
        // ghscResult.
        if (StringUtils.isNotBlank(analysisType) && analysisType.contains("ghsc")) {
            params.put("ghsc","yes");
            JSONArray ghYtfqs = getGhInfo(ghscResult,"土地用途分区",areaunit);
            params.put("ghYtfqs",ghYtfqs);
            JSONArray ghGzqs = getGhInfo(ghscResult,"建设用地管制区",areaunit);
            params.put("ghGzqs",ghGzqs);
            JSONArray ghJbnts = getGhInfo(ghscResult,"规划基本农田调整",areaunit);
            params.put("ghJbnts",ghJbnts);
            JSONArray ghZdxms = getGhInfo(ghscResult,"重点建设项目",areaunit);
            params.put("ghZdxms",ghZdxms);
        }else {
            params.put("ghsc","no");
        }

        return params;
    }
    /**
     * Returns the info rows of one planning section, found at resultStr.result[type].info, with
     * each AREA replaced by its formatted text. The rows are the caller's own maps and are changed
     * in place, then copied into a fastjson JSONArray by serialising and parsing them. Any
     * failure, such as a missing section or an AREA of an unsupported type, yields an empty array.
     */
    public static JSONArray getGhInfo(Map resultStr,String type,String areaunit){
        JSONArray infoArray = null;
        try {
            Map resultObj = (Map)MapUtils.getObject(resultStr,"result");
            Map singleResult = (Map) resultObj.get(type);
            List<Map> list = (List)singleResult.get("info");
            List<Map> resList = new ArrayList<Map>();
            if(!CollectionUtils.isEmpty(list)){
                for(Map map:list){
                    BigDecimal area = getBigDecimal(MapUtils.getObject(map,"AREA"));
                    map.put("AREA",getMjDesc(area,areaunit));
                    resList.add(map);
                }
            }
            infoArray = JSONArray.parseArray(JSON.toJSONString(resList));
        }catch (Exception e){
            e.printStackTrace();
            infoArray = new JSONArray();
        }
        return infoArray;
    }

    /**
     * Null yields null, which getMjDesc turns into an empty string. Doubles go through
     * Double.toString, so 0.1 stays 0.1. Any type other than the four handled, such as Long,
     * throws ClassCastException, and a non-numeric String throws NumberFormatException.
     */
    public static BigDecimal getBigDecimal(Object value) {
        BigDecimal ret = null;
        if (value != null) {
            if (value instanceof BigDecimal) {
                ret = (BigDecimal) value;
            } else if (value instanceof String) {
                ret = new BigDecimal((String) value);
            } else if (value instanceof Integer) {
                ret = new BigDecimal((int) value);
            } else if (value instanceof Double) {
                ret = new BigDecimal(Double.toString((Double) value));
            } else {
                throw new ClassCastException("Not possible to coerce [" + value + "] from class " + value.getClass() + " into a BigDecimal.");
            }
        }
        return ret;
    }

    /**
     * For 平方米 the value is printed unchanged, e.g. 123.456m². For 亩 it is multiplied by 0.0015 and
     * for 公顷 by 0.0001, then rounded to two decimals without padding: 1000 gives 1.5亩, 12345 gives
     * 1.23公顷, and 0 gives 0亩. Any other unit, including null, gives an empty string.
     */
    public static String getMjDesc(BigDecimal area,String unit){
        if (area == null){
            return "";
        }
        if ("平方米".equals(unit)){
            return area+"m²";
        }else if ("亩".equals(unit)){
            area = area.multiply(new BigDecimal(0.0015));
            return doubleToDoubleDotN(area.doubleValue(),2,false,true)+"亩";
        }else if ("公顷".equals(unit)){
            area = area.multiply(new BigDecimal(0.0001));
            return doubleToDoubleDotN(area.doubleValue(),2,false,true)+"公顷";
        }
        return "";
    }
}
