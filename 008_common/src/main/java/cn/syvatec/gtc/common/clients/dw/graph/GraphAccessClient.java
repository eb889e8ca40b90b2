/*
 * Declares a Feign client through which callers fetch an element's attributes from the graph-app
 * service, receiving the reply wrapped in a ResultBean.
 */
package cn.syvatec.gtc.common.clients.dw.graph;

import cn.syvatec.gtc.common.domain.core.ResultBean;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Spring Cloud OpenFeign builds the implementation at runtime, resolving graph-app by service name
 * and prefixing /graph/v1/graph. A call with elemId "e1" therefore issues GET
 * /graph/v1/graph/attributes/e1, with instanceId and fields as optional query parameters.
 */
@FeignClient(name = "graph-app")
@RequestMapping(value = "/graph/v1/graph")
public interface GraphAccessClient {


    /**
     * 根据元素ID查询属性
     * @param elemId 元素ID
     * @param instanceId 实例ID
     * @param fields 属性字段
     * @return
     */
    @GetMapping(value = "/attributes/{elemId}")
    ResultBean queryAttrByElemId(@PathVariable(name = "elemId") String elemId,
                                 @RequestParam(name = "instanceId", required = false) String instanceId,
                                 @RequestParam(name = "fields", required = false) String... fields);

}
