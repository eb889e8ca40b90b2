/*
 * Declares a Feign client to the model service whose name comes from the app.services.model-center
 * property, reading instance pages from GET /v1/models/{modelName}. The one-argument list
 * delegates to the two-argument call, so both forms reach the same endpoint.
 */
package cn.syvatec.gtc.model.client.v1;

import cn.syvatec.gtc.common.http.result.PageResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 模型实例客户端V1，路径在 /v1/models 下
 */
@FeignClient("${app.services.model-center}")
@RequestMapping("/v1/models")
public interface EntityCrudClient {

    /**
     * 同一定义的全部模型实例（首页）
     */
    default PageResult<Object> list(String modelName) {
        // Passes null for the optional proId, so this is the unfiltered form of the same GET.
        return list(modelName, null);
    }

    /**
     * 同一定义、同一项目的模型实例（首页）；proId 为 null 时不按项目过滤
     */
    @GetMapping("{modelName}")
    PageResult<Object> list(@PathVariable("modelName") String modelName,
                            @RequestParam(value = "proId", required = false) String proId);
}
