/*
 * Offers REST endpoints under manage/v1 to read, save, add, update and remove custom extension
 * attributes attached to process instances. Each handler hands its bound path value, query value
 * or JSON body straight to ProcessInsCustomExtendService, which holds the storage logic. The write
 * handlers return nothing, so success shows up as an empty response.
 */
package cn.syvatec.gtc.workflow.manage.web.rest;

import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.manage.service.ProcessInsCustomExtendService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 流程实例自定义业务接口服务
 */
@Api(value = "ProcessInsCustomExtendController", tags = {"流程实例和自定义业务扩展的相关接口"})
@RestController
@RequestMapping(value = "manage/v1")
public class ProcessInsCustomExtendController {
    @Autowired
    public ProcessInsCustomExtendService processInsCustomExtendService;

    @ApiOperation(value = "根据id 获取流程扩展属性")
    @GetMapping(value = {"/processInsId-custom-extend/{id}"})
    public List<Map<String,Object>> getProcessInsCustomExtend(@PathVariable(value = "id") String id){
       // The service's list of key-value rows is serialized as a JSON array of objects.
       return processInsCustomExtendService.getProcessInsCustomExtend(id);
    }

    @ApiOperation(value = "保存流程自定义属性(入参别名)")
    @PostMapping(value = {"/processInsId-custom-extend/alias"})
    public void saveProcessInsCustomExtend(@RequestBody List<RequestCondition> requestConditionList){
        processInsCustomExtendService.saveProcessInsCustomExtend(requestConditionList);
    };

    @ApiOperation(value = "添加流程扩展属性")
    @PostMapping(value = {"/processInsId-custom-extend/column-name"})
    public void addProcessInsCustomExtend(@RequestBody Map<String, Object> params){
        processInsCustomExtendService.addProcessInsCustomExtend(params);
    }

    @ApiOperation(value = "更新流程扩展属性")
    @PatchMapping(value = ("/processInsId-custom-extend/column-name"))
    public void updateProcessInsCustomExtend(String procInsId, @RequestBody Map<String, Object> params){
        processInsCustomExtendService.updateProcessInsCustomExtend(procInsId,params);
    }
    @ApiOperation(value = "根据procInsId删除 流程扩展属性")
    @PatchMapping("/processInsId-custom-extend/{procInsId}")
    public void delProcessInsCustomExtend(@PathVariable("procInsId") String procInsId) {
        processInsCustomExtendService.delProcessInsCustomExtend(procInsId);
    }

}
