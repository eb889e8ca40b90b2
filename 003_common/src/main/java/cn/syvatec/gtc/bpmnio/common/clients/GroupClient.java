package cn.syvatec.gtc.bpmnio.common.clients;

import cn.syvatec.gtc.bpmnio.common.domain.GroupDto;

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
 * @desc: 用户组接口
 */
@FeignClient(value = "${app.services.bpmnio-define:bpmnio-define}")
@RequestMapping(value = "/define/rest/group")
public interface GroupClient {
    /**
     * 获取所有组
     *
     * @return
     */
    @GetMapping(value = "/findAll")
    List<GroupDto> findAll();

    /**
     * 获取用户组详情
     *
     * @param id 用户组id
     * @return
     */
    @GetMapping(value = "/find/{id}")
    GroupDto findById(@PathVariable("id") String id);

    /**
     * 添加用户组
     *
     * @param groupDto 用户组对象
     * @return
     */
    @PutMapping(value = "/add")
    GroupDto add(@RequestBody GroupDto groupDto);

    /**
     * 批量添加用户组
     *
     * @param groupDtos 用户组对象列表
     * @return
     */
    @PutMapping(value = "/addList")
    List<GroupDto> addList(@RequestBody List<GroupDto> groupDtos);

    /**
     * 删除用户组列表
     *
     * @param groupDtos 用户组对象列表
     */
    @DeleteMapping(value = "/delList")
    void delList(@RequestBody List<GroupDto> groupDtos);

    /**
     * 删除用户组
     *
     * @param groupId 用户组id
     */
    @DeleteMapping(value = "/del")
    void del(@RequestParam(name = "groupId") String groupId);
}
