/*
 * Provides REST operations under /rest/elements for element records, and every call goes to
 * ElementsService. Reads return one DTO by path id, all DTOs, or the DTOs of one group. Writes
 * take single DTOs or lists, sent as JSON bodies, to save, update sort order and delete. The
 * single and bulk forms of save and delete share service method names, and the argument type picks
 * the overload.
 */
package cn.syvatec.gtc.bpmnio.define.web.rest;

import cn.syvatec.gtc.bpmnio.common.domain.ElementsDto;
import cn.syvatec.gtc.bpmnio.define.service.ElementsService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 算子模块，用于表示基本算子
 **/
@Api(value = "ElementsController", tags = "算子模块")
@RestController
@RequestMapping(value = "/rest/elements")
public class ElementsController {

    @Autowired
    ElementsService elementsService;

    @ApiOperation(value = "查询相关元素")
    @GetMapping(value = "/find/{id}")
    ElementsDto findById(@PathVariable("id") String id) {
        return elementsService.findById(id);
    }

    @ApiOperation(value = "查询全部")
    @GetMapping(value = "/findAll")
    List<ElementsDto> findAll() {
        return elementsService.findAll();
    }

    @ApiOperation(value = "保存")
    @PutMapping(value = "/save")
    ElementsDto save(@RequestBody ElementsDto elementsDto) {
        return elementsService.save(elementsDto);
    }

    @ApiOperation(value = "保存排序")
    @PutMapping(value = "/updateSort")
    List<ElementsDto> updateSort(@RequestBody List<ElementsDto> elementsDtoList) {
        // The whole list goes to the service in one call, and the list the service returns is sent
        // back as-is.
        return elementsService.updateSort(elementsDtoList);
    }

    @ApiOperation(value = "批量保存")
    @PutMapping(value = "/saveAll")
    List<ElementsDto> saveAll(@RequestBody List<ElementsDto> elementsDtoList) {
        // Calls the List overload of ElementsService.save, unlike the single-DTO overload used by
        // save above.
        return elementsService.save(elementsDtoList);
    }

    @ApiOperation(value = "删除")
    @DeleteMapping(value = "/delete")
    void delete(@RequestParam("elementsId") String elementsId) {
        elementsService.delete(elementsId);
    }

    @ApiOperation(value = "批量删除")
    @DeleteMapping(value = "/deleteAll")
    void deleteAll(@RequestBody List<ElementsDto> elementsDtoList) {
        // A DELETE with a request body: the DTO list is read from JSON and passed to the List
        // overload of delete.
        elementsService.delete(elementsDtoList);
    }

    @ApiOperation(value = "根据groupId查询")
    @GetMapping(value = "/findAllByGroupId")
    List<ElementsDto> findAllByGroupId(@RequestParam(name = "groupId") String groupId) {
        return elementsService.findByGroupId(groupId);
    }

}
