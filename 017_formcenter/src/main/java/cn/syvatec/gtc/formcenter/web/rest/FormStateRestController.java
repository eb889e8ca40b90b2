/*
 * Manages form states under /rest/form-state: paged and full listing, single lookup with its
 * element configurations, create, update, delete, a tree view and lookup by form view key.
 * Handlers convert between FormStateDTO and the FormState entity with BeanUtils.copyProperties and
 * delegate to FormStateService, using FormModelService and FormElementConfigService to fill in
 * inherited data and child configs. The class is a plain @Controller, so every handler carries
 * @ResponseBody to write its return value as the response body. Create and update run validSql
 * before saving, and the try-wrapped handlers report failure by returning null or false rather
 * than an error status.
 */
package cn.syvatec.gtc.formcenter.web.rest;

import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.entity.FormElementConfig;
import cn.syvatec.gtc.formcenter.entity.FormModel;
import cn.syvatec.gtc.formcenter.entity.FormState;
import cn.syvatec.gtc.formcenter.service.FormElementConfigService;
import cn.syvatec.gtc.formcenter.service.FormModelService;
import cn.syvatec.gtc.formcenter.service.FormStateService;
import cn.syvatec.gtc.formclient.common.dto.BasePageDTO;
import cn.syvatec.gtc.formclient.common.dto.FormElementConfigDTO;
import cn.syvatec.gtc.formclient.common.dto.FormStateDTO;
import cn.syvatec.gtc.formclient.common.dto.PageInfo;
import cn.syvatec.gtc.formclient.common.result.CommonPageResult;
import cn.syvatec.gtc.formclient.common.result.TreeModel;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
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

import springfox.documentation.annotations.ApiIgnore;

/**
 * 表单状态接口类
 *
 *
 */
@Api(value = "表单状态接口类", tags = "表单状态", description = "表单状态")
@Controller
@RequestMapping(value = "/rest/form-state")
@CommonApiResponses
public class FormStateRestController {
    private static final Logger log = LoggerFactory.getLogger(FormStateRestController.class);
    @Autowired
    private FormStateService formStateService;
    @Autowired
    private FormModelService formModelService;
    @Autowired
    FormElementConfigService formElementConfigService;
    /**
     * Logger used by the try-wrapped handlers for their error output.
     */
    private static final Logger _logger = LoggerFactory.getLogger(FormStateRestController.class);

    /**
     * 分页获取表单状态
     *
     * @param pageInfo
     * @param queryFormStateJsonStr
     * @return
     */
    @ApiOperation(value = "分页获取表单状态", notes = "分页获取表单状态")
    @PostMapping("/list/data/page")
    @ResponseBody
    public Object formStateListDataPage(@RequestBody PageInfo pageInfo, @RequestParam("queryFormStateJsonStr") String queryFormStateJsonStr) {
        // The filter arrives as a JSON string in a required query parameter, while paging comes in
        // the body; fastjson maps matching keys onto a FormState that serves as the query example.
        FormState queryFormState = JSON.parseObject(queryFormStateJsonStr, FormState.class);
        BasePageDTO<FormState> basePageDTO = formStateService.listByPage(pageInfo, queryFormState);
        // Only the current page's rows and the total count from the returned page info reach the
        // client.
        return new CommonPageResult(basePageDTO.getList(), basePageDTO.getPageInfo().getTotal());
    }

    /**
     * 获取表单状态列表
     *
     * @param formStateDTO
     * @return
     */
    @ApiOperation(value = "获取表单状态列表", notes = "获取表单状态列表")
    @PostMapping("/list/data/all")
    @ResponseBody
    public List<FormStateDTO> formStateListDataAll(@RequestBody FormStateDTO formStateDTO) {
        FormState queryFormState = new FormState();
        // Properties with matching names and types are copied from the DTO to the entity, which
        // then acts as the example for EntityWrapper; each matching entity is copied back into a
        // fresh DTO.
        BeanUtils.copyProperties(formStateDTO, queryFormState);
        List<FormState> formStateList = formStateService.selectList(new EntityWrapper<>(queryFormState));
        List<FormStateDTO> formStateDTOList = new ArrayList<>();
        formStateList.forEach(o -> {
            FormStateDTO stateDTO = new FormStateDTO();
            BeanUtils.copyProperties(o, stateDTO);
            formStateDTOList.add(stateDTO);
        });
        return formStateDTOList;
    }

    /**
     * 查询表单状态
     *
     * @param formStateId
     * @return
     */
    @ApiOperation(value = "查询表单状态", notes = "查询表单状态")
    @GetMapping("findOne")
    @ResponseBody
    public FormStateDTO findOne(@RequestParam("formStateId") String formStateId) {
        try {
            FormStateDTO formStateDTO = new FormStateDTO();
            FormState formState = formStateService.selectById(formStateId);
            FormElementConfig queryFormElementConfig = new FormElementConfig();
            // Element configs are looked up by formstateId, so the returned DTO carries the state
            // together with all of its configs.
            queryFormElementConfig.setFormstateId(formStateId);
            List<FormElementConfig> formElementConfigList = formElementConfigService.selectList(new EntityWrapper<>(queryFormElementConfig));
            List<FormElementConfigDTO> formElementConfigDTOList = new ArrayList<>();
            // If selectById finds no state, Spring's copyProperties rejects the null source, and
            // the catch block below logs it with the id and returns null.
            BeanUtils.copyProperties(formState, formStateDTO);
            formElementConfigList.forEach(o -> {
                FormElementConfigDTO formElementConfigDTO = new FormElementConfigDTO();
                BeanUtils.copyProperties(o, formElementConfigDTO);
                formElementConfigDTOList.add(formElementConfigDTO);
            });
            formStateDTO.setFormElementConfigs(formElementConfigDTOList);
            return formStateDTO;
        } catch (Exception e) {
            _logger.error("findOne error, formStateId:" + formStateId, e);
            return null;
        }
    }

