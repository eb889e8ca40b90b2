/*
 * Converts element groups between Group and GroupDto, including their elements and category tags,
 * by delegating to ElementsBuilder and CategoryTagBuilder. Converting a group converts each of its
 * elements. Those elements refer back to the group only by id, so the conversion ends after one
 * level.
 */
package cn.syvatec.gtc.bpmnio.define.model.builder;

import cn.syvatec.gtc.bpmnio.common.domain.GroupDto;
import cn.syvatec.gtc.bpmnio.define.model.entity.Group;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

/**
 * @description: 元素组转换类
 **/
public class GroupBuilder {

    /**
     * Nested lists are converted only when non-empty. For an empty or null entity list, the DTO
     * list keeps whatever default GroupDto gives it.
     */
    public static GroupDto build(Group group) {
        GroupDto groupDto = new GroupDto();
        BeanUtils.copyProperties(group, groupDto);
        if (!CollectionUtils.isEmpty(group.getElements())) {
            groupDto.setElementsDtos(ElementsBuilder.buildList(group.getElements()));
        }
        if (!CollectionUtils.isEmpty(group.getCategoryTags())) {
            groupDto.setCategoryTagDtos(CategoryTagBuilder.buildList(group.getCategoryTags()));
        }
        return groupDto;
    }

    /**
     * Named reverseGroup rather than reverse. The elements it rebuilds each get a Group stub
     * carrying only the id from their own DTO, not a reference to this new group.
     */
    public static Group reverseGroup(GroupDto groupDto) {
        Group group = new Group();
        BeanUtils.copyProperties(groupDto, group);
        if(!CollectionUtils.isEmpty(groupDto.getElementsDtos())){
            group.setElements(ElementsBuilder.reverseList(groupDto.getElementsDtos()));
        }
        if(!CollectionUtils.isEmpty(groupDto.getCategoryTagDtos())){
            group.setCategoryTags(CategoryTagBuilder.reverseList(groupDto.getCategoryTagDtos()));
        }
        return group;
    }

    /**
     * Order is kept, and a null input throws from forEach.
     */
    public static List<GroupDto> buildList(List<Group> groupList) {
        List<GroupDto> groupDtoList = new ArrayList<>();
        groupList.forEach(group -> {
            GroupDto groupDto = build(group);
            groupDtoList.add(groupDto);
        });
        return groupDtoList;
    }

    /**
     * Each DTO is rebuilt independently, so the rebuilt groups share no instances.
     */
    public static List<Group> reverseList(List<GroupDto> groupDtoList) {
        List<Group> groupList = new ArrayList<>();
        groupDtoList.forEach(groupDto -> {
            Group group = reverseGroup(groupDto);
            groupList.add(group);
        });
        return groupList;
    }
}
