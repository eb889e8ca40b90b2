/*
 * Accepts a POST to /form-view-state-rel with a relation DTO in the body and passes it to the
 * service to store. Success returns a CommonResult with only the success code. Any exception is
 * printed and returned as an internal-server-error result with its message, so the caller always
 * gets a result body.
 */
package cn.syvatec.gtc.formcenter.web;

import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.service.FormViewStateRelService;
import cn.syvatec.gtc.formclient.common.dto.FormViewStateRelDTO;
import cn.syvatec.gtc.formclient.common.result.CommonResult;
import cn.syvatec.gtc.formclient.common.result.CommonReturnCode;

import io.swagger.annotations.Api;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 描述：逻辑表单与表单状态关系控制层
 */
@Api(value = "逻辑表单表单状态关系接口类", tags = "逻辑表单表单状态关系接口类", description = "逻辑表单表单状态关系接口类")
@Controller
@RequestMapping("/form-view-state-rel")
@CommonApiResponses
public class FormViewStateRelController {

	@Autowired
	private FormViewStateRelService formViewStateRelService;

	/*创建关系*/
	@PostMapping
	@ResponseBody
	public Object save(@RequestBody FormViewStateRelDTO formViewStateRelDTO) {
		try {
			// Any value save returns is discarded, so the response holds no saved data.
			formViewStateRelService.save(formViewStateRelDTO);
			return new CommonResult(CommonReturnCode.SUCCESS);
		} catch (Exception e) {
			// The stack trace goes to standard error; the caller sees only the message.
			e.printStackTrace();
			return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), e.getMessage());
		}
	}
}
