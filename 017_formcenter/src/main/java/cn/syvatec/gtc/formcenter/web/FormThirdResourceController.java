/*
 * Serves the admin pages and JSON endpoints for externally hosted forms: the form models, the
 * elements imported from uploaded HTML, the form states, and the element configuration of each
 * state. Page handlers fill a Spring Model and return a template path under PREFIX. The
 * @ResponseBody write handlers pass their work to the form services and wrap the outcome in
 * CommonResult, catching exceptions as INTERNAL_SERVER_ERROR. A model must exist before a state
 * can be added to it, because addState copies the model's thirdPath. The configuration reads all
 * end in convert, which joins each config row with its FormElement and its FormRegConfigDTO list.
 */
package cn.syvatec.gtc.formcenter.web;

import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.entity.FormElement;
import cn.syvatec.gtc.formcenter.entity.FormElementConfig;
import cn.syvatec.gtc.formcenter.entity.FormModel;
import cn.syvatec.gtc.formcenter.entity.FormProcessConfig;
import cn.syvatec.gtc.formcenter.entity.FormState;
import cn.syvatec.gtc.formcenter.service.FormElementConfigService;
import cn.syvatec.gtc.formcenter.service.FormElementService;
import cn.syvatec.gtc.formcenter.service.FormModelService;
import cn.syvatec.gtc.formcenter.service.FormProcessConfigService;
import cn.syvatec.gtc.formcenter.service.FormRegConfigService;
import cn.syvatec.gtc.formcenter.service.FormStateService;
import cn.syvatec.gtc.formcenter.utils.UUIDGenerator;
import cn.syvatec.gtc.formclient.common.constants.FormElementTypeEnum;
import cn.syvatec.gtc.formclient.common.dto.BasePageDTO;
import cn.syvatec.gtc.formclient.common.dto.FormElementConfigDTO;
import cn.syvatec.gtc.formclient.common.dto.FormModelDTO;
import cn.syvatec.gtc.formclient.common.dto.FormRegConfigDTO;
import cn.syvatec.gtc.formclient.common.dto.FormStateDTO;
import cn.syvatec.gtc.formclient.common.dto.PageInfo;
import cn.syvatec.gtc.formclient.common.result.CommonPageResult;
import cn.syvatec.gtc.formclient.common.result.CommonResult;
import cn.syvatec.gtc.formclient.common.result.CommonReturnCode;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

@Api(value = "外接表单接口类", tags = "外接表单接口类")
@Controller
@RequestMapping(value = "/form-third-resource")
@CommonApiResponses
public class FormThirdResourceController {
    /**
     * Shared by the state and clone handlers, which log only the exception message or its toString
     * before returning an error result.
     */
    private static final Logger log = LoggerFactory.getLogger(FormThirdResourceController.class);
    /**
     * Folder prefix for every view name returned here, so list() resolves to
     * "third-resource/list".
     */
    private static final String PREFIX = "third-resource/";
    /**
     * Model attribute key that the add, edit and state page handlers all use, so the templates
     * read the form model under one name.
     */
    public static final String FORM_MODEL = "formModel";
    /**
     * HTML attribute that marks an element for importElement; its value becomes the element's
     * display name.
     */
    public static final String FORM_ELEMENT_IMPORT_LABEL = "form-element-import-label";
    /**
     * Attribute used by importAllElement, so any tag that carries an id attribute is imported.
     */
    public static final String FORM_ELEMENT_IMPORT_ID = "id";
    /**
     * Injected by Spring; each service is used only through the calls shown in this controller.
     */
    @Autowired
    private FormStateService formStateService;
    @Autowired
    private FormModelService formModelService;
    @Autowired
    private FormElementService formElementService;
    @Autowired
    private FormElementConfigService formElementConfigService;
    @Autowired
    private FormProcessConfigService formProcessConfigService;
    @Autowired
    private FormRegConfigService formRegConfigService;

    /**
     * Returns only the list page shell, and the table on it is filled through the list/data/page
     * endpoint.
     */
    @ApiIgnore
    @GetMapping("/list")
    public String list(HttpServletRequest request) {
        return PREFIX + "list";
    }

