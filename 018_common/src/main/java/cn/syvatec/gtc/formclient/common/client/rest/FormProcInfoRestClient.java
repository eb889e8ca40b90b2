/*
 * Declares an OpenFeign client whose implementation Spring generates, turning each method into an
 * HTTP call to the form-proc-info endpoints of the form service. Save posts a list of
 * FormProcInfoDTO under a procDefKey path segment, delete removes by procDefKey, and detailList
 * filters by process key, name, both or neither. Results come back as CommonResult or as a DTO
 * list mapped from the response body.
 */
package cn.syvatec.gtc.formclient.common.client.rest;

import cn.syvatec.gtc.formclient.common.dto.FormProcInfoDTO;
import cn.syvatec.gtc.formclient.common.result.CommonResult;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The target service name comes from the property app.services.form-app, falling back to form-app
 * when it is unset, and every method path is appended to the RequestMapping prefix below.
 */
@FeignClient(value = "${app.services.form-app:form-app}")
@RequestMapping("/form-center/rest/form-proc-info")
public interface FormProcInfoRestClient {


    /**
     * 保存流程绑定信息
     */
    @ApiOperation(value = "保存/修改信息", notes = "保存/修改信息")
    @PostMapping("/{procDefKey}")
    CommonResult saveOrUpdate(@PathVariable("procDefKey") String procDefKey,
                              @RequestBody List<FormProcInfoDTO> formProcInfos);

    /**
     * 删除
     */
    @ApiOperation(value = "删除信息", notes = "删除信息")
    @DeleteMapping("/procDefKey/{procDefKey}")
    CommonResult deleteByProcDefKey(@PathVariable("procDefKey") String procDefKey);

    /**
     * 根据流程定义key或者名称查询
     */
    @ApiOperation(value = "根据流程定义key或者名称查询", notes = "根据流程定义key或者名称查询")
    @GetMapping("/detail-list")
    List<FormProcInfoDTO> detailList(@RequestParam(value = "procDefKey", required = false) String procDefKey, @RequestParam(value = "procDefName", required = false) String procDefName);
}
