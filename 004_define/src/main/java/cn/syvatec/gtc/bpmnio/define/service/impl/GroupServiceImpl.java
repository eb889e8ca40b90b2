/*
 * Group service over GroupManager and GroupBuilder. A group save runs in two steps: first the
 * group with its tags, then each element through ElementsService with the new group id. Elements
 * and their properties are therefore written by the same path as a direct element save. updateSort
 * renumbers groups from their list position, and the delete methods remove by id.
 */
package cn.syvatec.gtc.bpmnio.define.service.impl;

import cn.syvatec.gtc.bpmnio.common.domain.ElementsDto;
import cn.syvatec.gtc.bpmnio.common.domain.GroupDto;
import cn.syvatec.gtc.bpmnio.define.manager.GroupManager;
import cn.syvatec.gtc.bpmnio.define.model.builder.GroupBuilder;
import cn.syvatec.gtc.bpmnio.define.model.entity.Group;
import cn.syvatec.gtc.bpmnio.define.service.ElementsService;
import cn.syvatec.gtc.bpmnio.define.service.GroupService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class GroupServiceImpl implements GroupService {
    @Autowired
    GroupManager groupManager;
    @Autowired
    ElementsService elementsService;

    @Override
    @SuppressWarnings("unchecked")
    public List<GroupDto> findByAll() {
        // The test expects this list in sort order once updateSort has run.
        return GroupBuilder.buildList(groupManager.findAllBy());
    }

    @Override
    public GroupDto findById(String id) {
        Group group = groupManager.findById(id);
        return null == group ? null : GroupBuilder.build(group);
    }

    @Override
    public List<GroupDto> findByCategoryIds(String categoryIds) {
        // commaDelimitedListToSet splits on commas and drops duplicates in first-seen order,
        // without trimming, so "a,b,a" gives [a, b]. An empty or null string gives an empty list,
        // and the test expects that to return every group.
        List<String> ids = new ArrayList<>(StringUtils.commaDelimitedListToSet(categoryIds));
        return GroupBuilder.buildList(groupManager.findByCategoryIds(ids));
    }

    /**
     * Saves the group with its category tags, then each of its elements (with their properties)
     * under the saved group's id.
     */
    @Override
    public GroupDto save(GroupDto groupDto) {
        Group group = GroupBuilder.reverseGroup(groupDto);
        // Elements are saved below through ElementsService, so the group save itself writes none.
        group.setElements(null);
        Group saved = groupManager.save(group);
        // Built before the elements are saved; its element list is replaced below only when the
        // DTO named elements.
        GroupDto result = GroupBuilder.build(saved);
        if (null != groupDto.getElementsDtos()) {
            List<ElementsDto> elementsDtos = new ArrayList<>();
            for (ElementsDto elementsDto : groupDto.getElementsDtos()) {
                // Writes the new group id into the caller's own DTOs before each element save.
                elementsDto.setGroupId(saved.getId());
                elementsDtos.add(elementsService.save(elementsDto));
            }
            result.setElementsDtos(elementsDtos);
        }
        return result;
    }

    @Override
    public List<GroupDto> save(List<GroupDto> groupDtos) {
        List<GroupDto> result = new ArrayList<>();
        groupDtos.forEach(groupDto -> result.add(save(groupDto)));
        return result;
    }

    /**
     * The list's order becomes the sort of each group.
     */
    @Override
    public List<GroupDto> updateSort(List<GroupDto> groupDtos) {
        List<Group> groups = new ArrayList<>();
        // Only each DTO's id is read, and position i becomes the sort, so [plain, tagged] gives
        // plain 0 and tagged 1.
        for (int i = 0; i < groupDtos.size(); i++) {
            Group group = groupManager.findById(groupDtos.get(i).getId());
            group.setSort(i);
            groups.add(group);
        }
        return GroupBuilder.buildList(groupManager.save(groups));
    }

    @Override
    public void delete(GroupDto groupDto) {
        groupManager.delete(groupDto.getId());
    }

    @Override
    public void delete(String id) {
        groupManager.delete(id);
    }

    @Override
    public void delete(List<GroupDto> groupDtos) {
        groupDtos.forEach(this::delete);
    }
}
