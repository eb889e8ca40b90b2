/*
 * Provides CRUD-style REST endpoints under manage/v1 for business extension data attached to a
 * process instance. Every method forwards its path variable or JSON body unchanged to
 * ProcessInsExtendService and returns the service's result. Reads and deletes are keyed by process
 * instance id, while the writes take full DTOs and return a boolean success flag.
 */
package cn.syvatec.gtc.workflow.manage.web;

import cn.syvatec.gtc.workflow.domain.manage.ProcessInsExtendDto;
import cn.syvatec.gtc.workflow.manage.service.ProcessInsExtendService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "ProcessInsExtendController", tags = "流程业务数据操作")
@RestController
@RequestMapping("manage/v1")
public class ProcessInsExtendController {

    @Autowired
    private ProcessInsExtendService processInsExtendService;

    /**
     * Returns all extension records stored for the instance, as a list rather than a single
     * object.
     */
    @ApiOperation(value = "根据流程实例ID获取业务扩展数据")
    @GetMapping("/processIns-extend/{processInsId}")
    public List<ProcessInsExtendDto> getProcessInsExtendList(@PathVariable(name = "processInsId") String processInsId) {
        return processInsExtendService.getProcessInsExtendList(processInsId);
    }

    /**
     * POST performs a full add-or-update through addProcessInsExtend, whereas the PUT below goes
     * to addPartProcessInsExtend for partial updates.
     */
    @ApiOperation(value = "新增/更新业务扩展属性")
    @PostMapping("/processIns-extend")
    public boolean saveProcessInsExtend(@RequestBody ProcessInsExtendDto processInsExtendDto) {
        return processInsExtendService.addProcessInsExtend(processInsExtendDto);
    }

    @ApiOperation(value = "更新部分业务扩展属性")
    @PutMapping("/processIns-extend")
    public boolean savePartProcessInsExtend(@RequestBody ProcessInsExtendDto processInsExtendDto) {
        return processInsExtendService.addPartProcessInsExtend(processInsExtendDto);
    }


    /**
     * Accepts a JSON array and saves all entries in one service call, returning one boolean for
     * the whole batch.
     */
    @ApiOperation(value = "批量新增/更新业务扩展属性")
    @PostMapping("/batch/processIns-extend")
    public boolean saveProcessInsExtends(@RequestBody List<ProcessInsExtendDto> processInsExtendDtos) {
        return processInsExtendService.saveProcessInsExtends(processInsExtendDtos);
    }

    /**
     * Deletion is keyed by process instance id, so it targets that instance's extension data as a
     * whole rather than a single record.
     */
    @ApiOperation(value = "删除业务扩展属性")
    @DeleteMapping("/processIns-extend/{processInsId}")
    public boolean deleteProcessInsExtend(@PathVariable(name = "processInsId") String processInsId) {
        return processInsExtendService.deleteProcessInsExtend(processInsId);
    }
}
