/*
 * Spring MVC controller for the form states that belong to a form model. It renders the list, add,
 * edit and preview pages, and it offers JSON endpoints to page, save, patch, delete and look up
 * states. The page handlers load form models, states and entity metadata and put them into the
 * view model. The JSON handlers pass the work to FormStateService and wrap its results in
 * CommonResult or CommonPageResult. The preview does one of two things: for states of type "1" it
 * redirects to an external path, and otherwise it parses the state content through FormUtil and,
 * when a stored instance matches ywbsId, fills that content with the entity's data through
 * FreeMarker.
 */
package cn.syvatec.gtc.formcenter.web;

import cn.syvatec.gtc.clients.AuthorityManagerClient;
import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.OperationManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.entity.FormModel;
import cn.syvatec.gtc.formcenter.entity.FormModelInstance;
import cn.syvatec.gtc.formcenter.entity.FormState;
import cn.syvatec.gtc.formcenter.service.FormElementConfigService;
import cn.syvatec.gtc.formcenter.service.FormElementService;
import cn.syvatec.gtc.formcenter.service.FormModelInstanceService;
import cn.syvatec.gtc.formcenter.service.FormModelService;
import cn.syvatec.gtc.formcenter.service.FormStateService;
import cn.syvatec.gtc.formcenter.utils.FormUtil;
import cn.syvatec.gtc.formclient.common.dto.BasePageDTO;
import cn.syvatec.gtc.formclient.common.dto.FormStateDTO;
import cn.syvatec.gtc.formclient.common.dto.PageInfo;
import cn.syvatec.gtc.formclient.common.result.CommonPageResult;
import cn.syvatec.gtc.formclient.common.result.CommonResult;
import cn.syvatec.gtc.formclient.common.result.CommonReturnCode;
import cn.syvatec.gtc.model.client.EntityCrudClient;
import cn.syvatec.gtc.model.client.EntityMetaClient;
import cn.syvatec.gtc.model.common.dto.EntityMeta;
import cn.syvatec.gtc.model.common.result.BaseResult;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.StringWriter;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

import springfox.documentation.annotations.ApiIgnore;

@Api(value = "表单状态接口类", tags = "表单状态", description = "表单状态")
@Controller
@RequestMapping("/form-state")
@CommonApiResponses
public class FormStateController {

    /**
     * Used only by delete, to log failures, and by the preview, to trace the entity lookup.
     */
    private static final Logger log = LoggerFactory.getLogger(FormStateController.class);

    @Autowired
    private FormStateService formStateService;

    @Autowired
    private FormModelService formModelService;

    @Autowired
    private EntityMetaClient entityMetaClient;

    @Autowired
    private EntityCrudClient entityCrudClient;

    @Autowired
    private FormModelInstanceService formModelInstanceService;

    @Autowired
    private ModuleManagerClient moduleManagerClient;

    @Autowired
    private RoleManagerClient roleManagerClient;

    @Autowired
    private OperationManagerClient operationManagerClient;

    @Autowired
    private AuthorityManagerClient authorityManagerClient;

    @Autowired
    private FormElementConfigService formElementConfigService;

    @Autowired
    private FormElementService formElementService;


    @ApiIgnore
    @GetMapping("/role/list")
    @ResponseBody
    public Object roleList(){
        // Passes the role manager's list of enabled roles through unchanged as the JSON body.
        return roleManagerClient.getEnabledRoleList();
    }

    @ApiIgnore
    @GetMapping("/operation/list")
    @ResponseBody
    public Object operationist(){
        // Passes every operation from the operation manager through unchanged as the JSON body.
        return operationManagerClient.findAll();
    }



    /**
     * 表单列表
     *
     * @param formModelId
     * @param model
     * @return
     */
    @ApiIgnore
    @GetMapping("/{formModelId}/list")
    public String list(@PathVariable String formModelId, Model model) {
        // If the id matches no model, formModel is null, yet the raw path id is still given to the
        // view as formModelId.
        FormModel formModel = formModelService.selectById(formModelId);
        model.addAttribute("formModel", formModel);
        model.addAttribute("formModelId", formModelId);
        return "form-state/form-state-list";
    }

