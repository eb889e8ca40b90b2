/*
 * Manages form views through an admin page and JSON endpoints, and builds a checkable tree of form
 * models with their states. init fills the page with child categories of the "oa" domain. list,
 * save, delete and the key check wrap the form-view client, and DTOs become VOs by a JSON round
 * trip. formList nests each form model's states under it and ticks the states already linked to a
 * form-view key. stateList returns the states linked to a key, sorted. save, delete and
 * validOnlyKey log client exceptions and answer null or false, while the other handlers let
 * exceptions propagate.
 */
package cn.syvatec.gtc.portal.build.web.admin.workflow;

import cn.syvatec.gtc.category.client.v1.DomainCategoryClient;
import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.formclient.common.client.rest.FormStateRestClient;
import cn.syvatec.gtc.formclient.common.client.rest.FormThirdResourceRestClient;
import cn.syvatec.gtc.formclient.common.client.rest.FormViewRestClient;
import cn.syvatec.gtc.formclient.common.dto.FormModelDTO;
import cn.syvatec.gtc.formclient.common.dto.FormStateDTO;
import cn.syvatec.gtc.formclient.common.dto.FormViewDTO;
import cn.syvatec.gtc.portal.build.vo.FormModelVO;
import cn.syvatec.gtc.portal.build.vo.FormStateVO;
import cn.syvatec.gtc.portal.build.vo.FormViewVO;
import cn.syvatec.gtc.portal.core.web.BaseController;
import cn.syvatec.gtc.workflow.clients.manage.FlowableNodeClient;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 流程逻辑表单控制器
 *
 */
