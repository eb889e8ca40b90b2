/*
 * Manages analysis models: list and edit pages, create, update, delete and run calls through
 * ModelClient, and file uploads through StorageClient. Model files use a two-step flow. An upload
 * handler saves the file and records its download URL in a session attribute, and addModel or
 * updateModel then copies that URL into the model's nodeId and clears it. In the edit flow,
 * editModel loads the current URL into the session, editUploadImage either replaces it with a new
 * upload or keeps it, and updateModel deletes the replaced file only after the new URL is saved.
 * The calls therefore have to run in this order within one session.
 */
package cn.syvatec.gtc.landplan.index.ui.web;

import cn.syvatec.gtc.landplan.core.config.common.SpringConfig;
import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.index.common.client.ModelClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeModelDTO;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.MultipartDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.multipart.MultipartFile;

/**
 * Shares no fields between requests; the upload state lives only in the two session attributes
 * defined at the end of the class.
 */
@Controller
@CrossOrigin
@RequestMapping("/model")
public class ModelController {
    private final static Logger log = LoggerFactory.getLogger(ModelController.class);

    @Autowired
    ModelClient modelClient;

    @Autowired
    StorageClient storageClient;

    /**
     * 模型管理界面首页
     *
     * @param model
     * @return modelList
     */
    @RequestMapping("/getModelList")
    public String getModelList(Model model) {
        List<MaeModelDTO> modelList = modelClient.getModelList();
        model.addAttribute("modelList", modelList);
        return "index/model/model-deploy";
    }

    /**
     * @return modelList1
     * @description 模型管理列表：查询模型
     */
    @ResponseBody
    @RequestMapping("/getModelList1")
    public TableRequestList getModelList1() {
        return modelClient.getModelList1();
    }

    /**
     * 新增模型弹窗
     *
     * @param model
     * @return add-model
     */
    @RequestMapping("/add-model")
    public String addModel(Model model) {
        // Clears any URL left from an earlier dialog, so that a new model gets no file unless one
        // is uploaded here.
        setNodeUrl("");
        return "index/model/add-model";
    }

    /**
     * 编辑模型弹窗
     *
     * @param model
     * @param id    模型管理：id
     * @return edit-model
     */
    @RequestMapping("/edit-model")
    public String editModel(Model model, String id) {
        model.addAttribute("id", id);
        // Both session values are reset before loading, so nothing pending from another edit
        // carries over.
        setOldStorageId("");
        setNodeUrl("");
        MaeModelDTO maeModel = modelClient.findModelById(id);
        // Editing stores the existing node URL in the session, so an update without a new upload
        // keeps it. A model with a blank node id leaves the session value empty.
        if(StringUtils.isNotBlank(maeModel.getNodeId())){
            setNodeUrl(maeModel.getNodeId());
            //新建临时变量，保存调用接口的nodeID
            String sNodeID=maeModel.getNodeId().substring(maeModel.getNodeId().lastIndexOf("/")+1);
            StorageDto storageDto= storageClient.findById(sNodeID);
            // ImageName is set only when the model has a node id, so the view must cope with it
            // being absent.
            model.addAttribute("ImageName", storageDto.getName());
        }
        model.addAttribute("maeModel", maeModel);
        return "index/model/edit-model";
    }

    /**
     * @param maeModel
     * @return true
     * @throws Exception
     * @description 模型管理：新增模型
     */
    @ResponseBody
    @RequestMapping("/addModel")
    public String addModel(MaeModelDTO maeModel) throws Exception {
        // When nothing was uploaded since the add dialog opened, this sets nodeId to "".
        maeModel.setNodeId(getNodeUrl());
        modelClient.addModel(maeModel);
        // Cleared after saving, so the same URL cannot be attached to a second model.
        setNodeUrl("");
        return "true";
    }

    /**
     * @param maeModel
     * @return true
     * @throws Exception
     * @description 模型管理：修改模型
     */
    @ResponseBody
    @RequestMapping("/updateModel")
    public String updateModel(MaeModelDTO maeModel) throws Exception {
        maeModel.setNodeId(getNodeUrl());
        modelClient.updateModel(maeModel);
        setNodeUrl("");
        // The file replaced in editUploadImage is removed only once the new URL is saved.
        String oldStorageId = getOldStorageId();
        // Deletion runs only when editUploadImage recorded a replaced file; deleteStorages takes a
        // list, here of one id.
        if (StringUtils.isNotBlank(oldStorageId)) {
            List<String> ids = new ArrayList<>();
            ids.add(oldStorageId);
            storageClient.deleteStorages(ids);
            setOldStorageId("");
        }
        return "true";
    }

