/*
 * Manages form model templates, rendering the list, add, edit, preview and signature pages and
 * exposing JSON endpoints to page, save and delete models. The add and edit pages load entity
 * metadata from EntityMetaClient into the view model, and edit also loads the stored model from
 * FormModelService. Preview turns stored or posted form content into the view's markup through
 * FormUtil.parseFormContent.
 */
package cn.syvatec.gtc.formcenter.web;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.entity.FormModel;
import cn.syvatec.gtc.formcenter.service.FormModelService;
import cn.syvatec.gtc.formcenter.utils.FormUtil;
import cn.syvatec.gtc.formclient.common.dto.BasePageDTO;
import cn.syvatec.gtc.formclient.common.dto.FormModelDTO;
import cn.syvatec.gtc.formclient.common.dto.PageInfo;
import cn.syvatec.gtc.formclient.common.result.CommonPageResult;
import cn.syvatec.gtc.formclient.common.result.CommonResult;
import cn.syvatec.gtc.formclient.common.result.CommonReturnCode;
import cn.syvatec.gtc.model.client.EntityMetaClient;
import cn.syvatec.gtc.model.common.dto.EntityMeta;
import cn.syvatec.gtc.model.common.result.BaseResult;

import com.google.common.collect.Maps;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 表单模型管理
 *
 */
@Api(value = "表单模板接口类", tags = "表单模板", description = "自定义表单存储的模板")
@Controller
@RequestMapping("/form-model")
@CommonApiResponses
public class FormModelController {


    @Autowired
    private EntityMetaClient entityMetaClient;
    @Autowired
    private FormModelService formModelService;

    @Autowired
    UserManagerClient userManagerClient;

    /**
     * Bound from the app.storage property; with no default given, an unresolved property stops the
     * bean from being created.
     */
    @Value("${app.storage}")
    private String storagePath;


    @ApiIgnore
    @GetMapping("/list")
    public String list(HttpServletRequest request, FormModelDTO formModelDTO) {
        // Returns only the view name; neither argument is read.
        return "form-model/form-model-list";
    }

    @ApiOperation(value = "获取表单模型数据", notes = "获取表单模型数据")
    @GetMapping("/list/data/page")
    @ResponseBody
    public Object formModelListDataPage(PageInfo pageInfo, FormModelDTO formModelDTO) {
        // The service pages the query using pageInfo and formModelDTO; the response carries this
        // page's rows and the total count.
        BasePageDTO<FormModel> basePageDTO = formModelService.listByPage(pageInfo, formModelDTO);
        return new CommonPageResult(basePageDTO.getList(), basePageDTO.getPageInfo().getTotal());
    }

    @ApiIgnore
    @RequestMapping(value = "/add", method = RequestMethod.GET)
    public String add(Model model, Authentication authentication) {
        //1、获取业务模型
        BaseResult<List<EntityMeta>> baseResult = entityMetaClient.readEntityMetas("", 1, 9999,
                "", null);
        // The metadata comes from page 1 with a page size of 9999, so at most 9999 entity metas
        // reach the view. The attribute key is spelled entitiyMetaList, and the template must use
        // that exact name.
        List<EntityMeta> entityMetaList = baseResult.getData();
        model.addAttribute("entitiyMetaList", entityMetaList);
        return "form-model/form-model-add";
    }

    @ApiIgnore
    @RequestMapping(value = "/edit/{id}", method = {RequestMethod.GET, RequestMethod.POST})
    public String edit(Model model, @PathVariable String id) {
        //1、获取业务模型
        BaseResult<List<EntityMeta>> baseResult = entityMetaClient.readEntityMetas("", 1, 9999,
                "", null);
        List<EntityMeta> entityMetaList = baseResult.getData();
        model.addAttribute("entitiyMetaList", entityMetaList);

        //2、获取表单模型
        FormModel form = formModelService.selectById(id);
        // Edit reuses the add template, filled with the same entity meta list plus the stored
        // model under "form".
        model.addAttribute("form", form);
        return "form-model/form-model-add";
    }

    @ApiOperation(value = "保存表单模型数据", notes = "保存表单模型数据")
    @RequestMapping(value = "/save", method = RequestMethod.POST)
    @ResponseBody
    public Object save(@RequestBody FormModel formModel) {
        //校验表单模型标识和表单名称，已有标识时须存在对应记录
        if (StringUtils.isBlank(formModel.getFormModelId()) && StringUtils.isBlank(formModel.getFormModelName())) {
            // A model with neither id nor name is rejected; either one alone is enough to pass
            // this check.
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
        if (StringUtils.isNotBlank(formModel.getFormModelId())) {

            // A non-blank id must match a stored record, otherwise the save is refused with
            // INTERNAL_SERVER_ERROR; a blank id skips this lookup.
            FormModel dbFormModel = formModelService.selectById(formModel.getFormModelId());
            if (dbFormModel == null) {
                return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
            }
        }
        formModelService.saveFormModel(formModel);
        // The saved object itself is echoed back, so any fields the service sets on it while
        // saving appear in the response.
        return new CommonResult(CommonReturnCode.SUCCESS, formModel);
    }

    @ApiIgnore
    @RequestMapping(value = "/preview/{id}", method = {RequestMethod.GET, RequestMethod.POST})
    public String previewById(Model model, @PathVariable String id) {

        FormModel formModel = formModelService.selectById(id);
        // An unknown id renders the preview page with empty content instead of failing.
        if (formModel == null) {
            model.addAttribute("formModelContent", "");
            return "form-model/form-model-preview";
        }

        // The stored content is parsed together with the model's own id, and only the parsed
        // result is placed in the view.
        String formModelContent = FormUtil.parseFormContent(formModel.getFormModelContent(),
                formModel.getFormModelId(), false, false);
        model.addAttribute("formModelContent", formModelContent);
        return "form-model/form-model-preview";
    }

    @ApiIgnore
    @RequestMapping(value = "/preview", method = {RequestMethod.GET, RequestMethod.POST})
    public String preview(Model model, String html) {

        // Parses the html request parameter directly, with an empty model id and no database
        // lookup.
        String formModelContent = FormUtil.parseFormContent(html, "", false, false);
        model.addAttribute("formModelContent", formModelContent);
        return "form-model/form-model-preview";
    }

    @ApiIgnore
    @RequestMapping(value = "/test", method = RequestMethod.GET)
    @ResponseBody
    public Object testFeigon() {
        // Returns a fixed {success: true} map without calling any service, so it can serve as a
        // reachability check.
        Map map = Maps.newHashMap();
        map.put("success", true);
        return map;
    }


    @ApiOperation(value = "删除表单模型", notes = "删除表单模型")
    @DeleteMapping("/{formModelId}")
    @ResponseBody
    public Object delte(@PathVariable String formModelId) {
        try {
            // Deletion is driven by a FormModel carrying only the id; any exception from the
            // service becomes INTERNAL_SERVER_ERROR.
            FormModel formModel = new FormModel();
            formModel.setFormModelId(formModelId);
            formModelService.deleteModel(formModel);
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
        // The success result is built from the numeric code of SUCCESS plus a fixed message, not
        // from the SUCCESS constant itself.
        return new CommonResult(CommonReturnCode.SUCCESS.getCode(), "删除成功");
    }

    @ApiIgnore
    @GetMapping("/signature")
    public String signature(HttpServletRequest request) {
        return "form-model/signature";
    }
}
