/*
 * Declares an OpenFeign HTTP client for model-type records on the service named by the
 * app.services.bpmnio-define property (default bpmnio-define), with each path declared under
 * /define/rest/model-type. Both reads take their id in the URL path. Both saves send DTOs as the
 * request body with PUT. The three deletes choose between an id in the path, a serviceGroupId
 * query parameter, or a list in the body.
 */
package cn.syvatec.gtc.bpmnio.common.clients;

import cn.syvatec.gtc.bpmnio.common.domain.ModelTypeDto;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @desc: 模型类型接口
 */
@FeignClient(value = "${app.services.bpmnio-define:bpmnio-define}")
@RequestMapping(value = "/define/rest/model-type")
public interface ModelTypeCilent {
    /**
     * Fills the {id} path segment from the argument.
     */
    @ApiOperation(value = "查询相关模型类型")
    @GetMapping(value = "/findById/{id}")
    ModelTypeDto findById(@PathVariable("id") String id);

    /**
     * Lists the types of one service group, whose id goes in the path rather than the query
     * string.
     */
    @ApiOperation(value = "查询全部")
    @GetMapping(value = "/findAll/{serviceGroupId}")
    List<ModelTypeDto> findAll(@PathVariable("serviceGroupId") String serviceGroupId);

    /**
     * Sends one DTO as the PUT body and returns the object the service sends back.
     */
    @ApiOperation(value = "保存")
    @PutMapping(value = "/save")
    ModelTypeDto save(@RequestBody ModelTypeDto modelTypeDto);

    /**
     * Batch form of save, with the whole list in one request body.
     */
    @ApiOperation(value = "批量保存")
    @PutMapping(value = "/saveAll")
    List<ModelTypeDto> saveAll(@RequestBody List<ModelTypeDto> modelTypeDtos);

    /**
     * Deletes one type by the id placed in the path and returns nothing.
     */
    @ApiOperation(value = "单个删除")
    @DeleteMapping(value = "/delete-by-id/{id}")
    void deleteById(@PathVariable("id") String id);

    /**
     * Removes by service group, passing serviceGroupId as a query parameter instead of a path
     * segment.
     */
    @ApiOperation(value = "整个项目删除")
    @DeleteMapping(value = "/delete")
    void delete(@RequestParam(value = "serviceGroupId") String serviceGroupId);

    /**
     * Sends the DTOs to remove as the body of a DELETE request.
     */
    @ApiOperation(value = "批量删除")
    @DeleteMapping(value = "/deleteAll")
    void deleteAll(@RequestBody List<ModelTypeDto> modelTypeDtos);
}
