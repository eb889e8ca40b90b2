package cn.syvatec.gtc.common.clients.dw.mdb;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.DeletePreview;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.FileParseDTO;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterDeleteTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.MetaTable;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ZipFileDTO;
import cn.syvatec.gtc.gis.domain.esm.Feature;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * 多源异构数据采编入库
 */
@FeignClient(value = "mdb-app")
@RequestMapping(value = "/mdb/v1/importer"
)
public interface ImporterClient {

    /**
     * @return 查询服务端Zip文件
     */
    @GetMapping(value = "/files/zip")
    PageBean<ZipFileDTO> getImporterZip(@RequestParam(name = "pageIndex") Integer pageIndex,
                                        @RequestParam(name = "pageSize") Integer pageSize,
                                        @RequestParam(name = "searchText")String searchText);

    /**
     * 解析文件
     *
     * @param file       文件
     * @param folderPath 文件夹路径
     * @return
     */
    @PostMapping(value = "/parseFile")
    FileParseDTO parseFile(@RequestParam(name = "file", required = false)String file,
                           @RequestParam(name = "folderPath", required = false) String folderPath,
                           @RequestParam(name = "tableId", required = false) String tableId,
                           @RequestParam(name = "size", required = false, defaultValue = "10") int size);

    /**
     * 解析服务端数据
     * @param parameter
     * @return
     */
    @PostMapping(value = "/parseFile2")
    FileParseDTO parseFile2(@RequestBody Map parameter);

    /**
     * 根据实例ID查询实例表集合
     * @param instanceId
     * @return
     */
    @GetMapping(value = "/instance/tables")
    List<MetaTable> getInstanceTables(@RequestParam(name = "instanceId")String instanceId);

    /**
     * 建立采编入库任务 (是否任务ID留给任务服务,入库结果在任务服务完成)
     *
     * @param importerTask
     * @return
     */
    @PostMapping(value = "/createTask/add")
    boolean createImportTask(@RequestBody ImporterTask importerTask);

    /**
     * 查询采编入库任务状态
     *
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GetMapping(value = "/taskInfos")
    PageBean<ImporterTask> getTaskStatus(@RequestParam(name = "pageIndex", required = false, defaultValue = "1")int pageIndex,
                                         @RequestParam(name = "pageSize", required = false, defaultValue = "10")int pageSize,
                                         @RequestParam(name = "searchText", required = false, defaultValue = "") String searchText,
                                         @RequestParam(name = "createBy", required = false)String createBy);

    /**
     * 建立采编删除任务 (是否任务ID留给任务服务,入库结果在任务服务完成)
     *
     * @param importDeleteTask
     * @return
     */
    @PostMapping(value = "/createTask/delete")
    boolean createDeleteTask(@RequestBody ImporterDeleteTask importDeleteTask);

    /**
     * 查询删除预览(参数集合)
     *
     * @param parameter
     * @return
     */
    @PostMapping(value = "/deletePreview2")
    DeletePreview getDeletePreview2(@RequestBody Map parameter);

    /**
     * @param filePath     解析文件路径
     * @param file         文件输入流 (sent as the part named by its getName(), which must be mfile)
     * @param importerTask the delete task as JSON text
     * @return 查询删除预览
     */
    @PostMapping(value = "/deletePreview", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    DeletePreview getDeletePreview(@RequestParam(name = "file", required = false)String filePath,
                                   @RequestPart(name = "mfile", required = false)MultipartFile file,
                                   @RequestParam(name = "deleteTask") String importerTask);

    /**
     * @param deletePreview 解析结果回传
     * @return 查询删除预览
     */
    @PostMapping(value = "/previewDelete")
    PageBean<Feature> previewDeleteDate(@RequestBody DeletePreview deletePreview);

    /**
     * 查询采编删除任务
     *
     * @param pageIndex
     * @param pageSize
     * @param searchText
     * @return
     */
    @GetMapping(value = "/deleteTaskInfos")
    PageBean<ImporterDeleteTask> queryDeleteTask(@RequestParam(name = "pageIndex", required = false, defaultValue = "1")int pageIndex,
                                                      @RequestParam(name = "pageSize", required = false, defaultValue = "10")int pageSize,
                                                      @RequestParam(name = "searchText", required = false)String searchText,
                                                      @RequestParam(name = "createBy", required = false)String createBy);


}
