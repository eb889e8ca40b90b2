/*
 * Exposes REST endpoints under define/v1/defFormRel for the table linking process definitions to
 * forms. It translates between ProcessFormRelDto at the API edge and ProcessFormRelBean for
 * ProcessFormRelService. Spring BeanUtils copies properties matched by name and type, from DTO to
 * bean on insert and from bean to DTO on lookup.
 */
package cn.syvatec.gtc.workflow.define.web.v1;

import cn.syvatec.gtc.workflow.define.entity.ProcessFormRelBean;
import cn.syvatec.gtc.workflow.define.service.ProcessFormRelService;
import cn.syvatec.gtc.workflow.domain.define.ProcessFormRelDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("define/v1/defFormRel")
@Api(value = "ProcessFormRelController", tags = "流程定义和表单关联表，用于展示项目列表")
public class ProcessFormRelController {
    @Autowired
    ProcessFormRelService processFormRelService;

    /**
     * Returns the inserted row count from the mapper. DTO properties without a same-named,
     * compatible bean property are not copied.
     */
    @ApiOperation("插入新的关联")
    @RequestMapping(value = "/insert",method = RequestMethod.PUT, produces = "application/json")
    public int insert(@RequestBody ProcessFormRelDto processFormRelDto){
        ProcessFormRelBean processFormRelBean = new ProcessFormRelBean();
        BeanUtils.copyProperties(processFormRelDto,processFormRelBean);
        return processFormRelService.insert(processFormRelBean);
    }

    /**
     * id is a required query parameter. The result is the number of rows deleted, which is 0 when
     * no row has that id.
     */
    @ApiOperation("根据id删除指定记录")
    @RequestMapping(value = "/delete", method = RequestMethod.DELETE, produces = "application/json")
    public int delete(@RequestParam String id){
        return processFormRelService.delete(id);
    }

    /**
     * Returns null when no link exists for the key, which Spring sends as an empty body. Otherwise
     * the found bean's properties are copied into a new DTO.
     */
    @ApiOperation("根据ProcessDefKey获取")
    @RequestMapping(value = "/findByProcessDefKey",method = RequestMethod.GET, produces = "application/json")
    public ProcessFormRelDto findByProcessDefKey(@RequestParam(value = "processDefKey")String processDefKey){
        ProcessFormRelBean processFormRelBean = processFormRelService.findByProcessDefKey(processDefKey);
        if (null != processFormRelBean){
            ProcessFormRelDto processFormRelDto = new ProcessFormRelDto();
            BeanUtils.copyProperties(processFormRelService.findByProcessDefKey(processDefKey),processFormRelDto);
            return processFormRelDto;
        }else {
            return null;
        }
    }
    /**
     * Removes all links stored under the key and returns no body, even when no row matched.
     */
    @ApiOperation("根据ProcessDefKey删除")
    @RequestMapping(value = "/deleteByProcessDefKey",method = RequestMethod.DELETE, produces = "application/json")
    public void deleteByProcessDefKey(@RequestParam(value = "processDefKey")String processDefKey){
        processFormRelService.deleteByProcessDefKey(processDefKey);
    }

}
