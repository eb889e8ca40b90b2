package cn.syvatec.gtc.bpmnio.define.service;

import cn.syvatec.gtc.bpmnio.common.domain.GroupDto;

import java.util.List;

/**
 *
 * Description: 节点分组服务类接口
 */
public interface GroupService {

    /**
     * 查询所有的分组
     * @return List<GroupDto> 节点分类集合
     */
    List<GroupDto> findByAll();

    /**
     * 通过id查询
     * @param id 节点分类id
     * @return GroupDto 节点分类对象
     */
    GroupDto findById(String id);


    /**
     * 根据流程分类查询分组
     * @param categoryIds 流程分类id
     * @return List<GroupDto> 流程分组对象
     */
    List<GroupDto> findByCategoryIds(String categoryIds);

    /**
     * 新增或修改流程分组对象
     * @param groupDto 流程分组对象
     * @return GroupDto 流程分组对象
     */
    GroupDto save(GroupDto groupDto);

    /**
     *
     * @param groupDtos 流程分组对象集合
     * @return List<GroupDto> 流程分组对象结合
     */
    List<GroupDto> save(List<GroupDto> groupDtos);

    /**
     *
     * @param groupDtos 流程分组对象集合
     * @return List<GroupDto> 流程分组对象集合
     */
    List<GroupDto> updateSort(List<GroupDto> groupDtos);

    /**
     * 删除节点分类实例对象
     * @param groupDto
     */
    void delete(GroupDto groupDto);

    /**
     * 删除节点分类实例对象
     * @param id 节点分类id
     */
    void delete(String id);

    /**
     * 批量删除节点分类实例对象
     * @param groupDtos 节点分类实例对象集合
     */
    void delete(List<GroupDto> groupDtos);
}
