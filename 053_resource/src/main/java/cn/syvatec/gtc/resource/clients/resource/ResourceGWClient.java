package cn.syvatec.gtc.resource.clients.resource;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 资源资产目录、资源注册发布服务接口
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/gw")
public interface ResourceGWClient {

    /**
     * 根据id和能力类型查询对应的服务URL
     *
     * @param id, capableType
     * @return String
     */
    @RequestMapping(value = "/res/{id}/{capableType}/url")
    String queryResourceCapableUrls(@PathVariable("id") String id, @PathVariable("capableType")String capableType );

}
