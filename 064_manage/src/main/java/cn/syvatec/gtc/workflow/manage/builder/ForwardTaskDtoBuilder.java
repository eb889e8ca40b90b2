/*
 * Converts BPMN user tasks into ForwardTaskDto entries describing the nodes a task can be
 * forwarded to. Each entry gets the node id and name, candidate groups as role ids and candidate
 * users as usernames. A default receiver is read from a form property whose id equals
 * CustomActivityProperty.DEFAULT_RECEIVER. Null tasks give null and empty inputs give an empty
 * list.
 */
package cn.syvatec.gtc.workflow.manage.builder;

import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.enums.variable.CustomActivityProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.flowable.bpmn.model.UserTask;
import org.springframework.util.CollectionUtils;

public class ForwardTaskDtoBuilder {


    private static void toDto(UserTask userTask, ForwardTaskDto dto) {
        dto.setActivityId(userTask.getId())
                .setActivityName(userTask.getName())
                .setRoleIds(userTask.getCandidateGroups())
                .setUsernames(userTask.getCandidateUsers());
        // Every form property is checked, so if several carry the default-receiver id the last
        // one's variable wins; if none does, defaultUserName stays unset.
        if (!CollectionUtils.isEmpty(userTask.getFormProperties())) {
            userTask.getFormProperties().forEach(formProperty -> {
                if (CustomActivityProperty.DEFAULT_RECEIVER.getValue().equals(formProperty.getId())) {
                    dto.setDefaultUserName(formProperty.getVariable());
                }
            });
        }
    }

    public static ForwardTaskDto build(UserTask userTask) {
        if (null != userTask) {
            ForwardTaskDto dto = new ForwardTaskDto();
            toDto(userTask, dto);
            return dto;
        }
        return null;
    }

    public static List<ForwardTaskDto> buildList(Collection<UserTask> taskList) {
        // As in build, a null element in taskList becomes a null entry in the returned list.
        if (!CollectionUtils.isEmpty(taskList)) {
            List<ForwardTaskDto> dtos = new ArrayList<>();
            taskList.stream().forEach(userTask -> {
                dtos.add(build(userTask));
            });
            return dtos;
        } else {
            return Collections.emptyList();
        }
    }
}