    /**
     * @param id 模型管理：id
     * @return Id
     * @description 模型管理：删除模型
     */
    @RequestMapping("/deleteModel")
    @ResponseBody
    public String deleteModel(@RequestParam(name = "id", required = false) String id) {
        return modelClient.deleteModel(id);
    }

    /**
     * 资料上传
     *
     * @param file
     * @param toolName       模型管理：工具名称
     * @param mdId           模型管理：模型id
     * @param taskAddress    模型管理：任务地址
     * @param param          模型管理：参数
     * @param description    模型管理：描述
     * @return successMessage
     * @throws Exception
     */
    @RequestMapping("/uploadImage")
    @ResponseBody
    public Object uploadImage(@RequestParam(name = "file", required = false) MultipartFile file,
                              @RequestParam(name = "toolName", required = false) String toolName,
                              @RequestParam(name = "mdId", required = false) String mdId,
                              @RequestParam(name = "taskAddress", required = false) String taskAddress,
                              @RequestParam(name = "param", required = false) String param,
                              @RequestParam(name = "description", required = false) String description) throws Exception {
        String successMessage = "上传失败";
        boolean result = false;
        // Without a file the method returns failure with result false and leaves the session URL
        // as it was.
        if (null != file) {
            MultipartDto multipartDto = new MultipartDto();
            // MultipartFile.getName gives the form field name; the client's file name is sent
            // separately as the original filename.
            multipartDto.setName(file.getName());
            multipartDto.setContentType(file.getContentType());
            multipartDto.setData(file.getBytes());
            multipartDto.setOriginalFilename(file.getOriginalFilename());
            multipartDto.setSize(file.getSize());
            multipartDto.setNodeId("");
            StorageDto storageDto = storageClient.multipartUpload(multipartDto);
            successMessage = "上传成功";
            result = true;
            // Only the download URL is kept, in the session, for the next addModel or updateModel
            // call.
            setNodeUrl(storageDto.getDownUrl());
        }
        return CommonUtil.handlerResultJson(result, successMessage);
    }

    /**
     * 拼接附件上传地址
     *
     * @param proid    流程实例ID
     * @param nodeId   目录ID
     * @return 上传地址
     */
    @ResponseBody
    @RequestMapping("/uploadInfo")
    public Map<String, Object> uploadInfo(String proid, String nodeId) {
        // Settings are read from the Spring Environment fetched through SpringConfig at call time,
        // not injected.
        Environment env = SpringConfig.getBean(Environment.class);
        boolean result = false;
        String clientId = env.getProperty("security.oauth2.client.client-id");
        // Starts from app.services.file-url; that property must be set, as a StringBuilder cannot
        // be built from null.
        final StringBuilder msg = new StringBuilder(env.getProperty("app.services.file-url"));
        if (!StringUtils.isBlank(msg.toString())) {
            // With base B, client C, proid P and node N the result is
            // "B?clientId=C&processInsId=P&proid=P&nodeId=N", where proid fills two parameters.
            msg.append("?clientId=").append(clientId).
                    append("&processInsId=").append(proid).
                    append("&proid=").append(proid);
        }
        // The nodeId part is appended whenever proid and nodeId are both non-blank, even if the
        // base was blank and no "?" was added.
        if (StringUtils.isNotBlank(proid) && StringUtils.isNotBlank(nodeId)) {
            msg.append("&nodeId=").append(nodeId);
        }
        // The flag is always false here; the built URL travels as the message.
        return CommonUtil.handlerResultJson(result, msg.toString());
    }

