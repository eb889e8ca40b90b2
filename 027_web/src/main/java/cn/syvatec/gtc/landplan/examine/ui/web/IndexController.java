/*
 * Spring MVC controller for the plan examination screens, serving two kinds of request: page
 * routes that return a Thymeleaf-style view name and JSON endpoints marked with @ResponseBody.
 * Page routes fill the Model from the injected clients: region lists from ScbgscClient, dictionary
 * lists from DictClient, and check results from ZbfhxClient, keyed by the current user's region
 * code or by request parameters. The check-item routes build view names from request parameters,
 * and viewSegment screens each of those parameters first. The JSON routes either return hard-coded
 * tree nodes or read mock JSON files from the classpath.
 */
package cn.syvatec.gtc.landplan.examine.ui.web;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.examine.common.client.ExamineManageClient;
import cn.syvatec.gtc.landplan.examine.common.client.ExamineResultsClient;
import cn.syvatec.gtc.landplan.examine.common.client.ScbgscClient;
import cn.syvatec.gtc.landplan.examine.common.client.ZbfhxClient;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkResultDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrProjectDTO;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxValueClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "")
public class IndexController {

    private static final Logger log = LoggerFactory.getLogger(IndexController.class);

    /**
     * Base upload location from configuration; it is never put on the model raw, only after
     * CommonUtil.getSysCodeToUrl converts it.
     */
    @Value("${upload.path}")
    private String rootPath;
    @Autowired
    ExamineManageClient examineManageClient;
    @Autowired
    ExamineResultsClient examineResultsClient;
    @Autowired
    MaeIdxValueClient maeIdxValueClient;
    @Autowired
    ScbgscClient scbgscClient;
    @Autowired
    ZbfhxClient zbfhxClient;
    @Autowired
    DictClient dictClient;

    /**
     * The plain page routes below only resolve a fixed view name; the Model parameter is not used.
     */
    @RequestMapping(value = "")
    public String index(Model model) {
        return "examine/index";
    }

    @RequestMapping(value = "/examineDetails")
    public String examineDetails(Model model) {
        return "examine/details";
    }

    @RequestMapping(value = "/examineStatistics")
    public String examineStatistics(Model model) {
        return "examine/statistics";
    }

    /**
     * Passes both parameters straight to the results client and serialises its list as the
     * response body; null parameters are forwarded unchanged.
     */
    @RequestMapping(value = "/detailsData")
    @ResponseBody
    public List detailsData(String regioncode, String dict_id) {
        return examineResultsClient.ghcgGhqfData(regioncode, dict_id);
    }

    /**
     * 规划审批检查-检查结果
     */
    @RequestMapping(value = "/planExamine")
    public String planExamine(Model model) {
        // Regions are looked up for the logged-in user's region code, so each user sees only the
        // list the client returns for that code.
        List xzqList = scbgscClient.xzqMessage(CommonUtil.getUserRegionCode());
        List<String> searchList = Arrays.asList("nd", "ghlx");
        Set<String> objectHashSet = new HashSet<>(6);
        // Both dictionary keys are fetched in one call; a key the dictionary service does not
        // return yields a null list for its model attribute.
        objectHashSet.addAll(searchList);
        Map<String, List<LspDictDTO>> keySet = dictClient.findByDicKeySet(objectHashSet);
        List<LspDictDTO> yearList = keySet.get("nd");
        List<LspDictDTO> ghlxList = keySet.get("ghlx");
        model.addAttribute("yearList", yearList);
        model.addAttribute("xzqList", xzqList);
        model.addAttribute("ghlxList", ghlxList);
        return "examine/examineResults";
    }

    /**
     * 规划审批检查-的每个项目审批详情
     */
    @RequestMapping(value = "/examineView")
    public String examineView(Model model, String xzqdm) {
        // The view receives the converted upload root and the region code from the request; xzqdm
        // may be null when the parameter is absent.
        model.addAttribute("rootPath", CommonUtil.getSysCodeToUrl(rootPath));
        model.addAttribute("xzqdm", xzqdm);
        return "examine/examineView";
    }

