/*
 * Declares a Feign client under rest/opProject for review projects, which saves or updates a
 * project from a DTO, loads one by id, and queries a project's review mode for a given project
 * type.
 */
package cn.syvatec.gtc.landplan.examine.common.client;

import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrProjectDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Both lookups send the caller's id as projectId. projectExamineModel also sends proType and
 * receives only a Boolean.
 */
@FeignClient("${app.services.examine-manage:examine-manage}")
@RequestMapping("rest/opProject")
public interface OrProjectClient {


    /**
     * 项目保存或者更新
     *
     * @param orProject
     * @return
     */
    @PostMapping("project/saveOrUpdate")
    Boolean orProjectSaveOrUpdate(@RequestBody OrProjectDTO orProject);

    /**
     * 根据ID查询项目信息
     *
     * @param id
     * @return
     */
    @GetMapping("project/selectOneById")
    OrProjectDTO selectOrProjectById(@RequestParam(name = "projectId") String id);

    /**
     * 获取审查模式
     *
     * @param id 项目id
     * @return java.lang.Boolean
     */
    @GetMapping("project/examine/model")
    Boolean projectExamineModel(@RequestParam(name = "projectId") String id,@RequestParam("proType") String proType);

}
