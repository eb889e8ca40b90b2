/*
 * Serves the logical-form pages and JSON endpoints under /form-view. Page handlers return template
 * view names and fill the model. The JSON handlers copy between FormViewDTO and the FormView
 * entity with BeanUtils.copyProperties and leave querying, saving, patching, deleting and cloning
 * to FormViewService. Both preview handlers follow the same steps: find the form view, read its
 * state links ordered by rel_order, load each FormState in that order, then put the state list,
 * the first state and the configured menu type into the model. The edit page also asks the
 * category service which category the form is filed under.
 */
package cn.syvatec.gtc.formcenter.web;

import cn.syvatec.gtc.category.client.DomainResourceClient;
import cn.syvatec.gtc.category.common.dto.DomainResource;
import cn.syvatec.gtc.formcenter.config.FormProperties;
import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.entity.FormState;
import cn.syvatec.gtc.formcenter.entity.FormView;
import cn.syvatec.gtc.formcenter.entity.FormViewStateRel;
import cn.syvatec.gtc.formcenter.service.FormStateService;
import cn.syvatec.gtc.formcenter.service.FormViewService;
import cn.syvatec.gtc.formcenter.service.FormViewStateRelService;
import cn.syvatec.gtc.formclient.common.dto.BasePageDTO;
import cn.syvatec.gtc.formclient.common.dto.FormViewDTO;
import cn.syvatec.gtc.formclient.common.dto.PageInfo;
import cn.syvatec.gtc.formclient.common.result.CommonPageResult;
import cn.syvatec.gtc.formclient.common.result.CommonResult;
import cn.syvatec.gtc.formclient.common.result.CommonReturnCode;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.mapper.Wrapper;
import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 表单
 *
 */
@Api(value = "逻辑表单接口类", tags = "逻辑表单", description = "逻辑表单")
@Controller
@RequestMapping("/form-view")
@CommonApiResponses
public class FormViewController {
    @Autowired
    private FormViewService formViewService;
    @Autowired
    private FormViewStateRelService formViewStateRelService;
    @Autowired
    private FormStateService formStateService;
    /**
     * Used only by edit, to find the category a form is filed under.
     */
    @Autowired
    private DomainResourceClient domainResourceClient;
    /**
     * Supplies the menuType model attribute for both preview pages.
     */
    @Autowired
    private FormProperties formProperties;

    private static final Logger log = LoggerFactory.getLogger(FormViewController.class);

    @ApiIgnore
    @GetMapping("/list")
    public String list(Model model) {
        // Only the view name is returned; the model is left unfilled.
        return "form-view/form-view-list";
    }

