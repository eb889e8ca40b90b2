/*
 * Produces Word documents from examination results. saveWordInfo asks OrCkWordClient to save a
 * word record and reads "result" and "path" from the returned map. Only when result parses as true
 * does it call exportExamineWord, which gathers the opinion summary and the per-check-type
 * opinions from ExamineResultsClient into one ExamineWordData and renders the upload.word template
 * with poi-tl into the file at path. Separately, exportJcpgWord describes a summary table as a
 * PoiWord, which exportWord writes through PoiUtil. generate sets download headers on a servlet
 * response.
 */
package cn.syvatec.gtc.landplan.examine.ui.web.word;

import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiParagraph;
import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiTable;
import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiTableData;
import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiWord;
import cn.syvatec.gtc.landplan.core.model.poiWord.util.PoiUtil;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.MapUtil;
import cn.syvatec.gtc.landplan.examine.common.client.ExamineResultsClient;
import cn.syvatec.gtc.landplan.examine.common.client.OrCkWordClient;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkOpinionDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkWordDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.model.ExamineWordData;
import cn.syvatec.gtc.landplan.examine.common.domain.model.OpinionSums;

import com.deepoove.poi.XWPFTemplate;
import com.deepoove.poi.config.Configure;
import com.deepoove.poi.policy.HackLoopTableRenderPolicy;

import java.io.ByteArrayInputStream;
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

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ckItemWord")
public class CkItemWordController {
    private static final Logger log = LoggerFactory.getLogger(CkItemWordController.class);

    /**
     * Template location read from the upload.word property; it passes through
     * CommonUtil.getSysCodeToUrl before poi-tl compiles it.
     */
    @Value("${upload.word}")
    private String inputUrl;

    @Autowired
    OrCkWordClient orCkWordClient;

    @Autowired
    private ExamineResultsClient examineResultsClient;

    @RequestMapping("/getWordInfoList")
    public List<OrCkWordDTO> getWordInfoList(String project_id) {
        return orCkWordClient.getCkWordList(project_id);
    }

    /**
     * Returns true only when both the record save and the document render succeed; a non-true
     * result skips the render, and a null path is handed on as "".
     */
    @RequestMapping("/saveWordInfo")
    public Boolean saveWordInfo(String project_id, String plan_type) {
        Map<String, Object> wordInfoMap = orCkWordClient.saveWordInfo(project_id);
        // String.valueOf turns a missing key into "null", which Boolean.valueOf reads as false;
        // only "true" in any letter case gives true.
        Boolean is_saveWord = Boolean.valueOf(String.valueOf(wordInfoMap.get("result")));
        if(is_saveWord){
           return exportExamineWord(project_id, wordInfoMap.get("path") == null ? "" : wordInfoMap.get("path").toString(),plan_type);
        }
        return is_saveWord;
    }

    @RequestMapping("/deleteWordInfo")
    public Boolean deleteWordInfo(String ckWordId) {
        Map<String, Object> wordInfoMap = orCkWordClient.deleteWordInfo(ckWordId);
        // Parsed the same way as in saveWordInfo, so an absent or non-true result yields false.
        return Boolean.valueOf(String.valueOf(wordInfoMap.get("result")));
    }

