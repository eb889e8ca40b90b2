/*
 * Feign client for the business endpoints of mdb-app under /mdb/v1/business. They manage database
 * types, database connection records and service records, and look up the size of a named Postgres
 * database. Most calls return a ResultBean, the two paged listings return an untyped Map, and the
 * size lookup returns the response body as a String.
 */
package cn.syvatec.gtc.common.clients.dw.mdb;

import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.DbInfo;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.ServiceInfo;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 元数据管理客户端
 */
@FeignClient(value = "mdb-app")
@RequestMapping(value = "/mdb/v1/business"
)
public interface V1BusinessClient {

    @RequestMapping(value = "/addDbType")
    ResultBean addDbType(@RequestParam(value = "typeName") String typeName,
                         @RequestParam(value = "description") String description);

    /**
     * The typeName argument is sent under the name dbTypeName and description under the name
     * decription, so the server reads those names.
     */
    @PostMapping(value = "/updateDbType")
    ResultBean updateDbType(@RequestParam(value = "dbTypeId") String dbTypeId,
                            @RequestParam(value = "dbTypeName") String typeName,
                            @RequestParam(value = "decription") String description);

    @GetMapping(value = "/dbTypes")
    ResultBean getDbTypes();

    @PostMapping(value = "/deleteDbTypeById")
    ResultBean deleteDbType(@RequestParam(name = "dbTypeId")String dbTypeId);

    @PostMapping(value = "/saveDbInfo")
    ResultBean addDbInfo(@RequestBody DbInfo dbInfo) throws Exception;

    @PostMapping(value = "/deleteDbInfo")
    ResultBean deleteDbInfo(@RequestParam(name = "dbInfoId")String dbInfoId);

    @PostMapping(value = "/dbInfos")
    ResultBean dbInfos();

    @GetMapping(value = "/getDbInfosByPage")
    Map getDbInfosByPage(@RequestParam(name = "page")int page,
                         @RequestParam(name = "size")int size,
                         @RequestParam(name = "keywords",defaultValue = "")String keywords);

    @PostMapping(value = "/saveServiceInfo")
    ResultBean addServiceInfo(@RequestBody ServiceInfo si);

    /**
     * The id has no annotation, so the Spring contract sends it as the body of the POST and not as
     * a query parameter.
     */
    @PostMapping(value = "/deleteServiceInfoById")
    ResultBean deleteServiceInfoById(String id);

    @PostMapping(value = "/serviceInfos")
    ResultBean serviceInfos();

    /**
     * Overloads the no-argument serviceInfos above. It posts page, size and keywords to
     * /getServiceInfosByPage and returns the paged result as a Map.
     */
    @PostMapping(value = "/getServiceInfosByPage")
    Map serviceInfos(@RequestParam(name = "page")int page,
                     @RequestParam(name = "size")int size,
                     @RequestParam(name = "keywords",defaultValue = "")String keywords);

    @PostMapping(value = "/getPgSizeByName")
    String findPostgresDatabaseSize(@RequestParam(name = "databaseName")String databaseName);

}