    /**
     * 获取外接表单数据
     *
     * @param pageInfo
     * @param formModelDTO
     * @return
     */
    @ApiOperation(value = "获取外接表单数据", notes = "获取外接表单数据")
    @GetMapping("/list/data/page")
    @ResponseBody
    public Object formThirdResourceListDataPage(PageInfo pageInfo, FormModelDTO formModelDTO) {
        // The formType is overwritten with "1" whatever the client sends, so this page query, save
        // and update all work on the same form type.
        formModelDTO.setFormType("1");
        BasePageDTO<FormModel> basePageDTO = formModelService.listByPage(pageInfo, formModelDTO);
        // Turns the service page into the grid format: the rows of the current page plus the total
        // row count taken from PageInfo.
        return new CommonPageResult(basePageDTO.getList(), basePageDTO.getPageInfo().getTotal());
    }

    /**
     * 跳转表单新增页面
     *
     * @return
     */
    @ApiIgnore
    @GetMapping("/add")
    public String add(Model model) {
        // Every FormElementTypeEnum constant is offered to the template, in declaration order.
        List<FormElementTypeEnum> formElementTypes = Arrays.asList(FormElementTypeEnum.values());
        model.addAttribute("formElementTypes", formElementTypes);
        // An empty state list and a blank FormModel let the shared "add" template render the same
        // attributes that edit fills from the database.
        model.addAttribute("formStateList", new ArrayList<>());
        model.addAttribute(FORM_MODEL, new FormModel());
        return PREFIX + "add";
    }

    /**
     * 跳转表单编辑页面
     *
     * @param model
     * @param id    表单id
     * @return
     */
    @ApiIgnore
    @GetMapping("/edit/{id}")
    public String edit(Model model, @PathVariable String id) {
        List<FormElementTypeEnum> formElementTypes = Arrays.asList(FormElementTypeEnum.values());
        model.addAttribute("formElementTypes", formElementTypes);
        // If the id is unknown, the model attribute is whatever selectById returns, and the
        // element and state lists are simply empty.
        FormModel formModel = formModelService.selectById(id);
        model.addAttribute(FORM_MODEL, formModel);
        FormElement queryFormElement = new FormElement();
        queryFormElement.setFormModelId(id);
        // Builds a query-by-example: the probe entity carries only formModelId, so the query
        // returns the elements of this model.
        List<FormElement> formElementList = formElementService.selectList(new EntityWrapper<>(queryFormElement));
        model.addAttribute("formElementList", formElementList);
        FormState queryFormState = new FormState();
        queryFormState.setFormModelId(id);
        List<FormState> formStateList = formStateService.selectList(new EntityWrapper<>(queryFormState));
        model.addAttribute("formStateList", formStateList);
        // Reuses the add template, so the page tells edit from add by the loaded formModel and its
        // lists.
        return PREFIX + "add";
    }

