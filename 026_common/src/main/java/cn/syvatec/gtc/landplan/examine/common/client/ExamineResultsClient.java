/*
 * Declares the Feign client for review results held by the examine-manage service, where each
 * method becomes an HTTP call built from its annotations. The client covers intersection and
 * ecological statistics by region, a paged list of review documents, and submitting or deleting a
 * project's review files. It also reads, saves and deletes single opinions and multi-category
 * summary opinions, fetches technical review points, and lists per-project check results. The
 * service name comes from the property app.services.examine-manage and falls back to
 * examine-manage. The statistics calls return raw HashMap or untyped lists whose keys are set only
 * by the remote response.
 */
package cn.syvatec.gtc.landplan.examine.common.client;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkOpinionDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkOpinionSummaryDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkResultDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The prefix rest/examineManger is joined to every method path, so it must match the remote
 * controller's mapping exactly as written. Several Java parameter names differ from the wire
 * names. getOrCkOpinionDTOList sends id as crId, and deleteOpinionSummary sends its project_id
 * argument as resultId. getUploadOrProjectsPage always sends page, limit, params and xzqdm,
 * because none of them is marked optional.
 */
@FeignClient("${app.services.examine-manage:examine-manage}")
@RequestMapping("rest/examineManger")
public interface ExamineResultsClient {

    /**
     * 相交情况分析统计
     *
     * @param regioncode
     * @return
     */
    @GetMapping(value = "overDetailsData")
    List<HashMap> overDetailsData(@RequestParam(name = "regioncode", required = false) String regioncode, @RequestParam(name = "dict_id", required = false) String dictId);

    /**
     * 生态专项检查结果
     *
     * @param regioncode
     * @return
     */
    @GetMapping(value = "ghcgSxgkData")
    List<HashMap> ghcgSxgkData(@RequestParam(name = "regioncode", required = false) String regioncode, @RequestParam(name = "dict_id", required = false) String dictId);

    /**
     * 生态红线区域名称
     *
     * @param regioncode
     * @return
     */
    @GetMapping(value = "ghcgGhqfData")
    List ghcgGhqfData(@RequestParam(name = "regioncode", required = false) String regioncode, @RequestParam(name = "dict_id", required = false) String dictId);

    /**
     * 获取审查性文件列表
     *
     * @param page
     * @param limit
     * @param params
     * @param xzqdm
     * @return
     */
    @GetMapping("getUploadOrProjectsPage")
    TableRequestList getUploadOrProjectsPage(@RequestParam("page") int page, @RequestParam("limit") int limit,
                                             @RequestParam(name = "params") String params,
                                             @RequestParam(name = "xzqdm") String xzqdm);

    /**
     * 提交审查报告
     *
     * @param id 项目id
     * @return java.lang.Boolean
     */
    @PostMapping("review/orProject")
    Boolean reviewOrProject(@RequestParam("project_id") String id);

    /**
     * 删除项目相关审查性文件
     * @param id
     * @return
     */
    @PostMapping("delete/rel/orProject")
    Boolean deleteRelOrProject(@RequestParam("project_id") String id);

    /**
     * 获取审查意见
     *
     * @param id
     * @return
     */
    @GetMapping("OrCkOpinion/list")
    List<OrCkOpinionDTO> getOrCkOpinionDTOList(@RequestParam(name = "crId") String id, @RequestParam(name = "sysId") String sysId);

    /**
     * 保存意见
     *
     * @param orCkOpinionDTO 意见数据结构
     * @return java.lang.String
     */
    @PostMapping("save/opinion")
    String saveOpinion(@RequestBody OrCkOpinionDTO orCkOpinionDTO);

    /**
     * 删除意见
     *
     * @param id ID
     * @return java.lang.String
     */
    @PostMapping("del/opinion")
    String delOpinion(@RequestParam(name = "opinionId") String id);

    /**
     * 查看多类审查结果汇总意见
     *
     * @param project_id
     * @return
     */
    @GetMapping("examineOpinion/summary")
    List<Map<String, String>> getExamineOpinionSummary(@RequestParam(value = "project_id") String project_id);

    /**
     * 保存多类审查结果汇总意见
     *
     * @param orCkOpinionSummaryDTOList
     * @return
     */
    @PostMapping("opinion/summary/save")
    Boolean saveOpinionSummary(@RequestBody List<OrCkOpinionSummaryDTO> orCkOpinionSummaryDTOList);

    /**
     * 删除多类审查结果汇总意见
     *
     * @param project_id
     * @return
     */
    @PostMapping("opinion/summary/delete")
    Boolean deleteOpinionSummary(@RequestParam(value = "resultId") String project_id);

    /**
     * 国土空间审查结果多类审查技术要点
     *
     * @param project_id
     * @return
     */
    @GetMapping("examineCk/opinion")
    List<Map<String, Object>> getExamineCkOpinion(@RequestParam(value = "project_id") String project_id, @RequestParam(value = "plan_type") String plan_type);

    /**
     * 单项检查结果列表
     *
     * @param projectId
     * @return
     */
    @GetMapping("ckResult/list")
    List<OrCkResultDTO> getCkResultByProjectId(@RequestParam(name = "projectId") String projectId);
}