    /**
     * Never throws: any exception from the clients, the template compile, the render or the file
     * write is logged and turned into false.
     */
    public Boolean exportExamineWord(String project_id, String path, String plan_type) {
        Boolean exportWord = false;

        try {
            ExamineWordData examineWordData = new ExamineWordData();

            // Each summary row is a map keyed NAME, SYSTEM_NAME and OPINION; values are copied as
            // they are, so a missing key leaves a null field.
            List<Map<String, String>> maps = examineResultsClient.getExamineOpinionSummary(project_id);
            List<OpinionSums> opinionSums = new ArrayList<>();
            for (Map<String, String> map : maps) {
                OpinionSums opinion = new OpinionSums();
                opinion.setName(map.get("NAME"));
                opinion.setSystem(map.get("SYSTEM_NAME"));
                opinion.setOpinion(map.get("OPINION"));
                opinionSums.add(opinion);
            }
            examineWordData.setOpinionSums(opinionSums);

            List<Map<String, Object>> ckOpinionList = examineResultsClient.getExamineCkOpinion(project_id, plan_type);

            // Each row's OPINION_LIST is converted first, and then CK_TYPE picks which of four
            // ExamineWordData lists receives it. A row matching none of the four strings is
            // dropped, and a later row with the same type replaces the earlier list.
            for (Map<String, Object> map : ckOpinionList) {

                List<OrCkOpinionDTO> orCkOpinionDTOS = new ArrayList<>();
                List<Map> opinion_list = MapUtil.castList(map.get("OPINION_LIST"), Map.class);
                for (Map opinionMap : opinion_list) {
                    OrCkOpinionDTO orCkOpinionDTO = new OrCkOpinionDTO();
                    // A missing TITLE or OPINION is shown as "-" in the document instead of being
                    // left empty.
                    orCkOpinionDTO.setTitle(opinionMap.get("TITLE") == null ? "-" : String.valueOf(opinionMap.get("TITLE")));
                    orCkOpinionDTO.setOpinion(opinionMap.get("OPINION") == null ? "-" : String.valueOf(opinionMap.get("OPINION")));
                    orCkOpinionDTOS.add(orCkOpinionDTO);
                }
                // String.valueOf turns a missing CK_TYPE into "null", which matches no branch.
                if(StringUtils.equals(String.valueOf(map.get("CK_TYPE")),"bsgfx_check")){
                    examineWordData.setBsgfOpinions(orCkOpinionDTOS);
                }else  if(StringUtils.equals(String.valueOf(map.get("CK_TYPE")),"zbfhx_check")){
                    examineWordData.setZbfhOpinions(orCkOpinionDTOS);
                }else  if(StringUtils.equals(String.valueOf(map.get("CK_TYPE")),"twyzx_check")){
                    examineWordData.setTwyzOpinions(orCkOpinionDTOS);
                }else  if(StringUtils.equals(String.valueOf(map.get("CK_TYPE")),"kjyzx_check")){
                    examineWordData.setKjyzOpinions(orCkOpinionDTOS);
                }
            }

            // One HackLoopTableRenderPolicy instance serves all five tags; poi-tl expands each
            // bound list into repeated table rows in the template.
            HackLoopTableRenderPolicy hackLoopTableRenderPolicy = new HackLoopTableRenderPolicy();
            Configure config = Configure.newBuilder()
                    .bind("opinionSums", hackLoopTableRenderPolicy)
                    .bind("bsgfOpinions", hackLoopTableRenderPolicy)
                    .bind("zbfhOpinions", hackLoopTableRenderPolicy)
                    .bind("twyzOpinions", hackLoopTableRenderPolicy)
                    .bind("kjyzOpinions", hackLoopTableRenderPolicy)
                    .build();
            // The root model holds a one-element list under "datas", so the template sees exactly
            // one ExamineWordData. The double-brace map is an anonymous HashMap subclass used for
            // the inline put.
            XWPFTemplate template = XWPFTemplate.compile(CommonUtil.getSysCodeToUrl(inputUrl), config)
                    .render(new HashMap<String, Object>() {
                        {
                            put("datas", Arrays.asList(examineWordData));
                        }
                    });
            template.writeToFile(path);

            // Set only after writeToFile returns, so true means every step before it completed.
            exportWord = true;
        } catch (Exception e) {
            exportWord = false;
            log.error(e.getMessage(), e);
        }
        return exportWord;
    }


