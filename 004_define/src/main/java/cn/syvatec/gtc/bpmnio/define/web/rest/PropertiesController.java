/*
 * Exposes REST endpoints under /rest/property for reading, saving and deleting PropertyDto
 * records. Each handler passes its request data straight to the injected PropertyService and
 * returns that service's result. Single and batch variants call overloaded save and delete
 * methods, and the argument type picks the overload.
 */
package cn.syvatec.gtc.bpmnio.define.web.rest;

import cn.syvatec.gtc.bpmnio.common.domain.PropertyDto;
import cn.syvatec.gtc.bpmnio.define.service.PropertyService;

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

@Api(value = "PropertiesController", tags="算子参数相关")
@RestController
@RequestMapping("/rest/property")
public class PropertiesController {
    /**
     * Spring injects this field, and every handler delegates to it, so the controller keeps no
     * state of its own.
     */
    @Autowired
    PropertyService propertyService;

    @ApiOperation(value = "查询相关元素")
    @GetMapping(value = "/findById/{id}")
    PropertyDto findById(@PathVariable("id") String id) {
        return propertyService.findById(id);
    }

    @ApiOperation(value = "查询全部")
    @GetMapping(value = "/findAll")
    List<PropertyDto> findAll() {
        return propertyService.findAll();
    }

    @ApiOperation(value = "保存")
    @PutMapping(value = "/save")
    PropertyDto save(@RequestBody PropertyDto PropertyDto) {
        return propertyService.save(PropertyDto);
    }

    @ApiOperation(value = "批量保存")
    @PutMapping(value = "/saveAll")
    List<PropertyDto> saveAll(@RequestBody List<PropertyDto> PropertyDtoList) {
        // A JSON array body goes to the List overload of save, so single and batch saves share one
        // service method name.
        return propertyService.save(PropertyDtoList);
    }

    @ApiOperation(value = "删除")
    @DeleteMapping(value = "/delete")
    void delete(@RequestParam("propertiesId") String propertiesId) {
        propertyService.delete(propertiesId);
    }

    @ApiOperation(value = "批量删除")
    @DeleteMapping(value = "/deleteAll")
    void deleteAll(@RequestBody List<PropertyDto> propertiesDtoList) {
        // Batch delete takes whole DTOs in the request body, whereas the single delete takes only
        // an id query parameter.
        propertyService.delete(propertiesDtoList);
    }

    @ApiOperation(value="根据ElementsId查询")
    @GetMapping(value = "/findAllByElementsId")
    public List<PropertyDto> findAllByElementsId(String elementsId){
        return propertyService.findAllByElementsId(elementsId);
    }

}
