/*
 * Declares a Feign client with a single call that posts check item lists to rest/orCkResult on the
 * examine-manage service.
 */
package cn.syvatec.gtc.landplan.examine.common.client;

import cn.syvatec.gtc.landplan.index.common.domain.dto.OrCkItemDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("${app.services.examine-manage:examine-manage}")
@RequestMapping("rest/orCkResult")
public interface OrCkResultClient {

    /**
     * The items go in the JSON body, and the owning project id goes as the project_id query
     * parameter of the same request.
     */
    @PostMapping("save/orCkResult/list")
    Boolean saveOrCkResultList(@RequestBody List<OrCkItemDTO> orCkItemList, @RequestParam("project_id") String projectId);

}
