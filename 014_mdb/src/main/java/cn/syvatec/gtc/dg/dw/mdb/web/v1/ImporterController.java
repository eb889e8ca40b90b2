/*
 * Exposes the unified import workflow under /v1/importer as thin REST handlers that pass each
 * request straight to ImporterService, apart from the registered-table lookup, which goes to
 * AtlasService. A client lists zip archives, parses a chosen file, then creates import or
 * data-deletion tasks and pages through them. The endpoints ending in 2 read a JSON body map and
 * forward to their form-parameter twins, so both routes share one parsing path. No state is kept
 * between calls.
 */
package cn.syvatec.gtc.dg.dw.mdb.web.v1;

import cn.syvatec.gtc.common.domain.core.Document;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.DeletePreview;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.FileParseDTO;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterDeleteTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.MetaTable;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ZipFileDTO;
import cn.syvatec.gtc.dg.dw.mdb.service.AtlasService;
import cn.syvatec.gtc.dg.dw.mdb.service.ImporterService;
import cn.syvatec.gtc.gis.domain.esm.Feature;

import com.alibaba.fastjson.JSONObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/v1/importer")
@Api(value = "统一导入操作", tags = "统一导入操作")
public class ImporterController {

    @Autowired private ImporterService importerService;
    /**
     * Used only by getInstanceTables; every other endpoint goes through importerService.
     */
    @Autowired private AtlasService atlasService;

    @ApiOperation("获取指定路径下压缩包")
    @GetMapping(value = "/files/zip")
    public PageBean<ZipFileDTO> getImporterZip(@RequestParam(name = "pageIndex", required = false, defaultValue = "1") Integer pageIndex,
                                               @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize,
                                               @RequestParam(name = "searchText", required = false) String searchText) {

        // Absent paging parameters default to page 1 of 10 items, while a missing searchText stays
        // null and is passed on as such.
        return importerService.importerZip(pageIndex, pageSize, searchText);
    }

    @ApiOperation("解析文件")
    @PostMapping(value = "/parseFile")
    public FileParseDTO parseFile(@RequestParam(name = "file", required = false) String file,
                                  @RequestParam(name = "folderPath", required = false) String filePath,
                                  @RequestParam(name = "tableId", required = false) String tableId,
                                  @RequestParam(name = "size", required = false, defaultValue = "10") int size) {
        // file is a Document serialized as JSON and is rebuilt here with fastjson; the service
        // takes size before tableId, the reverse of this method's parameter order.
        return importerService.parseFile(JSONObject.parseObject(file, Document.class), filePath, size, tableId);
    }

    @ApiOperation("解析文件")
    @PostMapping(value = "/parseFile2")
    public FileParseDTO parseFile2(@RequestBody Map params) {
        // Body keys map onto parseFile's arguments, with the folder path read from the key
        // filePath; size falls back to 10 when the key is absent.
        return parseFile(MapUtils.getString(params, "file"),
                MapUtils.getString(params, "filePath"),
                MapUtils.getString(params, "tableId"),
                MapUtils.getInteger(params, "size", 10));
    }

    @ApiOperation("获取实例下已注册表")
    @GetMapping("/instance/tables")
    public List<MetaTable> getInstanceTables(@RequestParam(name = "instanceId") String instanceId) {

        return atlasService.queryMetaTableByInstance(instanceId);
    }

    @ApiOperation("创建导入任务")
    @PostMapping("/createTask/add")
    public boolean createImportTask(@RequestBody ImporterTask importerTask) {
        return importerService.createImportTask(importerTask);
    }

    @ApiOperation("获取任务信息列表")
    @GetMapping("/taskInfos")
    public PageBean<ImporterTask> getTaskStatus(@RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex,
                                                @RequestParam(name = "pageSize", required = false, defaultValue = "10") int pageSize,
                                                @RequestParam(name = "searchText", required = false, defaultValue = "") String searchText,
                                                @RequestParam(name = "createBy", required = false) String createBy) {
        // Unlike the deletion task list, searchText defaults to an empty string here, so a missing
        // search term reaches the service as "" rather than null.
        return importerService.queryImporterTask2(pageIndex, pageSize, searchText, createBy);
    }

    @ApiOperation("创建数据删除任务")
    @PostMapping("/createTask/delete")
    public boolean createDeleteTask(@RequestBody ImporterDeleteTask deleteTask) {
        // The task arrives as a JSON body, whereas the preview endpoints take it as a JSON string
        // parameter.
        return importerService.createImporterDeleteTask(deleteTask);
    }

    @ApiOperation("数据删除任务预览")
    @PostMapping("/deletePreview2")
    public DeletePreview getDeletePreview2(@RequestBody Map params) throws Exception {
        // deleteTask arrives as a JSON string inside the body, as in the form endpoint. Requests
        // to this path always have no upload, so null is passed in its place.
        return getDeletePreview(MapUtils.getString(params, "file", null),
                null,
                MapUtils.getString(params, "deleteTask"));
    }

    @ApiOperation("数据删除任务预览")
    @PostMapping("/deletePreview")
    public DeletePreview getDeletePreview(@RequestParam(name = "file", required = false) String file,
            @RequestParam(name = "mfile", required = false) MultipartFile mfile,
            @RequestParam(name = "deleteTask") String deleteTask) throws Exception {
        // Start from the JSON-described document; file is optional, so a caller may send only an
        // upload.
        Document document = JSONObject.parseObject(file, Document.class);
        // A non-empty upload takes precedence: a new Document is built from its original file name
        // and its bytes attached, replacing whatever the file parameter described.
        if (mfile != null && !mfile.isEmpty()) {
            document = Document.getDocByName(mfile.getOriginalFilename());
            // getBytes can throw IOException, which this method lets propagate through its throws
            // clause.
            document.setContent(mfile.getBytes());
        }
        // deleteTask is a JSON string, not a body, so it is deserialized into ImporterDeleteTask
        // before the service call.
        return importerService.getDeletePreview(document,
                JSONObject.parseObject(deleteTask, ImporterDeleteTask.class));
    }

    @ApiOperation("预览删除数据")
    @PostMapping("/previewDelete")
    public PageBean<Feature> previewDeleteDate(@RequestBody DeletePreview deletePreview) {
        // Takes a DeletePreview as the JSON body and returns a page of features for it.
        return importerService.previewDeleteDate(deletePreview);
    }

    @ApiOperation("数据删除任务信息列表")
    @GetMapping("/deleteTaskInfos")
    public PageBean<ImporterDeleteTask> queryDeleteTask(@RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex,
                                                        @RequestParam(name = "pageSize", required = false, defaultValue = "10") int pageSize,
                                                        @RequestParam(name = "searchText", required = false) String searchText,
                                                        @RequestParam(name = "createBy", required = false) String createBy) {

        // searchText has no default here, so an absent value reaches the service as null.
        return importerService.queryImporterDeleteTask2(pageIndex, pageSize, searchText, createBy);
    }
}