@RequestMapping("/admin/workflow/logic-form")
@Controller
public class LogicFormController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(LogicFormController.class);

    @Autowired
    FlowableNodeClient flowableNodeClient;

    @Autowired
    DomainCategoryClient categoryClient;

    @Autowired
    FormViewRestClient formViewRestClient;

    @Autowired
    FormThirdResourceRestClient formThirdResourceRestClient;

    @Autowired
    FormStateRestClient formStateRestClient;

    @GetMapping("")
    public String init(Model model) {
        // Only the first category in the returned page is used, and its children become the page's
        // list; a null result or empty data leaves the attribute unset.
        PageResult<DomainCategory> domainCategoryPageResult = categoryClient.list("oa", null);
        if (domainCategoryPageResult != null) {
            List<DomainCategory> domainCategoryList = domainCategoryPageResult.getData();
            if (CollectionUtils.isNotEmpty(domainCategoryList)) {
                model.addAttribute("domainCategoryList", domainCategoryList.get(0).getChildCategories());
            }
        }
        return "/views/workflow/logic-form";
    }

    @GetMapping("/list")
    @ResponseBody
    public Object list(String modelKey, String category) {
        // Stays null when nothing matches, so the endpoint returns null rather than an empty list.
        List<FormViewVO> formViewVoList = null;
        FormViewDTO formViewDTO = new FormViewDTO();
        // modelKey is sent as the description filter and category as the category id.
        formViewDTO.setFormViewDesc(modelKey);
        formViewDTO.setCategoryId(category);
        List<FormViewDTO> formViewDtoList = formViewRestClient.formViewListDataAll(formViewDTO);
        if (CollectionUtils.isNotEmpty(formViewDtoList)) {
            formViewVoList = new ArrayList<>(formViewDtoList.size());
            for (FormViewDTO formView : formViewDtoList) {
                // Serializing to JSON and parsing back copies the fields whose names match between
                // FormViewDTO and FormViewVO; DTO fields without a VO counterpart are dropped.
                String formViewJsonStr = JSON.toJSONString(formView);
                FormViewVO formViewVO = JSON.parseObject(formViewJsonStr, FormViewVO.class);
                formViewVoList.add(formViewVO);
            }
        }
        return formViewVoList;
    }

    @PostMapping("/save")
    @ResponseBody
    public FormViewDTO save(FormViewDTO formViewDTO) {
        if (formViewDTO != null) {
            try {
                // An empty formViewId marks a new record, which is created with save; any other id
                // is updated with editPatch, and the client's result is returned as is.
                if (StringUtils.isEmpty(formViewDTO.getFormViewId())) {
                    return formViewRestClient.save(formViewDTO);
                } else {
                    return formViewRestClient.editPatch(formViewDTO);
                }
            } catch (Exception e) {
                // A failing client call is logged and reported as null, which is the same answer
                // given for a null body.
                log.error(e.getMessage(), e);
                return null;
            }
        } else {
            return null;
        }
    }

    @PostMapping("/delete")
    @ResponseBody
    public boolean delete(String id) {
        // A blank id skips the call and returns false; true is returned only when delete completes
        // without throwing.
        if (StringUtils.isNotBlank(id)) {
            try {
                formViewRestClient.delete(id);
                return true;
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
        return false;
    }

    @GetMapping("/check")
    @ResponseBody
    public boolean validOnlyKey(String id, String key) {
        // A blank key returns true, so the key is reported as valid; a failed check returns false.
        if (StringUtils.isNotBlank(key)) {
            try {
                return formViewRestClient.validOnlyKey(id, key);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return false;
            }
        }
        return true;
    }

    @GetMapping("/form/list")
    @ResponseBody
    public Object formList(String formModelDesc, String key) {
        // Stays null when formModelDesc is blank or no form model matches.
        List<FormModelVO> formModelVoList = null;
        if (StringUtils.isNotBlank(formModelDesc)) {
            FormModelDTO formModelDTO = new FormModelDTO();
            formModelDTO.setFormModelDesc(formModelDesc);
            List<FormModelDTO> formModelDtoList = formThirdResourceRestClient.formThirdResourceListDataAll(formModelDTO);
            if (CollectionUtils.isNotEmpty(formModelDtoList)) {
                formModelVoList = new ArrayList<>(formModelDtoList.size());
                List<FormStateDTO> formList = null;
                // The states already linked to the form-view key are fetched once, before the
                // loop; without a key no child is checked.
                if (StringUtils.isNotBlank(key)) {
                    formList = formStateRestClient.listByFormViewKey(key);
                }
                for (FormModelDTO formModel : formModelDtoList) {

                    String formModelJsonStr = JSON.toJSONString(formModel);
                    FormModelVO formModelVO = JSON.parseObject(formModelJsonStr, FormModelVO.class);
                    // Top-level model nodes are flagged nocheck, and only the state children below
                    // them receive a checked flag.
                    formModelVO.setNocheck(true);
                    formModelVoList.add(formModelVO);
                    FormStateDTO formStateDTO = new FormStateDTO();
                    formStateDTO.setFormModelId(formModel.getFormModelId());
                    // Each model costs one more remote call, so n models mean n state lookups on
                    // top of the two list calls.
                    List<FormStateDTO> formStateDtoList = formStateRestClient.formStateListDataAll(formStateDTO);
                    if (CollectionUtils.isNotEmpty(formStateDtoList)) {
                        List<FormModelVO> formStateVoList = new ArrayList<>(formStateDtoList.size());
                        formModelVO.setChildren(formStateVoList);
                        for (FormStateDTO formState : formStateDtoList) {
                            FormModelVO form = new FormModelVO();
                            formStateVoList.add(form);
                            // State nodes reuse FormModelVO, so their formModelId holds the state
                            // id rather than a model id.
                            form.setFormModelId(formState.getFormStateId());
                            if (StringUtils.isNotBlank(formState.getFormStateDesc())) {
                                // With a description, the label is the name followed by the
                                // description in full-width brackets: state "A" with description
                                // "B" is shown as "A（B）". The desc field always holds the bare
                                // name.
                                form.setFormModelName(formState.getFormStateName() + "（" + formState.getFormStateDesc() + "）");
                                form.setFormModelDesc(formState.getFormStateName());
                            } else {
                                form.setFormModelName(formState.getFormStateName());
                                form.setFormModelDesc(formState.getFormStateName());
                            }
                            if (CollectionUtils.isNotEmpty(formList)) {
                                for (FormStateDTO f : formList) {
                                    // Matching is by state id; the first match checks the node and
                                    // stops the scan.
                                    if (StringUtils.equals(f.getFormStateId(), formState.getFormStateId())) {
                                        form.setChecked(true);
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // Models without states get no children list and the icon skin "ico_close
                        // ", including its trailing space.
                        formModelVO.setIconSkin("ico_close ");
                    }
                }
            }
        }
        return formModelVoList;
    }

    @GetMapping("/state/list")
    @ResponseBody
    public Object stateList(String key) {
        // A blank key, or a key with no linked states, yields null.
        if (StringUtils.isNotBlank(key)) {
            List<FormStateDTO> formStateDtoList = formStateRestClient.listByFormViewKey(key);
            if (CollectionUtils.isNotEmpty(formStateDtoList)) {
                List<FormStateVO> formStateVoList = new ArrayList<>(formStateDtoList.size());
                formStateDtoList.forEach(formStateDTO -> {
                    String formStateJson = JSON.toJSONString(formStateDTO);
                    FormStateVO formStateVO = JSON.parseObject(formStateJson, FormStateVO.class);
                    formStateVoList.add(formStateVO);
                });
                // Sorts by FormStateVO's natural order, so the VO type has to be Comparable; the
                // actual ordering is defined in that class.
                Collections.sort(formStateVoList);
                return formStateVoList;
            }
        }
        return null;
    }


}
