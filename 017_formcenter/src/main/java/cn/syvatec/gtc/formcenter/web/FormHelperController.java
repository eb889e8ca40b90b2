/*
 * Exposes two maintenance endpoints under /form-helper that run bulk data corrections in
 * FormHelperService: one rebuilds element permission configs and the other updates form validation
 * SQL. Both are plain GETs that @ApiIgnore hides from the Swagger docs. On failure each prints the
 * stack trace and returns INTERNAL_SERVER_ERROR without the exception message; otherwise it
 * returns SUCCESS.
 */
package cn.syvatec.gtc.formcenter.web;

import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.service.FormHelperService;
import cn.syvatec.gtc.formcenter.service.FormStateService;
import cn.syvatec.gtc.formclient.common.result.CommonResult;
import cn.syvatec.gtc.formclient.common.result.CommonReturnCode;

import io.swagger.annotations.Api;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 数据修正controller
 */
@Api(value = "数据修正", tags = "数据修正",description = "数据修正")
@RestController
@RequestMapping("/form-helper")
@CommonApiResponses
public class FormHelperController {


    @Autowired
    private FormHelperService formHelperService;

    @Autowired
    private FormStateService formStateService;

    /**
     * 更新元素权限
     *
     * @param request
     * @return
     */
    @ApiIgnore
    @GetMapping("/update-form-element-config")
    public Object updateFormElementConfig(HttpServletRequest request) {
        try {
            formHelperService.updateFormElementConfig();
        } catch (Exception e) {
            e.printStackTrace();
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
        // Reached only when the service call returned normally, because the catch branch returns
        // first.
        return new CommonResult(CommonReturnCode.SUCCESS);
    }

    /**
     * 更新表单校验
     *
     * @param request
     * @return
     */
    @ApiIgnore
    @GetMapping("/update-valid-sql")
    public Object updateValidSql(HttpServletRequest request) {
        try {
            // The whole correction runs inside this one request, and the response is not sent
            // until updateValidSql finishes.
            formHelperService.updateValidSql();
        } catch (Exception e) {
            e.printStackTrace();
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
        return new CommonResult(CommonReturnCode.SUCCESS);
    }
}
