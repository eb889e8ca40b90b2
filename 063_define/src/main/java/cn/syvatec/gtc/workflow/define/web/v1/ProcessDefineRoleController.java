/*
 * Maps REST requests for roles tied to a process definition key onto ProcessDefineRoleService. It
 * converts between ProcessDefineRoleDto, the request and response type, and ProcessDefineRoleBean,
 * the type the service takes and returns. BeanUtil property copying does the conversion in both
 * directions: reads copy beans into DTOs, and saves copy DTOs into beans. Roles are listed or
 * bulk-deleted by the processDefkey and type pair, and fetched or deleted one at a time by id. No
 * state is kept besides the injected service.
 */
package cn.syvatec.gtc.workflow.define.web.v1;

import cn.syvatec.gtc.workflow.define.entity.ProcessDefineRoleBean;
import cn.syvatec.gtc.workflow.define.service.ProcessDefineRoleService;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineRoleDto;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 流程定义key和角色的操作
 *
 */
@Api(value = "ProcessDefineRoleController", tags = "流程定义key和角色操作")
@RestController
@RequestMapping("define/v1")
public class ProcessDefineRoleController {
    /**
     * Injected by Spring; every endpoint in this controller delegates to it.
     */
    @Autowired
    private ProcessDefineRoleService processDefineRoleService;

    /**
     * @param processDefkey
     * @param type
     * @return{@link List} 角色数组集合
     */
    @ApiOperation("根据条件获取流程定义角色数组")
    @GetMapping(value = {"/process-define-key-role/list"})
    public List<ProcessDefineRoleDto> listProcessDefineRole(@RequestParam("processDefkey") String processDefkey, @RequestParam("type") Integer type) {
        // The empty list created here is replaced two lines later, so the response is whatever
        // copyBeanList builds from the service's beans.
        List<ProcessDefineRoleDto> result = new ArrayList<>();
        List<ProcessDefineRoleBean> processDefineRoleBeans = processDefineRoleService.listProcessDefineRole(processDefkey, type);
        result = BeanUtil.copyBeanList(processDefineRoleBeans, ProcessDefineRoleDto.class);
        return result;
    }


    @ApiOperation("根据id获取流程定义角色")
    @GetMapping(value = {"/process-define-key-role/{Id}"})
    public ProcessDefineRoleDto getProcessDefineRole(@PathVariable("Id") String Id) {
        // A fresh DTO is created first and then filled by copying the matching properties of the
        // bean the service finds for Id.
        ProcessDefineRoleDto processDefineRoleDto = new ProcessDefineRoleDto();
        ProcessDefineRoleBean processDefineRoleBean = processDefineRoleService.getProcessDefineRole(Id);
        BeanUtil.copyBean(processDefineRoleBean, processDefineRoleDto);
        return processDefineRoleDto;
    }

    /**
     * @param processDefineRoleDto
     */
    @ApiOperation("保存流程定义角色")
    @PostMapping(value = {"/process-define-key-role/save"})
    public void saveProcessDefineRole(@RequestBody ProcessDefineRoleDto processDefineRoleDto) {
        // The request DTO is copied into a new entity bean because the service's save method takes
        // beans, not DTOs.
        ProcessDefineRoleBean processDefineRoleBean = new ProcessDefineRoleBean();
        BeanUtil.copyBean(processDefineRoleDto,processDefineRoleBean);
        processDefineRoleService.saveProcessDefineRole(processDefineRoleBean);
    }

    /**
     * @param processDefineRoleDtos
     */
    @ApiOperation("批量保存")
    @PostMapping(value = {"/process-define-key-role/batch-save"})
    public void batchAddProcessDefineRole(@RequestBody List<ProcessDefineRoleDto> processDefineRoleDtos) {
        // The initial empty list is overwritten by the copied list, which then goes to the service
        // in a single batch call.
        List<ProcessDefineRoleBean> result=new ArrayList<>();
        result= BeanUtil.copyBeanList(processDefineRoleDtos,ProcessDefineRoleBean.class);
        processDefineRoleService.batchAddProcessDefineRole(result);
    }

    /**
     * @param processDefkey
     * @param type
     */
    @ApiOperation("根据id获取流程定义角色")
    @DeleteMapping(value = {"/process-define-key-role"})
    public void batchDelProcessDefineRole(@RequestParam("processDefkey") String processDefkey, @RequestParam("type") Integer type) {
        // Deletes by the same processDefkey and type pair that the list endpoint filters on; both
        // parameters are required.
        processDefineRoleService.batchDelProcessDefineRole(processDefkey, type);
    }

    /**
     * @param Id
     */
    @ApiOperation("根据id获取流程定义角色")
    @DeleteMapping(value = {"/process-define-key-role/{Id}"})
    public void delProcessDefineRole(@PathVariable("Id") String Id) {
        // Shares its path with the id lookup and differs from it only by HTTP method, so DELETE
        // here removes the role that GET would return.
        processDefineRoleService.delProcessDefineRole(Id);
    }
}