    @ApiOperation(value = "获取form-key接口", notes = "获取form-key列表")
    @PostMapping("/list/data")
    @ResponseBody
    public List<FormViewDTO> listData(@RequestBody FormViewDTO queryFormViewDTO) {
        // Whatever fields are set on the posted DTO become the query filter. An empty result gives
        // an empty list, never null.
        List<FormView> formViewList = formViewService.queryList(queryFormViewDTO);
        List<FormViewDTO> result = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(formViewList)) {
            for (FormView formView : formViewList) {
                FormViewDTO formViewDTO = new FormViewDTO();
                // Copies properties with matching names and types; DTO properties with no entity
                // counterpart stay unset.
                BeanUtils.copyProperties(formView,formViewDTO);
                result.add(formViewDTO);
            }
        }
        return result;
    }

    @ApiIgnore
    @GetMapping("/list/data/page")
    @ResponseBody
    public Object formStateListDataPage(PageInfo pageInfo, FormViewDTO formViewDTO) {
        BasePageDTO<FormView> basePageDTO = formViewService.listByPage(pageInfo, formViewDTO);
        // The response pairs the current page's rows with the overall total from the page info, so
        // a table can work out how many pages there are.
        return new CommonPageResult(basePageDTO.getList(), basePageDTO.getPageInfo().getTotal());
    }

    @ApiIgnore
    @RequestMapping(value = "/add", method = RequestMethod.GET)
    public String add(Model model) {
        // A blank entity lets the shared add/edit template bind its fields; edit reuses the same
        // template with a loaded entity.
        model.addAttribute("formView", new FormView());
        return "form-view/form-view-add";
    }

    @ApiIgnore
    @RequestMapping(value = "/edit/{formViewId}", method = RequestMethod.GET)
    public String edit(@PathVariable String formViewId, Model model) {
        FormView formView = formViewService.selectById(formViewId);
        // Looks up domain resources of type "form" that are linked to this form view id.
        List<DomainResource> domainResourceList = domainResourceClient.list(formViewId, "form").getData();
        if(CollectionUtils.isNotEmpty(domainResourceList)){
            // Only the first resource's category is used. When the form is linked to no category,
            // the categoryId attribute is simply absent.
            model.addAttribute("categoryId",domainResourceList.get(0).getDomainCategory().getId());
        }
        // There is no null check here, so an unknown id puts a null formView into the model.
        model.addAttribute("formView", formView);
        return "form-view/form-view-add";
    }

    @ApiOperation(value = "保存逻辑表单", notes = "保存逻辑表单")
    @RequestMapping(value = "/save", method = RequestMethod.POST)
    @ResponseBody
    public Object save(@RequestBody FormViewDTO formViewDTO) {
        FormView formView = new FormView();
        // saveView gets both the entity and the DTO. The same entity object is returned, so any
        // fields the service sets on it show up in the response.
        BeanUtils.copyProperties(formViewDTO, formView);
        formViewService.saveView(formView,formViewDTO);
        return new CommonResult(CommonReturnCode.SUCCESS,formView);
    }

    @ApiOperation(value = "编辑逻辑表单", notes = "编辑逻辑表单")
    @PatchMapping("/{formViewId}")
    @ResponseBody
    public Object editPatch(@PathVariable String formViewId, @RequestBody FormViewDTO formViewDTO) {
        // The id from the path overwrites any id in the body, so the patch always targets the
        // resource named in the URL.
        formViewDTO.setFormViewId(formViewId);
        FormView formView = new FormView();
        BeanUtils.copyProperties(formViewDTO, formView);
        formViewService.editPatchView(formView, formViewDTO);
        return new CommonResult(CommonReturnCode.SUCCESS,formView);
    }

    @ApiOperation(value = "删除逻辑表单", notes = "删除逻辑表单")
    @DeleteMapping("/{formViewId}")
    @ResponseBody
    public Object delete(@PathVariable String formViewId) {
        // Any exception from the service is logged and turned into an INTERNAL_SERVER_ERROR result
        // code in the body. The HTTP status is not changed here.
        try {
            formViewService.deleteView(formViewId);
            return new CommonResult(CommonReturnCode.SUCCESS.getCode(),"删除成功");
        } catch (Exception e) {
            log.error("删除逻辑表单失败: " + formViewId, e);
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
    }

    @ApiIgnore
    @RequestMapping(value = "/preview/{id}", method = RequestMethod.GET)
    public String previewById(Model model, @PathVariable String id, String ywbsId, String proid, String sId, HttpServletResponse response) {
        // ywbsId and proid reach the template only when they are non-blank; otherwise the
        // attributes are missing rather than empty.
        if(StringUtils.isNotBlank(ywbsId)){
            model.addAttribute("ywbsId",ywbsId);
        }
        if(StringUtils.isNotBlank(proid)){
            model.addAttribute("proid",proid);
        }
        FormView formView = formViewService.selectById(id);
        if (formView == null) {
            // An unknown id sets status 404 and returns no view name.
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }
        FormViewStateRel queryFormViewStateRel = new FormViewStateRel();
        List<FormState> formStateList = Lists.newArrayList();
        queryFormViewStateRel.setFormViewId(id);
        // The probe entity has only formViewId set, so the wrapper matches link rows on that
        // column alone.
        Wrapper formViewStateRelWrapper = new EntityWrapper(queryFormViewStateRel);
        // Sorting by rel_order makes formStateList, and so firstState, follow the configured state
        // order.
        formViewStateRelWrapper.orderBy("rel_order");
        //状态排序
        List<FormViewStateRel> formViewStateRelList = formViewStateRelService.selectList(formViewStateRelWrapper);
        if (CollectionUtils.isNotEmpty(formViewStateRelList)) {
            for (FormViewStateRel formViewStateRel : formViewStateRelList) {
                String stateId = formViewStateRel.getFormStateId();
                // One lookup per link, appended in link order, so list positions match the
                // rel_order sequence.
                formStateList.add(formStateService.selectById(stateId));
            }
        }
        model.addAttribute("menuType", formProperties.getFormView().getMenuType());
        model.addAttribute("formStateList", formStateList);
        model.addAttribute("formView", formView);
        if (CollectionUtils.isNotEmpty(formStateList)) {
            // firstState is the state with the lowest rel_order. It is left out when the form has
            // no states.
            model.addAttribute("firstState", formStateList.get(0));
        }
        return "form-view/form-view-preview";
    }

    @ApiIgnore
    @RequestMapping(value = "/preview/form-key/{formViewKey}", method = RequestMethod.GET)
    public String previewByFormKey(Model model, @PathVariable String formViewKey, String ywbsId, HttpServletRequest request, HttpServletResponse response, String sId, String taskId, String disable) {
        // Only when sId is non-blank and equals the session id the request already presented is a
        // JSESSIONID cookie written back, with path "/" and a 3600-second lifetime. sId is then
        // also passed to the template.
        if (StringUtils.isNotBlank(sId) && sId.equals(request.getRequestedSessionId())) {
            Cookie cookie = new Cookie("JSESSIONID", sId);
            cookie.setPath("/");
            cookie.setMaxAge(3600);
            response.addCookie(cookie);
            model.addAttribute("sId",sId);
        }
        FormView queryFormView = new FormView();
        queryFormView.setFormViewKey(formViewKey);
        // The form view is found by its key rather than by its id.
        FormView formView = formViewService.selectOne(new EntityWrapper(queryFormView));
        if (formView == null) {
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }
        FormViewStateRel queryFormViewStateRel = new FormViewStateRel();
        List<FormState> formStateList = Lists.newArrayList();
        // State links are looked up by the id of the view that was found, not by the key from the
        // URL.
        queryFormViewStateRel.setFormViewId(formView.getFormViewId());
        Wrapper formViewStateRelWrapper = new EntityWrapper(queryFormViewStateRel);
        formViewStateRelWrapper.orderBy("rel_order");
        List<FormViewStateRel> formViewStateRelList = formViewStateRelService.selectList(formViewStateRelWrapper);
        if (CollectionUtils.isNotEmpty(formViewStateRelList)) {
            for (FormViewStateRel formViewStateRel : formViewStateRelList) {
                String stateId = formViewStateRel.getFormStateId();
                formStateList.add(formStateService.selectById(stateId));
            }
        }
        model.addAttribute("menuType", formProperties.getFormView().getMenuType());
        // Unlike previewById, ywbsId, taskId and disable are added even when they are null or
        // blank.
        model.addAttribute("ywbsId",ywbsId);
        model.addAttribute("taskId",taskId);
        model.addAttribute("formStateList", formStateList);
        model.addAttribute("formView", formView);
        if (CollectionUtils.isNotEmpty(formStateList)) {
            model.addAttribute("firstState", formStateList.get(0));
        }
        model.addAttribute("disable",disable);
        return "form-view/form-view-preview";
    }

    /**
     * 复制逻辑表单，新的formKey必填且不能重复
     */
    @ResponseBody
    @PostMapping("/clone/{formViewId}")
    public Object addState(@PathVariable String formViewId, @RequestBody FormViewDTO formViewDTO) {
        try {
            String formKey = formViewDTO.getFormViewKey();
            // A missing key is rejected before any lookup. The result uses the 500 code value in
            // the body.
            if(StringUtils.isBlank(formKey)){
                return new CommonResult(HttpStatus.INTERNAL_SERVER_ERROR.value(),"formKey必填");
            }
            FormViewDTO queryFormViewDto = new FormViewDTO();
            queryFormViewDto.setFormViewKey(formKey);
            // The key alone is the filter, so any existing view with this key blocks the clone.
            List<FormView> formViewList = formViewService.queryList(queryFormViewDto);
            if(CollectionUtils.isNotEmpty(formViewList)){
                return new CommonResult(HttpStatus.INTERNAL_SERVER_ERROR.value(),"formKey重复");
            }
            formViewService.cloneByFormViewId(formViewId,formViewDTO);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch (Exception e) {
            // A failure in the lookup or the clone is reported only as a generic
            // INTERNAL_SERVER_ERROR result.
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
    }
}
