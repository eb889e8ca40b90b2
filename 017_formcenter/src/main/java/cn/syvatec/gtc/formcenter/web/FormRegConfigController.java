/*
 * Configures element rules for forms. One page lists a form's elements and the element types for a
 * given element config, another lists js configurations, and a JSON endpoint saves a submitted
 * list of them. Every handler keys its work on formElementConfigId, and the element list page
 * resolves the owning form model through FormStateService.
 */
package cn.syvatec.gtc.formcenter.web;

import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.entity.FormElement;
import cn.syvatec.gtc.formcenter.entity.FormRegConfig;
import cn.syvatec.gtc.formcenter.entity.FormState;
import cn.syvatec.gtc.formcenter.service.FormElementConfigService;
import cn.syvatec.gtc.formcenter.service.FormElementService;
import cn.syvatec.gtc.formcenter.service.FormRegConfigService;
import cn.syvatec.gtc.formcenter.service.FormStateService;
import cn.syvatec.gtc.formclient.common.constants.ConfigEventTypeEnum;
import cn.syvatec.gtc.formclient.common.constants.FormElementTypeEnum;
import cn.syvatec.gtc.formclient.common.dto.FormRegConfigDTO;
import cn.syvatec.gtc.formclient.common.result.CommonResult;
import cn.syvatec.gtc.formclient.common.result.CommonReturnCode;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import io.swagger.annotations.Api;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 表单接口设置
 *
 */
@Api(value = "元素权限表达式配置接口", tags = "元素权限表达式配置", description = "元素权限表达式配置")
@Controller
@RequestMapping("/form-reg")
@CommonApiResponses
public class FormRegConfigController {

    private static final Logger log = LoggerFactory.getLogger(FormRegConfigController.class);
    @Autowired
    private FormElementConfigService formElementConfigService;
    @Autowired
    private FormStateService formStateService;
    @Autowired
    private FormElementService formElementService;
    @Autowired
    private FormRegConfigService formRegConfigService;

    /**
     * 查询表单元素列表
     *
     * @param model
     * @param formElementConfigId
     * @return
     */
    @ApiIgnore
    @GetMapping("/{formElementConfigId}")
    public String list(Model model, @PathVariable("formElementConfigId") String formElementConfigId) {
        //1、根据formElementConfigId获取表单元素配置
        FormState formState = formStateService.selectByFormElementConfigId(formElementConfigId);
        // The form state found for this element config supplies the form model id; if the service
        // returns null, this call throws NullPointerException and no view is rendered.
        String formModelId = formState.getFormModelId();
        model.addAttribute("formElementConfigId", formElementConfigId);

        //2、表单元素类型
        List<FormElementTypeEnum> formElementTypes = Arrays.asList(FormElementTypeEnum.values());
        // Every constant of FormElementTypeEnum, in declaration order, is offered to the view.
        model.addAttribute("formElementTypes", formElementTypes);

        //3、表单元素
        FormElement queryFormElement = new FormElement();
        // The probe entity carries only formModelId, so the wrapper's condition selects the
        // elements of this form model.
        queryFormElement.setFormModelId(formModelId);
        // selectList returns all matching rows without paging.
        List<FormElement> formElementList = formElementService.selectList(new EntityWrapper<FormElement>(queryFormElement));

        model.addAttribute("formElements", formElementList);

        return "third-resource/reg-config-list";
    }

    /**
     * 查询js配置列表
     *
     * @param model
     * @return
     */
    @GetMapping("/js/{formElementConfigId}")
    public String jsList(Model model, @PathVariable("formElementConfigId") String formElementConfigId) {
        // All ConfigEventTypeEnum constants go to the view, alongside the js configs the service
        // looks up by formElementConfigId.
        List<ConfigEventTypeEnum> configEventTypeList = Arrays.asList(ConfigEventTypeEnum.values());
        model.addAttribute("configEventTypeList", configEventTypeList);
        model.addAttribute("formElementConfigId", formElementConfigId);
        List<FormRegConfig> formRegConfigList = formRegConfigService.selectJsConfigListByFormElementConfigId(formElementConfigId);
        model.addAttribute("formRegConfigList", formRegConfigList);
        return "third-resource/reg-js-list";
    }

    /**
     * Shares its path with jsList: GET renders the list page, while POST saves the JSON array body
     * and returns a CommonResult.
     */
    @PostMapping("/js/{formElementConfigId}")
    @ResponseBody
    public Object saveConfigJs(Model model, @PathVariable("formElementConfigId") String formElementConfigId, @RequestBody
            List<FormRegConfigDTO> formRegConfigDTOList) {

        try {
            formRegConfigService.saveJsConfig(formElementConfigId, formRegConfigDTOList);
        } catch (Exception e) {
            // Any exception from saving is logged with its message only and answered with
            // INTERNAL_SERVER_ERROR; success returns a CommonResult with no data.
            log.error("clone  error:" + e.getMessage());
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
        return new CommonResult(CommonReturnCode.SUCCESS);
    }
}
