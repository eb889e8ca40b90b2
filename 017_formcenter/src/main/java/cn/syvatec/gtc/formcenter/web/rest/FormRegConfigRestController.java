/*
 * Serves list, save and delete endpoints under /rest/form-reg-config for FormRegConfig records,
 * each passing its input straight to FormRegConfigService. The list call returns DTOs directly.
 * The save and delete calls wrap the outcome in a CommonResult carrying SUCCESS or
 * INTERNAL_SERVER_ERROR.
 */
package cn.syvatec.gtc.formcenter.web.rest;

import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.service.FormRegConfigService;
import cn.syvatec.gtc.formclient.common.dto.FormRegConfigDTO;
import cn.syvatec.gtc.formclient.common.result.CommonResult;
import cn.syvatec.gtc.formclient.common.result.CommonReturnCode;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description:元素权限表达式配置rest控制层
 **/
@Api(value = "元素权限表达式配置接口", tags = "元素权限表达式配置", description = "元素权限表达式配置")
@RestController
@RequestMapping("/rest/form-reg-config")
@CommonApiResponses
public class FormRegConfigRestController {
    private static final Logger log = LoggerFactory.getLogger(FormRegConfigRestController.class);
    @Autowired
    private FormRegConfigService formRegConfigService;

    /**
     * @param formRegConfigDTO
     * @Description：获取权限表达式结果集
     */
    @ApiOperation(value = "获取权限表达式结果集", notes = "获取权限表达式结果集")
    @GetMapping
    List<FormRegConfigDTO> list(FormRegConfigDTO formRegConfigDTO){
         // With no @RequestBody, Spring binds the DTO from query parameters, so each supplied
         // parameter fills a matching property of the query object given to queryList; errors here
         // are not caught.
         return formRegConfigService.queryList(formRegConfigDTO);
    }

    /**
     * @param formRegConfigDTOList
     * @Description：保存权限表达式结果集
     */
    @ApiOperation(value = "保存权限表达式结果集", notes = "保存权限表达式结果集")
    @PostMapping("/{formElementConfigId}")
    Object saveOrUpdate(@RequestBody List<FormRegConfigDTO> formRegConfigDTOList,@PathVariable("formElementConfigId") String formElementConfigId){
        // The whole list is saved against the formElementConfigId from the path, which is passed
        // to the service first. A failure logs only the exception message and reports
        // INTERNAL_SERVER_ERROR in a normal response body.
        try {
            formRegConfigService.saveOrUpdate(formElementConfigId,formRegConfigDTOList);
        } catch (Exception e) {
            log.error(e.getMessage());
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
        return new CommonResult(CommonReturnCode.SUCCESS);
    }

    @ApiOperation(value = "删除", notes = "删除")
    @DeleteMapping("/{formRegConfigId}")
    Object delete(@PathVariable("formRegConfigId") String formRegConfigId){
        // Deletes one record by the id in the path; as with save, any thrown exception becomes an
        // INTERNAL_SERVER_ERROR result rather than an HTTP error status.
        try {
            formRegConfigService.deleteById(formRegConfigId);
        } catch (Exception e) {
            log.error(e.getMessage());
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
        return new CommonResult(CommonReturnCode.SUCCESS);
    }

}
