/*
 * Returns the element permission entries for one form state. Each FormElementConfig row stored for
 * the state becomes a DTO carrying its element type and, when the referenced FormElement is found,
 * that element's HTML id. Config rows are read first, then each element is looked up one by one.
 */
package cn.syvatec.gtc.formcenter.web;

import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.entity.FormElement;
import cn.syvatec.gtc.formcenter.entity.FormElementConfig;
import cn.syvatec.gtc.formcenter.service.FormElementConfigService;
import cn.syvatec.gtc.formcenter.service.FormElementService;
import cn.syvatec.gtc.formclient.common.dto.FormElementConfigDTO;
import cn.syvatec.gtc.formclient.common.dto.FormStateDTO;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 表单-权限相关
 *
 */
@Api(value = "表单权限", tags = "表单权限")
@RestController
@RequestMapping("/public")
@CommonApiResponses
public class PublicRestController {
    private static final Logger log = LoggerFactory.getLogger(PublicRestController.class);

    @Autowired
    private FormElementConfigService formElementConfigService;
    @Autowired
    private FormElementService formElementService;

    @ApiOperation(value = "获取表单元素权限", notes = "获取表单元素权限")
    @ResponseBody
    @GetMapping("/form-state/element-config")
    public List<FormElementConfigDTO> getElementConfig(FormStateDTO formStateDTO) {
        // A blank or missing formStateId skips every query and returns this empty list.
        List<FormElementConfigDTO> formElementConfigDTOList = Lists.newArrayList();
        try {
            if (StringUtils.isNotBlank(formStateDTO.getFormStateId())) {
                FormElementConfig queryFormElementConfig = new FormElementConfig();
                queryFormElementConfig.setFormstateId(formStateDTO.getFormStateId());
                // The probe sets only formstateId, so the query returns every config row for that
                // state.
                List<FormElementConfig> formElementConfigList = formElementConfigService.selectList(new EntityWrapper(queryFormElementConfig));
                if (CollectionUtils.isNotEmpty(formElementConfigList)) {
                    for (FormElementConfig formElementConfig : formElementConfigList) {
                        FormElementConfigDTO formElementConfigDTO = new FormElementConfigDTO();
                        formElementConfigDTO.setFormElementType(formElementConfig.getFormElementType());
                        // One element lookup per config row. If the element is not found,
                        // formHtmlId stays unset but the entry is still added.
                        FormElement formElement = formElementService.selectById(formElementConfig.getFormElementId());
                        if(formElement != null){
                            formElementConfigDTO.setFormHtmlId(formElement.getFormHtmlId());
                        }
                        formElementConfigDTOList.add(formElementConfigDTO);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and rethrown as IllegalStateException with the cause attached,
            // so the caller gets an error instead of a partly built list.
            log.error("getElementConfig error:" + e);
            throw new IllegalStateException("getElementConfig error", e);
        }
        return formElementConfigDTOList;
    }
}
