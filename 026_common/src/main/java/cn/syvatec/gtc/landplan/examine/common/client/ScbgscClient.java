/*
 * Declares a Feign client under /rest/cgwzxjc for check reports and related lookups. Four GET
 * calls fetch report lists, one per check kind (bsgfx, twyzx, zbfhx, kjyzx), each keyed by the
 * project id sent as "id". Other calls read one check result, send a pass value with an opinion,
 * load a project, and read dictionary and region entries by key or region code. The rest list
 * reports for a check result, fetch file-creation info by project name, upload a result package
 * with project data, and insert a table for a project.
 */
package cn.syvatec.gtc.landplan.examine.common.client;

import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkResultDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrProjectDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;

import java.io.File;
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
 * Most returns here are raw List or HashMap, so their element types and keys come only from the
 * remote JSON and callers cast them.
 */
@FeignClient("${app.services.examine-manage:examine-manage}")
@RequestMapping("/rest/cgwzxjc")
public interface ScbgscClient {
    /**
     * 单项检查-报告列表
     *
     * @param projectId
     * @return
     */
    @GetMapping(value = "/bsgfx-check-result-word")
    List bsgfxCheckResultWord(@RequestParam(value = "id", required = false) String projectId);

    /**
     * 单项检查-报告列表
     *
     * @param projectId
     * @return
     */
    @GetMapping(value = "/twyzx-check-result-word")
    List twyzxCheckResultWord(@RequestParam(value = "id", required = false) String projectId);

    /**
     * 单项检查-报告列表
     *
     * @param projectId
     * @return
     */
    @GetMapping(value = "/zbfhx-check-result-word")
    List zbfhxCheckResultWord(@RequestParam(value = "id", required = false) String projectId);

    /**
     * 单项检查-报告列表
     *
     * @param projectId
     * @return
     */
    @GetMapping(value = "/kjyzx-check-result-word")
    List kjyzxCheckResultWord(@RequestParam(value = "id", required = false) String projectId);
    /**
     * 根据项目id和类型 获取审查结果
     *
     * @param id
     * @return
     */
    @GetMapping(value = "/bsgfx/orCkResult")
    OrCkResultDTO getOrCkResult(@RequestParam(name = "id", required = false) String id);

    /**
     * Sends ispass as an Integer together with the project id and opinion text, all as query
     * parameters of a GET request. The String result is whatever the remote endpoint writes back.
     */
    @GetMapping(value = "/bsgfx-ispass")
    String bsgfxIspass(@RequestParam(name = "ispass", required = false) Integer ispass,
                              @RequestParam(name = "id", required = false) String projectId,
                              @RequestParam(name = "opinion", required = false) String opinion);

    /**
     * 根据ID查询项目信息
     *
     * @param id
     * @return
     */
    @GetMapping("/get-project-one")
    OrProjectDTO getProjectOne(@RequestParam(value = "id", required = false) String id);

    /**
     * 根据码表KEY查询码表DTO(已使用)
     *
     * @param key
     * @return
     */
    @GetMapping("/dic-message-one")
    LspDictDTO dicMessageOne(@RequestParam(value = "key", required = false) String key);

    /**
     * 根据码表KEY查询码表DTO（已使用）
     *
     * @param key
     * @return
     */
    @GetMapping("/dic-message")
    List<LspDictDTO> dicMessage(@RequestParam(value = "key", required = false) String key);

    /**
     * 根据行政区查询发改局信息
     *
     * @param xzqdm
     * @return
     */
    @GetMapping("/xzq-message")
    List<LspDictDTO> xzqMessage(@RequestParam("xzqdm") String xzqdm);

    /**
     * 单项检查结果报告列表
     *
     * @param crId
     * @return
     */
    @GetMapping(value = "/check-result-word")
    List<Map<String, Object>> checkResultWord(@RequestParam(value = "crId", required = false) String crId);

    /**
     * 获取创建文件信息
     *
     * @param proName
     * @return
     */
    @GetMapping(value = "/check-result-word-onlyoffice")
    HashMap checkResultWordOnlyoffice(@RequestParam("proName") String proName);

    /**
     * 上传规提成果包并保存检查结果
     *
     * @param file
     * @param projectDate
     * @return
     */
    @PostMapping("/ghcgsc")
    HashMap ghcgsc(@RequestParam("file") File file, @RequestBody OrProjectDTO projectDate);

    /**
     * 插入开窗表格
     *
     * @param crId
     * @return
     */
    @PostMapping("/insertExcelTable")
    String insertExcelTable(@RequestParam("projectId") String crId);
}
