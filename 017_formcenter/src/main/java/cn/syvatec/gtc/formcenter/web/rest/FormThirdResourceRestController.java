/*
 * Lets outside applications list, read, create, batch-create, update and delete form models under
 * /rest/form-third-resource by delegating to FormModelService, with FormElementService supplying a
 * model's elements in findOne. The paged list, full list, single save and update handlers force
 * formType to "1" on the query or DTO before calling the service. findOne, save, batchSave, update
 * and delete catch exceptions, log them and answer null or false. The batch handlers also answer
 * null or false for an empty list.
 */
package cn.syvatec.gtc.formcenter.web.rest;

import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.entity.FormElement;
import cn.syvatec.gtc.formcenter.entity.FormModel;
import cn.syvatec.gtc.formcenter.service.FormElementService;
import cn.syvatec.gtc.formcenter.service.FormModelService;
import cn.syvatec.gtc.formclient.common.dto.BasePageDTO;
import cn.syvatec.gtc.formclient.common.dto.FormElementDTO;
import cn.syvatec.gtc.formclient.common.dto.FormModelDTO;
import cn.syvatec.gtc.formclient.common.dto.PageInfo;
import cn.syvatec.gtc.formclient.common.result.CommonPageResult;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 外接表单接口类（供第三方应用调用）
 *
 *
 */
@Api(value = "外接表单接口类（供第三方应用调用）", tags = "外接表单接口类（供第三方应用调用）")
@Controller
@RequestMapping(value = "/rest/form-third-resource")
@CommonApiResponses
public class FormThirdResourceRestController {
    private static final Logger log = LoggerFactory.getLogger(FormThirdResourceRestController.class);
    @Autowired
    private FormModelService formModelService;

    @Autowired
    private FormElementService formElementService;

    /**
     * 根据实体类json获取外接表单数据
     *
     * @param pageInfo
     * @return
     */
    @ApiOperation(value = "根据实体类json获取外接表单数据", notes = "根据实体类json获取外接表单数据")
    @PostMapping("/list/jsonData/page")
    @ResponseBody
    public Object formThirdResourceListDataPage(@RequestBody PageInfo pageInfo, String formModelDTOJson) {
        // formModelDTOJson has no annotation, so it binds from an optional request parameter; when
        // parsing yields null, an empty DTO is used instead so the service still receives a filter
        // object.
        FormModelDTO formModelDTO = JSON.parseObject(formModelDTOJson, FormModelDTO.class);
        if (formModelDTO == null) {
            formModelDTO = new FormModelDTO();
        }
        // formType "1" is set after parsing, so it overrides any type given in the JSON.
        formModelDTO.setFormType("1");
        BasePageDTO<FormModel> basePageDTO = formModelService.listByPage(pageInfo, formModelDTO);
        return new CommonPageResult(basePageDTO.getList(), basePageDTO.getPageInfo().getTotal());
    }

    /**
     * 根据实体类json获取所有外接表单数据
     *
     * @param formModelDTO
     * @return
     */
    @ApiOperation(value = "根据实体类json获取所有外接表单数据", notes = "根据实体类json获取所有外接表单数据")
    @PostMapping("/list/jsonData/all")
    @ResponseBody
    List<FormModelDTO> formThirdResourceListDataAll(@RequestBody FormModelDTO formModelDTO) {
        // formType "1" overrides the body's value before listAll, and the service result is
        // returned with no exception handling.
        formModelDTO.setFormType("1");
        return formModelService.listAll(formModelDTO);
    }

    /**
     * 查询外接表单
     *
     * @param formModelId
     * @return
     */
    @ApiOperation(value = "查询外接表单", notes = "查询外接表单")
    @GetMapping("findOne")
    @ResponseBody
    public FormModelDTO findOne(@RequestParam("formModelId") String formModelId) {
        try {
            FormModelDTO formModelDTO = new FormModelDTO();
            FormModel formModel = formModelService.selectById(formModelId);
            FormElement queryFormElement = new FormElement();
            // Elements are fetched by formModelId, so the returned DTO carries the model with all
            // its elements; a missing model makes the copy below fail and the method returns null.
            queryFormElement.setFormModelId(formModelId);
            List<FormElement> formElementList = formElementService.selectList(new EntityWrapper<>(queryFormElement));
            List<FormElementDTO> formElementDTOList = new ArrayList<>();
            BeanUtils.copyProperties(formModel, formModelDTO);
            formElementList.forEach(o -> {
                FormElementDTO formElementDTO = new FormElementDTO();
                BeanUtils.copyProperties(o, formElementDTO);
                formElementDTOList.add(formElementDTO);
            });
            formModelDTO.setFormElements(formElementDTOList);
            return formModelDTO;
        } catch (Exception e) {
            log.error("查询外接表单失败, formModelId={}", formModelId, e);
            return null;
        }
    }