    /**
     * 表单列表数据
     *
     * @return
     */
    @ApiOperation(value = "获取表单状态", notes = "获取表单状态")
    @GetMapping("/{formModelId}/list/data/page")
    @ResponseBody
    public Object formStateListDataPage(PageInfo pageInfo, FormState queryFormState) {
        // Both arguments are bound from request parameters. The {formModelId} path variable is
        // also applied by Spring's data binding to queryFormState's formModelId property, so the
        // query is scoped to that model.
        BasePageDTO<FormState> basePageDTO = formStateService.listByPage(pageInfo, queryFormState);
        // Only the row list and the total count reach the response; the rest of the paging data is
        // dropped.
        return new CommonPageResult<FormState>(basePageDTO.getList(), basePageDTO.getPageInfo().getTotal());
    }

    /**
     * 新建表单状态
     *
     * @return
     */
    @ApiIgnore
    @RequestMapping(value = "/{formModelId}/add", method = {RequestMethod.GET, RequestMethod.POST})
    public String add(Model model, @PathVariable String formModelId) {

        // The entity metadata list is exposed under the key "entitiyMetaList", spelled as is, so
        // the template has to use that same key.
        BaseResult<List<EntityMeta>> baseResult = entityMetaClient.readEntityMetas("", 1, 9999, "", null);
        List<EntityMeta> entityMetaList = baseResult.getData();
        model.addAttribute("entitiyMetaList", entityMetaList);
        FormModel form = formModelService.selectById(formModelId);
        model.addAttribute("form", form);
        // Reuses the form-model add template; isState "true" switches that template into
        // form-state mode.
        model.addAttribute("isState", "true");
        return "form-model/form-model-add";
    }

    /**
     * 编辑表单状态页面
     *
     * @param formStateId
     * @param model
     * @return
     */
    @ApiIgnore
    @RequestMapping(value = "/edit/{formStateId}", method = {RequestMethod.GET, RequestMethod.POST})
    public String edit(Model model, @PathVariable String formStateId) {
        BaseResult<List<EntityMeta>> baseResult = entityMetaClient.readEntityMetas("", 1, 9999, "", null);
        List<EntityMeta> entityMetaList = baseResult.getData();
        model.addAttribute("entitiyMetaList", entityMetaList);
        // Loads the state first because the owning model is found through the state's formModelId.
        // The presence of formState in the model is what separates editing from creating in the
        // shared template.
        FormState formState = formStateService.selectById(formStateId);
        FormModel formModel = formModelService.selectById(formState.getFormModelId());
        model.addAttribute("form", formModel);
        model.addAttribute("formState", formState);
        model.addAttribute("isState", "true");
        return "form-model/form-model-add";
    }

