/*
 * Exposes HTTP endpoints under /v1/business for database types, database connection records and
 * service records, plus a Postgres database size lookup. Most handlers pass request parameters or
 * a JSON body straight to the injected BusinessService and wrap the return value in a ResultBean.
 * The two paged listings instead build a plain map with data, count, code and msg keys, or a
 * single error key when the query throws. The size lookup skips the service and calls DbInfoRepo
 * directly. The controller holds no state beyond its two injected collaborators, and no endpoint
 * depends on another being called first.
 */
package cn.syvatec.gtc.dg.dw.mdb.web.v1;

import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.DbInfo;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.ServiceInfo;
import cn.syvatec.gtc.dg.dw.mdb.dao.DbInfoRepo;
import cn.syvatec.gtc.dg.dw.mdb.service.BusinessService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/v1/business")
@Api(value = "数据库连接信息操作")
public class BusinessController {
    @Autowired
    private BusinessService businessService;

    @Autowired
    private DbInfoRepo dbRepo;

    @ApiOperation(value = "添加数据库类型")
    @PostMapping(value = "/addDbType")
    public ResultBean addDbType(@RequestParam(name = "typeName") String typeName, @RequestParam(name = "description") String description) {
        return new ResultBean(businessService.dbTypeSave(typeName, description));
    }

    @ApiOperation(value = "修改数据库类型信息")
    @PostMapping(value = "/updateDbType")
    public ResultBean updateDbType(@RequestParam(name = "dbTypeId") String dbTypeId,
                                   @RequestParam(name = "dbTypeName") String dbTypeName,
                                   @RequestParam(name = "decription") String description) {
        return new ResultBean(businessService.updateDbType(dbTypeId, description, dbTypeName));
    }


    @GetMapping(value = "/dbTypes")
    @ApiOperation(value = "获取所有数据库类型信息")
    public ResultBean getDbTypes() {
        return new ResultBean(businessService.dbTypeList());
    }

    @ApiOperation(value = "根据id删除数据库类型")
    @PostMapping(value = "/deleteDbTypeById")
    public ResultBean deleteDbType(@RequestParam(name = "dbTypeId") String id) {
        return new ResultBean(businessService.deleteDbType(id));
    }

    @PostMapping(value = "/saveDbInfo")
    @ApiOperation(value = "新增或者修改数据库连接信息")
    public ResultBean addDbInfo(@RequestBody DbInfo dbInfo) throws Exception {
        return new ResultBean(businessService.saveDbInfo(dbInfo));
    }

    @PostMapping(value = "/deleteDbInfo")
    @ApiOperation(value = "根据数据库删除数据库连接信息")
    public ResultBean deleteDbInfo(@RequestParam(name = "dbInfoId") String dbInfoId) {
        return new ResultBean(businessService.deleteDbInfoById(dbInfoId));
    }

    @PostMapping(value = "/dbInfos")
    @ApiOperation(value = "获取所有数据库连接信息")
    public ResultBean dbInfos() {
        return new ResultBean(businessService.dbInfoList());
    }

    @GetMapping(value = "/getDbInfosByPage")
    @ApiOperation(value = "获取所有数据库连接信息")
    public Map getDbInfosByPage(@RequestParam(name = "page") int page,
                                @RequestParam(name = "size") int size,
                                @RequestParam(name = "keywords", defaultValue = "") String keywords) {
        Map result = new HashMap();
        try {
            // Wraps the keywords in percent signs to form a LIKE contains-pattern. For example,
            // "pg" becomes "%pg%", and the empty default becomes "%%", which matches any non-null
            // value.
            keywords = "%" + keywords + "%";
            // Size is passed before page, and the service builds the paging itself; the
            // service-info listing below instead builds the PageRequest in the controller.
            Page<DbInfo> dbInfos = businessService.getDbInfosByPage(keywords, size, page);
            result.put("data", dbInfos.getContent());
            result.put("count", dbInfos.getTotalElements());
            // Code "0" with an empty msg marks success. When the query throws, none of these four
            // keys are set and the map holds only an error entry with the exception message, so
            // clients must check which keys are present.
            result.put("code", "0");
            result.put("msg", "");
        } catch (Exception er) {
            result.put("error", er.getMessage());
        }
        return result;
    }


    @ApiOperation(value = "新增或者修改服务信息")
    @PostMapping(value = "/saveServiceInfo")
    public ResultBean addServiceInfo(@RequestBody ServiceInfo serviceInfo) {
        return new ResultBean(businessService.saveOrUpdateServiceInfo(serviceInfo));
    }

    @PostMapping(value = "/deleteServiceInfoById")
    @ApiOperation(value = "根据id删除服务信息")
    public ResultBean addServiceInfo(String serviceInfoId) {
        return new ResultBean(businessService.deleteServiceInfo(serviceInfoId));
    }

    @PostMapping(value = "/serviceInfos")
    @ApiOperation(value = "获取所有服务信息")
    public ResultBean serviceInfos() {
        return new ResultBean(businessService.serviceInfoList());
    }

    @PostMapping(value = "/getServiceInfosByPage")
    @ApiOperation(value = "freemarkerConfig获取服务信息")
    public Map serviceInfos(@RequestParam(name = "page") int page, @RequestParam(name = "size") int size,
                            @RequestParam(name = "keywords", defaultValue = "") String keywords) {
        Map result = new HashMap();
        try {
            keywords = "%" + keywords + "%";
            // PageRequest page indexes start at zero, so page=0 with size=20 covers matches 0 to
            // 19, and page=1 covers 20 to 39.
            Pageable pageable = new PageRequest(page, size);
            Page<ServiceInfo> dbInfos = businessService.getServiceInfosByPage(keywords, pageable);
            result.put("data", dbInfos.getContent());
            result.put("count", dbInfos.getTotalElements());
            result.put("code", "0");
            result.put("msg", "");
        } catch (Exception er) {
            result.put("error", er.getMessage());
        }
        return result;
    }

    @PostMapping(value = "/getPgSizeByName")
    public String findPostgresDatabaseSize(String databaseName) {
        return dbRepo.findPgDatabaseSize(databaseName);
    }


}
