/*
 * Builds the data for a Word monthly report and hands it to a download endpoint through the HTTP
 * session. wordExport queries YdglClient with the user's region code, year and month, then fills a
 * map with a title and fixed text passages. It stores the map and a file name under two session
 * keys and replies with JSON saying whether this worked and which URL to fetch next. wordLoad
 * reads the same two keys and passes them, with the configured template folder and template file,
 * to WordUtil to write the response.
 */
package cn.syvatec.gtc.landplan.ghpx.ui.web;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.ghpx.ui.utils.WordUtil;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.ghpx.YdglClient;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.json.simple.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

import javax.servlet.http.HttpSession;

/**
 * Export and download are two steps: wordExport stores the data in the user's session, and wordLoad
 * later writes the document from it.
 */
@Controller
@RequestMapping(value = "/ydgl")
public class ExportController {
    private static final Logger log = LoggerFactory.getLogger(ExportController.class);
    @Autowired
    private YdglClient ydglClient;

    @Autowired
    private DictClient dictClient;

    /**
     * Passed to WordUtil.exportWord as the template folder, together with ftlFile.
     */
    @Value("${report.path}")
    private String templateFolder;

    //模板文件名称
    @Value("${report.ftlFile}")
    private String ftlFile;

    /**
     * Both endpoints read these keys. Changing one key on only one side makes every download
     * answer 404.
     */
    private static final String DATA_MAP_ATTR = "ydgl.word.dataMap";

    private static final String FILE_NAME_ATTR = "ydgl.word.fileName";

    /**
     * @description:空间规划用地规模统计导出报表
     * @param year
     * @param month
     * @return :java.lang.String
     */

    @RequestMapping(value = "/word/export")
    @ResponseBody
    public String wordExport(@RequestParam(value = "year", required = false) String year, @RequestParam(value = "month", required = false) String month) {

        // Reply body, serialized by fastjson as {"result": ..., "fileUrl": ...}.
        Map map = new HashMap();
        List list = new ArrayList();
        Double total = 0.0;
        int index = 0;
        // These defaults are returned unless every step in the try block completes.
        String result = "false";
        String fileUrl = "";
        // Used for both the download name and the title. The title drops ".doc" and appends "报告",
        // giving "总体规划编制月报统计情况报告".
        String tplName = "总体规划编制月报统计情况.doc";
        String fileName = tplName;
        Map dataMap = new HashMap();

        try {
            String params = "";
            // A blank region code is not trimmed and goes into the query JSON as it is.
            String xzqdm = CommonUtil.getUserRegionCode();
            if(StringUtils.isNotBlank(xzqdm)){
                // This keeps only the first four characters, e.g. "320115" becomes "3201". A code
                // shorter than four characters throws, and the reply then carries result "false".
                xzqdm = xzqdm.substring(0,4);
            }

            //编制主体和误报审批主体
            JSONObject json = new JSONObject();
            json.put("year",year);
            json.put("month",month);
            json.put("xzqdm",xzqdm);
            // The query runs twice with the same JSON object, so only isMqcsZldw changes between
            // calls, first "1" and then "0".
            json.put("isMqcsZldw","1");
            params = json.toJSONString();
            ydglClient.getYdglYdgzTbxxList(params);
            json.put("isMqcsZldw","0");
            params = json.toJSONString();
            ydglClient.getYdglYdgzTbxxList(params);
            ydglClient.getYdglZtghBzdwxxListByXmId("");

            dataMap.put("title", tplName.replace(".doc", "") + "报告");
            String sqsmqbzqztgh = "南京确定江宁区、浦口区、六合区、溧水区、高淳区5个，苏州确定苏州工业园区1个，连云港确定赣榆区1个，淮安确定清江浦区、淮阴区、淮安区、洪泽区4个，南通确定海门区1个，共12个。有4个市尚未确定（无锡、常州、盐城、扬州）。";
            String sqsghqtbzdw = "中国城市规划设计研究院7个，江苏省城市规划设计研究院2个，江苏省土地勘测规划院1个，南京大学地理信息系统与遥感研究所1个，南京大学城市规划设计研究院有限公司2个。";
            String xsghqtbzdw = "中国城市规划设计研究院1个，中规院（北京）规划设计公司1个，江苏省城市规划设计研究院26个，江苏省土地勘测规划院4个，南京大学城市规划设计研究院有限公司1个，江苏省城镇与乡村规划设计院3个，中设设计集团股份有限公司2个，共38个。\n未确认的县市编制单位的：共2个，为句容和仪征。\n";
            String spjwc = "南京、徐州、常州、苏州、镇江、泰州6";
            String spjwwc = "无锡、南通、连云港、淮安、盐城、扬州、宿迁7";

            dataMap.put("sqsmqbzqztgh", sqsmqbzqztgh);
            dataMap.put("sqsghqtbzdw", sqsghqtbzdw);
            dataMap.put("xsghqtbzdw", xsghqtbzdw);
            dataMap.put("spjwc", spjwc);
            dataMap.put("spjwwc", spjwwc);
            dataMap.put("detail", list);
            // Outside a request this throws IllegalStateException, which the catch turns into
            // result "false". Session scope creates the session if there is none, so wordLoad can
            // later find it with getSession(false).
            RequestAttributes attributes = RequestContextHolder.currentRequestAttributes();
            attributes.setAttribute(DATA_MAP_ATTR, dataMap, RequestAttributes.SCOPE_SESSION);
            attributes.setAttribute(FILE_NAME_ATTR, fileName, RequestAttributes.SCOPE_SESSION);
            // Set only after both session attributes are stored.
            result = "true";
            // Points to the wordLoad mapping of this controller.
            fileUrl = "/ydgl/word/downLoad";
        } catch (Exception e) {
            // Any failure is only logged, and the client still gets a normal reply with result
            // "false".
            log.error(e.getMessage(), e);
        }
        map.put("result", result);
        map.put("fileUrl", fileUrl);
        return JSON.toJSONString(map);
    }

    /**
     * @description:下载导出的统计报表
     */

    @RequestMapping(value = "/word/downLoad")
    public void wordLoad(HttpServletRequest request, HttpServletResponse response) {
        WordUtil wordUtil = new WordUtil();
        // getSession(false) does not create a session. With no session, or with either attribute
        // absent, the reply is 404 instead of a document.
        HttpSession session = request.getSession(false);
        Map dataMap = session == null ? null : (Map) session.getAttribute(DATA_MAP_ATTR);
        String fileName = session == null ? null : (String) session.getAttribute(FILE_NAME_ATTR);
        try {
            if (dataMap == null || fileName == null) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            // WordUtil writes the document to the response from the stored map and file name.
            wordUtil.exportWord(request, response, dataMap, templateFolder, fileName, ftlFile);
        } catch (IOException e) {
            // An IOException from sendError or exportWord is only logged, and no further status is
            // set.
            log.error(e.getMessage(), e);
        }
    }

}
