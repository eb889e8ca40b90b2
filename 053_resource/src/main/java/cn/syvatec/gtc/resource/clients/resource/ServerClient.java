package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.Server;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * 资源资产目录、资源注册发布服务接口
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/resource")
public interface ServerClient {

    /**
     * 查询所有物理服务列表记录
     *
     * @return
     */
    @RequestMapping(value = "/query/server")
    Page<Server> findServer(Pageable pageable);

    /**
     * 保存物理服务
     *
     * @return
     */
    @PostMapping(value = "/save/server")
    Boolean saveService(Server server);

    /**
     * 批量删除物理服务
     *
     * @param ids
     * @return
     */
    @RequestMapping(value = "/del/server")
    Boolean delManageServer(@RequestParam(name = "ids", required = true) String ids);

    /**
     * 传入Id更新物理服务
     * @param server id
     * @return
     */
    @PostMapping(value = "/update/server")
    boolean updateServer(@RequestBody Server server);

    /**
     * 根据条件查询物理服务列表并分页
     *
     * @param condition
     * @return
     */
    @GetMapping(value = "/queryList/server")
    Map queryManageServer(@RequestParam(name = "condition", required = true) String condition);

    /**
     * 上传文件并执行正则匹配
     *
     * @param file
     * @return
     */
    @PostMapping(value = "/upload/server", consumes = MediaType.MULTIPART_FORM_DATA_VALUE, produces = "application/json;charset=UTF-8")
    Boolean uploadFile(@RequestPart(name = "file",required = true) MultipartFile file);

    /**
     * 根据IP查询服务
     * @param url
     * @return
     */
    @RequestMapping(value = "/findByIp/server")
    Server findByIp(@RequestParam("ip") String url);

    /**
     * 查询数据容量
     *
     * @return Map<String,Object>
     */
    @GetMapping(value = "/query/getCapacity")
    public Map<String,Object> getDataCapacity();
}