    /**
     * 新增表单状态
     *
     * @param formModelId
     * @param formStateDTO
     * @return
     */
    @ApiOperation(value = "新增表单状态", notes = "新增表单状态")
    @ResponseBody
    @PostMapping("/{formModelId}/form-state")
    public FormStateDTO addState(@PathVariable String formModelId, @RequestBody FormStateDTO formStateDTO) {
        try {
            // The parent model supplies thirdPath; if no model has this id, the dereference below
            // throws and the method returns null without saving.
            FormModel formModel = formModelService.selectById(formModelId);
            formStateDTO.setFormModelId(formModelId);
            // The path id and a fixed formType of "1" override whatever the body sent, so callers
            // cannot choose either.
            formStateDTO.setFormType("1");
            formStateDTO.setThirdPath(formModel.getThirdPath());
            // The check runs before save, so a rejected validSql is never stored; the thrown
            // RuntimeException is caught below and the caller only sees null.
            validSql(formStateDTO.getValidSql());
            formStateService.save(formStateDTO);
            return formStateDTO;
        } catch (Exception e) {
            _logger.error("addState  error:" + e.getMessage());
            return null;
        }
    }

    /**
     * 修改表单状态信息
     *
     * @param formStateId
     * @param formStateDTO
     * @return
     */
    @ApiIgnore
    @ResponseBody
    @PatchMapping("/{formStateId}/form-state")
    public FormStateDTO updateState(@PathVariable String formStateId, @RequestBody FormStateDTO formStateDTO) {
        try {
            // thirdPath is kept from the stored state rather than taken from the body, and the
            // path id replaces any id in the DTO before it goes to the same save used for
            // creation.
            FormState formState = formStateService.selectById(formStateId);
            formStateDTO.setFormStateId(formStateId);
            formStateDTO.setFormType("1");
            formStateDTO.setThirdPath(formState.getThirdPath());
            validSql(formStateDTO.getValidSql());
            formStateService.save(formStateDTO);
            return formStateDTO;
        } catch (Exception e) {
            _logger.error("updateState error:" + e);
            return null;
        }
    }

    @ApiOperation(value = "删除表单状态", notes = "删除表单状态")
    @DeleteMapping("{formStateId}")
    @ResponseBody
    public boolean delete(@PathVariable String formStateId) {
        try {
            // Returns true only when deleteStateById finished without throwing; any exception is
            // logged with the id and reported as false.
            formStateService.deleteStateById(formStateId);
            return true;
        } catch (Exception e) {
            _logger.error("delete error, formStateId:" + formStateId, e);
            return false;
        }
    }

    /**
     * 获取表单状态
     *
     * @param formViewId
     * @param formModelDesc
     * @return
     */
    @ApiOperation(value = "获取表单状态", notes = "获取表单状态")
    @GetMapping("/list-tree")
    @ResponseBody
    public List<TreeModel> listTree(String formViewId, String formModelDesc) {
        // Both filters are optional query parameters bound by name and passed unchanged to
        // selectTree.
        return formStateService.selectTree(formViewId, formModelDesc);
    }

    /**
     * Throws a RuntimeException when the text contains update, delete, insert, drop, truncate or
     * alter anywhere, ignoring case; null or blank input passes. For example "SELECT id FROM t"
     * passes, while "Drop table t" is rejected because indexOfIgnoreCase finds "drop" at index 0.
     */
    private void validSql(String validSql) {
        if (StringUtils.isNotBlank(validSql) && (StringUtils.indexOfIgnoreCase(validSql, "update") >= 0 || StringUtils.indexOfIgnoreCase(validSql, "delete") >= 0
                || StringUtils.indexOfIgnoreCase(validSql, "insert") >= 0 || StringUtils.indexOfIgnoreCase(validSql, "drop") >= 0
                || StringUtils.indexOfIgnoreCase(validSql, "truncate") >= 0 || StringUtils.indexOfIgnoreCase(validSql, "alter") >= 0)) {
            throw new RuntimeException("sql中存在update,delete,insert,drop,truncate,alter");
        }
    }

    @ApiOperation(value = "根据formkey获取表单状态列表", notes = "根据formkey获取表单状态列表")
    @GetMapping("/formViewKey/{formViewKey}")
    @ResponseBody
    public List<FormStateDTO> listByFormViewKey(@PathVariable String formViewKey) {
        // The key comes from the path and the service result is returned unchanged, with no
        // exception handling.
        return formStateService.selectByFormViewKey(formViewKey);
    }

}
