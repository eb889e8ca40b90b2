package cn.syvatec.gtc.landplan.common.clients.examine;

import cn.syvatec.gtc.landplan.common.entity.examine.LspDict;
import cn.syvatec.gtc.landplan.common.entity.examine.OrCkResult;
import cn.syvatec.gtc.landplan.common.entity.examine.OrProject;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 审查报告生成
 */
@FeignClient(value = "examine-manage")
@RequestMapping(value = "/rest/cgwzxjc")
public interface ScbgscClient {

    /**
     * bsgfx检查结果，生成word
     *
     * @return
     */
    @RequestMapping(value = "/bsgfx-check-result-word")
    List bsgfxCheckResultWord(@RequestParam(value = "id", required = false) String id);

    /**
     * twyzx检查结果，生成word
     *
     * @return
     */
    @RequestMapping(value = "/twyzx-check-result-word")
    List twyzxCheckResultWord(@RequestParam(value = "id", required = false) String id);

    /**
     * zbfhx检查结果，生成word
     *
     * @return
     */
    @RequestMapping(value = "/zbfhx-check-result-word")
    List zbfhxCheckResultWord(@RequestParam(value = "id", required = false) String id);

    /**
     * kjyzx检查结果，生成word
     *
     * @return
     */
    @RequestMapping(value = "/kjyzx-check-result-word")
    List kjyzxCheckResultWord(@RequestParam(value = "id", required = false) String id);

    /**
     * 获取bsgfx检查结果
     *
     * @return
     */
    @GetMapping(value = "/bsgfx/orCkResult")
    OrCkResult getOrCkResult(@RequestParam(name = "id", required = false) String id);

    /**
     * 是否通过检查
     */
    @RequestMapping(value = "/bsgfx-ispass")
    String bsgfxIspass(@RequestParam(name = "ispass", required = false) Integer ispass,
                       @RequestParam(name = "id", required = false) String id,
                       @RequestParam(name = "opinion", required = false) String opinion);

    /**
     * 获取项目信息
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/get-project-one")
    OrProject getProjectOne(@RequestParam(value = "id", required = false) String id);

    /**
     * 获取word维护字典信息
     *
     * @param key
     * @return
     */
    @RequestMapping(value = "/dic-message-one")
    LspDict dicMessageOne(@RequestParam(value = "key", required = false) String key);

    /**
     * 获取word维护字典信息2
     *
     * @param key
     * @return
     */
    @RequestMapping(value = "/dic-message")
    List dicMessage(@RequestParam(value = "key", required = false) String key);

    /**
     * 获取word维护行政区划
     *
     * @param xzqdm
     * @return
     */
    @RequestMapping(value = "/xzq-message")
    List xzqMessage(@RequestParam(value = "xzqdm") String xzqdm);

    /**
     * word报告
     */
    @RequestMapping(value = "/check-result-word")
    List checkResultWord(@RequestParam(value = "crId", required = false) String crId);

    /**
     * word报告
     */
    @RequestMapping(value = "/check-result-word-onlyoffice")
    HashMap checkResultWordOnlyoffice(@RequestParam(value = "proName") String proName);

    /**
     * 上传文件并比对
     *
     * @param file
     * @param orProject
     * @return
     */
    @PostMapping(value = "/ghcgsc")
    HashMap ghcgsc(@RequestParam(value = "file") File file, @RequestBody OrProject orProject);
}
