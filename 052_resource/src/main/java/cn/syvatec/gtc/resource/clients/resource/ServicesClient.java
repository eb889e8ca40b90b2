/*
 * Declares the HTTP contract for calling the resource-core service about IP/port (workspace)
 * records, data templates, schemes, map services, uploads, publishing and coordinate conversion.
 * Spring Cloud OpenFeign builds the implementation at runtime. It turns each call into a request
 * whose path, query parameters, path variables and body come from that method's annotations. The
 * interface holds no state, so calls are independent of one another. Most methods return an
 * untyped Map, so callers read results by key and must agree on those keys with the remote side.
 * Uploads and publishing send a file path or name, a storage id and a download URL as strings,
 * never file contents.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.config.response.ResponseData;
import cn.syvatec.gtc.resource.domain.resource.metadata.ServiceIpport;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service name is read from the property app.services.resource-core, falling back to
 * resource-core when that property is unset, so a deployment can point the client at a differently
 * registered service without code changes. The interface-level mapping places every method path
 * below /services, so findAllServiceIpPort targets /services/findAllServiceIpPort. The paging
 * queries declare pageNo and pageSize as strings with defaults of 1 and 10. Parameters without
 * required=false, such as url and ipportId in checkIpportUrl, are declared required.
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/services")
public interface ServicesClient {

    /**
     * 查询工作空间HTTP地址
     *
     * @return
     */
    @GetMapping("/findAllServiceIpPort")
    Map findAllServiceIpPort(@RequestParam(value = "pageNo", required = false, defaultValue = "1") String pageNo,
                             @RequestParam(value = "pageSize", required = false, defaultValue = "10") String pageSize,
                             @RequestParam(value = "title", required = false) String title);

    /**
     * 添加工作空间
     *
     * @param serviceIpport
     * @return
     */
    @PostMapping("/saveIpPort")
    Map saveIpPort(@RequestBody ServiceIpport serviceIpport);

    /**
     * 判断URL是否存在
     *
     * @param url
     * @return
     */
    @GetMapping("/checkIpportUrl")
    Boolean checkIpportUrl(@RequestParam(value = "url") String url, @RequestParam(value = "ipportId") String ipportId);

    /**
     * 删除工作空间
     *
     * @param id
     * @return
     */
    @GetMapping("/deleteIpPort/{id}")
    Map deleteIpPort(@PathVariable(value = "id") String id);

    /**
     * Posts the scheme as a free-form JSON body. Nothing on this side checks its fields, so its
     * shape must match what the remote handler reads. Saved schemes are read back through
     * getSchemeTable, which lists them by type, and getSchemeContent, which fetches one by id.
     * Like saveTemplate and saveService, it returns the remote reply as a raw Map.
     */
    @PostMapping("/saveScheme")
    Map saveScheme(@RequestBody JSONObject schemeObj);
    /**
     * 保存模板
     *
     * @param templateObj
     * @return
     */
    @PostMapping("/saveTemplate")
    Map saveTemplate(@RequestBody  JSONObject templateObj);

    /**
     * 模版管理分页查询数据服务的接口
     *
     * @param pageNo
     * @param pageSize
     * @param title
     * @return
     */
    @GetMapping("/queryAllTemplate")
    Map queryAllTemplate(@RequestParam(value = "pageNo", required = false, defaultValue = "1") String pageNo,
                         @RequestParam(value = "pageSize", required = false, defaultValue = "10") String pageSize,
                         @RequestParam(value = "title", required = false) String title,
                         @RequestParam(value = "type", required = false) String type);

    /**
     * 删除模板
     *
     * @param id
     * @return
     */
    @GetMapping("/deleteTemplate/{id}")
    Map deleteTemplate(@PathVariable(value = "id") String id) ;

    /**
     * （Excel模板）校验模板信息
     *
     * @param fileType
     * @param path
     * @return
     * @throws IOException
     */
    @PostMapping("/checkTemplate")
    Map checkTemplate(@RequestParam(value = "path") String path,
                      @RequestParam(value = "storageId") String storageId,
                      @RequestParam(value = "storageDownUrl") String storageDownUrl,
                      @RequestParam(value = "fileType") String fileType) throws IOException ;

    /**
     * 根据在线地址获取模板表尾字段
     *
     * @param remark
     * @return
     */
    @GetMapping("/getTemplateTable")
    Map getTemplateTable(@RequestParam(value = "remark") String remark);

    /**
     * 根据类型查询方案列表
     *
     * @param type
     * @return
     */
    @GetMapping("/getSchemeTable")
    Map getSchemeTable(@RequestParam(value = "type") String type);
    /**
     * 根据id查询方案内容
     *
     * @param id
     * @return
     */
    @GetMapping("/getSchemeContent")
    Map getSchemeContent(@RequestParam(value = "id") String id);

    /**
     *  查询端口表格
     *
     * @param type
     * @return
     */
    @GetMapping("/getPortTable")
    Map getPortTable(@RequestParam(value = "type") String type);

    /**
     * 上传shpFile
     * @param path
     * @return
     */
    @PostMapping("/uploadShpZip")
    Map uploadShpZip(@RequestParam(value = "file") String path,
                     @RequestParam(value = "storageId") String storageId,
                     @RequestParam(value = "templateId") String templateId,
                     @RequestParam(value = "ipportId") String ipportId,
                     @RequestParam(value = "serverType") String serverType) throws IOException;

    /**
     * 保存地图服务
     *
     * @param serviceObj
     * @return
     */
    @PostMapping("/saveService")
    Map saveService(@RequestBody JSONObject serviceObj);

    /**
     *  下载数据模板
     *
     * @param templateId
     * @return
     */
    @GetMapping("/downTemplate")
    Map downTemplate(@RequestParam(value = "id") String templateId);
    /**
     * 地图服务管理分页查询地图服务的接口
     *
     * @param pageNo
     * @param pageSize
     * @param year
     * @param datasource
     * @param type
     * @param title
     * @param department
     * @return
     */
    @GetMapping("/queryAllServices")
    Map queryAllServices(@RequestParam(value = "pageNo", required = false, defaultValue = "1") String pageNo,
                         @RequestParam(value = "pageSize", required = false, defaultValue = "10") String pageSize,
                         @RequestParam(value = "year",required = false)String year,
                         @RequestParam(value = "datasource",required = false)String datasource,
                         @RequestParam(value = "type",required = false)String type,
                         @RequestParam(value = "title",required = false)String title,
                         @RequestParam(value = "department",required = false)String department,
                         @RequestParam(value = "startDate",required = false)String startDate,
                         @RequestParam(value = "endDate",required = false)String endDate,
                         @RequestParam(value = "wkid", required = false) String wkid);

    /**
     * 地图服务管理删除资源
     *
     * @param id
     * @return
     */
    @GetMapping("/deleteServiceById/{id}")
    Map deleteServiceById(@PathVariable(value = "id") String id);

    /**
     * 查询地图目录
     *
     * @param id
     * @return
     */
    @GetMapping("/getCatalog/{type}")
    Map getCatalog(@PathVariable(value = "type") String id);
    /**
     * 地图服务管理启停单个服务
     *
     * @param id
     * @param type
     * @return
     */
    @PutMapping("/ServiceControl")
    Map ServiceControl(@RequestParam(value = "id") String id,
                       @RequestParam(value = "type") String type);

    /**
     * 根据url获取服务全路径
     *
     * @param url
     * @return
     */
    @GetMapping("/getServiceFullUrl")
    Map getServiceFullUrl(@RequestParam(value = "url") String url);

    /**
     * 资源下载http
     *
     * @param queryParams
     * @return
     */
    @PostMapping("/getDownServices")
    ResponseData getDownServices(@RequestParam(value = "keyWord") String queryParams, Pageable page);

    /**
     * 获取数据服务名称
     *
     * @param id
     * @return
     */
    @GetMapping("/getNameById")
    String getNameById(@RequestParam(value = "id") String id);
    /**
     * 判断服务名称是否存在
     *
     * @param name
     * @param id
     * @return
     */
    @GetMapping("/checkServiceName")
    Boolean checkServiceName(@RequestParam(value = "name") String name,
                             @RequestParam(value = "id", required = false) String id);

    /**
     * 根据id获取ipport
     *
     * @param id
     * @return
     */
    @GetMapping("/getIpPortById")
    ServiceIpport getIpPortById(@RequestParam(value = "id") String id);

    /**
     * 跳转服务详情
     * @param serviceId
     * @return
     */
    @PostMapping("/redirect2ServiceDetail")
    Map redirect2ServiceDetail(@RequestParam(value="id")String serviceId);
    /**
     * 地图服务管理根据地图服务id查询地图服务信息接口，用于渲染至前端
     *
     * @param id
     * @return
     */
    @GetMapping("/querySingleService")
    Map querySingleService(@RequestParam(value = "id", required = true) String id);

    /**
     * 保存地图服务
     * @param params
     * @return
     */
    @PostMapping("/saveWorkspaceService")
    public Map saveWorkspaceService(@RequestBody  JSONObject params);

    /**
     * 上传工作空间
     * @param path
     * @return
     */
    @PostMapping("/uploadWorkspace")
    Map uploadWorkspace(@RequestParam(value = "file") String path,@RequestParam(value = "storageId") String storageId,@RequestParam(value = "downUrl") String downUrl,
                        @RequestParam(value = "ipportId") String ipportId,@RequestParam(value = "userName") String userName,@RequestParam(value = "serverType") String serverType);

    /**
     * Sends all six values as required request parameters of a POST with no body. The file is
     * named by fileName together with storageId and downUrl, the same kind of trio that
     * uploadWorkspace sends with its file path. serverType, userName and serviceName pass through
     * unchanged as strings. Unlike uploadShpZip and checkTemplate, it declares no checked
     * IOException.
     */
    @PostMapping("/publishService2Map")
    Map publishService2Map(@RequestParam(value = "fileName") String fileName, @RequestParam(value = "storageId") String storageId,
                                  @RequestParam(value = "downUrl") String downUrl, @RequestParam(value = "userName") String userName,
                                  @RequestParam(value = "serverType") String serverType,@RequestParam(value = "serviceName") String serviceName);

    /**
     * Sends fold, destCoord and type as three required string request parameters of a POST with no
     * body, and returns the remote reply as a raw Map. Nothing here validates the destCoord value
     * before the call, so a bad value only shows up in that reply.
     */
    @PostMapping("/convertCoord")
    Map convertCoord(@RequestParam(value = "fold")String fold,@RequestParam(value="destCoord")String destCoord,@RequestParam(value="type")String type);
}
