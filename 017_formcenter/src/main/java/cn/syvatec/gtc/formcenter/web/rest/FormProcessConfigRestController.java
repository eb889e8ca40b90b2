/*
 * Exposes one POST endpoint under /rest/form-process-config that passes the JSON body to
 * FormProcessConfigService.saveOrUpdate and turns the outcome into a CommonResult status code. No
 * saved data is echoed back, only SUCCESS or INTERNAL_SERVER_ERROR.
 */
package cn.syvatec.gtc.formcenter.web.rest;

import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.service.FormProcessConfigService;
import cn.syvatec.gtc.formclient.common.dto.FormProcessConfigDTO;
import cn.syvatec.gtc.formclient.common.result.CommonResult;
import cn.syvatec.gtc.formclient.common.result.CommonReturnCode;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description:流程实例元素权限rest控制层
 **/
@Api(value = "流程实例元素权限接口", tags = "流程实例元素权限接口", description = "流程实例元素权限接口")
@RestController
@RequestMapping("/rest/form-process-config")
@CommonApiResponses
public class FormProcessConfigRestController {
    private static final Logger log = LoggerFactory.getLogger(FormProcessConfigRestController.class);

    @Autowired
    private FormProcessConfigService formProcessConfigService;

    /**
     * @param formProcessConfigDTO
     * @Description：保存流程实例元素权限结果集
     */
    @ApiOperation(value = "保存流程实例元素权限结果集", notes = "保存流程实例元素权限结果集")
    @PostMapping
    Object saveOrUpdate(@RequestBody FormProcessConfigDTO formProcessConfigDTO){
        // Any exception from the service is caught, only its message is logged, and the caller
        // gets INTERNAL_SERVER_ERROR inside a normal response body, so clients must check the
        // result code rather than the HTTP status.
        try {
            formProcessConfigService.saveOrUpdate(formProcessConfigDTO);
        } catch (Exception e) {
            log.error(e.getMessage());
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
        // Reached only when saveOrUpdate returned without throwing.
        return new CommonResult(CommonReturnCode.SUCCESS);
    }
}