    /**
     * 规划审批检查-的每个项目总览
     */
    @RequestMapping(value = "/overview")
    public String overView(Model model, String xzqdm) {
        return "examine/overview";
    }

    /**
     * 近期实施规划 控规详细规划
     */
    @RequestMapping(value = "/controlDetailPlan")
    public String controlDetailPlan(Model model) {
        // PRO_TYPE is fixed to xxgh, so the shared control-detail page always opens on that plan
        // type.
        model.addAttribute("PRO_TYPE", "xxgh");
        return "examine/planning/control_detailed_plan";
    }

    /**
     * 规划管控执行情况模块-指标管控
     */
    @RequestMapping(value = "controlIndex")
    public String controlIndex(Model model) {

        return "examine/ghgkConduct/control_index";
    }

    /**
     * 规划管控执行情况模块-实施传导
     */
    @RequestMapping(value = "controlConduction")
    public String controlConduction(Model model) {

        return "examine/ghgkConduct/control_conduction";
    }

    /**
     * 规划管控执行情况模块-用途管制
     */
    @RequestMapping(value = "controlEmploy")
    public String controlEmploy(Model model) {

        return "examine/ghgkConduct/control_employ";
    }

    @RequestMapping(value = "gtzzxf")
    public String gtzzxf(Model model) {

        return "examine/ghgkConduct/gtzzxf";
    }

    /**
     * 审核检查模块 首页
     */
    @RequestMapping(value = "/examine/home")
    public String ExamineHome(Model model) {
        // Region and type lists come from ScbgscClient, but years come from DictClient using the
        // same nd key as planExamine.
        String xzqdm = CommonUtil.getUserRegionCode();
        List xzqMessage = scbgscClient.xzqMessage(xzqdm);  //行政区数据
        model.addAttribute("xzqList", xzqMessage);
        List dicList = scbgscClient.dicMessage("ghlx");  //类型数据
        model.addAttribute("lxList", dicList);
        List yearList = dictClient.getDictList("nd");
        model.addAttribute("yearList", yearList);
        return "examine/examine-home-page/examine_home";
    }

