/*
 * Serves the process designer's form and category lookups under ui/v1. It lists form views by
 * keyword and category, and reads the workflow category root to return its children or a flattened
 * subtree. It also lists form categories with a leading 全部 entry, attaches a process key to a
 * category as a resource, and clones a form found by its view key. Category endpoints read the
 * root named by the configured workflowCategory or formCategory value, and for the workflow root
 * they use just the first category returned. Each request is independent; the only shared state is
 * the injected clients and the two configuration values.
 */
package cn.syvatec.gtc.workflow.ui.web.define.modeler;

import cn.syvatec.gtc.category.client.v1.DomainCategoryClient;
import cn.syvatec.gtc.category.client.v1.DomainResourceClient;
import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.category.common.dto.DomainResource;
import cn.syvatec.gtc.category.common.dto.ResourceType;
import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.formclient.common.client.FormViewClient;
import cn.syvatec.gtc.formclient.common.client.rest.FormViewRestClient;
import cn.syvatec.gtc.formclient.common.dto.FormViewDTO;
import cn.syvatec.gtc.workflow.domain.common.ResultListData;
import cn.syvatec.gtc.workflow.ui.vo.define.CategoryTree;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName FormController
 * @Description 流程表单交互
 * <p/>
 **/
@RestController
@RequestMapping(value = "ui/v1")
public class FormController {
    private static final Logger LOGGER = LoggerFactory.getLogger(FormController.class);
    /**
     * Name and description of the resource type that saveProcessCategory sets on each resource it
     * inserts.
     */
    private static final String PROCESS_RESOURE_DESCROPTION = "流程";
    private static final String PROCESS_RESOURE_NAME = "process";

    /**
     * Key of the workflow root category; getCategorys and getCategoryTree both list it and read
     * the child categories of the first result.
     */
    @Value("${category.workflow}")
    private String workflowCategory;

    /**
     * Passed as the second argument of the two-argument list call in getFormCategorys, with an
     * empty string as the first.
     */
    @Value("${category.form}")
    private String formCategory;

    @Autowired
    public FormViewClient formViewClient;

    @Autowired
    public FormViewRestClient formViewRestClient;

    @Autowired
    public DomainCategoryClient domainCategoryClient;

    @Autowired
    public DomainResourceClient domainResourceClient;

    /**
     * 在流程设计器中从表单库选择表单
     *
     * @param filter 关键字 title 或  key
     * @return
     */
    @RequestMapping(value = "/form-keys", method = RequestMethod.GET)
    public ResultListData getFormkeys(@RequestParam(required = false, value = "filter") String filter,
                                      @RequestParam(required = false, value = "categoryId") String categoryId) {
        // Both parameters are optional, so the example object may carry null for the name, the
        // category or both; the filter keyword goes into the form view name field.
        FormViewDTO formView = new FormViewDTO();
        formView.setFormViewName(filter);
        formView.setCategoryId(categoryId);
        List<FormViewDTO> fromList = formViewClient.listData(formView);
        return new ResultListData(fromList);
    }

    /**
     * 根据流程资源分类id获取子分类列表
     *
     * @return
     */
    @RequestMapping(value = "/forms/categorys", method = RequestMethod.GET)
    public Collection<DomainCategory> getCategorys() {
        // Stays null until the lookup succeeds. An empty list from the client makes get(0) throw,
        // and that is caught too, so the endpoint then reports an error.
        Collection<DomainCategory> resultList = null;
        try {
            // The cast below assumes the page data is a List.
            PageResult<DomainCategory> resultCategory = domainCategoryClient.list(workflowCategory);
            List<DomainCategory> listCategory = (List<DomainCategory>) resultCategory.getData();
            // Index 0 is taken as the workflow root; any further categories in the page are
            // ignored.
            DomainCategory domainCategory = listCategory.get(0);
            resultList = domainCategory.getChildCategories();

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new IllegalStateException(e.getMessage(), e);
        }
        return resultList;
    }

    /**
     * 流程列表返回树
     *
     * @return
     */
    @RequestMapping(value = "/forms/category-tree", method = RequestMethod.GET)
    public Collection<CategoryTree> getCategoryTree() {
        // A linked list keeps the nodes in the order the recursion appends them.
        Collection<CategoryTree> resultList = Lists.newLinkedList();
        try {
            PageResult<DomainCategory> resultCategory = domainCategoryClient.list(workflowCategory);
            List<DomainCategory> listCategory = (List<DomainCategory>) resultCategory.getData();
            //获取第一个
            DomainCategory domainCategory = listCategory.get(0);
            // Top-level children are added with a null parent id.
            getChildCategories(domainCategory.getChildCategories(), resultList, null);
        } catch (Exception e) {
            // Any failure, including an empty category page, is logged and swallowed, so the
            // caller gets whatever nodes were added before it, possibly none.
            LOGGER.info(e.getMessage(), e);
        }
        return resultList;
    }

