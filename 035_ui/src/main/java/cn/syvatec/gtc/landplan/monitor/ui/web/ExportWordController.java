/*
 * Spring web controller that produces Word reports in two ways. The monitor report path is
 * exportMonitorWord → initJcpgbg. exportMonitorWord resolves the region name through DictClient
 * and checks that the output file stays inside the upload folder. initJcpgbg then pulls indicator
 * rows through IndexValueMonitorClient, shapes them into MonitorWordData objects and renders a
 * poi-tl template onto disk. exportJcpgWord instead assembles a fixed tree of PoiParagraph and
 * PoiTable objects, has PoiUtil build the document in memory, and streams it to the browser with
 * headers set by generate. The only shared state is the injected clients and the two configuration
 * values, so requests do not affect one another.
 */
package cn.syvatec.gtc.landplan.monitor.ui.web;

import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiCellMerge;
import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiParagraph;
import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiTable;
import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiTableData;
import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiWord;
import cn.syvatec.gtc.landplan.core.model.poiWord.util.PoiUtil;
import cn.syvatec.gtc.landplan.core.utils.CalendarUtil;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.IndexValueMonitorClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.IndexValueMonitorDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.model.EarWarnInDiffRegion;
import cn.syvatec.gtc.landplan.monitor.common.domain.model.IndexChangeTable;
import cn.syvatec.gtc.landplan.monitor.common.domain.model.MonitorWordData;
import cn.syvatec.gtc.landplan.monitor.common.domain.model.SumContBoundMonWarning;
import cn.syvatec.gtc.landplan.monitor.common.domain.model.SumYsxIndexMonWarning;

import com.alibaba.fastjson.JSONObject;
import com.deepoove.poi.XWPFTemplate;
import com.deepoove.poi.config.Configure;
import com.deepoove.poi.policy.HackLoopTableRenderPolicy;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * All routes sit under "exportWord"; as a RestController, a returned map is written as the
 * response body, while exportJcpgWord returns nothing and writes the response stream itself.
 */
@RestController
@RequestMapping("exportWord")
public class ExportWordController {
    private static final Logger log = LoggerFactory.getLogger(ExportWordController.class);

    /**
     * Source of the three indicator queries in initJcpgbg: the per-region summary, the rows
     * grouped by year and name, and the rows grouped by region and name.
     */
    @Autowired
    IndexValueMonitorClient indexValueMonitorClient;
    /**
     * Turns the region code into a dictionary entry whose title becomes the region name in the
     * file name and in the template.
     */
    @Autowired
    private DictClient dictClient;
    /**
     * Resource location opened with DefaultResourceLoader, so a "classpath:" prefix, a URL or a
     * plain path is accepted; a blank value makes initJcpgbg return false without touching the
     * disk.
     */
    @Value("${system.monitorWordTemplate}")
    private String monitorWordTemplate;
    /**
     * Root folder under which the report subfolder is created and the generated files are written.
     */
    @Value("${upload.path}")
    private String uploadPath;

    /**
     * @description 导出监测预警报告
     */
    @ResponseBody
    @RequestMapping("/exportMonitorWord")
    public Map<String, Object> exportMonitorWord(String xzqdm, String year) {
        // Starts false and stays false if anything before or inside the generation step throws.
        Boolean result = false;
        // Stays empty on any exception, so a failed call answers with path "" and result false.
        String path = "";
        try {
            // A null entry from the dictionary makes getTitle throw a NullPointerException, which
            // the catch below turns into a failed result.
            LspDictDTO dict = dictClient.getDict(xzqdm);
            String xzqmc = dict.getTitle();
            // A missing or blank year falls back to the current year from CalendarUtil, so the
            // file name and the year filters always have a value.
            if (StringUtils.isBlank(year)) {
                year = CalendarUtil.getCurrYear();
            }
            // Example: title "XX市" with year "2023" gives "XX市-2023年监测预警报告", later saved with a
            // .docx extension.
            String fileName = xzqmc + "-" + year + "年监测预警报告";
            // The template is the setting system.monitorWordTemplate (a resource location); reports are
            // written to the folder 监测预警报告 under upload.path, which is the boundary for the check below.
            String modelPath = monitorWordTemplate;
            // getCanonicalFile resolves ".." segments and links, so the folder and the target
            // below are compared in the same resolved form.
            File reportDir = new File(uploadPath, "监测预警报告").getCanonicalFile();
            // This unresolved path string is what gets rendered to and reported back in fileUrl.
            String targetPath = new File(reportDir, fileName + ".docx").getPath();
            // The comparison below uses Path.startsWith, which matches whole name elements, so a
            // sibling folder whose name only begins with the report folder's name does not pass.
            File targetFile = new File(targetPath).getCanonicalFile();
            // The target must resolve inside the report folder. The file name is built from
            // the dictionary title and the year request parameter, so a year holding separators or
            // ".." could point elsewhere. A mismatch throws, and the catch below turns it into
            // result false with an empty path.
            if (!targetFile.toPath().startsWith(reportDir.toPath())) {
                throw new IllegalArgumentException("Invalid report file name: " + fileName);
            }
            // Created only after the name check passes, so a rejected name leaves no folder
            // behind; an existing folder is left as it is.
            reportDir.mkdirs();
            // initJcpgbg catches its own failures and returns false, so result reports whether
            // rendering succeeded; the path string is still built below even when it is false.
            result = initJcpgbg(modelPath, targetPath, year, xzqmc, xzqdm);
            // The path is URL-encoded and then "%5C" and "%3A" are turned back, so a Windows path
            // such as "D:\r\a.docx" appears as "D:/r/a.docx"; other non-ASCII characters stay
            // percent-encoded and spaces become "+".
            path = "documentType=text&fileName=" + URLEncoder.encode(fileName, "utf-8") + "&fileUrl=" + URLEncoder.encode(targetPath, "utf-8").replace("%5C", "/").replace("%3A", ":") + "&fileType=docx";
        } catch (Exception e) {
            result = false;
            log.error(e.getMessage(), e);
        }
        return returnMessage(path, result);
    }

