/*
 * Handles element group requests under /rest/group by forwarding each one to GroupService. Lookups
 * return all groups, one group by path id, or the groups for a comma-separated list of category
 * ids. Writes cover add, bulk add, sort update, and single or bulk delete. Overloaded service
 * methods take either one GroupDto or a List, chosen by the handler's argument type.
 */
package cn.syvatec.gtc.bpmnio.define.web.rest;

import cn.syvatec.gtc.bpmnio.common.domain.GroupDto;
import cn.syvatec.gtc.bpmnio.define.service.GroupService;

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
 * 算子分组管理，用于管理算子分组
 **/
@Api(value = "GroupController", tags = "算子分组模块")
@RestController
@RequestMapping(value = "/rest/group")
public class GroupController {

    @Autowired
    GroupService groupService;

    @ApiOperation(value = "查询相关元素")
    @GetMapping(value = "/findAll")
    public List<GroupDto> findAll() {
        // Delegates to findByAll, the service's name for fetching every group.
        return groupService.findByAll();
    }

    @ApiOperation(value = "根据id查询相关元素")
    @GetMapping(value = "/find/{id}")
    public GroupDto find(@PathVariable("id") String id) {
        return groupService.findById(id);
    }

    @ApiOperation(value = "根据类型ids获取相关元素，参数为逗号分隔字符串")
    @GetMapping(value = "/findByCategoryIds")
    public List<GroupDto> findByCategoryIds(@RequestParam(name = "categoryIds") String categoryIds) {
        // categoryIds is one comma-separated string, for example "a,b", and goes to the service
        // without being split here.
        return groupService.findByCategoryIds(categoryIds);
    }

    @ApiOperation(value = "增加相关元素")
    @PutMapping(value = "/add")
    public GroupDto add(@RequestBody GroupDto groupDto) {
        // Add maps to groupService.save and returns the DTO the service gives back.
        return groupService.save(groupDto);
    }


    @ApiOperation(value = "增加相关元素集合")
    @PutMapping(value = "/addList")
    public List<GroupDto> addList(@RequestBody List<GroupDto> groupDto) {
        return groupService.save(groupDto);
    }

    @ApiOperation(value = "排序")
    @PutMapping(value = "/updateSort")
    public List<GroupDto> updateSort(@RequestBody List<GroupDto> groupDtoList) {
        return groupService.updateSort(groupDtoList);
    }

    @ApiOperation(value = "删除相关元素")
    @DeleteMapping(value = "/del")
    public void del(@RequestParam(name = "groupId") String groupId) {
        // groupId comes from the query string, while delList takes DTOs in the request body.
        groupService.delete(groupId);
    }

    @ApiOperation(value = "批量删除相关元素")
    @DeleteMapping(value = "/delList")
    public void delList(@RequestBody List<GroupDto> groupDtoList) {
        groupService.delete(groupDtoList);
    }



}