    /**
     * 递归查询子目录
     *
     * @param listCategory 目录相对
     * @param resultList   结果集
     * @param pid          上级目录id
     */
    private void getChildCategories(Collection<DomainCategory> listCategory, Collection<CategoryTree> resultList, String pid) {
        // A null or empty child collection ends the recursion for that branch.
        if (CollectionUtils.isNotEmpty(listCategory)) {
            listCategory.forEach(domainCategory -> {
                // Pre-order: each node is added before its descendants, and the parent link it
                // carries is the parent's name, not its id. Example: root children [A] where A has
                // child B gives [A(pid null), B(pid "A")].
                resultList.add(new CategoryTree(domainCategory.getName(), domainCategory.getDescription(), pid));
                //递归添加子节点
                getChildCategories(domainCategory.getChildCategories(), resultList, domainCategory.getName());
            });
        }
    }

    /**
     * 获取表单分类信息
     *
     * @return
     */
    @RequestMapping(value = "/formKey/categorys", method = RequestMethod.GET)
    public List<DomainCategory> getFormCategorys() {
        List<DomainCategory> resultList = null;
        try {
            PageResult<DomainCategory> baseResult = domainCategoryClient.list("", formCategory);
            // Copied into a new ArrayList so the insert at index 0 below works regardless of the
            // list type the client returned.
            resultList = Lists.newArrayList((List<DomainCategory>) baseResult.getData());
            for (DomainCategory domainCategory : resultList) {
                // Nested children and resources are cleared so the response lists each category
                // flat, without its subtree.
                domainCategory.setChildCategories(null);
                domainCategory.setResources(null);
            }
            DomainCategory domainCategory = new DomainCategory();
            domainCategory.setId("");
            domainCategory.setDescription("全部");
            // The 全部 entry always goes to index 0 of the mutable copy made above.
            resultList.add(0, domainCategory);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new IllegalStateException(e.getMessage(), e);
        }
        return resultList;
    }

    /**
     * 保存流程分类管理
     *
     * @param categoryId
     * @param key
     */
    @RequestMapping(value = "/forms/categorys", method = RequestMethod.POST)
    public void saveProcessCategory(@RequestParam(value = "categoryId") String categoryId, @RequestParam(value = "key") String key) {
        // The category carries only its id; the resource links the given process key to it under
        // the process resource type.
        DomainResource domainResource = new DomainResource();
        domainResource.setKey(key);
        ResourceType resourceType = new ResourceType();
        resourceType.setName(PROCESS_RESOURE_NAME);
        resourceType.setDescription(PROCESS_RESOURE_DESCROPTION);
        domainResource.setResourceType(resourceType);
        DomainCategory domainCategory = new DomainCategory();
        domainCategory.setId(categoryId);
        domainResource.setDomainCategory(domainCategory);
        domainResourceClient.insert(domainResource);
    }

    /**
     * 按formViewKey复制表单记录
     *
     * @param formViewKey formkey
     * @param formViewDTO FormViewDTO
     * @return 复制后的formKey
     */
    @RequestMapping(value = "/formKey/cloneByFormViewKey/{formViewKey}", method = RequestMethod.POST)
    public Object cloneFormKey(@PathVariable("formViewKey") String formViewKey, @RequestBody FormViewDTO formViewDTO) {
        // form-app 按 formViewId 复制（并校验新的 formKey），先按 formViewKey 查出原表单
        FormViewDTO formView = new FormViewDTO();
        formView.setFormViewKey(formViewKey);
        List<FormViewDTO> formViews = formViewClient.listData(formView);
        if (CollectionUtils.isEmpty(formViews)) {
            // With no match the endpoint answers 404; otherwise it returns the clone result, which
            // is why the return type is Object.
            return ResponseEntity.notFound().build();
        }
        // If several form views share the key, the first one is cloned.
        String formViewId = formViews.get(0).getFormViewId();
        return formViewClient.cloneByFormViewId(formViewId, formViewDTO);
    }

}
