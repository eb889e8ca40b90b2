/*
 * Manages server records on resource-core: paged listing, save, update, batch deletion, a query by
 * condition, a file upload, lookup by IP and a data capacity summary. Mappings that name no
 * method, such as the query, delete and findByIp calls, are sent as GET.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.Server;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description:服务器信息相关接口
 */
@FeignClient("resource-core")
@RequestMapping("/resource")
public interface ServerClient {
    /**
     * @param pageable
     * @description 服务列表分页查询
     * @return org.springframework.data.domain.Page<cn.syvatec.gtc.resource.domain.resource.metadata.Server>
     */
    @RequestMapping("/query/server")
    Page<Server> findServer(Pageable pageable);

    /**
     * @param server
     * @return java.lang.Boolean
     * @description 新增/更新服务
     */
    @PostMapping("/save/server")
    Boolean saveService(Server server);

    /**
     * @param ids
     * @Description 批量删除
     * @return java.lang.Boolean
     */
    @RequestMapping("/del/server")
    Boolean delManageServer(@RequestParam(name = "ids", required = true) String ids);

    /**
     * Sends the server as a JSON body. The unannotated parameter of saveService is also treated by
     * Feign as the body.
     */
    @PostMapping("/update/server")
    boolean updateServer(@RequestBody Server server);

    /**
     * The condition string is required, and the result comes back as an untyped map.
     */
    @GetMapping("/queryList/server")
    Map queryManageServer(@RequestParam(name = "condition", required = true) String condition);

    /**
     * consumes sets the Content-Type to multipart/form-data and produces sets the Accept header.
     * The file travels in a part named file.
     */
    @PostMapping(value = "/upload/server", produces = "application/json;charset=UTF-8", consumes = "multipart/form-data")
    Boolean uploadFile(@RequestPart(name = "file") MultipartFile file);

    @RequestMapping("/findByIp/server")
    Server findByIp(@RequestParam(value = "ip") String ip);

    /**
     * Takes no parameters and returns the capacity figures as a map keyed by string.
     */
    @GetMapping(value = "/query/getCapacity")
    Map<String,Object> getDataCapacity();
}
