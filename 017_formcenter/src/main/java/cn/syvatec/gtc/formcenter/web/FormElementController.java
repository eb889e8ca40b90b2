/*
 * Exposes HTTP endpoints under /form-element to create, update, delete and read form elements,
 * each passing straight through to FormElementService. Each handler catches any exception and
 * returns a CommonResult carrying INTERNAL_SERVER_ERROR and the exception message. On success it
 * returns SUCCESS, with the saved or loaded element whenever the service returns one. The Swagger
 * tag is the same one the element permission controller uses, so both sets of endpoints appear
 * together in the API docs.
 */
package cn.syvatec.gtc.formcenter.web;

import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.service.FormElementService;
import cn.syvatec.gtc.formclient.common.dto.FormElementDTO;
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
 * 元素控制器
 */
@Api(value = "元素接口类", tags = "元素接口类")
@Controller
@RequestMapping("/form-element")
@CommonApiResponses
public class FormElementController {
    private static final Logger log = LoggerFactory.getLogger(FormElementController.class);


    @Autowired
    private FormElementService formElementService;

    /**
     * 批量保存字段
     *
     * @param formElementDTOList
     * @return
     */
    @ApiOperation(value = "批量保存元素", notes = "保存元素")
    @PostMapping("/batch")
    @ResponseBody
    public Object saveBatch(@RequestBody List<FormElementDTO> formElementDTOList) {
        try {
            // Sends back the list the service returns, not the request list, so callers see the
            // elements as they stand after saving.
            List<FormElementDTO> result = formElementService.saveBatch(formElementDTOList);
            return new CommonResult(CommonReturnCode.SUCCESS, result);
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), e.getMessage());
        }
    }

    /**
     * 单个保存字段
     *
     * @param formElementDTO
     * @return
     */
    @ApiOperation(value = "保存元素", notes = "保存元素")
    @PostMapping
    @ResponseBody
    public Object save(@RequestBody FormElementDTO formElementDTO) {
        try {
            // POST without a sub-path, so this one handler serves both create and update, and
            // saveOrUpdate makes the choice.
            FormElementDTO formElement = formElementService.saveOrUpdate(formElementDTO);
            return new CommonResult(CommonReturnCode.SUCCESS, formElement);
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), e.getMessage());
        }
    }

    /**
     * 通过Id删除表单元素
     *
     * @param formElementId
     * @return
     */
    @ApiOperation(value = "删除元素", notes = "删除元素")
    @DeleteMapping("/{formElementId}")
    @ResponseBody
    public Object delete(@PathVariable(name = "formElementId") String formElementId) {
        try {
            // Returns SUCCESS with no data once delById returns normally, and the service decides
            // what happens for an id that does not exist.
            formElementService.delById(formElementId);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), e.getMessage());
        }
    }

    /**
     * 通过Id获取表单元素信息
     *
     * @param formElementId
     * @return
     */
    @ApiOperation(value = "获取元素信息", notes = "获取元素信息")
    @GetMapping("/{formElementId}")
    @ResponseBody
    public Object get(@PathVariable(name = "formElementId") String formElementId) {
        try {
            // A null element from the service is still wrapped as SUCCESS, so callers must check
            // the data, not the code, to detect a missing id.
            FormElementDTO formElementDTO = formElementService.getById(formElementId);
            return new CommonResult(CommonReturnCode.SUCCESS, formElementDTO);
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), e.getMessage());
        }
    }
}