    /**
     * @description 返回消息
     */
    private Map<String, Object> returnMessage(String path, Boolean result) {
        // Plain HashMap with the two keys "path" and "result"; key order in the serialized body is
        // not fixed.
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("path", path);
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * Builds the report data from three client queries and renders the template at modelPath to
     * targetPath. It returns true only when rendering and writing finish without an exception; any
     * exception inside is logged and yields false. A blank modelPath also yields false.
     */
    public boolean initJcpgbg(String modelPath, String targetPath, String year, String xzqmc, String xzqdm) throws Exception {
        // Boxed flag, unboxed on return; it is set to true only as the last step of the try block.
        Boolean exportWord = false;
        if (StringUtils.isNotBlank(modelPath)) {
            try {
                //生成word数据
                MonitorWordData monitorWordData = new MonitorWordData();
                List<SumYsxIndexMonWarning> sumYsxIndexMonWarnings = new ArrayList<>();
                List<SumContBoundMonWarning> sumContBoundMonWarnings = new ArrayList<>();
                // The three boundary rows start as zero count, zero area and "未突破". A row is
                // overwritten only when the summary contains an indicator with the matching exact
                // name whose warning level is not "健康".
                SumContBoundMonWarning sbhhx = new SumContBoundMonWarning();
                sbhhx.setGkbj("生态保护红线");
                sbhhx.setYswtgs("0");
                sbhhx.setTpdxmj("0");
                sbhhx.setTpzt("未突破");
                SumContBoundMonWarning jbntbhhx = new SumContBoundMonWarning();
                jbntbhhx.setGkbj("基本农田保护红线");
                jbntbhhx.setYswtgs("0");
                jbntbhhx.setTpdxmj("0");
                jbntbhhx.setTpzt("未突破");
                SumContBoundMonWarning czkfbjhx = new SumContBoundMonWarning();
                czkfbjhx.setGkbj("城镇开发边界");
                czkfbjhx.setYswtgs("0");
                czkfbjhx.setTpdxmj("0");
                czkfbjhx.setTpzt("未突破");
                List<String> nameList = new ArrayList<>();
                // The summary rows are queried for the requested region code and year.
                String paramsZtjl = new JSONObject().fluentPut("id", "24DE33AA211643E8A8A3EFBAED4847B6").fluentPut("nf", year).fluentPut("xzqdm", xzqdm).fluentPut("levelType", "zzbs").fluentPut("attribute", "ysxzb").toJSONString();
                // The JSON string carries the requested year and region code; a null reply is
                // replaced by an empty list so the size() calls and loops below still work. An
                // empty summary yields no indicator rows, the default boundary rows and an empty
                // per-indicator array.
                List<IndexValueMonitorDTO> indexValueMonitorZtjl = indexValueMonitorClient.getIndexValueMonitorDTOData(paramsZtjl);
                if (indexValueMonitorZtjl == null) {
                    indexValueMonitorZtjl = new ArrayList<>();
                }
                if (CollectionUtils.isNotEmpty(indexValueMonitorZtjl)) {
                    for (IndexValueMonitorDTO indexValueMonitorDTO : indexValueMonitorZtjl) {
                        nameList.add(indexValueMonitorDTO.getName());
                        SumYsxIndexMonWarning sumYsxIndexMonWarning = new SumYsxIndexMonWarning();
                        // The label is the name followed by the unit in parentheses, e.g. "耕地保有量"
                        // with unit "平方千米" gives "耕地保有量(平方千米)".
                        sumYsxIndexMonWarning.setYsxzb(indexValueMonitorDTO.getName() + "(" + indexValueMonitorDTO.getUnit() + ")");
                        // Missing plan or measured values show as empty cells, but count as "0"
                        // when computing the difference below.
                        sumYsxIndexMonWarning.setGhmb(indexValueMonitorDTO.getPlanvalue() == null ? "" : indexValueMonitorDTO.getPlanvalue().toString());
                        sumYsxIndexMonWarning.setJcz(indexValueMonitorDTO.getCalcuvalue() == null ? "" : indexValueMonitorDTO.getCalcuvalue().toString());
                        Double planvalue = CommonUtil.StringToDouble(indexValueMonitorDTO.getPlanvalue() == null ? "0" : indexValueMonitorDTO.getPlanvalue().toString(), 4);
                        Double calcuvalue = CommonUtil.StringToDouble(indexValueMonitorDTO.getCalcuvalue() == null ? "0" : indexValueMonitorDTO.getCalcuvalue().toString(), 4);
                        // The difference is absolute and plan-minus-measured: plan 100 with
                        // measured 98.5 gives 1.5, formatted by CommonUtil with scale 4.
                        sumYsxIndexMonWarning.setCz(CommonUtil.DoubleToString(Math.abs(planvalue - calcuvalue), 4));
                        sumYsxIndexMonWarning.setYjzt(indexValueMonitorDTO.getWarnLevel());
                        sumYsxIndexMonWarnings.add(sumYsxIndexMonWarning);

                        String name = indexValueMonitorDTO.getName();
                        // StringUtils.equals is null-safe, so a null warning level also counts as
                        // not "健康" and updates the matching boundary row.
                        if (!StringUtils.equals("健康", indexValueMonitorDTO.getWarnLevel())) {
                            if (StringUtils.equals("生态保护红线控制面积", name)) {
                                // The count is set to "1", not incremented, so repeated rows for
                                // the same name still leave "1"; the last matching row supplies
                                // the area and status.
                                sbhhx.setYswtgs("1");
                                sbhhx.setTpdxmj(indexValueMonitorDTO.getTpz());
                                sbhhx.setTpzt(indexValueMonitorDTO.getTpzt());
                            } else if (StringUtils.equals("永久基本农田保护面积", name)) {
                                jbntbhhx.setYswtgs("1");
                                jbntbhhx.setTpdxmj(indexValueMonitorDTO.getTpz());
                                jbntbhhx.setTpzt(indexValueMonitorDTO.getTpzt());
                            } else if (StringUtils.equals("城镇开发边界面积", name)) {
                                czkfbjhx.setYswtgs("1");
                                czkfbjhx.setTpdxmj(indexValueMonitorDTO.getTpz());
                                czkfbjhx.setTpzt(indexValueMonitorDTO.getTpzt());
                            }
                        }
                    }
                }
                monitorWordData.setSumYsxIndexMonWarnings(sumYsxIndexMonWarnings);
                // The boundary rows always appear in this order, all three present whether or not
                // any indicator matched.
                sumContBoundMonWarnings.add(sbhhx);
                sumContBoundMonWarnings.add(jbntbhhx);
                sumContBoundMonWarnings.add(czkfbjhx);
                monitorWordData.setSumContBoundMonWarnings(sumContBoundMonWarnings);

                // One entry per summary row, so monitor[i] always describes
                // indicatorValueMonitorZtjl.get(i) and array length equals the summary size.
                MonitorWordData[] monitor = new MonitorWordData[indexValueMonitorZtjl.size()];
                // This query takes no region or year argument; its rows are matched to each
                // indicator by exact name only. Null or empty replies become an empty list.
                List<IndexValueMonitorDTO> indexValueMonitorGroupByNf = indexValueMonitorClient.getGroupByNfAndName();
                if (CollectionUtils.isEmpty(indexValueMonitorGroupByNf)) {
                    indexValueMonitorGroupByNf = new ArrayList<>();
                }
                // Same handling for the rows grouped by region; these feed the per-region warning
                // table of each indicator.
                List<IndexValueMonitorDTO> indexValueMonitorGroupByXzqdm = indexValueMonitorClient.getGroupByXzqAndName();
                if (CollectionUtils.isEmpty(indexValueMonitorGroupByXzqdm)) {
                    indexValueMonitorGroupByXzqdm = new ArrayList<>();
                }
                for (int i = 0; i < indexValueMonitorZtjl.size(); i++) {
                    List<IndexChangeTable> indexChangeTables = new ArrayList<>();
                    List<EarWarnInDiffRegion> earWarnInDiffRegions = new ArrayList<>();
                    // The indicator name is the join key for both grouped lists below.
                    String name = indexValueMonitorZtjl.get(i).getName();
                    monitor[i] = new MonitorWordData();
                    monitor[i].setName(name);
                    monitor[i].setXzq(xzqmc);
                    monitor[i].setNf(year);

                    // Two numbers per indicator, 2i+3 and 2i+4, formatted with zero decimals: i=0
                    // gives "3" and "4", i=1 gives "5" and "6".
                    Double head = new Double(2 * i + 3);
                    monitor[i].setHeadZb(CommonUtil.DoubleToString(head, 0));
                    head = new Double(2 * i + 4);
                    monitor[i].setHeadXzq(CommonUtil.DoubleToString(head, 0));
                    // Every year-grouped row with this name adds one change-table row, in the
                    // order the client returned them.
                    for (IndexValueMonitorDTO indexValueMonitorDTO : indexValueMonitorGroupByNf) {
                        if (StringUtils.equals(name, indexValueMonitorDTO.getName())) {
                            IndexChangeTable indexChangeTable = new IndexChangeTable();
                            indexChangeTable.setJcsj(indexValueMonitorDTO.getNd());
                            // Null increment or measured values are treated as 0 before
                            // formatting.
                            Double plannearvalue = indexValueMonitorDTO.getPlannearvalue() == null ? 0d : indexValueMonitorDTO.getPlannearvalue().doubleValue();
                            Double calcuvalue = indexValueMonitorDTO.getCalcuvalue() == null ? 0d : indexValueMonitorDTO.getCalcuvalue().doubleValue();
                            indexChangeTable.setJcz(CommonUtil.DoubleToString(calcuvalue, 4));
                            indexChangeTable.setZl(CommonUtil.DoubleToString(plannearvalue, 4));
                            // Growth is the increment divided by the measured value times 100,
                            // with a zero measured value replaced by 1 to avoid dividing by zero.
                            // Example: increment 5 and measured 200 give 2.5, formatted with two
                            // decimals plus "%".
                            String zzl = CommonUtil.DoubleToString((plannearvalue / (calcuvalue == 0 ? 1 : calcuvalue) * 100), 2) + "%";
                            indexChangeTable.setZzl(zzl);
                            indexChangeTables.add(indexChangeTable);

                            // Computed for every row but only used when the row's year string
                            // equals the requested year.
                            String planvalue = CommonUtil.DoubleToString(indexValueMonitorDTO.getPlanvalue() == null ? 0d : indexValueMonitorDTO.getPlanvalue().doubleValue(), 4);
                            // Exact string match on the year, e.g. "2023". If several rows match,
                            // the last one wins; if none match, these headline fields are never
                            // set for this indicator.
                            if (StringUtils.equals(year, indexValueMonitorDTO.getNd())) {
                                monitor[i].setJcxzdsz(CommonUtil.DoubleToString(calcuvalue, 4));
                                monitor[i].setGhmbdsz(planvalue);
                                // Both fields receive the same increment text taken from the
                                // change-table row just built.
                                monitor[i].setXzyghmbxc(indexChangeTable.getZl());
                                monitor[i].setHbzz(indexChangeTable.getZl());
                                monitor[i].setZf(zzl);
                            }
                        }
                    }
                    monitor[i].setIndexChangeTables(indexChangeTables);
                    // Row numbers restart at 1 for each indicator and count only rows matching its
                    // name.
                    int j = 0;
                    for (IndexValueMonitorDTO indexValueMonitorDTO : indexValueMonitorGroupByXzqdm) {
                        if (StringUtils.equals(name, indexValueMonitorDTO.getName())) {
                            j++;
                            EarWarnInDiffRegion earWarnInDiffRegion = new EarWarnInDiffRegion();
                            earWarnInDiffRegion.setXh(String.valueOf(j));
                            earWarnInDiffRegion.setDq(indexValueMonitorDTO.getTitle());
                            // The display columns pass the raw values to CommonUtil, while the
                            // difference below first turns null into 0.
                            earWarnInDiffRegion.setGhmb(CommonUtil.DoubleToString(indexValueMonitorDTO.getPlanvalue(), 4));
                            earWarnInDiffRegion.setJcz(CommonUtil.DoubleToString(indexValueMonitorDTO.getCalcuvalue(), 4));
                            Double calcuvalue = indexValueMonitorDTO.getCalcuvalue() == null ? 0d : indexValueMonitorDTO.getCalcuvalue().doubleValue();
                            Double planvalue = indexValueMonitorDTO.getPlanvalue() == null ? 0d : indexValueMonitorDTO.getPlanvalue().doubleValue();
                            // Unlike the summary table, this difference is signed and
                            // measured-minus-plan: plan 100 with measured 98.5 gives -1.5 here,
                            // but 1.5 in the summary.
                            earWarnInDiffRegion.setCz(CommonUtil.DoubleToString((calcuvalue - planvalue), 4));
                            earWarnInDiffRegion.setYjzt(indexValueMonitorDTO.getWarnLevel());
                            earWarnInDiffRegions.add(earWarnInDiffRegion);
                        }
                    }
                    monitor[i].setEarWarnInDiffRegions(earWarnInDiffRegions);
                }
                // One policy instance serves all four list keys; poi-tl's loop-table policy
                // repeats a template table row for each list element, so the keys must match the
                // tags in the template.
                HackLoopTableRenderPolicy hackLoopTableRenderPolicy = new HackLoopTableRenderPolicy();

                Configure config = Configure.newBuilder()
                        .bind("sumYsxIndexMonWarnings", hackLoopTableRenderPolicy)
                        .bind("sumContBoundMonWarnings", hackLoopTableRenderPolicy)
                        .bind("indexChangeTables", hackLoopTableRenderPolicy)
                        .bind("earWarnInDiffRegions", hackLoopTableRenderPolicy)
                        .build();
                // The template stream is closed by try-with-resources and the rendered template is
                // closed in the finally block, even when writing fails.
                try (InputStream templateStream = new DefaultResourceLoader().getResource(modelPath).getInputStream()) {
                    // The "year" key gets the current date text from CalendarUtil, not the
                    // requested year. "list" wraps the single summary object and "datas" holds one
                    // object per indicator.
                    XWPFTemplate template = XWPFTemplate.compile(templateStream, config).render(
                            new HashMap<String, Object>() {{
                                put("xzqmc", xzqmc);
                                put("year", CalendarUtil.getCurChinaYMDStrDate());
                                put("list", Arrays.asList(monitorWordData));
                                put("datas", Arrays.asList(monitor));
                            }});
                    try {
                        // Writes the rendered document to the path that exportMonitorWord checked
                        // against the report folder.
                        template.writeToFile(targetPath);
                    } finally {
                        template.close();
                    }
                }
                // Reached only when compile, render and write all returned normally.
                exportWord = true;
            } catch (Exception e) {
                // The exception is logged with its stack trace and swallowed, so the caller only
                // sees false.
                log.error(e.getMessage(), e);
            }
        }
        return exportWord;

    }

    /**
     * @description 导出监测评估报告
     */
    @RequestMapping("/jcpgbg")
    public void exportJcpgWord(HttpServletResponse response, HttpServletRequest request) {
        // Template location handed as is to PoiWord; how it is resolved is up to PoiUtil.
        String inputUrl = "static\\word\\jcpgbg.docx";
        // Collects every paragraph and table-carrying paragraph in insertion order; the whole list
        // is attached to the PoiWord before export.
        ArrayList<PoiParagraph> arrayList = new ArrayList<>();

        //检测结果说明
        PoiParagraph resultPara = new PoiParagraph();
        // Each paragraph gets a random UUID, and the parentId values set further down refer to
        // these ids to form the heading tree.
        String resultId = UUID.randomUUID().toString();
        resultPara.setId(resultId);
        // The summary sentence is fixed text placed at the "${result}" marker, with left
        // indentation -480 and font size 12.
        resultPara.setContent("本次国土空间规划实施指标监测预警中约束性指标共计11个，且均未突破，管控边界共计0个，且均未突破。");
        resultPara.setIndentationLeft(-480);
        resultPara.setContentFontSize(12);
        resultPara.setMarkInDoc("${result}");
        arrayList.add(resultPara);

        //第一个表格
        List<List<String>> headList1 = new ArrayList<>();
        // The head row repeats the first label three times, and a PoiCellMerge built from 1 and
        // {1, 2} is attached through setMergeCol for PoiUtil to apply.
        List<String> headDataList1 = Arrays.asList("约束性指标", "约束性指标", "约束性指标", "差值", "预警状态");

        headList1.add(headDataList1);
        PoiTableData headTableData = new PoiTableData();
        int[] ints = new int[]{1, 2};
        PoiCellMerge poiCellMerge = new PoiCellMerge(1, ints);
        List<PoiCellMerge> cellMerges = new ArrayList<>();
        cellMerges.add(poiCellMerge);
        headTableData.setDatalist(headList1);
        headTableData.setMergeCol(cellMerges);

        List<PoiTableData> poiTableDataList = new ArrayList<>();
        PoiTableData poiTableData1 = new PoiTableData();
        poiTableData1.setDataFontSize(10);
        // Eleven rows of five cells each, matching the five column widths below; the second cell
        // of every row is left empty.
        List<List<String>> dataList1 = new ArrayList<>();
        List<String> data1 = new ArrayList<>();
        data1.add("生态保护红线范围内建设用地面积(平方千米)");
        data1.add("");
        data1.add("78.57");
        data1.add("0.00");
        data1.add("正常");
        List<String> data2 = new ArrayList<>();
        data2.add("永久基本农田保护面积(平方千米)");
        data2.add("");
        data2.add("3864.57");
        data2.add("0.00");
        data2.add("轻度预警");
        List<String> data3 = new ArrayList<>();
        data3.add("耕地保有量(平方千米)");
        data3.add("");
        data3.add("4034.34");
        data3.add("0.00");
        data3.add("正常");
        List<String> data4 = new ArrayList<>();
        data4.add("城乡建设用地面积(平方千米)");
        data4.add("");
        data4.add("78.57");
        data4.add("0.00");
        data4.add("正常");
        List<String> data5 = new ArrayList<>();
        data5.add("森林覆盖率(%)");
        data5.add("");
        data5.add("78.57");
        data5.add("0.00");
        data5.add("正常");
        List<String> data6 = new ArrayList<>();
        data6.add("湿地面积(平方千米)");
        data6.add("");
        data6.add("78.57");
        data6.add("0.00");
        data6.add("正常");
        List<String> data7 = new ArrayList<>();
        data7.add("河湖水面率(%)");
        data7.add("");
        data7.add("78.57");
        data7.add("0.00");
        data7.add("正常");
        List<String> data8 = new ArrayList<>();
        data8.add("水资源开发利用率(%)");
        data8.add("");
        data8.add("30.57");
        data8.add("0.00");
        data8.add("正常");
        List<String> data9 = new ArrayList<>();
        data9.add("自然岸线保有率(%)");
        data9.add("");
        data9.add("66.57");
        data9.add("0.00");
        data9.add("正常");
        List<String> data10 = new ArrayList<>();
        data10.add("重要江河湖泊水功能区水质达标率(%)");
        data10.add("");
        data10.add("95.57");
        data10.add("0.00");
        data10.add("正常");
        List<String> data11 = new ArrayList<>();
        data11.add("近岸海域水质优良（一、二类）比例(%)");
        data11.add("");
        data11.add("90.57");
        data11.add("0.00");
        data11.add("正常");

        dataList1.add(data1);
        dataList1.add(data2);
        dataList1.add(data3);
        dataList1.add(data4);
        dataList1.add(data5);
        dataList1.add(data6);
        dataList1.add(data7);
        dataList1.add(data8);
        dataList1.add(data9);
        dataList1.add(data10);
        dataList1.add(data11);

        poiTableData1.setDatalist(dataList1);
        poiTableDataList.add(poiTableData1);

        PoiTable poiTable = new PoiTable();
        // The table and the paragraph that carries it both use the marker "${mark_newTable1}",
        // which ties the two together.
        poiTable.setTitle("表1 约束性指标监测预警汇总");
        poiTable.setHeadFontSize(10);
        poiTable.setHeadIsBold(false);
        poiTable.setHeadList(headTableData);
        poiTable.setDataList(poiTableDataList);
        //单独插入表格位置标记
        poiTable.setMarkInDoc("${mark_newTable1}");
        //设置各列宽度
        int[] colWidths = {2000, 2000, 2000, 2000, 2000};
        // Five widths for the five columns; the head row and every data row also have five cells.
        poiTable.setColWidths(colWidths);

        // This paragraph has no text of its own; with hasTable set, its content is the table
        // above.
        PoiParagraph tableParaNo1 = new PoiParagraph();
        String tableParaNo1Id = UUID.randomUUID().toString();
        tableParaNo1.setId(tableParaNo1Id);
        tableParaNo1.setBold(true);
        tableParaNo1.setContentFontSize(12);
        tableParaNo1.setMarkInDoc("${mark_newTable1}");
        tableParaNo1.setHasTable(true);
        tableParaNo1.setPoiTable(poiTable);
        arrayList.add(tableParaNo1);


        //第二个表格

        List<List<String>> headList2 = new ArrayList<>();
        // The second table has two four-cell head rows and two data rows whose last three cells
        // are empty, with four widths of 2500.
        List<String> headDataList2 = Arrays.asList("管控边界", "管控边界", "管控边界", "管控边界");
        List<String> h1 = Arrays.asList("管控边界", "管控边界", "管控边界", "管控边界");
        headList2.add(headDataList2);
        headList2.add(h1);

        int[] ints2 = new int[]{1, 2};
        PoiCellMerge poiCellMerge2 = new PoiCellMerge(1, ints);
        List<PoiCellMerge> objects = new ArrayList<>();
        objects.add(poiCellMerge2);

        PoiTableData headTableData2 = new PoiTableData();
        headTableData2.setDatalist(headList2);
        headTableData2.setMergeCol(objects);

        List<PoiTableData> poiTableDataList2 = new ArrayList<>();

        List<List<String>> dataList2 = new ArrayList<>();
        PoiTableData poiTableData2 = new PoiTableData();
        poiTableData2.setDataFontSize(10);
        poiTableData2.setDatalist(dataList2);
        List<String> table2data1 = new ArrayList<>();
        table2data1.add("生态保护红线");
        table2data1.add("");
        table2data1.add("");
        table2data1.add("");
        List<String> table2data2 = new ArrayList<>();
        table2data2.add("基本农田保护红线");
        table2data2.add("");
        table2data2.add("");
        table2data2.add("");

        dataList2.add(table2data1);
        dataList2.add(table2data2);
        poiTableDataList2.add(poiTableData2);

        // Built the same way as table 1, with its own title and the marker "${mark_newTable2}".
        PoiTable poiTable2 = new PoiTable();
        poiTable2.setTitle("表2 管控边界监测预警汇总");
        poiTable2.setHeadFontSize(10);
        poiTable2.setHeadIsBold(false);
        poiTable2.setHeadList(headTableData2);
        poiTable2.setDataList(poiTableDataList2);
        //单独插入表格位置标记
        poiTable2.setMarkInDoc("${mark_newTable2}");
        //设置各列宽度
        int[] colWidths2 = {2500, 2500, 2500, 2500};
        // Four widths match the four cells in each head and data row.
        poiTable2.setColWidths(colWidths2);

        // Carrier paragraph for table 2, with the same marker as the table.
        PoiParagraph tableParaNo2 = new PoiParagraph();
        String tableParaNo2Id = UUID.randomUUID().toString();
        tableParaNo2.setId(tableParaNo2Id);
        tableParaNo2.setBold(true);
        tableParaNo2.setContentFontSize(12);
        tableParaNo2.setMarkInDoc("${mark_newTable2}");
        tableParaNo2.setHasTable(true);
        tableParaNo2.setPoiTable(poiTable2);
        arrayList.add(tableParaNo2);

        PoiWord poiWord = new PoiWord();
        // The document is named "output" and is built from inputUrl; the download name is set
        // separately in generate.
        poiWord.setDocName("output");
        poiWord.setInputUrl(inputUrl);

        /**
         * 填写标题编号1的段落数据
         */
        PoiParagraph rootPara = new PoiParagraph();
        // Level-1 heading at the top of the tree; the paragraphs below set style "2" or "3" and
        // point to a parent id, giving root, then "约束性指标", then two level-3 headings.
        String rootId = UUID.randomUUID().toString();
        rootPara.setId(rootId);
        rootPara.setContent("指标监测预警");
        rootPara.setStyle("1");
        //标记所在标题中的位置
        rootPara.setMarkInDoc("${paragraph}");
        //加入数据
        arrayList.add(rootPara);

        /**
         * 填写标题编号2的段落数据
         */
        PoiParagraph firstPara = new PoiParagraph();
        // Child of the root heading through rootId.
        String firstId = UUID.randomUUID().toString();
        firstPara.setId(firstId);
        firstPara.setContent("约束性指标");
        firstPara.setStyle("2");
        //该段落的父级id
        firstPara.setParentId(rootId);
        //标记所在标题中的位置
        firstPara.setMarkInDoc("${paragraph}");
        //加入数据
        arrayList.add(firstPara);

        /**
         * 填写标题编号3的段落数据
         */
        PoiParagraph secondPara1 = new PoiParagraph();
        // Every body paragraph below, including the table paragraph, names secondId1 as its
        // parent.
        String secondId1 = UUID.randomUUID().toString();
        secondPara1.setId(secondId1);
        secondPara1.setContent("生态保护红线范围内建设用地面积");
        secondPara1.setStyle("3");
        //该段落的父级id
        secondPara1.setParentId(firstId);
        //标记所在标题中的位置
        secondPara1.setMarkInDoc("${paragraph}");
        //加入数据
        arrayList.add(secondPara1);

        /**
         * 填写标题编号3的段落数据
         */
        PoiParagraph secondPara2 = new PoiParagraph();
        // Second level-3 heading under the same parent; none of the body paragraphs below refer to
        // secondId2.
        String secondId2 = UUID.randomUUID().toString();
        secondPara2.setId(secondId2);
        secondPara2.setContent("永久基本农田保护面积");
        secondPara2.setStyle("3");
        //该段落的父级id
        secondPara2.setParentId(firstId);
        //标记所在标题中的位置
        secondPara2.setMarkInDoc("${paragraph}");
        //加入数据
        arrayList.add(secondPara2);

        /**
         * 填写正文段落数据
         */
        PoiParagraph thirdPara1 = new PoiParagraph();
        // Bold sub-heading text in body font size 12 rather than a numbered heading style.
        String thirdId1 = UUID.randomUUID().toString();
        thirdPara1.setId(thirdId1);
        thirdPara1.setContent("（1）指标分析结果");
        thirdPara1.setBold(true);
        //该段落的父级id
        thirdPara1.setParentId(secondId1);
        thirdPara1.setContentFontSize(12);
        //标记所在标题中的位置
        thirdPara1.setMarkInDoc("${paragraph}");
        //加入数据
        arrayList.add(thirdPara1);

        PoiParagraph thirdPara2 = new PoiParagraph();
        String thirdId2 = UUID.randomUUID().toString();
        thirdPara2.setId(thirdId2);
        // Fixed analysis sentence with the same -480 indentation as the result sentence.
        thirdPara2.setContent("XX市2019年生态保护红线范围内建设用地面积监测现状的数值为78.57平方千米，规划目标（2035）的数值为，现状与规划目标相差0.00平方千米。同上一年比较，环比增长，增幅上涨");
        thirdPara2.setBold(false);
        thirdPara2.setIndentationLeft(-480);
        //该段落的父级id
        thirdPara2.setParentId(secondId1);
        thirdPara2.setContentFontSize(12);
        //标记所在标题中的位置
        thirdPara2.setMarkInDoc("${paragraph}");
        //加入数据
        arrayList.add(thirdPara2);

        /**
         * 填写正文段落数据
         */
        PoiParagraph thirdPara3 = new PoiParagraph();
        String thirdId3 = UUID.randomUUID().toString();
        thirdPara3.setId(thirdId3);
        thirdPara3.setContent("（2）指标变化趋势");
        thirdPara3.setBold(true);
        //该段落的父级id
        thirdPara3.setParentId(secondId1);
        thirdPara3.setContentFontSize(12);
        //标记所在标题中的位置
        thirdPara3.setMarkInDoc("${paragraph}");
        //加入数据
        arrayList.add(thirdPara3);

        /**
         * 填写有表格的正文段落数据
         */

        PoiParagraph thirdPara4 = new PoiParagraph();
        // Paragraph with no text that carries only the trend table; it sits under secondId1 and
        // uses the shared "${paragraph}" marker.
        String thirdId4 = UUID.randomUUID().toString();
        thirdPara4.setId(thirdId4);
        thirdPara4.setBold(true);
        //该段落的父级id
        thirdPara4.setParentId(secondId1);
        thirdPara4.setContentFontSize(12);
        //标记所在标题中的位置
        thirdPara4.setMarkInDoc("${paragraph}");
        // 设置内部插入表格为true
        thirdPara4.setHasTable(true);

        //表格
        PoiTable tableInPara = new PoiTable();

        List<List<String>> headListInPara = new ArrayList<>();
        // Four head cells; each year below is a separate PoiTableData holding one row, with the
        // year in the first cell and three empty cells.
        List<String> head = Arrays.asList("监测时间", "监测值", "增量", "增长率");
        headListInPara.add(head);

        PoiTableData headPoiTableData = new PoiTableData();
        headPoiTableData.setDatalist(headListInPara);

        List<PoiTableData> poiTableDataInPara = new ArrayList<>();

        PoiTableData year2010TableData = new PoiTableData();
        List<List<String>> year2010List = new ArrayList<>();
        year2010TableData.setDataFontSize(10);
        year2010TableData.setDatalist(year2010List);
        List<String> year2010DataList = new ArrayList<>();
        year2010DataList.add("2010");
        year2010DataList.add("");
        year2010DataList.add("");
        year2010DataList.add("");
        year2010List.add(year2010DataList);

        PoiTableData year2011TableData = new PoiTableData();
        List<List<String>> year2011List = new ArrayList<>();
        year2011TableData.setDataFontSize(10);
        year2011TableData.setDatalist(year2011List);
        List<String> year2011DataList = new ArrayList<>();
        year2011DataList.add("2011");
        year2011DataList.add("");
        year2011DataList.add("");
        year2011DataList.add("");
        year2011List.add(year2011DataList);

        PoiTableData year2012TableData = new PoiTableData();
        List<List<String>> year2012List = new ArrayList<>();
        year2012TableData.setDataFontSize(10);
        year2012TableData.setDatalist(year2012List);
        List<String> year2012DataList = new ArrayList<>();
        year2012DataList.add("2012");
        year2012DataList.add("");
        year2012DataList.add("");
        year2012DataList.add("");
        year2012List.add(year2012DataList);
        poiTableDataInPara.add(year2010TableData);
        poiTableDataInPara.add(year2011TableData);
        poiTableDataInPara.add(year2012TableData);

        tableInPara.setHeadFontSize(10);
        tableInPara.setHeadIsBold(false);
        tableInPara.setHeadList(headPoiTableData);
        tableInPara.setDataList(poiTableDataInPara);
        //单独插入表格位置标记
        tableInPara.setMarkInDoc("${paragraph}");
        //设置各列宽度
        int[] colWidthsInpara = {2500, 2500, 2500, 2500};
        // Four widths for the four columns of the trend table.
        tableInPara.setColWidths(colWidthsInpara);

        thirdPara4.setPoiTable(tableInPara);
        arrayList.add(thirdPara4);

        /**
         * 填写正文段落数据
         */
        PoiParagraph thirdPara5 = new PoiParagraph();
        String thirdId5 = UUID.randomUUID().toString();
        thirdPara5.setId(thirdId5);
        thirdPara5.setContent("（3）各地区预警情况");
        thirdPara5.setBold(true);
        //该段落的父级id
        thirdPara5.setParentId(secondId1);
        thirdPara5.setContentFontSize(12);
        //标记所在标题中的位置
        thirdPara5.setMarkInDoc("${paragraph}");
        //加入数据
        arrayList.add(thirdPara5);

        // Attached in insertion order: result, table 1, table 2, the headings, then the body
        // paragraphs.
        poiWord.setPoiParagraphsList(arrayList);

        try {
            // The whole document is built in memory; any failure here skips straight to the outer
            // catch and nothing is written to the response.
            ByteArrayInputStream input = PoiUtil.exportWord(poiWord);
            OutputStream output = null;
            try {
                // For a ByteArrayInputStream, available() is exactly the number of remaining
                // bytes, so this single read fills the buffer with the whole document.
                byte[] buffer = new byte[input.available()];
                input.read(buffer);
                input.close();
                // reset clears earlier headers and buffered output so generate's headers are the
                // only ones; on an already committed response it throws, which the inner catch
                // logs.
                response.reset();
                generate("监测预警报告.docx", request, response);
                // Wraps the servlet stream after the headers are set; the finally block closes it
                // whether or not the write succeeded.
                output = new BufferedOutputStream(response.getOutputStream());
                output.write(buffer);
                output.flush();
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            } finally {
                // A failure while closing propagates to the outer catch, which logs only its
                // message.
                if (output != null)
                    output.close();
            }
        } catch (Exception e) {
            log.error("导出word失败 {}", e.getMessage());
        }
    }


    /**
     * Sets UTF-8, a binary content type, a custom "success" header and an attachment
     * Content-Disposition whose file name is encoded according to the browser.
     */
    private static void generate(String fileName, HttpServletRequest request, HttpServletResponse response) throws UnsupportedEncodingException {
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/octet-stream");
        response.setHeader("success", "true");

        String userAgent = request.getHeader("User-Agent");
        String formFileName = fileName;
        if (StringUtils.isNotBlank(userAgent)) {
            // A User-Agent containing "MSIE" or "Trident" gets the URL-encoded name, in which
            // spaces become "+".
            if (userAgent.contains("MSIE") || userAgent.contains("Trident")) {
                // IE浏览器
                formFileName = URLEncoder.encode(fileName, "UTF-8");
            } else {
                // Other browsers get the UTF-8 bytes reread as ISO-8859-1, so the container writes
                // the raw UTF-8 bytes into the header.
                formFileName = new String(fileName.getBytes("UTF-8"), "ISO-8859-1");
            }
        }
        // With a blank User-Agent neither branch runs and the name is sent unchanged.
        response.setHeader("Content-Disposition", "attachment;filename=" + formFileName);
    }
}
