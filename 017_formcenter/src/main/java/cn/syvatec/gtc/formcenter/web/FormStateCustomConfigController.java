/*
 * Exposes HTTP endpoints under /form-state-custom-config that list, save and delete custom
 * configuration records for a form state, each handler passing straight to the injected service.
 * The list handler returns the service's list as the body unchanged. Save and delete wrap the
 * outcome in a CommonResult and catch every exception, so failures reach the caller as a result
 * body rather than a thrown error.
 */
package cn.syvatec.gtc.formcenter.web;

import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.service.FormStateCustomConfigService;
import cn.syvatec.gtc.formclient.common.dto.FormStateCustomConfigDTO;
import cn.syvatec.gtc.formclient.common.result.CommonResult;
import cn.syvatec.gtc.formclient.common.result.CommonReturnCode;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 描述：表单状态自定义控制器
 */
@Api(value = "表单状态自定义配置接口", tags = "表单状态自定义配置接口")
@Controller
@RequestMapping("/form-state-custom-config")
@CommonApiResponses
public class FormStateCustomConfigController {

	private static final Logger log = LoggerFactory.getLogger(FormStateCustomConfigController.class);
	
	@Autowired
	private FormStateCustomConfigService formStateCustomConfigService;

	/**
	 * With no annotation, formStateId binds from the request parameter of the same name, and the
	 * service gets null when that parameter is absent.
	 */
	@GetMapping("/by-form-state-id")
	@ResponseBody
	public List<FormStateCustomConfigDTO> getByFormStateId(String formStateId) {
		return this.formStateCustomConfigService.getByFormStateId(formStateId);
	}

	@ApiOperation(value = "保存状态自定义配置", notes = "保存状态自定义配置")
	@PostMapping
	@ResponseBody
	public Object save(@RequestBody FormStateCustomConfigDTO formStateCustomConfigDTO) {
		try {
			// The response carries the DTO the service returns, not the submitted one.
			formStateCustomConfigDTO = formStateCustomConfigService.saveOrUpdate(formStateCustomConfigDTO);
			return new CommonResult(CommonReturnCode.SUCCESS, formStateCustomConfigDTO);
		} catch (Exception e) {
			// The error code and exception message go inside the body; the handler still returns
			// normally.
			return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), e.getMessage());
		}
	}

	@ApiOperation(value = "删除状态自定义配置", notes = "删除状态自定义配置")
	@DeleteMapping("/{formStateCustomConfigId}")
	@ResponseBody
	public Object delete(@PathVariable(name = "formStateCustomConfigId") String formStateCustomConfigId) {
		try {
			// Any failure in the service, including an unknown id if the service throws for it,
			// ends up in the catch below.
			formStateCustomConfigService.delById(formStateCustomConfigId);
			return new CommonResult(CommonReturnCode.SUCCESS);
		} catch (Exception e) {
			return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), e.getMessage());
		}
	}
	
}