    /**
     * 保存外接表单
     *
     * @param formModelDTO
     * @return
     */
    @ApiOperation(value = "保存外接表单", notes = "保存外接表单")
    @PostMapping("")
    @ResponseBody
    public Object save(@RequestBody FormModelDTO formModelDTO) {
        // Any failure in the service, whatever its cause, is reported as the same
        // INTERNAL_SERVER_ERROR result with no detail.
        try {
            formModelDTO.setFormType("1");
            // The result carries the DTO that saveFormModel returns rather than the request
            // object.
            FormModelDTO formModel = formModelService.saveFormModel(formModelDTO);
            return new CommonResult(CommonReturnCode.SUCCESS, formModel);
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
    }


    /**
     * 导入元素
     *
     * @param formModelId 表单id
     * @param file        表单文件
     * @return
     */
    @PostMapping("/import/{formModelId}")
    @ResponseBody
    public Object importElement(@PathVariable("formModelId") String formModelId, MultipartFile file) {
        // Parses the upload as UTF-8 HTML with an empty base URI. For example, <input id="amount"
        // form-element-import-label="Amount"> becomes an element with formHtmlId "amount" and name
        // "Amount", under a new generated formElementId.
        try {
            List<FormElement> formElementList = Lists.newArrayList();
            Document document = Jsoup.parse(file.getInputStream(), "UTF-8", "");
            Elements elements = document.getElementsByAttribute(FORM_ELEMENT_IMPORT_LABEL);
            if (elements != null && elements.size() > 0) {
                elements.stream().forEach(element -> {
                    // element.id() gives the id attribute, or an empty string when the tagged
                    // element has none.
                    String id = element.id();
                    String name = element.attr(FORM_ELEMENT_IMPORT_LABEL);
                    FormElement formElement = new FormElement();
                    formElement.setFormElementId(UUIDGenerator.generate());
                    formElement.setFormModelId(formModelId);
                    formElement.setFormHtmlId(id);
                    formElement.setFormElementName(name);
                    formElementList.add(formElement);
                });
            }
            // save is called even when no tagged elements were found, so the service receives an
            // empty list for this model.
            formElementService.save(formModelId, formElementList);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * 导入所有元素
     *
     * @param formModelId 表单id
     * @param file        表单文件
     * @return
     */
    @PostMapping("/import/all/{formModelId}")
    @ResponseBody
    public Object importAllElement(@PathVariable("formModelId") String formModelId, MultipartFile file) {
        // Same flow as importElement, but it picks up any tag that has an id attribute and sets no
        // element name.
        try {
            List<FormElement> formElementList = Lists.newArrayList();
            Document document = Jsoup.parse(file.getInputStream(), "UTF-8", "");
            Elements elements = document.getElementsByAttribute(FORM_ELEMENT_IMPORT_ID);
            if (elements != null && elements.size() > 0) {
                elements.stream().forEach(element -> {
                    String id = element.id();
                    FormElement formElement = new FormElement();
                    formElement.setFormElementId(UUIDGenerator.generate());
                    formElement.setFormModelId(formModelId);
                    formElement.setFormHtmlId(id);
                    formElementList.add(formElement);
                });
            }
            // The whole collected list goes to the service in one call, tied to the model id from
            // the path.
            formElementService.save(formModelId, formElementList);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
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
    @PatchMapping("/{formModelId}")
    @ResponseBody
    public Object update(@PathVariable String formModelId, @RequestBody FormModelDTO formModelDTO) {
        // The path id overrides any formModelId in the body, so the URL decides which model is
        // updated.
        try {
            formModelDTO.setFormType("1");
            formModelDTO.setFormModelId(formModelId);
            formModelService.updateFormModel(formModelDTO);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch (DuplicateKeyException e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(), "存在重复元素");
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
    }


    /**
     * 删除外接表单
     *
     * @param id
     * @return
     */
    @ApiOperation(value = "删除外接表单", notes = "删除外接表单")
    @DeleteMapping("/{id}")
    @ResponseBody
    public Object delte(@PathVariable String id) {
        // Loads the entity first because deleteModel takes the FormModel rather than an id.
        try {
            FormModel formModel = formModelService.selectById(id);
            formModelService.deleteModel(formModel);
            return new CommonResult(CommonReturnCode.SUCCESS.getCode(), "删除成功");
        } catch (Exception e) {
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
    }

    //表单状态相关 start
    /**
     * 表单状态列表页面
     *
     * @param formModelId 表单id
     * @param model
     * @return
     */
    @ApiIgnore
    @GetMapping("/{formModelId}/form-state")
    public String list(@PathVariable String formModelId, Model model) {
        // Overloads list(): Spring tells the two apart by their mapping paths, not by their
        // parameters.
        FormModel formModel = formModelService.selectById(formModelId);
        model.addAttribute(FORM_MODEL, formModel);
        model.addAttribute("formModelId", formModelId);
        return PREFIX + "form-state-list";
    }

    /**
     * 新增状态
     *
     * @param formModelId  表单id
     * @param formStateDTO 表单状态信息
     * @return
     */
    @ApiIgnore
    @ResponseBody
    @PostMapping("/{formModelId}/form-state")
    public Object addState(@PathVariable String formModelId, @RequestBody FormStateDTO formStateDTO) {
        try {
            // If formModelId is unknown, formModel is null, getThirdPath throws, and the catch
            // below turns it into INTERNAL_SERVER_ERROR.
            FormModel formModel = formModelService.selectById(formModelId);
            formStateDTO.setFormModelId(formModelId);
            formStateDTO.setFormType("1");
            // The state inherits the thirdPath of its parent model at creation time.
            formStateDTO.setThirdPath(formModel.getThirdPath());
            // Runs before save, so a state whose validSql fails the check is never stored.
            validSql(formStateDTO.getValidSql());
            formStateService.save(formStateDTO);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch (Exception e) {
            log.error("addState  error:" + e.getMessage());
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * 编辑状态
     *
     * @param formStateId
     * @param formStateDTO
     * @return
     */
    @ApiIgnore
    @ResponseBody
    @PatchMapping("/form-state/{formStateId}")
    public Object updateState(@PathVariable String formStateId, @RequestBody FormStateDTO formStateDTO) {
        try {
            // Takes thirdPath from the stored state, not from the request body. An unknown
            // formStateId makes formState null and fails inside the try.
            FormState formState = formStateService.selectById(formStateId);
            formStateDTO.setFormStateId(formStateId);
            formStateDTO.setFormType("1");
            formStateDTO.setThirdPath(formState.getThirdPath());
            validSql(formStateDTO.getValidSql());
            // Uses the same save call as addState. Here the DTO carries the existing formStateId
            // taken from the path.
            formStateService.save(formStateDTO);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch (Exception e) {
            log.error("updateState error:" + e);
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Rejects a non-blank statement that contains any of the six keywords in the comment below,
     * matched as substrings in any letter case. For example, "SELECT updated_flag FROM t" throws
     * because it contains "update", while a null or blank string passes.
     */
    private void validSql(String validSql) {
        // update,delete,insert,drop,truncate,alter
        if (StringUtils.isNotBlank(validSql) && (StringUtils.containsIgnoreCase(validSql, "update") || StringUtils.containsIgnoreCase(validSql, "delete")
                || StringUtils.containsIgnoreCase(validSql, "insert") || StringUtils.containsIgnoreCase(validSql, "drop")
                || StringUtils.containsIgnoreCase(validSql, "truncate") || StringUtils.containsIgnoreCase(validSql, "alter"))) {
            // Callers do not catch this exception themselves. It reaches their catch (Exception)
            // and becomes INTERNAL_SERVER_ERROR.
            throw new RuntimeException("sql中存在update,delete,insert,drop,truncate,alter");
        }
    }

    /**
     * 编辑状态页面
     *
     * @param formStateId
     * @param model
     * @return
     */
    @ApiIgnore
    @GetMapping("/form-state/{formStateId}")
    public String stateEdit(@PathVariable String formStateId, Model model) {
        // The model id comes from the stored state, so the page lists only the elements of the
        // state's own form.
        FormState formState = formStateService.selectById(formStateId);
        model.addAttribute("formState", formState);
        String formModelId = formState.getFormModelId();
        List<FormElementTypeEnum> formElementTypes = Arrays.asList(FormElementTypeEnum.values());
        model.addAttribute("formElementTypes", formElementTypes);
        FormElement queryFormElement = new FormElement();
        queryFormElement.setFormModelId(formModelId);
        List<FormElement> formElementList = formElementService.selectList(new EntityWrapper<>(queryFormElement));
        model.addAttribute("formElements", formElementList);
        FormElementConfig queryFormElementConfig = new FormElementConfig();
        queryFormElementConfig.setFormstateId(formStateId);
        // Loads the raw config rows of this state for the template. The JSON endpoints below
        // return the joined DTO form instead.
        List<FormElementConfig> formElementConfigList = formElementConfigService.selectList(new EntityWrapper<>(queryFormElementConfig));
        model.addAttribute("formElementConfigList", formElementConfigList);
        return PREFIX + "form-state-add";
    }

    /**
     * 新增状态页面
     *
     * @param formModelId
     * @param model
     * @return
     */
    @ApiIgnore
    @GetMapping("/{formModelId}/form-state/add")
    public String stateAdd(@PathVariable String formModelId, Model model) {
        // Fills the same form-state-add template as stateEdit, but with a blank FormState and no
        // config list.
        FormModel formModel = formModelService.selectById(formModelId);
        List<FormElementTypeEnum> formElementTypes = Arrays.asList(FormElementTypeEnum.values());
        model.addAttribute("formElementTypes", formElementTypes);
        FormElement queryFormElement = new FormElement();
        queryFormElement.setFormModelId(formModelId);
        List<FormElement> formElementList = formElementService.selectList(new EntityWrapper<>(queryFormElement));
        model.addAttribute("formElements", formElementList);
        model.addAttribute(FORM_MODEL, formModel);
        model.addAttribute("formModelId", formModelId);
        model.addAttribute("formState", new FormState());
        return PREFIX + "form-state-add";
    }

    /**
     * Unlike the with-child variant, this query sets only formstateId, with no childrenKey. On
     * failure it logs the error and returns the list instead of throwing, and because convert
     * appends to this same list, any entries added before the error are still returned.
     */
    @ApiIgnore
    @ResponseBody
    @GetMapping("/form-state/element-config/{formStateId}")
    public List<FormElementConfigDTO> getElementConfig(@PathVariable(name = "formStateId") String formStateId) {
        List<FormElementConfigDTO> formElementConfigDTOList = Lists.newArrayList();
        try {
            if (StringUtils.isNotBlank(formStateId)) {
                FormElementConfig queryFormElementConfig = new FormElementConfig();
                queryFormElementConfig.setFormstateId(formStateId);
                List<FormElementConfig> formElementConfigList = formElementConfigService.selectList(new EntityWrapper<>(queryFormElementConfig));
                formElementConfigDTOList = convert(formElementConfigDTOList, formElementConfigList);
            }
        } catch (Exception e) {
            log.error("getElementConfig error:" + e);
        }
        return formElementConfigDTOList;
    }

    /**
     * 获取配置及子配置
     *
     * @param formStateId
     * @param childrenKey
     * @return
     */
    @ApiIgnore
    @ResponseBody
    @GetMapping("/form-state/element-config/with-child/{formStateId}")
    public List<FormElementConfigDTO> getElementWithChildConfig(@PathVariable(name = "formStateId") String formStateId, @RequestParam(name = "childrenKey", required = false) String childrenKey) {
        // A blank formStateId returns an empty list. Errors are rethrown as IllegalStateException
        // rather than folded into a result.
        List<FormElementConfigDTO> formElementConfigDTOList = Lists.newArrayList();
        try {
            if (StringUtils.isNotBlank(formStateId)) {
                formElementConfigDTOList = getFormElementBeginConfig(formStateId, childrenKey, formElementConfigDTOList);
            }
        } catch (Exception e) {
            log.error("getElementConfig error:" + e);
            throw new IllegalStateException("getElementConfig error", e);
        }
        return formElementConfigDTOList;
    }

    /**
     * 获取实例配置及子配置
     *
     * @param formStateId
     * @param childrenKey
     * @param processInsId
     * @return
     */
    @ApiIgnore
    @ResponseBody
    @GetMapping("/form-state/element-config/instance/{formStateId}")
    public List<FormElementConfigDTO> getInstanceElementConfig(@PathVariable(name = "formStateId") String formStateId, @RequestParam(name = "childrenKey", required = false) String childrenKey, @RequestParam(name = "processInsId", required = false) String processInsId) {
        List<FormElementConfigDTO> formElementConfigDTOList = Lists.newArrayList();
        try {
            if (StringUtils.isNotBlank(formStateId)) {
                // Looks for a saved configuration of this process instance first. A blank
                // processInsId skips straight to the state's configuration.
                if (StringUtils.isNotBlank(processInsId)) {
                    FormProcessConfig queryFormProcessConfig = new FormProcessConfig();
                    queryFormProcessConfig.setFormStateId(formStateId);
                    queryFormProcessConfig.setProcessInsId(processInsId);
                    EntityWrapper<FormProcessConfig> formProcessConfigEntityWrapper = new EntityWrapper<>(queryFormProcessConfig);
                    // A blank childrenKey adds an explicit children_key IS NULL condition.
                    // Otherwise the key is set on the probe entity, so only rows for that key
                    // match.
                    if (StringUtils.isBlank(childrenKey)) {
                        formProcessConfigEntityWrapper.isNull("children_key");
                    } else {
                        queryFormProcessConfig.setChildrenKey(childrenKey);
                    }
                    List<FormProcessConfig> formProcessConfigList = formProcessConfigService.selectList(formProcessConfigEntityWrapper);
                    if (CollectionUtils.isNotEmpty(formProcessConfigList)) {
                        // Only the first matching row is read. Its processInsConfig holds a JSON
                        // array that is parsed straight into DTOs, without going through convert.
                        String processInsConfig = formProcessConfigList.get(0).getProcessInsConfig();
                        if (StringUtils.isNotBlank(processInsConfig)) {
                            formElementConfigDTOList = JSON.parseArray(processInsConfig, FormElementConfigDTO.class);
                        } else {
                            // No saved instance config, or a blank one, falls back to the state's
                            // configuration, filtered by the same childrenKey.
                            formElementConfigDTOList = getFormElementBeginConfig(formStateId, childrenKey, formElementConfigDTOList);
                        }
                    } else {
                        formElementConfigDTOList = getFormElementBeginConfig(formStateId, childrenKey, formElementConfigDTOList);
                    }
                } else {
                    formElementConfigDTOList = getFormElementBeginConfig(formStateId, childrenKey, formElementConfigDTOList);
                }
            }
        } catch (Exception e) {
            log.error("getElementConfig error:" + e);
            throw new IllegalStateException("getElementConfig error", e);
        }
        return formElementConfigDTOList;
    }

    /**
     * Queries the config rows by formStateId together with childrenKey on the probe entity, then
     * hands them to convert, which appends to the list passed in.
     */
    private List<FormElementConfigDTO> getFormElementBeginConfig(String formStateId, String childrenKey, List<FormElementConfigDTO> formElementConfigDTOList) {
        FormElementConfig queryFormElementConfig = new FormElementConfig();
        queryFormElementConfig.setFormstateId(formStateId);
        queryFormElementConfig.setChildrenKey(childrenKey);
        List<FormElementConfig> formElementConfigList = formElementConfigService.selectList(new EntityWrapper<>(queryFormElementConfig));
        return convert(formElementConfigDTOList, formElementConfigList);
    }

    /**
     * Appends one DTO per config row, in query order, to the given list and returns that same
     * list. The elements are loaded in one batch by id, and the regex configs are loaded once per
     * row.
     */
    private List<FormElementConfigDTO> convert(List<FormElementConfigDTO> formElementConfigDTOList, List<FormElementConfig> formElementConfigList) {
        if (CollectionUtils.isNotEmpty(formElementConfigList)) {
            List<String> elementIdList = formElementConfigList.stream().map(f -> f.getFormElementId()).collect(Collectors.toList());
            Map<String, FormElement> propertyMap = new HashMap<>();
            if (CollectionUtils.isNotEmpty(elementIdList)) {
                List<FormElement> formElementList = formElementService.selectBatchIds(elementIdList);
                if (CollectionUtils.isNotEmpty(formElementList)) {
                    // Indexes the elements by id for the join below. Collectors.toMap would throw
                    // IllegalStateException if two returned elements shared an id.
                    propertyMap = formElementList.stream().collect(Collectors.toMap(FormElement::getFormElementId, f -> f));
                }
            }
            for (FormElementConfig formElementConfig : formElementConfigList) {
                FormElementConfigDTO formElementConfigDTO = new FormElementConfigDTO();
                formElementConfigDTO.setFormElementType(formElementConfig.getFormElementType());
                formElementConfigDTO.setChildrenKey(formElementConfig.getChildrenKey());
                // A config whose element was not found keeps formHtmlId and formElementName null,
                // but is still added with its type, childrenKey and regex list.
                FormElement tempElement = propertyMap.get(formElementConfig.getFormElementId());
                if (tempElement != null) {
                    formElementConfigDTO.setFormHtmlId(tempElement.getFormHtmlId());
                    formElementConfigDTO.setFormElementName(tempElement.getFormElementName());
                }
                List<FormRegConfigDTO> formRegConfigDTOList = formRegConfigService.selectConfigListByFormElementConfigId(formElementConfig.getFormElementConfigId());
                formElementConfigDTO.setFormRegConfigDTOList(formRegConfigDTOList);
                formElementConfigDTOList.add(formElementConfigDTO);
            }
        }
        return formElementConfigDTOList;
    }

    /**
     * Shares the name addState with the state handlers. Spring routes by the clone path, so the
     * overload only matters to Java.
     */
    @ApiIgnore
    @ResponseBody
    @PostMapping("/clone/{formModelId}")
    public Object addState(@PathVariable String formModelId, @RequestBody FormModel formModel) {
        try {
            // The body's FormModel is passed with the source model id, so the copy's own field
            // values come from the request.
            formModelService.cloneByModelId(formModelId, formModel);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch (Exception e) {
            log.error("clone  error:" + e.getMessage());
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
    }

    @ApiIgnore
    @ResponseBody
    @PostMapping("/formState/clone/{formStateId}")
    public Object addState(@PathVariable("formStateId") String formStateId) {
        try {
            formStateService.cloneByFormStateId(formStateId);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch (Exception e) {
            log.error("clone  error:" + e.getMessage());
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
    }


    /**
     * 批量修改 表单元素配置信息
     *
     * @param formElementConfigDTO 表单元素配置信息
     * @return
     */
    @ResponseBody
    @PostMapping("/form-element-config/batch-update")
    public Object batchUpdate(@RequestBody FormElementConfigDTO formElementConfigDTO) {
        try {
            // The single DTO from the body drives the batch update. Failures are logged and
            // returned as INTERNAL_SERVER_ERROR.
            formElementConfigService.batchUpdate(formElementConfigDTO);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch (Exception e) {
            log.error("clone  error:" + e.getMessage());
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
    }
    //表单状态相关 end

}
