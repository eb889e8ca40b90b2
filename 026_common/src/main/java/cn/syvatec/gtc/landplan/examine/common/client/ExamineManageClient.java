/*
 * Declares a Feign client that reads region dictionary entries as LspDictDTO lists from the
 * examine-manage service, with each method mapped to a path under rest/examineManger.
 */
package cn.syvatec.gtc.landplan.examine.common.client;

import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("${app.services.examine-manage:examine-manage}")
@RequestMapping("rest/examineManger")
public interface ExamineManageClient {

    @RequestMapping(value = "/parent-region-list")
    List<LspDictDTO> getParentLspDicList(@RequestParam(name = "xzqdm", required = false) String xzqdm);

    /**
     * The Java parameter xzqdm is sent under the request parameter name "id", not "xzqdm".
     */
    @RequestMapping(value = "/region-list")
    List<LspDictDTO> getLspDicList(@RequestParam(name = "id", required = false) String xzqdm);
}