    /**
     * 编辑模型,重新上传附件（删除原来的，提交新的）
     *
     * @param file           模型管理：文件名
     * @param id             模型管理：id
     * @param toolName       模型管理：工具名称
     * @param mdId           模型管理：模型id
     * @param taskAddress    模型管理：任务地址
     * @param param          模型管理：参数
     * @param description    模型管理：描述
     * @return successMessage
     * @throws Exception
     */
    @RequestMapping("/editUploadImage")
    @ResponseBody
    public Object editUploadImage(@RequestParam(name = "file", required = false) MultipartFile file,
                                  @RequestParam(name = "id", required = false) String id,
                                  @RequestParam(name = "toolName", required = false) String toolName,
                                  @RequestParam(name = "mdId", required = false) String mdId,
                                  @RequestParam(name = "taskAddress", required = false) String taskAddress,
                                  @RequestParam(name = "param", required = false) String param,
                                  @RequestParam(name = "description", required = false) String description) throws Exception {
        String successMessage = "";
        boolean result = false;
        // The model is loaded before the file check because both branches need its stored node id.
        MaeModelDTO maeModel = modelClient.findModelById(id);
        if (null != file) {
            String oldStorageId = "";
            // The old stored file is kept until updateModel saves the new URL. Its storage id is
            // taken from the last path segment, as in editModel.
            if (null != maeModel.getNodeId()) {
                //新建临时变量，保存调用接口的nodeID
                String sNodeID = maeModel.getNodeId().substring(maeModel.getNodeId().lastIndexOf("/") + 1);
                StorageDto storageDto = storageClient.findById(sNodeID);
                // The id recorded for later deletion is the one findById reports, not the path
                // segment itself.
                oldStorageId = storageDto.getId();
            }
            MultipartDto multipartDto = new MultipartDto();
            multipartDto.setName(file.getName());
            multipartDto.setContentType(file.getContentType());
            multipartDto.setData(file.getBytes());
            multipartDto.setOriginalFilename(file.getOriginalFilename());
            multipartDto.setSize(file.getSize());
            multipartDto.setNodeId("");
            StorageDto storageDtoNew = storageClient.multipartUpload(multipartDto);
            setNodeUrl(storageDtoNew.getDownUrl());
            // The old id is only recorded here; the file is deleted later by updateModel.
            setOldStorageId(oldStorageId);
        } else {
            // Without a new file the stored URL is kept, and any pending deletion is cancelled.
            setNodeUrl(maeModel.getNodeId());
            setOldStorageId("");
        }
        // Both branches report success, as this step only stages the change for updateModel.
        successMessage = "保存成功";
        result = true;
        return CommonUtil.handlerResultJson(result, successMessage);
    }

    /**
     * 模型调用
     *
     * @param id   模型管理：id
     * @return resultMap
     */
    @ResponseBody
    @RequestMapping("/performModel")
    private Map performModel(@RequestParam(value = "id") String id) {
        // Runs the model by id through performSQL and returns the resulting map as JSON.
        return modelClient.performSQL(id);
    }

    /**
     * Prefixed with the class name to keep it apart from other session attributes. Because it
     * lives in the session, every tab a user has open shares the one value.
     */
    private static final String NODE_URL_ATTR = ModelController.class.getName() + ".nodeUrl";

    /**
     * Reads through RequestContextHolder, so it works only while a request is being handled; a
     * missing attribute reads as "".
     */
    private static String getNodeUrl() {
        Object value = RequestContextHolder.currentRequestAttributes()
                .getAttribute(NODE_URL_ATTR, RequestAttributes.SCOPE_SESSION);
        return value == null ? "" : (String) value;
    }

    /**
     * Overwrites the session value for the current user; the empty string is stored as-is rather
     * than removing the attribute.
     */
    private static void setNodeUrl(String nodeUrl) {
        RequestContextHolder.currentRequestAttributes()
                .setAttribute(NODE_URL_ATTR, nodeUrl, RequestAttributes.SCOPE_SESSION);
    }

    /**
     * Session attribute key for the storage id of a file replaced in the edit dialog.
     */
    private static final String OLD_STORAGE_ID_ATTR = ModelController.class.getName() + ".oldStorageId";

    /**
     * Returns "" when editUploadImage has not recorded a replaced file, which makes updateModel
     * skip deletion.
     */
    private static String getOldStorageId() {
        Object value = RequestContextHolder.currentRequestAttributes()
                .getAttribute(OLD_STORAGE_ID_ATTR, RequestAttributes.SCOPE_SESSION);
        return value == null ? "" : (String) value;
    }

    /**
     * Stores the id to delete on the next updateModel; setting "" cancels a pending deletion.
     */
    private static void setOldStorageId(String storageId) {
        RequestContextHolder.currentRequestAttributes()
                .setAttribute(OLD_STORAGE_ID_ATTR, storageId, RequestAttributes.SCOPE_SESSION);
    }

}
