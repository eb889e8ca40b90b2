/*
 * Serves Word documents over HTTP through two Spring endpoints. One streams an existing .docx from
 * disk after checking, on canonical paths, that it lies inside the report folder. The other builds
 * a fixed report as a list of PoiParagraph objects (headings, body text and tables linked by id
 * and parentId), passes it with the inputUrl path to PoiUtil.exportWord, and writes the returned
 * bytes as an attachment. The private generate helper sets that endpoint's attachment headers,
 * choosing a filename encoding from the User-Agent. Neither endpoint keeps state between requests;
 * only the static logger is shared.
 */
package cn.syvatec.gtc.landplan.examine.ui.web.word;

import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiCellMerge;
import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiParagraph;
import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiTable;
import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiTableData;
import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiWord;
import cn.syvatec.gtc.landplan.core.model.poiWord.util.PoiUtil;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description Word导出
 */
@RestController
@RequestMapping("exportWord")
public class ExportWordController {
    private static final Logger log = LoggerFactory.getLogger(ExportWordController.class);

    /**
     * 下载指定路径的Word文件，路径须在审查报告文件夹内
     */
    @RequestMapping("/show-ckWord")
    public void showCkWord(HttpServletRequest request, HttpServletResponse response, String url) {
        // The streams are declared outside the try so the finally block can close whichever were
        // opened; any of them is still null if an exception comes first.
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        FileInputStream fis = null;
        try {
            // On the success path this content type is discarded by response.reset() below.
            response.setContentType("text/html;charset=UTF-8");
            // A null url makes this constructor throw, which the catch turns into a 500 like any
            // other failure.
            File file = new File(url);
            // 审查报告写在 examine-manage 给出的文件夹 E:/temp/审查报告 下（OrCkWordController.saveWordInfo），只下载该文件夹内的文件
            File reportDir = new File(CommonUtil.getSysCodeToUrl("E:/temp/审查报告")).getCanonicalFile();
            // Both sides are canonicalised, so ".." segments and symbolic links are resolved
            // before comparing, and Path.startsWith matches whole name components: a sibling
            // folder whose name merely begins with the report folder's name does not pass. A
            // relative url is resolved against the process working directory.
            if (!file.getCanonicalFile().toPath().startsWith(reportDir.toPath())) {
                // Caught by the catch below like every other exception, so the client sees a 500,
                // not a distinct status.
                throw new IllegalArgumentException("Invalid report path: " + url);
            }
            // reset clears the buffer, status and headers set so far, so only the headers below
            // are sent.
            response.reset();
            response.setContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            response.setCharacterEncoding("UTF-8");
            // The fixed name is encoded to GBK and re-read as ISO-8859-1, one char per byte, so
            // the container writes the GBK bytes unchanged into the header; the requested file's
            // own name is never used.
            response.setHeader("Content-Disposition", "attachment; filename=" + new String("监测预警报告.docx".getBytes("gbk"), "iso-8859-1"));
            // For a missing file length() returns 0; the FileInputStream on the next line then
            // throws and the catch sends a 500.
            response.setHeader("Content-Length", String.valueOf(file.length()));
            fis = new FileInputStream(file);
            in = new BufferedInputStream(fis);
            out = new BufferedOutputStream(response.getOutputStream());
            byte[] data = new byte[8192];
            int len = 0;
            // Copies in 8192-byte chunks until read returns -1; the last buffered bytes reach the
            // client only when out is closed in the finally block.
            while (-1 != (len = in.read(data, 0, data.length))) {
                out.write(data, 0, len);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // Once part of the body has been flushed the status can no longer change, so the error
            // is then only logged.
            if (!response.isCommitted()) {
                try {
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                } catch (IOException ex) {
                }
            }
        } finally {
            // Closing in also closes fis, which it wraps, so the later fis.close() is a no-op;
            // closing out flushes its remaining buffered bytes. Exceptions from each close are
            // ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 导出监测预警报告
     */
    @RequestMapping("/jcpgbg")
    public void exportJcpgWord(HttpServletResponse response, HttpServletRequest request) {
        // Word模板路径
        String inputUrl = "static\\word\\jcpgbg1.docx";

        // 组装PoiParagraph
        ArrayList<PoiParagraph> arrayList = new ArrayList<>();
        // 以段落为基本单位
        // 一级标题
        PoiParagraph resultPara1 = new PoiParagraph();
        // Each paragraph gets a random UUID id, and children point at their parent through
        // setParentId, so a parent's id must exist before its children are built, as the order
        // here ensures.
        String resultId1 = UUID.randomUUID().toString();
        resultPara1.setId(resultId1);
        resultPara1.setContent("一、审核小结");
        // Headings carry style "1", "2" or "3" matching the levels in the comments; body
        // paragraphs leave the style unset.
        resultPara1.setStyle("1");
        resultPara1.setMarkInDoc("${title}");

        arrayList.add(resultPara1);

        // 段落
        PoiParagraph resultPara = new PoiParagraph();
        String resultId = UUID.randomUUID().toString();
        resultPara.setId(resultId);
        resultPara.setContent("本次审查内容分为技术性审核和成果规范性审核两大方面，共设5大类审查要点，其中指标符合性、图文一致性、空间一致性属于机器自动审查，具体情况如下");
        resultPara.setIndentationLeft(-480);
        resultPara.setParentId(resultId1);
        resultPara.setContentFontSize(14);

        resultPara.setMarkInDoc("${result}");

        arrayList.add(resultPara);

        // 表格
        List<List<String>> headList1 = new ArrayList<>();
        List<String> headDataList1 = Arrays.asList("审查模块", "审查要点", "审查结果");
        headList1.add(headDataList1);
        PoiTableData headTableData = new PoiTableData();
        headTableData.setDatalist(headList1);

        List<PoiTableData> poiTableDataList = new ArrayList<>();
        PoiTableData poiTableData1 = new PoiTableData();
        // Font size is set per PoiTableData; here one PoiTableData holds all three data rows, so
        // they share size 10.
        poiTableData1.setDataFontSize(10);

        List<List<String>> dataList1 = new ArrayList<>();
        List<String> data1 = new ArrayList<>();
        data1.add("指标符合性审查");
        data1.add("规划指标符合性");
        data1.add("文本上报指标30项，上位规划下达指标5项，机审通过2项，未通过3项。");
        List<String> data2 = new ArrayList<>();
        data2.add("图文一致性审查");
        data2.add("三线面积");
        data2.add("文本上报指标30项，上位规划下达指标5项，机审通过2项，未通过3项。");
        List<String> data3 = new ArrayList<>();
        data3.add("空间一致性");
        data3.add("三线冲突检查");
        data3.add("规划分区是否三线冲突检查检测到冲突图斑30个，总面积56663,32平方米");

        dataList1.add(data1);
        dataList1.add(data2);
        dataList1.add(data3);
        poiTableData1.setDatalist(dataList1);

        poiTableDataList.add(poiTableData1);

        PoiTable poiTable = new PoiTable();
        poiTable.setTitle("表1 机器自动审查模块汇总");
        poiTable.setHeadFontSize(10);
        poiTable.setHeadIsBold(false);
        poiTable.setHeadList(headTableData);
        poiTable.setDataList(poiTableDataList);
        poiTable.setMarkInDoc("${mark_newTable1}");
        int[] colWidths = {2000, 2000, 2000, 2000, 2000};
        poiTable.setColWidths(colWidths);

        PoiParagraph tableParaNo1 = new PoiParagraph();
        String tableParaNo1Id = UUID.randomUUID().toString();
        tableParaNo1.setId(tableParaNo1Id);
        tableParaNo1.setBold(true);
        tableParaNo1.setContentFontSize(12);

        // The table and the paragraph carrying it use the same marker ${mark_newTable1}; the
        // paragraph has no content of its own and is flagged hasTable.
        tableParaNo1.setMarkInDoc("${mark_newTable1}");

        tableParaNo1.setHasTable(true);

        tableParaNo1.setPoiTable(poiTable);

        arrayList.add(tableParaNo1);

        // The paragraph list is attached to poiWord only at the end, after every paragraph has
        // been added.
        PoiWord poiWord = new PoiWord();
        // 文档名
        poiWord.setDocName("output");

        poiWord.setInputUrl(inputUrl);

        // 一级标题
        PoiParagraph rootPara = new PoiParagraph();
        String rootId = UUID.randomUUID().toString();
        rootPara.setId(rootId);
        rootPara.setContent("成果审查情况");
        rootPara.setStyle("1");
        // From here on all paragraphs and the nested table share the marker ${paragraph}, so their
        // order in arrayList is the order they are handed to PoiUtil.
        rootPara.setMarkInDoc("${paragraph}");

        arrayList.add(rootPara);

        // 二级标题
        PoiParagraph firstPara = new PoiParagraph();
        String firstId = UUID.randomUUID().toString();
        firstPara.setId(firstId);
        firstPara.setContent("审查意见");
        firstPara.setStyle("2");
        // The tree is rootPara, then firstPara, then secondPara1 and secondPara2; all five body
        // paragraphs below hang under secondPara1 and none under secondPara2.
        firstPara.setParentId(rootId);
        firstPara.setMarkInDoc("${paragraph}");

        arrayList.add(firstPara);

        // 三级标题一
        PoiParagraph secondPara1 = new PoiParagraph();
        String secondId1 = UUID.randomUUID().toString();
        secondPara1.setId(secondId1);
        secondPara1.setContent("指标符合性审查意见");
        secondPara1.setStyle("3");
        secondPara1.setParentId(firstId);
        secondPara1.setMarkInDoc("${paragraph}");

        arrayList.add(secondPara1);

        // 三级标题二
        PoiParagraph secondPara2 = new PoiParagraph();
        String secondId2 = UUID.randomUUID().toString();
        secondPara2.setId(secondId2);
        secondPara2.setContent("图文一致性审查意见");
        secondPara2.setStyle("3");
        secondPara2.setParentId(firstId);
        secondPara2.setMarkInDoc("${paragraph}");

        arrayList.add(secondPara2);

        // 正文
        PoiParagraph thirdPara1 = new PoiParagraph();
        String thirdId1 = UUID.randomUUID().toString();
        thirdPara1.setId(thirdId1);
        thirdPara1.setContent("（1）指标分析结果");
        thirdPara1.setBold(true);
        thirdPara1.setParentId(secondId1);
        thirdPara1.setContentFontSize(12);
        thirdPara1.setMarkInDoc("${paragraph}");

        arrayList.add(thirdPara1);

        PoiParagraph thirdPara2 = new PoiParagraph();
        String thirdId2 = UUID.randomUUID().toString();
        thirdPara2.setId(thirdId2);
        thirdPara2.setContent("XX市2019年生态保护红线范围内建设用地面积监测现状的数值为78.57平方千米，规划目标（2035）的数值为，现状与规划目标相差0.00平方千米。同上一年比较，环比增长，增幅上涨");
        thirdPara2.setBold(false);
        thirdPara2.setIndentationLeft(-480);
        thirdPara2.setParentId(secondId1);
        thirdPara2.setContentFontSize(12);
        thirdPara2.setMarkInDoc("${paragraph}");

        arrayList.add(thirdPara2);

        PoiParagraph thirdPara3 = new PoiParagraph();
        String thirdId3 = UUID.randomUUID().toString();
        thirdPara3.setId(thirdId3);
        thirdPara3.setContent("（2）指标变化趋势");
        thirdPara3.setBold(true);
        thirdPara3.setParentId(secondId1);
        thirdPara3.setContentFontSize(12);
        thirdPara3.setMarkInDoc("${paragraph}");

        arrayList.add(thirdPara3);

        PoiParagraph thirdPara4 = new PoiParagraph();
        String thirdId4 = UUID.randomUUID().toString();
        thirdPara4.setId(thirdId4);
        thirdPara4.setBold(true);
        thirdPara4.setParentId(secondId1);

        thirdPara4.setContentFontSize(12);

        thirdPara4.setMarkInDoc("${paragraph}");

        // thirdPara4 has no content and only carries the year table.
        thirdPara4.setHasTable(true);
        PoiTable tableInPara = new PoiTable();

        List<List<String>> headListInPara = new ArrayList<>();
        // Four header cells match the four 2500-wide columns set below; the second cell is empty.
        List<String> head1 = Arrays.asList("指标符合性", "", "指标符合性", "指标符合性");
        headListInPara.add(head1);
        PoiTableData headPoiTableData = new PoiTableData();

        // The merge rule is attached to the header PoiTableData only; the year rows carry none.
        PoiCellMerge poiCellMerge = new PoiCellMerge(1, new int[]{1, 2});
        List<PoiCellMerge> cellMerges = new ArrayList<>();
        cellMerges.add(poiCellMerge);
        headPoiTableData.setDatalist(headListInPara);
        headPoiTableData.setMergeCol(cellMerges);

        List<PoiTableData> poiTableDataInPara = new ArrayList<>();
        // Each year gets its own PoiTableData holding one four-cell row: the year followed by
        // three empty strings.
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
        tableInPara.setMarkInDoc("${paragraph}");

        int[] colWidthsInpara = {2500, 2500, 2500, 2500};
        tableInPara.setColWidths(colWidthsInpara);

        thirdPara4.setPoiTable(tableInPara);

        arrayList.add(thirdPara4);


        PoiParagraph thirdPara5 = new PoiParagraph();
        String thirdId5 = UUID.randomUUID().toString();
        thirdPara5.setId(thirdId5);
        thirdPara5.setContent("（3）各地区预警情况");
        thirdPara5.setBold(true);
        thirdPara5.setParentId(secondId1);
        thirdPara5.setContentFontSize(12);
        thirdPara5.setMarkInDoc("${paragraph}");

        arrayList.add(thirdPara5);


        poiWord.setPoiParagraphsList(arrayList);

        // 生成Word
        try {
            // If exportWord throws, the outer catch only logs the message and nothing is written
            // to the response.
            ByteArrayInputStream input = PoiUtil.exportWord(poiWord);
            OutputStream output = null;
            try {
                // For a ByteArrayInputStream, available() is exactly the remaining byte count, so
                // this buffer holds the whole document and the single read fills it.
                byte[] buffer = new byte[input.available()];
                input.read(buffer);
                input.close();
                // Headers must be reset and set by generate before the output stream is written,
                // since they cannot change once the response is committed.
                response.reset();
                generate("监测预警报告.docx", request, response);
                output = new BufferedOutputStream(response.getOutputStream());
                output.write(buffer);
                output.flush();
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            } finally {
                if (output != null) {
                    // An IOException from close propagates to the outer catch, which logs its
                    // message without the stack trace.
                    output.close();
                }
            }

        } catch (Exception e) {
            log.error("导出word失败 {}", e.getMessage());
        }

    }

    /**
     * Sets the download headers on response for fileName; it must run before any body bytes are
     * written.
     */
    private static void generate(String fileName, HttpServletRequest request, HttpServletResponse response) throws UnsupportedEncodingException {
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/octet-stream");
        // A custom "success: true" header is sent on every call.
        response.setHeader("success", "true");
        String userAgent = request.getHeader("User-Agent");
        String formFileName;
        formFileName = fileName;
        if (StringUtils.isNotBlank(userAgent)) {
            // IE (detected by "MSIE" or "Trident") gets the name percent-encoded as UTF-8, where
            // URLEncoder turns spaces into '+'; other browsers get the UTF-8 bytes re-read as
            // ISO-8859-1 so the raw UTF-8 goes on the wire. A blank or missing User-Agent leaves
            // the name unchanged.
            if (userAgent.contains("MSIE") || userAgent.contains("Trident")) { //IE浏览器
                formFileName = URLEncoder.encode(fileName, "UTF-8");
            } else {
                formFileName = new String(fileName.getBytes("UTF-8"), "ISO-8859-1");
            }
        }
        // The filename is written without quotes.
        response.setHeader("Content-Disposition", "attachment;filename=" + formFileName);
    }


}
