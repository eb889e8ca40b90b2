/*
 * Converts BPMN user tasks and runtime or historical assignment records into BackTaskDto entries
 * that describe nodes a task can be sent back to. The single-item build methods return null for
 * null input. The list methods return an empty list for null or empty input. For assignment
 * records, the list methods also merge entries that share an activity id, so each node appears
 * once, at the position of its first occurrence, with the assigning usernames gathered into one
 * list.
 */
package cn.syvatec.gtc.workflow.manage.builder;

import cn.syvatec.gtc.workflow.domain.manage.BackTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.UserTaskDto;
import cn.syvatec.gtc.workflow.manage.entity.HiTaskAppoint;
import cn.syvatec.gtc.workflow.manage.entity.RuTaskAppoint;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.flowable.bpmn.model.UserTask;

public class BackTaskDtoBuilder {


    private static void toDto(UserTask userTask, BackTaskDto dto) {
        dto.setActivityId(userTask.getId())
                .setActivityName(userTask.getName())
                .setRoleIds(userTask.getCandidateGroups());
    }

    private static void toDtoByUserTaskDto(UserTaskDto userTaskDto, BackTaskDto dto) {
        dto.setActivityId(userTaskDto.getId())
                .setActivityName(userTaskDto.getName());
    }

    public static BackTaskDto build(UserTask userTask) {
        if (null != userTask) {
            BackTaskDto dto = new BackTaskDto();
            toDto(userTask, dto);
            return dto;
        }
        return null;
    }

    public static BackTaskDto buildByUserTaskDto(UserTaskDto userTaskDto){
        if(null != userTaskDto){
            BackTaskDto dto = new BackTaskDto();
            toDtoByUserTaskDto(userTaskDto, dto);
            return dto;
        }
        return null;
    }

    /**
     * A null element in taskList yields a null entry in the result, since build returns null for
     * it.
     */
    public static List<BackTaskDto> buildList(Collection<UserTask> taskList) {
        if (CollectionUtils.isNotEmpty(taskList)) {
            List<BackTaskDto> dtos = new ArrayList<>();
            taskList.stream().forEach(userTask -> {
                dtos.add(build(userTask));
            });
            return dtos;
        } else {
            return Collections.emptyList();
        }
    }

    private static void toDto(RuTaskAppoint ruTaskAppoint, BackTaskDto dto) {
        String appointUserName = ruTaskAppoint.getAppointUserName();
        // Wraps the single assigning username in a mutable one-element list, so the merge step can
        // add to it later; a null name gives a list holding null.
        List<String> appointUserNameList = Lists.newArrayList(appointUserName);
        dto.setActivityId(ruTaskAppoint.getAppointActivityId())
                .setActivityName(ruTaskAppoint.getAppointActivityName())
                .setApponitUsernames(appointUserNameList);
    }

    private static void toDto(HiTaskAppoint hiTaskAppoint, BackTaskDto dto) {
        String appointUserName = hiTaskAppoint.getAppointUserName();
        List<String> appointUserNameList = Lists.newArrayList(appointUserName);
        dto.setActivityId(hiTaskAppoint.getAppointActivityId())
                .setActivityName(hiTaskAppoint.getAppointActivityName())
                .setApponitUsernames(appointUserNameList);
    }

    public static BackTaskDto build(RuTaskAppoint ruTaskAppoint) {
        if (null != ruTaskAppoint) {
            BackTaskDto dto = new BackTaskDto();
            toDto(ruTaskAppoint, dto);
            return dto;
        }
        return null;
    }

    public static BackTaskDto build(HiTaskAppoint hiTaskAppoint) {
        if (null != hiTaskAppoint) {
            BackTaskDto dto = new BackTaskDto();
            toDto(hiTaskAppoint, dto);
            return dto;
        }
        return null;
    }

    /**
     * Overload chosen when the argument is a List of RuTaskAppoint; a plain Collection of UserTask
     * goes to the buildList above.
     */
    public static List<BackTaskDto> buildList(List<RuTaskAppoint> ruTaskAppointList) {
        if (CollectionUtils.isNotEmpty(ruTaskAppointList)) {
            List<BackTaskDto> dtos = new ArrayList<>();
            ruTaskAppointList.stream().forEach(ruTaskAppoint -> {
                dtos.add(build(ruTaskAppoint));
            });
            //去掉节点重复的任务
            for(int i=0;i<dtos.size();i++){
                BackTaskDto backTaskDto = dtos.get(i);
                String activityId = backTaskDto.getActivityId();
                List<String> apponitUsernames = backTaskDto.getApponitUsernames();
                for(int j = i+1;j<dtos.size();j++){
                    BackTaskDto mergeBackTaskDto = dtos.get(j);

                    if (mergeBackTaskDto.getActivityId().equals(activityId)) {

                        if (!apponitUsernames.containsAll(mergeBackTaskDto.getApponitUsernames())) {
                            apponitUsernames.addAll(mergeBackTaskDto.getApponitUsernames());
                        }
                        dtos.remove(j);
                        // Removing index j shifts the next element into j, so the index is stepped
                        // back to avoid skipping it.
                        j--;
                    }
                }
            }
            return dtos;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Same merge as for runtime records, applied to historical assignments, so both sources give
     * the same one-entry-per-node shape.
     */
    public static List<BackTaskDto> buildHiTaskAppointList(List<HiTaskAppoint> hiTaskAppointList) {
        if (CollectionUtils.isNotEmpty(hiTaskAppointList)) {
            List<BackTaskDto> dtos = new ArrayList<>();
            hiTaskAppointList.stream().forEach(hiTaskAppoint -> {
                dtos.add(build(hiTaskAppoint));
            });
            //去掉节点重复的任务
            for(int i=0;i<dtos.size();i++){
                BackTaskDto backTaskDto = dtos.get(i);
                String activityId = backTaskDto.getActivityId();
                List<String> apponitUsernames = backTaskDto.getApponitUsernames();
                for(int j = i+1;j<dtos.size();j++){
                    BackTaskDto mergeBackTaskDto = dtos.get(j);

                    if (mergeBackTaskDto.getActivityId().equals(activityId)) {

                        if (!apponitUsernames.containsAll(mergeBackTaskDto.getApponitUsernames())) {
                            apponitUsernames.addAll(mergeBackTaskDto.getApponitUsernames());
                        }
                        dtos.remove(j);
                        j--;
                    }
                }
            }
            return dtos;
        } else {
            return Collections.emptyList();
        }
    }
}