    /**
     * 获取审核检查树型下拉框数据
     *
     * @param type      所属文件
     * @param checkType 规划类型
     * @return 树节点列表
     */
    @ResponseBody
    @RequestMapping(value = "/getTreeList")
    public Object getTreeList(@RequestParam(name = "type", required = false) String type, @RequestParam(name = "checkType", required = false) String checkType) {
        // mapList stays empty and is returned only when neither checkType branch returns first,
        // for example when checkType is missing or has another value.
        List<Map> mapList = new ArrayList<>(5);
        List<Map> ghcgList = new ArrayList<>(5);
        List<Map> gzyjList = new ArrayList<>(15);
        //规划成果 根节点
        Map ghcgMap = new HashMap<>();
        ghcgMap.put("id", "ghcg");
        ghcgMap.put("name", "规划成果");
        ghcgMap.put("sort", "10");
        ghcgList.add(ghcgMap);
        //工作依据根节点
        Map gzyjMap = new HashMap<>();
        gzyjMap.put("id", "gzyj");
        gzyjMap.put("name", "工作依据");
        gzyjMap.put("sort", "10");
        gzyjList.add(gzyjMap);
        // Both supported check types return the same single ghcg child; only the scyj branch
        // differs between them.
        if (StringUtils.equals("gjzc", checkType)) {
            if (StringUtils.equals("ghcg", type)) {
                Map ghcgChildMap = new HashMap<>();
                ghcgChildMap.put("id", "ghcg1");
                ghcgChildMap.put("name", "常州市金坛区国土空间总体规划");
                ghcgChildMap.put("sort", "10");
                ghcgChildMap.put("parentId", "ghcg");
                ghcgList.add(ghcgChildMap);
                return ghcgList;
            } else if (StringUtils.equals("scyj", type)) {
                // The loop bound, not the length of str, decides how many children are emitted:
                // indices 0 to 6 give ids ghcgChild0 to ghcgChild6 with sort 1 to 7.
                for (int i = 0; i < 7; i++) {
                    String[] str = {"市级国土空间总体规划编制指南",
                            "市县国土空间规划基本分区与用途分类指南",
                            "中华人民共和国土地管理法",
                            "中华人民共和国城乡规划法",
                            "中华人民共和国水土保持法",
                            "中华人民共和国森林法",
                            "中华人民共和国水法",
                            "生态文明体制改革总体方案"};
                    Map ghcgChildMap = new HashMap<>();
                    ghcgChildMap.put("id", "ghcgChild" + i);
                    ghcgChildMap.put("parentId", "gzyj");
                    // Child sort values are Integers here, while root sort values are the String
                    // 10, so the JSON mixes numbers and strings under the same key.
                    ghcgChildMap.put("sort", i + 1);
                    ghcgChildMap.put("name", str[i]);
                    gzyjList.add(ghcgChildMap);
                }
                //相关依据根节点
                Map xgyjMap = new HashMap<>();
                xgyjMap.put("id", "xgyj");
                xgyjMap.put("name", "相关依据");
                xgyjMap.put("sort", "10");
                gzyjList.add(xgyjMap);
                Map xgyjChildMap = new HashMap<>();
                xgyjChildMap.put("id", "xgyj1");
                xgyjChildMap.put("name", "长江三角洲城市群发展规划");
                xgyjChildMap.put("sort", "10");
                xgyjChildMap.put("parentId", "xgyj");
                gzyjList.add(xgyjChildMap);
                return gzyjList;
            }
        } else if (StringUtils.equals("mlfhx", checkType)) {
            if (StringUtils.equals("ghcg", type)) {
                Map ghcgChildMap = new HashMap<>();
                ghcgChildMap.put("id", "ghcg1");
                ghcgChildMap.put("name", "常州市金坛区国土空间总体规划");
                ghcgChildMap.put("sort", "10");
                ghcgChildMap.put("parentId", "ghcg");
                ghcgList.add(ghcgChildMap);
                return ghcgList;
            } else if (StringUtils.equals("scyj", type)) {
                // Indices 0 to 10 are emitted, giving gzyjChild0 to gzyjChild10; the loop bound
                // again decides the count.
                for (int i = 0; i < 11; i++) {
                    String[] str = {"国家级自然保护区名录",
                            "江苏省省级重要湿地名录",
                            "国家级非物质文化遗产保护名录",
                            "国家级湿地公园名录",
                            "国家重要湿地名录",
                            "国家级森林公园名录",
                            "国家沙漠公园名录",
                            "国家绿色矿山名录",
                            "江苏省自然保护区名录",
                            "海岛保护名录",
                            "野生植物保护名录",
                            "地质遗迹保护名录",
                            "特别振兴区名录"};
                    Map gzyjChildMap = new HashMap<>();
                    gzyjChildMap.put("id", "gzyjChild" + i);
                    gzyjChildMap.put("parentId", "gzyj");
                    gzyjChildMap.put("sort", i + 1);
                    gzyjChildMap.put("name", str[i]);
                    gzyjList.add(gzyjChildMap);
                }
                //相关依据根节点
                Map xgyjMap = new HashMap<>();
                xgyjMap.put("id", "xgyj");
                xgyjMap.put("name", "相关依据");
                xgyjMap.put("sort", "10");
                gzyjList.add(xgyjMap);
                Map xgyjChildMap = new HashMap<>();
                xgyjChildMap.put("id", "xgyj1");
                xgyjChildMap.put("name", "战略性矿产保障区名录");
                xgyjChildMap.put("sort", "10");
                xgyjChildMap.put("parentId", "xgyj");
                gzyjList.add(xgyjChildMap);
                return gzyjList;
            }
        }
        return mapList;
    }

