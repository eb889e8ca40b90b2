/*
 * Exposes model operations under /rest. These cover paged and unpaged listing with an optional
 * name filter, lookup by id or by category ids, saving, deleting by id or by condition, and
 * reading a model's category ids. Two further endpoints, keyed by model key, return process
 * instance and workflow version data as types from the es domain package. Every handler forwards
 * to ModelService and lets its checked exceptions propagate.
 */
package cn.syvatec.gtc.bpmnio.define.web.rest;

import cn.syvatec.gtc.bpmnio.common.domain.ModelDto;
import cn.syvatec.gtc.bpmnio.common.domain.es.incidents.IncidentsByWorkflowGroupStatisticsDto;
import cn.syvatec.gtc.bpmnio.common.domain.es.listview.ListViewResponseDto;
import cn.syvatec.gtc.bpmnio.define.service.ModelService;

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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "ModelController", tags = "模型的控制层")
@RestController
@RequestMapping(value = "/rest")
public class ModelController {

    @Autowired
    private ModelService modelService;

    @ApiOperation(value = "分页查询所有模型")
    @GetMapping(value = "/models")
    public Page<ModelDto> findAll(@RequestParam(value = "name", required = false) String name, Pageable page) throws Exception {
        return modelService.findAll(name, page);
    }

    @ApiOperation(value = "查询所有模型")
    @GetMapping(value = "/modelsAll")
    public List<ModelDto> findAll(@RequestParam(value = "name", required = false) String name) throws Exception {
        return modelService.findAll(name);
    }

    @ApiOperation(value = "获取详细信息")
    @GetMapping(value = "/model/{id}")
    public ModelDto findById(@PathVariable(value = "id") String id) throws Exception {
        return modelService.findById(id);
    }

    @ApiOperation(value = "根据categoryTagId获取模型列表")
    @GetMapping(value = "/model/findByCategoryIds")
    public List<ModelDto> findByCategoryIds(@RequestParam(name = "categoryIds") String categoryIds) throws Exception {
        // categoryIds goes to findAllByCategoryId as one string, and any splitting is left to the
        // service.
        return modelService.findAllByCategoryId(categoryIds);
    }

    @ApiOperation(value = "根据es查询来获取详细信息")
    @GetMapping(value = "/model/{modelkey}/process-instances")
    public ListViewResponseDto getAllProcessInstances(@PathVariable(value = "modelkey") String modelkey, @RequestParam(value = "workflowVersion", required = false) Integer workflowVersion) throws Exception {
        return modelService.getAllProcessInstances(modelkey, workflowVersion);
    }

    @ApiOperation(value = "根据es查询获取发布的所有版本工作流")
    @GetMapping(value = "/model/{modelkey}/workflows")
    public IncidentsByWorkflowGroupStatisticsDto getAllWorkflowVersion(@PathVariable(value = "modelkey") String modelkey) throws Exception {
        // Keys on modelkey from the path, not on the model id used by /model/{id}.
        return modelService.getAllWorkflowVersion(modelkey);
    }

    @ApiOperation(value = "保存模型")
    @PostMapping(value = "/model")
    public ModelDto save(@RequestBody ModelDto modelDto) throws Exception {
        return modelService.save(modelDto);
    }

    @ApiOperation(value = "删除单个模型")
    @DeleteMapping(value = "/model")
    public Boolean delete(@RequestParam(value = "Id") String Id) throws Exception {
        // The query parameter is named Id with a capital I, so requests must use that exact name.
        return modelService.delete(Id);
    }

    @ApiOperation(value = "按照条件删除模型")
    @DeleteMapping(value = "/model/condition")
    public Boolean delete(@RequestBody ModelDto modelDto) throws Exception {
        return modelService.delete(modelDto);
    }

    @ApiOperation(value = "根据模型id获取业务分类id，以逗号分隔id字符串")
    @GetMapping(value = "/model/getModelCategoryIds")
    public String getModelCategoryIds(@RequestParam String modelId) throws Exception {
        // A @RequestParam with no name uses the parameter name modelId and is required by default.
        return modelService.getModelCategoryIds(modelId);
    }
}
