/*
 * Declares a Feign client for a project's Word report records, which lists them by project, asks
 * the remote service to save one for a project, and deletes one by its id.
 */
package cn.syvatec.gtc.landplan.examine.common.client;

import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkWordDTO;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Save and delete return untyped maps whose keys are set by the remote response, so callers depend
 * on that response shape to read the outcome.
 */
@FeignClient("${app.services.examine-manage:examine-manage}")
@RequestMapping("rest/word")
public interface OrCkWordClient {
    /**
     * 获取word列表
     * @param projectId
     * @return
     */
    @GetMapping("getCkWordList")
    List<OrCkWordDTO> getCkWordList(@RequestParam(name = "project_id") String projectId);

    /**
     * 保存word
     * @param projectId
     * @return
     */
    @PostMapping("saveWordInfo")
    Map<String, Object> saveWordInfo(@RequestParam(name = "project_id") String projectId);

    /**
     * 删除word
     * @param wordId
     * @return
     */
    @PostMapping("deleteWordInfo")
    Map<String, Object> deleteWordInfo(@RequestParam(name = "ckWordId") String wordId);
}
