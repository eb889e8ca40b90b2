/*
 * Serves the monitoring web pages. Most handlers only return a view name, while some first load
 * dictionary or index-system data from remote clients into the Model for the template. A few
 * endpoints answer with JSON through @ResponseBody, and downloadWord streams a file from disk
 * straight into the response. The handlers share no mutable state; the injected clients and the
 * upload.path setting are read-only after startup, and upload.path limits which files downloadWord
 * will send.
 */
package cn.syvatec.gtc.landplan.monitor.ui.web;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxSystemClient;
import cn.syvatec.gtc.landplan.index.common.client.ModelClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeModelDTO;
import cn.syvatec.gtc.landplan.monitor.common.client.MonitorManageClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("")
public class IndexController {

    private static final Logger log = LoggerFactory.getLogger(IndexController.class);

    @Autowired
    MonitorManageClient monitorManageClient;

    @Autowired
    MaeIdxSystemClient maeIdxSystemClient;

    @Autowired
    private ModelClient modelClient;

    @Autowired
    DictClient dictClient;

    /**
     * Root directory that downloadWord's canonical-path check compares against; files outside it
     * are refused.
     */
    @Value("${upload.path}")
    private String uploadPath;

    /**
     * Builds idList for the landing page from the resourced value of each leaf node the
     * index-system client returns, passing the null and 1 arguments through as they are; an empty
     * client result gives an empty idList.
     */
    @RequestMapping("")
    public String index(Model model) {
        List<MaeIdxSystemDTO> maeIdxSystemDtoList = maeIdxSystemClient.findAllLeafNodeByPidAndShow(null, 1);
        List<String> strings = maeIdxSystemDtoList.stream().map(MaeIdxSystemDTO::getResourced).collect(Collectors.toList());
        model.addAttribute("idList", strings);
        return "monitor/index";
    }

    @RequestMapping("/ghjg")
    public String showGhjg() {
        return "ghjg/ghjgpg";
    }

    @RequestMapping("/evaluate/getMaeModelList")
    @ResponseBody
    public List<MaeModelDTO> getMaeModelList() {
        return modelClient.getModelList();
    }

    @RequestMapping("/evaluate/{id}/task")
    public String showEvaluateTask(Model model, @PathVariable(name = "id") String id) {
        model.addAttribute("id", id);
        return "ghjg/evaluate-preview";
    }

    @RequestMapping("/evaluate/result")
    public String showEvaluateResult() {
        return "ghjg/evaluate-result";
    }

    /**
     * Chooses the template by tool name: one exact name switches to the sthx preview, and every
     * other name, including an unknown one, falls back to the generic preview; the name is always
     * put on the model.
     */
    @RequestMapping("/evaluate/{toolName}/preview")
    public String showEvaluatePreview(Model model, @PathVariable(name = "toolName") String toolName) {
        String html = "ghjg/evaluate-preview";
        if ("三条红线保护情况评估".equals(toolName)) {
            html = "ghjg/evaluate-preview-sthx";
        }
        model.addAttribute("toolName", toolName);
        return html;
    }

    @RequestMapping("/evaluate/{toolName}/model")
    @ResponseBody
    public Map getMaeModel(@PathVariable(name = "toolName") String toolName) {
        return modelClient.getMaeModelList(toolName);
    }

    @RequestMapping("/evaluate/task/new")
    public String showEvaluateTaskNewForm() {
        return "ghjg/evaluate-task-new";
    }

    @RequestMapping("/evaluate/{id}/task/detail")
    public String showEvaluateDetail(Model model, @PathVariable(name = "id") String id) {
        model.addAttribute("id", id);
        return "ghjg/evaluate-task-detail";
    }

    @RequestMapping("/lawsRegul")
    public String showLawsRegul() {
        return "flfg/lawsRegulIndex";
    }

    @RequestMapping("/resourceIndex")
    public String resourceIndex(Model model) {
        return "resource-monitor/resource-index";
    }

    @RequestMapping("/resource")
    public String resource(Model model) {
        return "resource-monitor/resource";
    }

    @RequestMapping("/supportIndex")
    public String supportIndex(Model model) {
        return "resource-monitor/support-index";
    }

    /**
     * Only the first element of the xzq dictionary list goes to the view, so an empty list raises
     * IndexOutOfBoundsException before the page renders; the zblx_jcyj and nd lists are passed
     * whole.
     */
    @RequestMapping("/resource-dtpg")
    public String resourceDtpg(Model model) {
        List xzqList = dictClient.getDictByKeyList("xzq");
        model.addAttribute("xzqList", xzqList.get(0));
        //指标类型
        List zblxList = dictClient.getDictByKeyList("zblx_jcyj");
        model.addAttribute("zblxList", zblxList);
        //年份
        List yearList = dictClient.getDictList("nd");
        model.addAttribute("yearList", yearList);
        return "resource-monitor/resource-dtpg";
    }

    @RequestMapping("/hjczlpg/index")
    public String showHjzyczlpg(Model model) {
        return "hjczlpg/index";
    }

