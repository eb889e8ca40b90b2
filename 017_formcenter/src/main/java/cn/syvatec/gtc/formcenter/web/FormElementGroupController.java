/*
 * Exposes HTTP endpoints under /form-element-group to list, save, read and delete element groups
 * through FormElementGroupService. Save, read and delete wrap the service call and return a
 * CommonResult: SUCCESS with data, or INTERNAL_SERVER_ERROR with the exception message. The list
 * endpoint differs. It returns the service's list directly as the body and lets exceptions
 * propagate to Spring's error handling, so the same controller produces two response shapes.
 */
package cn.syvatec.gtc.formcenter.web;

import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.service.FormElementGroupService;
import cn.syvatec.gtc.formclient.common.dto.FormElementGroupDTO;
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
 * 元素分组控制器
 */

@Api(value = "元素分组接口类", tags = "元素分组接口类")
@Controller
@RequestMapping("/form-element-group")
@CommonApiResponses
public class FormElementGroupController {

    private static final Logger log = LoggerFactory.getLogger(FormElementGroupController.class);

    private static final String PREFIX = "element-group/";

    @Autowired
    private FormElementGroupService formElementGroupService;

    /**
     * GET on the bare path with formModelId as an optional request parameter, so an absent value
     * reaches the service as null.
     */
    @GetMapping("")
    @ResponseBody
    public List<FormElementGroupDTO> getByFormModelId(String formModelId){
        return formElementGroupService.getByFormModelId(formModelId);
    }

    /**
     * 保存元素分组
     * @param formElementGroupDTO
     * @return
     */
    @ApiOperation(value = "保存元素分组", notes = "保存元素分组")
    @PostMapping("")
    @ResponseBody
    public Object save(@RequestBody FormElementGroupDTO formElementGroupDTO) {
        try {
            // Sends back the DTO returned by saveOrUpdate rather than the request body, so the
            // response shows the stored group as the service reports it.
            FormElementGroupDTO formElementGroup = formElementGroupService.saveOrUpdate(formElementGroupDTO);
            return new CommonResult(CommonReturnCode.SUCCESS, formElementGroup);
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), e.getMessage());
        }
    }

    /**
     * 根据id获取分组信息
     * @param formElementGroupId
     * @return
     */
    @ApiOperation(value = "获取分组信息", notes = "获取分组信息")
    @GetMapping("/{formElementGroupId}")
    @ResponseBody
    public Object get(@PathVariable(name = "formElementGroupId") String formElementGroupId) {
        try {
            // A null group from the service still yields a SUCCESS result with empty data.
            FormElementGroupDTO formElementGroupDTO = formElementGroupService.getById(formElementGroupId);
            return new CommonResult(CommonReturnCode.SUCCESS, formElementGroupDTO);
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), e.getMessage());
        }
    }

    /**
     * 根据id删除信息
     * @param formElementGroupId
     * @return
     */
    @ApiOperation(value = "删除元素分组", notes = "删除元素分组")
    @DeleteMapping("/{formElementGroupId}")
    @ResponseBody
    public Object delete(@PathVariable(name = "formElementGroupId") String formElementGroupId) {
        try {
            // The controller only forwards the id, and any effect on related records is up to the
            // service.
            formElementGroupService.delById(formElementGroupId);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), e.getMessage());
        }
    }



}
