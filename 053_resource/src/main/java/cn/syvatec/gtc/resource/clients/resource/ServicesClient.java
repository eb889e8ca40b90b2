/*
 * Declares a Feign client that calls HTTP endpoints under /services on the service named by
 * app.services.resource-core, or resource-core when that property is unset. The calls cover
 * ip/port records, templates, shapefile zip uploads, registered services and their control. Except
 * for getDownServices, which returns ResponseData, and checkIpportUrl, which returns a Boolean,
 * every call returns a raw Map.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.config.response.ResponseData;
import cn.syvatec.gtc.resource.domain.resource.metadata.ServiceIpport;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * 资产报表服务接口
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/services")
public interface ServicesClient {

    /**
     * Paging goes out as two string query parameters, pageNo and pageSize, with defaults "1" and
     * "10", rather than as a Pageable.
     */
    @GetMapping(value = "/findAllServiceIpPort")
    Map findAllServiceIpPort(@RequestParam(name = "pageNo", required = false, defaultValue = "1") String page, @RequestParam(name = "pageSize", required = false, defaultValue = "10") String pageSize);

    @PostMapping(value = "/saveIpPort")
    Map saveIpPort(@RequestBody ServiceIpport serviceIpport);

    @GetMapping(value = "/checkIpportUrl")
    Boolean checkIpportUrl(@RequestParam(name = "url") String url);

    /**
     * Deletion is sent as a GET, with the record id in the path rather than in a body.
     */
    @GetMapping(value = "/deleteIpPort/{id}")
    Map deleteIpPort(@PathVariable(name = "id") String id);

    /**
     * The template arrives as a free-form fastjson JSONObject, so the remote endpoint defines
     * which keys it needs.
     */
    @PostMapping(value = "/saveTemplate")
    Map saveTemplate(@RequestBody JSONObject json);

    @GetMapping(value = "/queryAllTemplate")
    Map queryAllTemplate();

    @GetMapping(value = "/deleteTemplate/{id}")
    Map deleteTemplate(@PathVariable(name = "id") String id);

    /**
     * All three query parameters are required, and the method declares IOException.
     */
    @PostMapping(value = "/checkTemplate")
    Map checkTemplate(@RequestParam(name = "path") String path, @RequestParam(name = "storageid") String storageid, @RequestParam(name = "storagedownurl") String storagedownurl) throws IOException;

    @GetMapping(value = "/getTemplateTable")
    Map getTemplateTable();

    @GetMapping(value = "/getPortTable")
    Map getPortTable();

    /**
     * Sends a multipart form whose file part is named "file", with templateId and ipportId as
     * ordinary request parameters.
     */
    @PostMapping(value = "/uploadShpZip", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    Map uploadShpZip(@RequestPart(name = "file") MultipartFile file, @RequestParam(name = "templateId") String templateId, @RequestParam(name = "ipportId") String ipportId) throws IOException;

    @PostMapping(value = "/saveService")
    Map saveService(@RequestBody com.alibaba.fastjson.JSONObject services);
    @GetMapping(value = "/downTemplate")
    Map downTemplate(@RequestParam(name = "id") String id);

    /**
     * Same string paging as findAllServiceIpPort, plus three optional filters: year, datasource
     * and type.
     */
    @GetMapping(value = "/queryAllServices")
    Map queryAllServices(@RequestParam(name = "pageNo", required = false, defaultValue = "1") String pageNo, @RequestParam(name = "pageSize", required = false, defaultValue = "10") String pageSize, @RequestParam(name = "year", required = false) String year, @RequestParam(name = "datasource", required = false) String datasource, @RequestParam(name = "type", required = false) String type);

    @GetMapping(value = "/deleteServiceById/{id}")
    Map deleteServiceById(@PathVariable(name = "id") String id);

    @GetMapping(value = "/getCatalog/{type}")
    Map getCatalog(@PathVariable(value = "type") String type);

    /**
     * The only PUT here; id and type go as query parameters.
     */
    @PutMapping(value = "ServiceControl")
    Map ServiceControl(@RequestParam(name = "id") String id, @RequestParam(name = "type") String type);

    @GetMapping(value = "getServiceFullUrl")
    Map getServiceFullUrl(@RequestParam(name = "url") String url);

    /**
     * Combines a required keyWord query parameter with a Pageable.
     */
    @PostMapping(value = "/getDownServices")
    ResponseData getDownServices(@RequestParam(name = "keyWord") String keyWord, Pageable pageable);
}