    @RequestMapping("/hjczlpg/rkczl")
    public String show(Model model) {
        return "hjczlpg/rkczl";
    }

    @RequestMapping("/ghfxpj/basic")
    public String showGhfxpj(Model model) {
        List<MaeIdxSystemDTO> maeIdxSystemDTOList = maeIdxSystemClient.findIndexSystemTreeByPidAndShow(null, 1, "fxpj");
        model.addAttribute("fxpjList", maeIdxSystemDTOList);

        // Starts at 0 so the template always gets a number; it becomes the count of xzq entries
        // only when that list is non-null and non-empty.
        Integer xzLength = 0;
        List xzqList = dictClient.getDictByKeyList("xzq");
        if(CollectionUtils.isNotEmpty(xzqList)){
            xzLength = xzqList.size();
        }

        model.addAttribute("xzLength",xzLength);
        return "ghfxpj/index-new";
    }


    @RequestMapping("/ghfxpj/fxpj")
    public String fxpj(Model model) {
        return "ghfxpj/index";
    }

    @RequestMapping("/spj/basic")
    public String showSpj(Model model) {
        // The fixed file path and the fileName parameter travel together in one string, which
        // CommonUtil.getSysCodeToUrl converts as a whole before it is appended after url=.
        String downLoadUrl = "/monitor/expressioncheck/download-word?url=";
        String urlParam = "E:/temp/pjbg.pdf&fileName=pjbg.pdf";
        downLoadUrl += CommonUtil.getSysCodeToUrl(urlParam);
        model.addAttribute("downLoadUrl", downLoadUrl);
        return "spj/index-new";
    }

    @RequestMapping("/ghfxpj/spj")
    public String spj(Model model) {
        return "spj/index";
    }

    @RequestMapping("/ghsspg/basic")
    public String ghsspg(Model model) {
        return "ghsspg/index-new";
    }

    @RequestMapping("/ghfxpj/spg")
    public String spg(Model model) {
        return "ghsspg/index";
    }

    @RequestMapping("/lgfx/basic")
    public String showLgfx(Model model) {
        return "lgfx/index";
    }

    @RequestMapping("/lgfx/basic/conf")
    public String showLgfxConf(Model model) {
        return "lgfx/index_conf";
    }

    @RequestMapping("/lgfx/basic/iden")
    public String showLgfxIden(Model model) {
        return "lgfx/index_iden";
    }

    @RequestMapping(value = "/zhgk", method = RequestMethod.GET)
    public String zhgk() {
        return "zhgk/index";
    }

    /**
     * Streams the file named by url as an attachment called fileName. The path is made canonical
     * first, so .. segments and symbolic links are resolved before it is compared with the
     * canonical upload directory, and any path outside it throws IllegalArgumentException. Every
     * exception, including one from a null url or fileName, is logged and turned into a 500 if the
     * response is not yet committed.
     */
    @RequestMapping("/download-word")
    public void downloadWord(HttpServletRequest request, HttpServletResponse response, @RequestParam(value = "url", required = false) String url, @RequestParam(name = "fileName", required = false) String fileName) {

        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        FileInputStream fis = null;
        try {
            // Set before validation; response.reset() below discards it once the path check
            // passes.
            response.setContentType("text/html;charset=UTF-8");
            File file = new File(url);
            // 报告与上传的文件都在 upload.path 下，只下载该文件夹内的文件
            File uploadDir = new File(uploadPath).getCanonicalFile();
            if (!file.getCanonicalFile().toPath().startsWith(uploadDir.toPath())) {
                throw new IllegalArgumentException("Invalid file path: " + url);
            }
            // Reset happens only after the path check, so a rejected path leaves the response
            // uncommitted and sendError in the catch block can still report the failure.
            response.reset();
            response.setContentType("application/x-excel");
            response.setCharacterEncoding("UTF-8");
            // The file name bytes are taken in the charset CommonUtil.getSysToCode returns and
            // reread as ISO-8859-1, so each byte passes unchanged into the header value.
            response.setHeader("Content-Disposition", "attachment; filename=" + new String(fileName.getBytes(CommonUtil.getSysToCode()), "iso-8859-1"));
            // file.length() is 0 for a missing file; the FileInputStream below then throws before
            // any byte is written, and the catch block sends the error.
            response.setHeader("Content-Length", String.valueOf(file.length()));

            fis = new FileInputStream(file);
            in = new BufferedInputStream(fis);
            out = new BufferedOutputStream(response.getOutputStream());
            // Copies in 8 KB chunks until read returns -1; each write uses len, so a short final
            // chunk sends only the bytes actually read.
            byte[] data = new byte[8192];
            int len = 0;
            while (-1 != (len = in.read(data, 0, data.length))) {
                out.write(data, 0, len);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // Once bytes have been flushed the status can no longer change, so a failure partway
            // through leaves a truncated body rather than an error code.
            if (!response.isCommitted()) {
                try {
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                } catch (IOException ex) {
                }
            }
        } finally {
            // Each stream is closed in its own try so one failing close does not skip the others;
            // closing out also flushes the last buffered bytes of the body.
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
}