    /**
     * 保存外接表单
     *
     * @param formModelDTO
     * @return
     */
    @ApiOperation(value = "保存外接表单", notes = "保存外接表单")
    @PostMapping("thirdFrom")
    @ResponseBody
    public FormModelDTO save(@RequestBody FormModelDTO formModelDTO) {
        try {
            // Returns the same DTO object that was passed in, after forcing formType and calling
            // saveFormModel; any failure is logged and gives null.
            formModelDTO.setFormType("1");
            formModelService.saveFormModel(formModelDTO);
            return formModelDTO;
        } catch (Exception e) {
            log.error("保存外接表单失败", e);
            return null;
        }

    }

    /**
     * 外接表单批量保存
     *
     * @param formModelDTOList
     * @return
     */
    @ApiOperation(value = "外接表单批量保存", notes = "外接表单批量保存")
    @PostMapping("batchSave")
    @ResponseBody
    List<FormModelDTO> batchSave(@RequestBody List<FormModelDTO> formModelDTOList) {
        try {
            // A null or empty list and a false result from batchSaveFormModel both give null, as
            // does any exception; only a full success echoes the input list back. Unlike save,
            // this handler does not set formType.
            if (CollectionUtils.isNotEmpty(formModelDTOList)) {
                if (!formModelService.batchSaveFormModel(formModelDTOList)) {
                    return null;
                }
            } else {
                return null;
            }
            return formModelDTOList;
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * 修改外接表单
     *
     * @param formModelId
     * @param formModelDTO
     * @return
     */
    @ApiOperation(value = "修改外接表单", notes = "修改外接表单")
    @PatchMapping("thirdFrom/{formModelId}")
    @ResponseBody
    public FormModelDTO update(@PathVariable String formModelId, @RequestBody FormModelDTO formModelDTO) {
        try {
            formModelDTO.setFormType("1");
            // The path id replaces any id in the body before updateFormModel, and formType is
            // forced as in save.
            formModelDTO.setFormModelId(formModelId);
            formModelService.updateFormModel(formModelDTO);
            return formModelDTO;
        } catch (Exception e) {
            log.error("修改外接表单失败, formModelId={}", formModelId, e);
            return null;
        }
    }

    /**
     * 删除外接表单
     *
     * @param formModelId
     * @return
     */
    @ApiOperation(value = "删除外接表单", notes = "删除外接表单")
    @DeleteMapping("thirdFrom/{formModelId}")
    @ResponseBody
    public boolean delete(@PathVariable String formModelId) {
        try {
            // The model is loaded first because deleteModel takes the entity rather than the id;
            // true means no exception was thrown.
            FormModel formModel = formModelService.selectById(formModelId);
            formModelService.deleteModel(formModel);
            return true;
        } catch (Exception e) {
            log.error("删除外接表单失败, formModelId={}", formModelId, e);
            return false;
        }
    }

    /**
     * 批量删除外接表单
     *
     * @param formModelIdList
     * @return
     */
    @ApiOperation(value = "批量删除外接表单", notes = "批量删除外接表单")
    @DeleteMapping("batchDelete")
    @ResponseBody
    boolean batchDelete(@RequestBody List<String> formModelIdList) {
        // Starts false, so a null or empty id list returns false without calling the service;
        // otherwise the service's own boolean is returned, and exceptions are not caught here.
        boolean result=false;
        if (CollectionUtils.isNotEmpty(formModelIdList)) {
            result=formModelService.batchDeleteModel(formModelIdList);
        }
        return result;
    }

}
