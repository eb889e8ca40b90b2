/*
 * Drives the evaluation-task pages: it builds the configuration and edit views from dictionary
 * data, and it lists, updates and deletes tasks through MaeAccTaskClient. It also imports a zip of
 * task files. Each task's files live in a directory named by its id under the "pgrw" folder of
 * rootPath. getPgrwPath resolves that directory and refuses ids that resolve outside it, and both
 * delete and import go through it before touching the disk. An import stages the upload in a
 * shared "tempPath" folder and replaces the task directory with the unzipped content. It then
 * marks the task as uploaded and runs DeepZoom tiling from the whole "pgrw" tree into "tujian".
 */
package cn.syvatec.gtc.landplan.index.ui.web;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.FileUtil;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeAccTaskClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeAccTaskDTO;
import cn.syvatec.gtc.landplan.index.ui.utils.DeepZoomUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description: 评估任务Controller
 */
@Controller
@CrossOrigin
@RequestMapping("/maeAccTask")
public class MaeAccTaskController {

    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    MaeAccTaskClient maeAccTaskClient;

    @Autowired
    DictClient dictClient;

    /**
     * Exposed to the configuration view as the model attribute "downLoadUrl".
     */
    @Value("${system.downLoadUrl}")
    private String downLoadUrl;

    /**
     * Base folder for the "pgrw" and "tempPath" directories. Every use passes it through
     * CommonUtil.getSysCodeToUrl first.
     */
    @Value("${upload.path}")
    private String rootPath;

    /**
     * 评估任务配置页面
     *
     * @param model
     * @return
     */
    @RequestMapping(value = "/getMaeAccTask")
    public String getMaeAccTask(Model model) {
        //查询行政区 和 年份
        List<LspDictDTO> lspDictDTOList = dictClient.getDefalutListByDicKey();
        String xzqdm = getDictStrByKey(lspDictDTOList,"xzq");//行政区
        String xzqdmSxq = getDictStrByKey(lspDictDTOList,"sxq");//市县区
        String xzqdmSq = getDictStrByKey(lspDictDTOList,"sq");//市区
        // Passed as the showType argument of getXzqDatalist together with the three dictionary
        // strings above.
        String showType = "sq";
        // Only the "lspDictList" entry of the returned map is used, and it becomes xzqList.
        Map xzq = dictClient.getXzqDatalist(xzqdm, xzqdmSxq, xzqdmSq,showType);
        List yearList = dictClient.getDictByKeyList("nd");
        model.addAttribute("yearList",yearList);
        model.addAttribute("xzqList",xzq.get("lspDictList"));
        model.addAttribute("downLoadUrl",downLoadUrl);
        return "index/task/maeAccTask-deploy";
    }

    // nd/xzq 按父级取默认值，sxq/sq 按描述拼接所有匹配的字典值
    public  String getDictStrByKey(List<LspDictDTO> lspDictDTOList, String key){
        // For "nd" or "xzq", returns the dicKey of the first entry whose parentId equals the key.
        // For "sxq" or "sq", it joins every entry whose description matches, so entries A and B
        // give "A,B". Any other key yields "".
        String resultStr = "";
        if(CollectionUtils.isNotEmpty(lspDictDTOList)){
            for (LspDictDTO lspDictDTO : lspDictDTOList) {
                if(StringUtils.equals("nd",key) || StringUtils.equals("xzq",key)){
                    if(StringUtils.equals(key,lspDictDTO.getParentId())){
                        return lspDictDTO.getDicKey();
                    }
                }else  if(StringUtils.equals("sxq",key) || StringUtils.equals("sq",key)){
                    if(StringUtils.equals(key, lspDictDTO.getDescription())){
                        resultStr += lspDictDTO.getDicKey() + ",";
                    }
                }
            }
            // Strips the comma left by the last append, turning "A,B," into "A,B".
            resultStr = StringUtils.removeEnd(resultStr, ",");
        }
        // Reaching here with a blank value means an empty list, no match or an unknown key. Only a
        // console hint is printed, and "" is still returned to the caller.
        if(StringUtils.isBlank(resultStr)){
            System.out.println("请在字典项中配置对应的年份、行政区的默认值，及可能需要的市辖区或者市区！");
        }
        return resultStr;
    }




