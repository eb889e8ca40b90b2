/*
 * Feign client for the resource-dbh service under /rest/dbh. Three POST calls send a DataBase
 * description as a JSON body to list its tables, fetch rows for download or save the connection.
 * Two further calls query a database resource by id with a parameter string, either paged or as a
 * full list.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.source.DataBase;
import cn.syvatec.gtc.resource.domain.resource.metadata.source.TableInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("resource-dbh")
@RequestMapping("/rest/dbh")
public interface DBHClient {
    /**
     * The leading slash joins the class prefix to give paths such as /rest/dbh/query/table.
     */
    @PostMapping("/query/table")
    List<TableInfo> getTablesByDB(@RequestBody DataBase dataBase);

    /**
     * Rows come back as raw HashMaps rather than typed objects.
     */
    @PostMapping("/query/tableDownload")
    List<HashMap> tableDownload(@RequestBody DataBase dataBase);

    /**
     * Although named tableCon, this posts to save/dataBase and returns the DataBase object the
     * service sends back.
     */
    @PostMapping("/save/dataBase")
    DataBase tableCon(@RequestBody DataBase dataBase);

    /**
     * 调用数据库代理服务分页查询方法
     *
     * @param id 数据库资源标识
     * @param param 查询参数
     * @param pageable 分页信息
     * @return 分页查询列表
     */
    @RequestMapping(value = "/get/page")
    Page<Map> getPageList(@RequestParam(name = "id")String id, @RequestParam(name = "paramString")String param , Pageable pageable);

    /**
     * 调用数据库代理服务列表查询方法
     *
     * @param id 数据库资源标识
     * @param param 查询参数
     * @return 查询结果列表
     */
    @RequestMapping(value = "/get/list")
    List<Map> getMapList(@RequestParam(name = "id")String id ,@RequestParam(name = "paramString")String param);
}
