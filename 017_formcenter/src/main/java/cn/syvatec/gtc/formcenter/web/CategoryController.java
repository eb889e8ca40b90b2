/*
 * Serves the list of domain categories whose resource type is the form type. It passes the request
 * to the category client and returns only the data part of the paged result.
 */
package cn.syvatec.gtc.formcenter.web;

import cn.syvatec.gtc.category.client.v1.DomainCategoryClient;
import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.formcenter.utils.FormConstants;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 表单资源分类类型Controller
 */
@ApiIgnore
@Controller
@RequestMapping("/category")
public class CategoryController {
    @Autowired
    private DomainCategoryClient domainCategoryClient;

    /**
     * 分类信息列表
     *
     * @return
     */
    @GetMapping(value = "/list")
    @ResponseBody
    public Object list() {
        // The type name comes from FormConstants, so changing that constant changes which
        // categories this endpoint returns.
        PageResult<DomainCategory> baseResult = domainCategoryClient.list("", FormConstants.CATEGORY_RESOURCE_TYPE_NAME);
        // Callers receive the bare data, without the paging wrapper.
        return baseResult.getData();
    }
}