    /**
     * Builds but does not write a PoiWord: one bold paragraph holding a table with a three-title
     * header row and one data row per summary entry, in NAME, SYSTEM_NAME, OPINION order. Pass the
     * result to exportWord to get a file.
     */
    public PoiWord exportJcpgWord(String project_id) {

        // This local path, not the injected upload.word field, becomes the PoiWord template.
        String inputUrl = "static\\word\\test.docx";
        //段落
        ArrayList<PoiParagraph> arrayList = new ArrayList<PoiParagraph>();


        //表头数据
        List<List<String>> headList1 = new ArrayList<>();

        List<String> headDataList1 = Arrays.asList("审查模块", "审查要点", "审查结果");

        headList1.add(headDataList1);

        PoiTableData headTableData = new PoiTableData();
        headTableData.setDatalist(headList1);

        //表格数据

        List<PoiTableData> poiTableDataList = new ArrayList<>();
        PoiTableData poiTableData1 = new PoiTableData();
        poiTableData1.setDataFontSize(10);

        List<List<String>> dataList1 = new ArrayList<>();

        // Same summary call as exportExamineWord; each row's three values fill one table row in
        // column order, so three summary rows give three data rows under the header.
        List<Map<String, String>> maps = examineResultsClient.getExamineOpinionSummary(project_id);
        for (Map<String, String> map : maps) {
            List<String> data = new ArrayList<>();
            data.add(map.get("NAME"));
            data.add(map.get("SYSTEM_NAME"));
            data.add(map.get("OPINION"));
            dataList1.add(data);
        }

        poiTableData1.setDatalist(dataList1);

        poiTableDataList.add(poiTableData1);


        //表格
        PoiTable poiTable = new PoiTable();
        poiTable.setTitle("表1 机器自动审查模块汇总");
        poiTable.setHeadFontSize(10);
        poiTable.setHeadIsBold(false);
        poiTable.setHeadList(headTableData);
        poiTable.setDataList(poiTableDataList);
        poiTable.setMarkInDoc("${mark_newTable1}");

        int[] colWidths = {2000, 2000, 2000, 2000, 2000};
        poiTable.setColWidths(colWidths);


        //表格段落
        PoiParagraph tableParaNo1 = new PoiParagraph();
        // A random UUID gives the paragraph a fresh id on each call.
        String tableParaNo1Id = UUID.randomUUID().toString();
        tableParaNo1.setId(tableParaNo1Id);
        tableParaNo1.setBold(true);
        tableParaNo1.setContentFontSize(12);

        // This paragraph mark is the same string as the table mark set above.
        tableParaNo1.setMarkInDoc("${mark_newTable1}");
        tableParaNo1.setHasTable(true);
        tableParaNo1.setPoiTable(poiTable);
        arrayList.add(tableParaNo1);

        PoiWord poiWord = new PoiWord();
        poiWord.setDocName("output");
        poiWord.setInputUrl(inputUrl);
        poiWord.setPoiParagraphsList(arrayList);
        return poiWord;
    }

    /**
     * Any exception from building or writing the stream is logged by its message only and not
     * rethrown, so the method returns normally either way.
     */
    public void exportWord(PoiWord poiWord, String path) {
        try {
            ByteArrayInputStream input = PoiUtil.exportWord(poiWord);
            PoiUtil.outPathFile(input, path);
        } catch (Exception e) {
            log.error("导出word失败 {}", e.getMessage());
        }
    }

    /**
     * Sets download headers: a binary content type, a "success" header, and a Content-Disposition
     * attachment filename encoded for the client's browser.
     */
    private static void generate(String fileName, HttpServletRequest request,
                                 HttpServletResponse response) throws UnsupportedEncodingException {

        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/octet-stream");
        response.setHeader("success", "true");
        String userAgent = request.getHeader("User-Agent");
        String formFileName = fileName;
        if (StringUtils.isNotBlank(userAgent)) {
            // 针对IE或者以IE为内核的浏览器：
            if (userAgent.contains("MSIE") || userAgent.contains("Trident")) {
                formFileName = URLEncoder.encode(fileName, "UTF-8");
            } else {
                // 非IE浏览器的处理：
                formFileName = new String(fileName.getBytes("UTF-8"), "ISO-8859-1");
            }
        }
        response.setHeader("Content-Disposition", "attachment;filename=" + formFileName);
    }
}