    /**
     * 统计至表页面
     *
     * @param name 名字
     * @param type 左中右
     * @return 页面
     */
    @RequestMapping(value = "/statistic/word")
    public String statisticWord(Model model, String name, String type) {
        // Without a non-blank name and a type of left or right, the returned view name is this
        // directory prefix itself.
        String url = "examine/examine-sec-page/ztgh/";
        if(StringUtils.isNotBlank(name)&&StringUtils.isNotBlank(type)){
            if(StringUtils.equals("left",type)){//左
                url = url + "statistic-left-word";
            }else if(StringUtils.equals("right",type)){//右
                url = url + "statistic-right-word";
            }
        }
        model.addAttribute("name",name);
        return url;
    }

    /**
     * 检查项解释审核首页
     */
    @RequestMapping(value = "/check-item/home")
    public String CheckItemHome(Model model, String project_id, String project_name, String planType) {
        // Only copies the three parameters into the model; planType is exposed under the key
        // plan_type.
        model.addAttribute("project_id", project_id);
        model.addAttribute("project_name", project_name);
        model.addAttribute("plan_type", planType);
        return "examine/examine-sec-page/checkItem_home";
    }

    /**
     * 检查项解释审核 指标符合性检查、概要分析文字描述
     */
    @RequestMapping(value = "/check-item/home/indicator")
    public String CheckItemHomeIndicator(Model model, HttpServletRequest request) {
        // Each parameter keeps only its first value, so a repeated parameter such as a=1&a=2
        // stores 1.
        Map<String, String[]> map = request.getParameterMap();
        Map<String, String> returnMap = new HashMap<String, String>(8);
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            //此处只适用没有中文和$#&之类，如果需要可以在这里编码
            returnMap.put(key, map.get(key)[0]);
        }
        //查下检查结果
        List<OrCkResultDTO> orCkItemDTOS = zbfhxClient.getCkResultId(returnMap.get("ckItem_id"), returnMap.get("project_id"));
        if (StringUtils.equals(returnMap.get("checkType"), "bsgfx_check") || StringUtils.equals(returnMap.get("checkType"), "ghxjx_check")) {
            OrProjectDTO orProject = scbgscClient.getProjectOne(returnMap.get("project_id"));
            if (orProject != null) {
                // Assumes a region code of at least four characters, otherwise substring throws;
                // for example 123456 becomes 123400.
                String xzqdmDj = orProject.getRegionCode().substring(0, 4) + "00";
                // The project's type code is resolved to its dictionary title for display.
                String ghlx = scbgscClient.dicMessageOne(orProject.getProType()).getTitle();
                model.addAttribute("xzqdmDj", xzqdmDj);
                model.addAttribute("ghlx", ghlx);
                model.addAttribute("xzqdm", orProject.getRegionCode());
                model.addAttribute("id", orCkItemDTOS.size() > 0 ? orCkItemDTOS.get(0).getId() : "");
                model.addAttribute("proId", returnMap.get("project_id"));
                model.addAttribute("rootPath", CommonUtil.getSysCodeToUrl(rootPath));
            }
        } else if (StringUtils.equals(returnMap.get("checkType"), "cgwzx_check")) {
            // For cgwzx_check, the word messages come from the first result id, or from an empty
            // id when no result exists.
            List<Map<String, Object>> messageList = scbgscClient.checkResultWord(orCkItemDTOS.size() > 0 ? orCkItemDTOS.get(0).getId() : "");
            model.addAttribute("messageList", messageList);
        }
        model.addAttribute("ckResultId", orCkItemDTOS.size() > 0 ? orCkItemDTOS.get(0).getId() : "");
        model.addAttribute("ckItemInfoMap", returnMap);
        // An empty or literal null pageType picks the base view. When pageType is absent, get
        // returns null, so the second branch runs and the concatenation renders it as the text
        // null.
        if ("".equals(returnMap.get("pageType")) || "null".equals(returnMap.get("pageType"))) {
            // Each parameter used in the view path passes through viewSegment, so a value such as
            // ../x throws before any view is resolved.
            return "examine/examine-sec-page/" + viewSegment(returnMap.get("plan_type")) + "/checkItem_" + viewSegment(returnMap.get("checkType"));
        }
        return "examine/examine-sec-page/" + viewSegment(returnMap.get("plan_type")) + "/checkItem_" + viewSegment(returnMap.get("checkType")) + "_" + viewSegment(returnMap.get("pageType"));
    }

    /**
     * Accepts null and any string made only of letters, digits, underscore and hyphen, including
     * the empty string; anything else throws IllegalArgumentException, which aborts the request.
     */
    private static String viewSegment(String value) {
        if (value != null && !value.matches("[\\w-]*")) {
            throw new IllegalArgumentException("Invalid view name segment: " + value);
        }
        return value;
    }

    /**
     * 审计过与分析
     *
     * @return json数据
     */
    @RequestMapping(value = "/sjgfx/dataJson")
    @ResponseBody
    public String dataJsonSjgfx() {
        // The mock file path is fixed, so this endpoint always serves the same data.
        String jsonStr = "static/mock/jszh-shgfx-dygxjc.json";
        String data = "";
        ClassPathResource cpr = new ClassPathResource(jsonStr);
        try {
            // If reading fails, the exception is swallowed and data is still the empty string, so
            // the caller gets an empty body instead of an error.
            byte[] bdata = FileCopyUtils.copyToByteArray(cpr.getInputStream());
            data = new String(bdata, StandardCharsets.UTF_8);
            // Windows line breaks and four-space indents are removed to compact the JSON; lone
            // newlines and other whitespace are left as they are.
            data = data.replace("\r\n", "").replace("    ", "");
        } catch (IOException e) {
        }
        return data;
    }

    /**
     * 逻辑一致性
     *
     * @return json数据
     */
    @RequestMapping(value = "/ljyzx/dataJson")
    @ResponseBody
    public String dataJsonLjyzx(@RequestParam(name = "sysName", required = false) String sysName) {

        String jsonStr = "";
        // Only these three exact titles select a mock file. Any other or blank sysName leaves no
        // file chosen, and the response is an empty string (an empty name would not fail but read
        // the classpath root, which from the jar exhausts the heap).
        if (StringUtils.isNotBlank(sysName)) {
            if (StringUtils.equals("表格内部填报数据逻辑一致检查", sysName)) {
                jsonStr = "static/mock/jszh-luoji-inTable.json";
            } else if (StringUtils.equals("行政区范围内数据检查", sysName)) {
                jsonStr = "static/mock/jszh-luoji-inRegion.json";
            }  else if (StringUtils.equals("表格与数据库汇总结果一致检查", sysName)) {
                jsonStr = "static/mock/jszh-luoji-tabCompDbsour.json";
            }
        }
        String data = "";
        if (StringUtils.isBlank(jsonStr)) {
            return data;
        }
        // Reached only with one of the three mapped paths, so the resource name is never taken
        // from the request.
        ClassPathResource cpr = new ClassPathResource(jsonStr);
        try {
            byte[] bdata = FileCopyUtils.copyToByteArray(cpr.getInputStream());
            data = new String(bdata, StandardCharsets.UTF_8);
            // The same compaction as in dataJsonSjgfx is applied before the text is returned as
            // the body.
            data = data.replace("\r\n", "").replace("    ", "");
        } catch (IOException e) {
        }
        return data;
    }

    /**
     * 检查项解释审核 导出word页面
     */
    @RequestMapping(value = "/check-item/export/word")
    public String checkItemExportWord(Model model, HttpServletRequest request) {
        // Parameters are flattened to their first values in the same way as in
        // CheckItemHomeIndicator, and the whole map is exposed to the view.
        Map<String, String[]> map = request.getParameterMap();
        Map<String, String> returnMap = new HashMap<String, String>(8);
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            //此处只适用没有中文和$#&之类，如果需要可以在这里编码
            returnMap.put(key, map.get(key)[0]);
        }
        model.addAttribute("ckItemInfoMap", returnMap);
        // Only plan_type selects the folder; a missing plan_type becomes the text null in the
        // path, and an invalid one throws.
        return "examine/examine-sec-page/" + viewSegment(returnMap.get("plan_type")) + "/checkItem_word";
    }
}
