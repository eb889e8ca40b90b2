/*
 * Serves business category tags over REST under /rest/categoryTag. Each request goes straight to
 * CategoryTagService, and its DTOs are returned unchanged. Lookups work by single id, by an ids
 * string, as a full list or as a page. The write side is one save and two deletes that differ by
 * parameter type.
 */
package cn.syvatec.gtc.bpmnio.define.web.rest;

import cn.syvatec.gtc.bpmnio.common.domain.CategoryTagDto;
import cn.syvatec.gtc.bpmnio.define.service.CategoryTagService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 业务分类接口，用于管理业务分类
 **/
@Api(value = "CategoryTagController", tags = "业务分类模块接口")
@RestController
@RequestMapping(value = "/rest/categoryTag")
public class CategoryTagController {

    @Autowired
    CategoryTagService categoryTagService;

    @ApiOperation(value = "根据id查询")
    @GetMapping(value = "/findById")
    CategoryTagDto findById(@RequestParam(value = "id") String id) {
        return categoryTagService.findById(id);
    }

    @ApiOperation(value = "根据ids查询")
    @GetMapping(value = "/findByIds")
    List<CategoryTagDto> findByIds(@RequestParam(value = "ids") String ids) {
        // The whole ids value goes to the service as one string, and any splitting happens there.
        return categoryTagService.findByIds(ids);
    }


    @ApiOperation(value = "获取全部类别列表")
    @GetMapping(value = "/findAll")
    List<CategoryTagDto> findAll() {
        return categoryTagService.findAll();
    }

    @ApiOperation(value = "分页获取全部类别列表")
    @GetMapping(value = "/pageAll")
    Page<CategoryTagDto> pageAll(Pageable page) {
        return categoryTagService.findAll(page);
    }

    @ApiOperation(value = "保存信息")
    @PostMapping(value = "/save")
    CategoryTagDto save(@RequestBody CategoryTagDto categoryTagDto) {
        return categoryTagService.save(categoryTagDto);
    }

    @ApiOperation(value = "删除相关类别")
    @DeleteMapping(value = "/deleteCategory")
    void delete(CategoryTagDto categoryTagDto) {
        categoryTagService.delete(categoryTagDto);
    }

    @ApiOperation(value = "根据id删除相关类别")
    @DeleteMapping(value = "/delete")
    void delete(String id) {
        categoryTagService.delete(id);
    }
}