    /**
     * 分页查询评估任务
     *
     * @param page
     * @param limit
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/getMaeAccTaskList")
    public TableRequestList getMaeAccTaskList(@RequestParam(name = "page", required = false, defaultValue = "1") int page,
                                                @RequestParam(name = "limit", required = false, defaultValue = "10") int limit,
                                                @RequestParam(name = "params") String params) {
        // page defaults to 1 and limit to 10, while params is required. All three are forwarded
        // unchanged to the client.
        return maeAccTaskClient.getPageMaeAccTaskList(page, limit, params);
    }

    @RequestMapping(value = "/editMaeAccTask")
    public String editModel(Model model, @RequestParam(name = "id", required = false) String id) {

        model.addAttribute("id", id);
        // The optional id is both echoed into the model and used to load the task shown by the
        // edit view.
        MaeAccTaskDTO maeAccTaskDTO = maeAccTaskClient.findMaeAccTaskById(id);
        //查询行政区和年份
        List xzqList = dictClient.getDictByKeyList("xzq");
        List yearList = dictClient.getDictByKeyList("nd");
        model.addAttribute("yearList", yearList);
        // Only the first element of the xzq dictionary list reaches the view, so that list must
        // hold at least one entry.
        model.addAttribute("xzqList", xzqList.get(0));
        model.addAttribute("maeAccTaskDTO", maeAccTaskDTO);
        return "index/task/edit-maeAccTask";
    }

    @ResponseBody
    @RequestMapping(value = "/updateMaeAccTask")
    public String updateMaeAccTask(MaeAccTaskDTO maeAccTaskDTO) {

        return maeAccTaskClient.updateMaeAccTask(maeAccTaskDTO);
    }

    @ResponseBody
    @RequestMapping(value = "/deleteMaeAccTask")
    public String deleteMaeAccTask(@RequestParam(name = "id", required = false) String id) {

        // The files are removed before the record. If the id is blank or resolves outside "pgrw",
        // the path is null and only the record deletion runs.
        String pgrwPath = getPgrwPath(id);
        if (pgrwPath != null && new File(pgrwPath).exists()) {
            FileUtil.deleteDirectory(pgrwPath);
        }

        return maeAccTaskClient.deleteMaeAccTask(id);
    }

    private String getPgrwPath(String id) {
        // A blank id has no directory, so callers skip all disk work.
        if (StringUtils.isBlank(id)) {
            return null;
        }
        String basePath = CommonUtil.getSysCodeToUrl(rootPath) + "/pgrw/";
        try {
            // Canonical paths resolve ".." and links. With base /data/pgrw and id "../etc",
            // taskDir becomes /data/etc, which fails the prefix check, so null is returned.
            String baseDir = new File(basePath).getCanonicalPath();
            String taskDir = new File(basePath, id).getCanonicalPath();
            // Appending the separator also rejects sibling folders such as /data/pgrw2. It rejects
            // an id that resolves to the base folder itself as well.
            if (!taskDir.startsWith(baseDir + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            // If the paths cannot be resolved, the id is treated as invalid.
            return null;
        }
        // The returned path is built from the raw id, not the canonical form, and ends with a
        // separator.
        return basePath + id + File.separator;
    }

    @RequestMapping(value = "/pgrwImport")
    public String pgrwImport(Model model,@RequestParam(name = "id",required = false) String id) throws Exception {
        model.addAttribute("id", id);
        return "index/task/pgrw-import";
    }

    @RequestMapping(value = "/fileImport")
    @ResponseBody
    public Object fileImport(@RequestParam(name = "file",required = false) MultipartFile multipartFile,
                           @RequestParam(name = "id",required = false) String id) throws Exception {
        String msg = "录入失败";
        boolean result = false;
        String pgrwPath = getPgrwPath(id);
        // Both an uploaded file and a valid task path are required. Otherwise nothing is written
        // and the failure message is returned.
        if(null != multipartFile && pgrwPath != null){
            // This staging folder is shared by all tasks and is created on first use.
            String tempPath = CommonUtil.getSysCodeToUrl(rootPath) + "/tempPath/" ;
            if (!new File(tempPath).exists()) {
                new File(tempPath).mkdirs();
            }
            // 只取文件名部分，防止上传文件名中的路径跳出临时目录
            File tempFile = new File(tempPath + new File(String.valueOf(multipartFile.getOriginalFilename())).getName());


            InputStream inputStream = multipartFile.getInputStream();
            FileUtil.inputStreamToFile(inputStream, tempFile);

            // An existing task directory is cleared so the archive replaces the old content
            // instead of merging with it. A missing one is created with mkdir, which needs the
            // "pgrw" parent to exist already.
            if (new File(pgrwPath).exists()) {
                FileUtil.deleteDirectory(pgrwPath);
            }else {
                new File(pgrwPath).mkdir();
            }
            // Cleanup runs only when unzip reports a non-blank directory name. It removes only
            // this upload's archive from the shared tempPath directory.
            String dirName = FileUtil.unzip(tempFile, pgrwPath);
            if (StringUtils.isNotBlank(dirName)) {
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            }
            // The record is reloaded after unzipping, its scqk is set to "已上传", and it is saved.
            // The client's reply is not checked.
            MaeAccTaskDTO maeAccTaskDTO = maeAccTaskClient.findMaeAccTaskById(id);
            maeAccTaskDTO.setScqk("已上传");
            maeAccTaskClient.updateMaeAccTask(maeAccTaskDTO);

            //执行切图方法
            DeepZoomUtil.exeProcessImg(CommonUtil.getSysCodeToUrl(rootPath) + "/pgrw/", CommonUtil.getSysCodeToUrl(rootPath) + "/tujian/");

            // Success is reported whenever no earlier step threw an exception, whatever name unzip
            // returned.
            result = true;
            msg = "录入成功";
        }
        // CommonUtil.handlerResultJson wraps the flag and message into the response body.
        return CommonUtil.handlerResultJson(result,msg);
    }

    /**
     * Runs the same tiling pass as fileImport over the whole "pgrw" tree without an upload. It
     * returns no body.
     */
    @RequestMapping(value = "/qt-test")
    @ResponseBody
    public void qtTest() throws Exception {
        //执行切图方法
        DeepZoomUtil.exeProcessImg(CommonUtil.getSysCodeToUrl(rootPath) + "/pgrw/", CommonUtil.getSysCodeToUrl(rootPath) + "/tujian/");
    }
}
