/*
 * Serves the data import and delete workflow as a thin REST layer over the importer client.
 * Uploaded files are wrapped in a Document, serialized to JSON and sent along with their form
 * fields. JSON strings from the page are turned into WhereConfig, FieldConfig and sub-task objects
 * before a task is created. Deleting runs in order: deletePreview builds a task and a preview,
 * previewData pages through the rows that preview matches, and createDeleteTask submits the task
 * JSON. Task lists are limited to the current user from the user-manager client, and import-task
 * lists are given instance names from the data-store client.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.clients.dw.mdb.DataStoreClient;
import cn.syvatec.gtc.common.clients.dw.mdb.ImporterClient;
import cn.syvatec.gtc.common.domain.core.Document;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dw.mdb.MetaInstance;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.DeletePreview;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.FieldConfig;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterDeleteTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterSubTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.WhereConfig;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@RestController
@RequestMapping("/data-insert")
public class DataInsertController {

    @Autowired
    private ImporterClient importerClient;

    @Autowired
    private DataStoreClient dataStoreClient;

    @Autowired
    private UserManagerClient userClient;

    @GetMapping("/file")
    public ResultBean getImportFiles(@RequestParam(name = "page") int page,
                                     @RequestParam(name = "limit") int limit,
                                     @RequestParam(name = "keywords") String keywords) {
        ResultBean result = new ResultBean();
        // Subtracts one from page before calling the importer, so page 1 from the caller becomes
        // index 0; the paged result's data, message and code are then copied into a ResultBean.
        PageBean info = importerClient.getImporterZip(page - 1, limit, keywords);
        result.setData(info.getData());
        result.setMsg(info.getMsg());
        result.setCode(info.getCode());
        return result;
    }

    @GetMapping("/listlayer")
    ResultBean getListLayer(@RequestParam("id") String id) {
        // Passes the id straight to the importer and wraps whatever table list comes back.
        return new ResultBean(importerClient.getInstanceTables(id));
    }

    @RequestMapping("/parseFile")
    @ResponseBody
    public ResultBean execute(HttpServletRequest request) throws IOException {
        // The cast throws ClassCastException when the request is not multipart, so this endpoint
        // needs a multipart form post.
        MultipartHttpServletRequest mpRequest = (MultipartHttpServletRequest) request;
        MultipartFile file = mpRequest.getFile("file");
        String folderPath = mpRequest.getParameter("folderPath");
        String tableId = mpRequest.getParameter("tableId");
        // Integer.valueOf throws NumberFormatException when size is missing or not a number,
        // before any file is read.
        int size = Integer.valueOf(mpRequest.getParameter("size"));
        String json = "";
        // With no file or an empty one, json stays the empty string and is still sent under the
        // file key.
        if (!(file == null || file.isEmpty())) {
            byte[] buffer = file.getBytes();
            // The document is built from the original file name and carries the raw bytes, then
            // the whole object is serialized to JSON.
            Document doc = Document.getDocByName(file.getOriginalFilename());
            doc.setContent(buffer);
            json = JSON.toJSONString(doc);
        }

        Map map = new HashMap<>();
        map.put("file", json);
        map.put("filePath", folderPath);
        map.put("tableId", tableId);
        map.put("size", size);
        return new ResultBean(importerClient.parseFile2(map));
    }

    @RequestMapping("/deletePreview")
    @ResponseBody
    public ResultBean previewDeleteData(HttpServletRequest request) throws IOException {
        MultipartHttpServletRequest mpRequest = (MultipartHttpServletRequest) request;
        MultipartFile file = mpRequest.getFile("file");
        String params = mpRequest.getParameter("params");
        String tableId = mpRequest.getParameter("tableId");
        String deleteAll = mpRequest.getParameter("deleteAll");
        String fileJson = "";
        if (!(file == null || file.isEmpty())) {
            byte[] buffer = file.getBytes();
            Document doc = Document.getDocByName(file.getOriginalFilename());
            doc.setContent(buffer);
            fileJson = JSON.toJSONString(doc);
        }
        // Each JSON entry becomes one condition, with a missing fieldName, predicate or fieldValue
        // read as an empty string.
        List<WhereConfig> listWheres = new ArrayList<>();
        JSONArray jsonParams = JSON.parseArray(params);
        for (int i = 0; i < jsonParams.size(); i++) {
            JSONObject object = (JSONObject) jsonParams.get(i);
            WhereConfig config = new WhereConfig();
            config.setAttrName(MapUtils.getString(object, "fieldName", ""));
            config.setPredicate(MapUtils.getString(object, "predicate", ""));
            config.setAttrValue(MapUtils.getString(object, "fieldValue", ""));
            // Every condition but the last is joined to the next with and; for three entries,
            // conditions 0 and 1 get and, and condition 2 gets none.
            if (i != jsonParams.size() - 1) config.setConjunction("and");
            listWheres.add(config);
        }
        ImporterDeleteTask deleteTask = new ImporterDeleteTask();
        deleteTask.setTableId(tableId);
        // Only the exact string false applies the built conditions; any other value, true
        // included, sets the where clause 1=1, which matches every row, and a missing deleteAll
        // throws NullPointerException here.
        if (deleteAll.equals("false")) deleteTask.setWhereConfigs(listWheres);
        else deleteTask.setWhere("1=1");

        Map map = new HashMap();
        map.put("file", fileJson);
        map.put("deleteTask", JSON.toJSONString(deleteTask));
        DeletePreview preview = importerClient.getDeletePreview2(map);
        // The task goes back with the preview so the page can later post it, as JSON, to
        // createDeleteTask.
        Map mapResult = new HashMap();
        mapResult.put("preview", preview);
        mapResult.put("task", deleteTask);
        return new ResultBean(mapResult);
    }


    @GetMapping("/previewData")
    public ResultBean previewData(@RequestParam(name = "page") int page,
                                  @RequestParam(name = "limit") int limit,
                                  @RequestParam(name = "preview") String preview) {
        // The preview arrives as JSON, and page and limit overwrite its paging fields before the
        // importer is asked for that page.
        DeletePreview deletePreview = JSON.parseObject(preview, DeletePreview.class);
        deletePreview.setPageIndex(page);
        deletePreview.setPageSize(limit);
        PageBean<Feature> deleteData = importerClient.previewDeleteDate(deletePreview);
        List listFeatures = deleteData.getData();
        List listProperties = new ArrayList<>();
        // Only each feature's properties are returned, in the order the importer gave them.
        for (int i = 0; i < listFeatures.size(); i++) {
            listProperties.add(((Feature) listFeatures.get(i)).getProperties());
        }
        return new ResultBean(listProperties);
    }

    @PostMapping("/import")
    public ResultBean ImportTask(@RequestParam(name = "params") String params,
                                 @RequestParam(name = "fields") String fields,
                                 @RequestParam(name = "tableId") String tableId,
                                 @RequestParam(name = "folderPath") String folderPath,
                                 @RequestParam(name = "taskType") String taskType) {
        ImporterTask importerTask = new ImporterTask();
        if (tableId != null) importerTask.setTableId(tableId);
        if (folderPath != null) importerTask.setFolderPath(folderPath);
        if (taskType != null) importerTask.setTaskType(taskType);

        List<ImporterSubTask> listImporterInfo = new ArrayList<>();

        // Field settings are keyed by the entry's name; a repeated name overwrites the earlier
        // entry, and LAY_CHECKED counts as false when absent.
        Map<String, FieldConfig> mapFields = new HashMap<>();
        JSONArray jsonFields = JSON.parseArray(fields);
        for (int i = 0; i < jsonFields.size(); i++) {
            JSONObject object = (JSONObject) jsonFields.get(i);
            FieldConfig config = new FieldConfig();
            config.setMappedFieldName(MapUtils.getString(object, "contrastName", ""));
            config.setDataType(MapUtils.getString(object, "type", ""));
            config.setIndexed(MapUtils.getBoolean(object, "LAY_CHECKED", false));
            mapFields.put(MapUtils.getString(object, "name", ""), config);
        }

        JSONArray jsonParams = JSON.parseArray(params);
        for (int i = 0; i < jsonParams.size(); i++) {
            JSONObject object = (JSONObject) jsonParams.get(i);
            ImporterSubTask info = new ImporterSubTask();
            info.setInstanceId(MapUtils.getString(object, "instanceId", ""));
            info.setTableName(MapUtils.getString(object, "tableName", ""));
            // Every sub-task gets the same map instance, so all listed tables share one field
            // mapping and a change to it shows in each.
            info.setFields(mapFields);
            listImporterInfo.add(info);
        }
        importerTask.setSubTaskInfos(listImporterInfo);

        // The creator is the current user's username, taken from the user-manager client.
        UserDto user = userClient.getCurrentUser();
        importerTask.setCreateBy(user.getUsername());

        return new ResultBean(importerClient.createImportTask(importerTask));
    }

    @PostMapping("/createDeleteTask")
    public ResultBean createDeleteTask(@RequestParam("task") String task) {
        // Parses the posted task JSON, such as the task returned by deletePreview, back into an
        // ImporterDeleteTask before submitting it.
        ImporterDeleteTask deleteTask = JSON.parseObject(task, ImporterDeleteTask.class);
        return new ResultBean(importerClient.createDeleteTask(deleteTask));
    }

    @GetMapping("/taskInfos")
    public PageBean getImportTask(@RequestParam(name = "page") int page,
                                  @RequestParam(name = "limit") int limit,
                                  @RequestParam(name = "keywords") String keywords) {
        UserDto user = userClient.getCurrentUser();
        // Here page is passed as received, and the username limits the list to the current user's
        // tasks.
        PageBean pageTasks = importerClient.getTaskStatus(page, limit, keywords, user.getUsername());
        List<ImporterTask> listTasks = pageTasks.getData();
        for (ImporterTask task : listTasks) {
            List<ImporterSubTask> listSubTasks = task.getSubTaskInfos();
            // Makes one data-store call per sub-task and overwrites instanceId with the instance
            // name, so callers see names, not ids, in that field.
            for (ImporterSubTask subTask : listSubTasks) {
                String instanceId = subTask.getInstanceId();
                MetaInstance metaInstance = (MetaInstance) dataStoreClient.queryInstanceById(instanceId).getData();
                subTask.setInstanceId(metaInstance.getInstanceName());
            }
        }
        return pageTasks;
    }

    @GetMapping("/deleteTasks")
    public PageBean getDeleteTask(@RequestParam(name = "page") int page,
                                  @RequestParam(name = "limit") int limit,
                                  @RequestParam(name = "keywords") String keywords) {
        UserDto user = userClient.getCurrentUser();
        // Like the import-task list, results are filtered by the current username.
        return importerClient.queryDeleteTask(page, limit, keywords, user.getUsername());
    }
}
