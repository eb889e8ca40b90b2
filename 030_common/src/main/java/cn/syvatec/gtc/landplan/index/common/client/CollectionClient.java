/*
 * Declares a Feign client for saving, deleting and listing per-user CollectionDTO records through
 * the rest/collection endpoints of the service named by app.services.index-manage, or index-manage
 * by default.
 */
package cn.syvatec.gtc.landplan.index.common.client;

import cn.syvatec.gtc.landplan.index.common.domain.dto.CollectionDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.index-manage:index-manage}")
@RequestMapping(value = "rest/collection")
public interface CollectionClient {

    /**
     * The DTO is sent as the JSON request body, and the boolean is read back from the reply body.
     */
    @PostMapping("/saveLayer")
    boolean saveLayer(@RequestBody CollectionDTO collection);

    @PostMapping("/deleteById")
    String deleteLayer(@RequestParam("id") String id);

    /**
     * Fetches the collections of one user, sending the given id as the userid query parameter.
     */
    @GetMapping("/findByUserId")
    List<CollectionDTO> getDictList(@RequestParam(value = "userid") String userid);
}
