/*
 * Exposes HTTP endpoints under /form-element-config that read and change per-element permission
 * settings tied to a form state, each forwarding one call to FormElementConfigService. Every
 * handler wraps that call in a try block and returns a CommonResult. On success it carries
 * SUCCESS, with data only for the read; on failure it carries INTERNAL_SERVER_ERROR and the
 * exception message. Failures therefore reach the caller in the response body instead of
 * propagating to Spring.
 */
package cn.syvatec.gtc.formcenter.web;

import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.service.FormElementConfigService;
import cn.syvatec.gtc.formclient.common.dto.FormElementConfigDTO;
import cn.syvatec.gtc.formclient.common.dto.FormElementConfigGroupDTO;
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
 * 元素权限配置控制器
 */
@Api(value = "元素接口类", tags = "元素接口类")
@Controller
@RequestMapping("/form-element-config")
@CommonApiResponses
public class FormElementConfigController {

    private static final Logger log = LoggerFactory.getLogger(FormElementConfigController.class);

    @Autowired
    private FormElementConfigService formElementConfigService;

    /**
     * 根据表单状态id获取元素权限
     */
    @ApiOperation(value = "根据表单状态id获取元素权限", notes = "根据表单状态id获取元素权限")
    @GetMapping("/form-state/{formStateId}")
    @ResponseBody
    public Object getByFormStateId(@PathVariable("formStateId") String formStateId) {
        try {
            // Whatever list the service returns, empty or not, becomes the data of a SUCCESS
            // result, and the controller adds no filtering of its own.
            List<FormElementConfigGroupDTO> formElementConfigGroupDTOList = formElementConfigService.getByFormStateIdWithConfigGroup(formStateId);
            return new CommonResult(CommonReturnCode.SUCCESS, formElementConfigGroupDTOList);
        } catch (Exception e) {
            // Catches checked and runtime exceptions alike, but sends only the message, which may
            // be null for exceptions created without one.
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), e.getMessage());
        }
    }

    /**
     * 更改元素的key
     *
     * @param formStateId
     * @param sourceKey
     * @param targetKey
     * @return
     */
    @ApiOperation(value = "修改childrenKey", notes = "修改childrenKey")
    @PostMapping("/change-children-key")
    @ResponseBody
    public Object changeChildrenKey(String formStateId, String sourceKey, String targetKey) {
        // formStateId, sourceKey and targetKey carry no binding annotation, so Spring reads them
        // as optional request parameters rather than JSON, and a missing one arrives as null and
        // is passed on unchanged.
        try {
            // The controller does no checking of its own, such as for equal or blank keys, before
            // asking the service to rename the key.
            formElementConfigService.changeChildrenKey(formStateId, sourceKey, targetKey);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), e.getMessage());
        }
    }

    /**
     * 根据stateId和childrenKey删除
     *
     * @param formStateId
     * @param childrenKey
     * @return
     */
    @ApiOperation(value = "根据stateId和childrenKey删除", notes = "根据stateId和childrenKey删除")
    @DeleteMapping("/deleteByChildrenKeyAndStateId")
    @ResponseBody
    public Object deleteByChildrenKeyAndStateId(String formStateId, String childrenKey) {
        // Both values are plain request parameters on a DELETE, so they are sent as query
        // parameters, and absent ones become null.
        try {
            formElementConfigService.deleteByChildrenKeyAndStateId(formStateId, childrenKey);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), e.getMessage());
        }
    }

    /**
     * 批量保存表单元素权限
     *
     * @param formElementConfigDTO
     * @return
     */
    @ApiOperation(value = "批量保存表单元素权限", notes = "批量保存表单元素权限")
    @PostMapping("/save-batch")
    @ResponseBody
    public Object saveBatch(@RequestBody FormElementConfigDTO formElementConfigDTO) {
        try {
            // Takes one DTO in the JSON body, not a list, and leaves to saveBatch how it turns
            // into several saved records.
            formElementConfigService.saveBatch(formElementConfigDTO);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), e.getMessage());
        }
    }

    /**
     * 保存表单元素权限
     *
     * @param formElementConfigDTO
     * @return
     */
    @ApiOperation(value = "修改保存", notes = "修改保存")
    @PostMapping("")
    @ResponseBody
    public Object saveOrUpdate(@RequestBody FormElementConfigDTO formElementConfigDTO) {
        try {
            // Mapped to POST on the bare base path. The service decides between insert and update,
            // and no data is returned, so the caller gets back no stored values.
            formElementConfigService.saveOrUpdate(formElementConfigDTO);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), e.getMessage());
        }
    }


    /**
     * 通过Id删除表单元素权限
     *
     * @param formElementConfigId
     * @return
     */
    @ApiOperation(value = "删除表单元素权限", notes = "删除表单元素权限")
    @DeleteMapping("/{formElementConfigId}")
    @ResponseBody
    public Object deleteById(@PathVariable("formElementConfigId") String formElementConfigId) {
        try {
            // The id is a required path segment, so a DELETE to the bare base path never reaches
            // this method.
            formElementConfigService.delById(formElementConfigId);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), e.getMessage());
        }
    }

    /**
     * 批量修改
     *
     * @param formElementConfigDTOList
     * @return
     */
    @ResponseBody
    @PostMapping("/batch-update")
    public Object batchUpdate(@RequestBody List<FormElementConfigDTO> formElementConfigDTOList) {
        try {
            // The request body is a JSON array, and the whole list goes to the service in one
            // call.
            formElementConfigService.batchUpdateList(formElementConfigDTOList);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch (Exception e) {
            // Only this handler logs failures, and it logs the message text rather than the
            // exception, so no stack trace is kept.
            log.error("clone  error:" + e.getMessage());
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), e.getMessage());
        }
    }

}
