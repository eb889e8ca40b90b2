/*
 * Builds a Word report in two requests that share state through the HTTP session. wordExport
 * parses a JSON object whose values are tables of rows, turns each usable row into a map of index,
 * name, position, area and advice, and sums the area column. It then stores the report data and a
 * sanitised template file name in the session and returns a JSON string naming the download URL.
 * wordLoad, which must come after wordExport in the same session, reads those two attributes and
 * hands them with the configured template folder and template file to WordUtils.exportWord.
 */
package cn.syvatec.gtc.resource.web;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.resource.utils.WordUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

@Controller
@RequestMapping("/map")
public class ExportController {
    private static final Logger log = LoggerFactory.getLogger(ExportController.class);

    /**
     * Passed to WordUtils as the model path when the document is rendered.
     */
    @Value("${report.path}")
    private String templateFolder;

    /**
     * Template file name handed to WordUtils alongside the folder; it is fixed by configuration,
     * not chosen per request.
     */
    @Value("${report.ftlFile}")
    private String ftlFile;


    /**
     * Returns {"result":"true","fileUrl":"/map/word/downLoad"} after storing the data in the
     * session, or {"result":"false","fileUrl":""} if anything in the try throws, in which case the
     * session is left unchanged.
     */
    @RequestMapping("/word/export")
    @ResponseBody
    public String wordExport(@RequestParam(value = "isReport", required = false) boolean isReport, @RequestParam(value = "tplName", required = false) String tplName, @RequestParam(value = "code", required = false) String code, @RequestParam(value = "date", required = false) String date, @RequestParam(value = "ydxz", required = false) String ydxz, @RequestParam(value = "region", required = false) String region, @RequestParam(value = "data", required = false) String data) {
        Map map = new HashMap();
        Map dataMap = new HashMap();
        List list = new ArrayList();
        // Running total of every area cell across all tables and rows; for example cells "1.5", ""
        // and "2.25" add 1.5 + 0 + 2.25 = 3.75.
        Double areaSum = 0.00;
        // Row counter shared across all keys, so numbering continues from one table into the next
        // instead of restarting at 1.
        int index = 0;
        String result = "false";
        String fileUrl = "";
        // Only the last path segment of tplName is kept for the download name; a null tplName
        // yields null here and later fails at tplName.replace, producing a false result.
        String fileName = baseName(tplName);
        try {
            // The payload must be a JSON object whose values are arrays of row arrays; a bad parse
            // or a failed cast to JSONArray ends in the catch below.
            JSONObject jsonobject = JSONObject.parseObject(data);
            for (Map.Entry<String, Object> jo : jsonobject.entrySet()) {
                String key = jo.getKey();
                JSONArray columValueAry = (JSONArray) jo.getValue();
                //行数
                int rowSize = columValueAry.size();
                // In planning mode row 0 is skipped and the column meaning depends on the table
                // key; report mode further down uses every row with a fixed column layout.
                if (!isReport) {
                    //规划数据
                    for (int i = 1; i < rowSize; i++) {
                        Map objMap = new HashMap();
                        JSONArray objAry = (JSONArray) columValueAry.get(i);
                        //列数
                        int colSize = objAry.size();
                        //过滤空白行
                        String isNumericStr = StringUtils.replace(objAry.get(0).toString(), "\u00A0", "");
                        // A row is kept only when its first cell is non-blank and
                        // CommonUtil.isNumeric rejects it; blank rows and rows with a numeric
                        // first cell get neither a number nor a map.
                        if (StringUtils.isNotBlank(isNumericStr) && !CommonUtil.isNumeric(isNumericStr)) {
                            index += 1;
                            BigDecimal number = BigDecimal.ZERO;
                            for (int j = 0; j < colSize; j++) {
                                String value = objAry.get(j).toString();
                                // Set inside the column loop, so a row with no columns at all
                                // produces a map without an index.
                                objMap.put("index", index);
                                // These three tables share one layout: column 0 name, 1 position,
                                // 3 area, 4 advice; column 2 is ignored.
                                if (key.equals("\u00A0|\u00A0矿产规划审查") || key.equals("\u00A0|\u00A0三线规划审查") || key.equals("\u00A0|\u00A0城市控制线审查")) {
                                    switch (j) {
                                        case 0:
                                            objMap.put("name", StringUtils.replace(value, "\u00A0", ""));
                                            break;
                                        case 1:
                                            objMap.put("position", value);
                                            break;
                                        case 3:
                                            objMap.put("area", value);
                                            // An empty area cell counts as 0, but any other
                                            // non-numeric text throws NumberFormatException and
                                            // turns the whole export into a false result.
                                            areaSum += Double.parseDouble(value.isEmpty() ? "0" : value);
                                            break;
                                        case 4:
                                            objMap.put("advice", value);
                                            break;
                                    }
                                } else if (key.equals("\u00A0|\u00A0规划分区审查") || key.equals("\u00A0|\u00A0用途分类审查")) {
                                    switch (j) {
                                        case 0:
                                            objMap.put("name", StringUtils.replace(value, "\u00A0", ""));
                                            break;
                                        case 3:
                                            // A positive area, compared after conversion at scale
                                            // 4, marks the row "占用"/"冲突"; zero or negative gives
                                            // "不占用"/"不冲突".
                                            if (CommonUtil.stringtoBigDecimal(value, 4).compareTo(BigDecimal.ZERO) > 0) {
                                                objMap.put("position", "占用");
                                                objMap.put("advice", "冲突");
                                            } else {
                                                objMap.put("position", "不占用");
                                                objMap.put("advice", "不冲突");
                                            }
                                            objMap.put("area", value);
                                            areaSum += Double.parseDouble(value.isEmpty() ? "0" : value);
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (key.equals("\u00A0|\u00A0城市规划审查")) {
                                    switch (j) {
                                        case 0:
                                            objMap.put("name", StringUtils.replace(value, "\u00A0", ""));
                                            break;
                                        case 3:
                                            objMap.put("area", value);
                                            areaSum += Double.parseDouble(value.isEmpty() ? "0" : value);
                                            break;
                                        case 4:
                                            objMap.put("advice", value);
                                            if (StringUtils.equals("不冲突", value)) {
                                                objMap.put("position", "不占用");
                                            } else {
                                                objMap.put("position", "占用");
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (key.equals("\u00A0|\u00A0土地利用总体规划审查")) {
                                    switch (j) {
                                        case 0:
                                            objMap.put("name", StringUtils.replace(value, "\u00A0", ""));
                                            break;
                                        case 1:
                                            if (CommonUtil.stringtoBigDecimal(value, 4).compareTo(BigDecimal.ZERO) > 0) {
                                                objMap.put("position", "占用");
                                                objMap.put("advice", "冲突");
                                            } else {
                                                objMap.put("position", "不占用");
                                                objMap.put("advice", "不冲突");
                                            }
                                            objMap.put("area", value);
                                            areaSum += Double.parseDouble(value.isEmpty() ? "0" : value);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            // Rows from every table end up in this single list; which table a row
                            // came from is not recorded in its map.
                            list.add(objMap);
                        }
                    }
                } else {
                    //报告
                    for (int i = 0; i < rowSize; i++) {
                        Map objMap = new HashMap();
                        JSONArray objAry = (JSONArray) columValueAry.get(i);
                        //列数
                        int colSize = objAry.size();
                        index += 1;
                        for (int j = 0; j < colSize; j++) {
                            String value = objAry.get(j).toString();
                            objMap.put("index", index);
                            // Fixed report layout: column 0 name, 1 position, 2 area, 3 advice;
                            // any further columns are ignored.
                            switch (j) {
                                case 0:
                                    objMap.put("name", StringUtils.replace(value, "\u00A0", ""));
                                    break;
                                case 1:
                                    objMap.put("position", value);
                                    break;
                                case 2:
                                    objMap.put("area", value);
                                    areaSum += Double.parseDouble(value.isEmpty() ? "0" : value);
                                    break;
                                case 3:
                                    objMap.put("advice", value);
                                    break;
                                default:
                                    break;
                            }
                        }
                        list.add(objMap);
                    }
                }
            }
            // Reached only when every table parsed and every area summed without an exception.
            result = "true";
            fileUrl = "/map/word/downLoad";
            // Every ".doc" occurrence is removed before the suffix is appended, so "土地.doc"
            // becomes "土地报告".
            dataMap.put("title", tplName.replace(".doc", "") + "报告");
            dataMap.put("code", code);
            dataMap.put("date", date);
            dataMap.put("ydxz", ydxz);
            // The total is stored as a Double, not as a formatted string.
            dataMap.put("area", areaSum);
            dataMap.put("region", region);
            dataMap.put("detail", list);
            RequestAttributes attrs = RequestContextHolder.currentRequestAttributes();
            // Both attributes are written to the session so the later download request can find
            // them; a second export in the same session replaces them.
            attrs.setAttribute("exportDataMap", dataMap, RequestAttributes.SCOPE_SESSION);
            attrs.setAttribute("exportFileName", fileName, RequestAttributes.SCOPE_SESSION);
            System.out.println("list:" + list);
        } catch (Exception e) {
            // The exception is logged and swallowed so the caller always gets the JSON result
            // string rather than an error response.
            log.error(e.getMessage(), e);
        }
        map.put("result", result);
        map.put("fileUrl", fileUrl);
        return JSON.toJSONString(map);
    }

    /**
     * Strips any directory part using the last forward slash or backslash; for example
     * "a/b\\c.doc" gives last indexes 1 and 3, so pos is 3 and "c.doc" is returned.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        int pos = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(pos + 1);
        // A bare ".." is reduced to an empty name.
        return "..".equals(base) ? "" : base;
    }

    /**
     * Relies on wordExport having run earlier in the same session; without that, both session
     * attributes are null when passed to exportWord.
     */
    @RequestMapping("/word/downLoad")
    public void wordLoad(HttpServletRequest request, HttpServletResponse response) {
        WordUtils wordUtils = new WordUtils();
        try {
            String modelPath = templateFolder;
            Map dataMap = (Map) request.getSession().getAttribute("exportDataMap");
            String fileName = (String) request.getSession().getAttribute("exportFileName");
            wordUtils.exportWord(request, response, dataMap, modelPath, fileName, ftlFile);
        } catch (IOException e) {
            log.error(e.getMessage(), e);
            // The response can only be reset and marked 500 while nothing has been committed; once
            // output has started the error is only logged.
            if (!response.isCommitted()) {
                response.reset();
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
    }
}
