/*
 * Exposes page-element authority configuration under /rest/v1/elements through
 * ElementAuthorityService. It offers a filtered list, lookup by id or by module and element code,
 * save from a JSON body, and bulk delete. The delete endpoint is a POST that takes a
 * comma-separated id string and removes the ids one service call at a time.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.domain.dto.ElementConfDto;
import cn.syvatec.gtc.sso.service.ElementAuthorityService;

import org.springframework.util.StringUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 页面元素权限接口（ElementClient）
 */
@Api(value = "ElementController", tags = "页面元素权限接口")
@RestController
@RequestMapping("/rest/v1/elements")
public class ElementController {

    @Autowired
    private ElementAuthorityService elementAuthorityService;

    @ApiOperation("查询页面元素")
    @GetMapping
    public List<ElementConfDto> list(@RequestParam(name = "moduleCode", required = false) String moduleCode,
                                     @RequestParam(name = "code", required = false) String code,
                                     @RequestParam(name = "description", required = false) String description) {
        // All three filters are optional and may be null. The service takes code before
        // moduleCode.
        return elementAuthorityService.list(code, moduleCode, description);
    }

    @ApiOperation("页面元素详情")
    @GetMapping("/{id}")
    public ElementConfDto findById(@PathVariable("id") String id) {
        return elementAuthorityService.findById(id);
    }

    @ApiOperation("按模块编码与元素编码查询")
    @GetMapping("/module")
    public ElementConfDto findByModuleCode(@RequestParam("moduleCode") String moduleCode, @RequestParam("code") String code) {
        return elementAuthorityService.findByModuleCode(moduleCode, code);
    }

    @ApiOperation("保存页面元素")
    @PostMapping
    public ElementConfDto save(@RequestBody ElementConfDto elementConfDto) {
        return elementAuthorityService.save(elementConfDto);
    }

    @ApiOperation("删除页面元素（逗号分隔的 id）")
    @PostMapping("/delete")
    public void delete(@RequestParam("ids") String ids) {
        // Spring's commaDelimitedListToSet splits on commas without trimming and drops duplicates
        // in first-seen order. So "a,b,a" deletes a and then b, once each, while "a, b" passes "
        // b" with its leading space. An empty string yields no ids and no calls. An exception from
        // one delete ends the loop, so later ids are not attempted.
        StringUtils.commaDelimitedListToSet(ids).forEach(elementAuthorityService::delete);
    }
}