    /**
     * 保存表单状态
     *
     * @param formState
     * @return
     */
    @ApiOperation(value = "保存表单状态", notes = "保存表单状态")
    @RequestMapping(value = "/{formModelId}/save", method = RequestMethod.POST)
    @ResponseBody
    public Object save(@RequestBody FormStateDTO formState, @PathVariable String formModelId) {

        // Rejects the request before anything is saved if the path id or the state name is blank.
        if (StringUtils.isBlank(formModelId) || StringUtils.isBlank(formState.getFormStateName())) {
            return new CommonResult<FormStateDTO>(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
        // The path id overrides any formModelId sent in the body.
        formState.setFormModelId(formModelId);
        formStateService.save(formState);
        // Echoes the DTO after the save, so any fields the service sets on it during the save are
        // returned to the caller.
        return new CommonResult<FormStateDTO>(CommonReturnCode.SUCCESS, formState);
    }

    /**
     * 修改表单状态
     *
     * @param formState
     * @return
     */
    @ApiOperation(value = "修改表单状态", notes = "修改表单状态")
    @PatchMapping("{formStateId}")
    @ResponseBody
    public Object edit(@RequestBody FormStateDTO formState) {
        // Uses && so the request is rejected only when both fields are blank. For example, a blank
        // name with a non-blank formModelId still reaches editPatchState.
        if (StringUtils.isBlank(formState.getFormModelId()) && StringUtils.isBlank(formState.getFormStateName())) {
            return new CommonResult<FormStateDTO>(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
        formStateService.editPatchState(formState);
        return new CommonResult<FormStateDTO>(CommonReturnCode.SUCCESS, formState);
    }

    /**
     * 删除表单状态
     *
     * @param formStateId
     * @return
     */
    @ApiOperation(value = "删除表单状态", notes = "删除表单状态")
    @DeleteMapping("{formStateId}")
    @ResponseBody
    public Object delete(@PathVariable String formStateId) {
        // Any exception from the delete is logged along with the id, and the caller receives
        // INTERNAL_SERVER_ERROR instead of an error page.
        try {
            formStateService.deleteStateById(formStateId);
            return new CommonResult<String>(CommonReturnCode.SUCCESS.getCode(), "删除成功");
        } catch (Exception e) {
            log.error("删除表单状态失败, formStateId: " + formStateId, e);
            return new CommonResult<String>(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }

    }

    /**
     * 根据ywbsId和formStateId预览表单
     *
     * @param model
     * @param id
     * @param ywbsId
     * @return
     * @throws Exception
     */
    @ApiIgnore
    @RequestMapping(value = "/preview/{id}", method = {RequestMethod.GET, RequestMethod.POST})
    public String previewById(Model model, @PathVariable String id, String ywbsId, String proid, String sId, HttpServletRequest request, HttpServletResponse response, String taskId) throws Exception {

        // Only when sId equals the session id the client already sent does this re-issue it as a
        // JSESSIONID cookie. That cookie has path "/" and lives for 3600 seconds.
        if (StringUtils.isNotBlank(sId) && sId.equals(request.getRequestedSessionId())) {
            Cookie cookie = new Cookie("JSESSIONID", sId);
            cookie.setPath("/");
            cookie.setMaxAge(3600);
            response.addCookie(cookie);
        }
        // formStateId is always added. ywbsId and proid are added only when non-blank, so the
        // template finds them absent rather than empty.
        model.addAttribute("formStateId", id);
        if (StringUtils.isNotBlank(ywbsId)) {
            model.addAttribute("ywbsId", ywbsId);
        }
        if (StringUtils.isNotBlank(proid)) {
            model.addAttribute("proid", proid);
        }
        FormState formState = formStateService.selectById(id);
        // An unknown state id still renders the preview page, but with empty content.
        if (formState == null) {
            model.addAttribute("formModelContent", "");
            return "form-model/form-model-preview";
        }
        // A form type of "1" marks a third-party form: the request is redirected to its thirdPath
        // instead of rendering local content.
        if (StringUtils.equals(formState.getFormType(), "1")) {
            String currentUsername = "";
            // With no security context or no authentication, userName is sent as an empty string.
            if (null != SecurityContextHolder.getContext() && null != SecurityContextHolder.getContext().getAuthentication()) {
                currentUsername = SecurityContextHolder.getContext().getAuthentication().getName();
            }
            String thirdPath = formState.getThirdPath();
            // Chooses the separator from the existing query string. For example, "/f" becomes
            // "/f?ywbsId=..." and "/f?a=1" becomes "/f?a=1&ywbsId=...". Values are joined as plain
            // strings, so a null ywbsId or taskId appears as the text "null", and ywbsId is sent a
            // second time as processInsId.
            if (thirdPath.indexOf("?") >= 0) {
                thirdPath = thirdPath + "&ywbsId=" + ywbsId + "&formStateId=" + id + "&userName=" + currentUsername + "&taskId=" + taskId + "&processInsId=" + ywbsId;
            } else {
                thirdPath = thirdPath + "?ywbsId=" + ywbsId + "&formStateId=" + id + "&userName=" + currentUsername + "&taskId=" + taskId + "&processInsId=" + ywbsId;
            }
            return "redirect:" + thirdPath;
        }
        FormModelInstance queryFormModelInstance = new FormModelInstance();
        List<FormModelInstance> formInstanceList = Lists.newArrayList();
        // Stored instances are looked up only when ywbsId is given. Otherwise the list stays empty
        // and the else branch below runs.
        if (StringUtils.isNotBlank(ywbsId)) {
            queryFormModelInstance.setFormModelId(formState.getFormModelId());
            queryFormModelInstance.setYwbsId(ywbsId);
            formInstanceList = formModelInstanceService.selectList(new EntityWrapper<>(queryFormModelInstance));
        }
        boolean freemarkerChage = true;
        Map root = Maps.newHashMap();
        // Parses with the FreeMarker flag on, assuming data will be merged. The else branch parses
        // again with the flag off and replaces this result.
        String formModelContent = FormUtil.parseFormContent(formState.getFormStateContent(), formState.getFormModelId(), false, freemarkerChage);
        // Only the first matching instance is read, even if the query returns several.
        if (CollectionUtils.isNotEmpty(formInstanceList)) {
            FormModel formModel = formModelService.selectById(formState.getFormModelId());
            log.info("*******formModel.getModelEntity():" + formModel.getModelEntity());
            log.info("*******formInstanceList.get(0).getModelEntityInstanceId():" + formInstanceList.get(0).getModelEntityInstanceId());
            // Reads the entity record by the model's entity name and the instance's entity id.
            BaseResult<Object> result = entityCrudClient.readEntity(formModel.getModelEntity(), formInstanceList.get(0).getModelEntityInstanceId());
            root.put("formData", result.getData());
            // The same data goes to FreeMarker as an object under formData and to the page as a
            // JSON string.
            model.addAttribute("formData", JSON.toJSONString(result.getData()));
            StringWriter writer = new StringWriter();
            // A new Configuration is built for every request. The StringTemplateLoader serves the
            // parsed content as a template named "formModelContent", which getTemplate then loads
            // in UTF-8.
            Configuration configuration = new Configuration();
            StringTemplateLoader stringLoader = new StringTemplateLoader();
            stringLoader.putTemplate("formModelContent", formModelContent);
            configuration.setTemplateLoader(stringLoader);
            Template template = configuration.getTemplate("formModelContent", "utf-8");
            // Merges root, whose only key is formData, into the template, and the rendered text
            // replaces formModelContent.
            template.process(root, writer);
            formModelContent = writer.toString();
        } else {
            // Without stored data there is nothing to merge, so the content is parsed again with
            // the FreeMarker flag off and no template processing is done.
            freemarkerChage = false;
            formModelContent = FormUtil.parseFormContent(formState.getFormStateContent(), formState.getFormModelId(), false, freemarkerChage);
        }

        model.addAttribute("formModelContent", formModelContent);
        return "form-model/form-model-preview";
    }

    /**
     * 按表单类别、表单视图加载表单状态树
     *
     * @param formViewId
     * @param categoryId
     * @return
     */
    @ApiOperation(value = "获取表单状态", notes = "获取表单状态")
    @GetMapping("/list-tree")
    @ResponseBody
    public Object listTree(String formViewId, String categoryId) {
        // Either filter may be absent; how null values narrow the tree is decided by selectTree.
        return formStateService.selectTree(formViewId, categoryId);
    }

    /**
     * 按表单视图key加载表单状态
     *
     * @param formViewKey
     * @return
     */
    @ApiOperation(value = "根据formkey获取表单状态列表", notes = "根据formkey获取表单状态列表")
    @GetMapping("/formViewKey/{formViewKey}")
    @ResponseBody
    public List<FormStateDTO> listByFormViewKey(@PathVariable String formViewKey) {
        // Returns the service's DTO list directly, without the CommonResult wrapper the other JSON
        // endpoints use.
        return formStateService.selectByFormViewKey(formViewKey);
    }

}
