/*
 * Builds task log entries for display from task statistics records and engine comments.
 * builderByTaskDataAndHiTaskAppoint converts each StatisticsTask with builderByTaskData and keys
 * the results by task id. It then lists them in input order and hands them to builderByComments,
 * which attaches a comment to each DTO in place.
 */
package cn.syvatec.gtc.workflow.manage.builder;

import cn.syvatec.gtc.workflow.domain.manage.TaskLogDto;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.utils.DateUtils;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.flowable.engine.task.Comment;

/**
 * @description 任务日志构建
 */
public class TaskLogDtoBulider {

    /**
     * @description 根据任务统计数据和批注构建
     * @param taskDataList
     * @param commentList
     * @return List<TaskLogDto>
     */
    public static List<TaskLogDto> builderByTaskDataAndHiTaskAppoint(List<StatisticsTask> taskDataList, List<Comment> commentList) {
        if (CollectionUtils.isNotEmpty(taskDataList)) {
            // Keyed by task id, so a repeated id keeps only the DTO built last. Every position
            // holding that id in the output then points to that same DTO.
            Map<String, TaskLogDto> taskDTOMap = new HashMap<>();
            taskDataList.forEach(statisticsTask -> {
                taskDTOMap.put(statisticsTask.getTaskId(), builderByTaskData(statisticsTask));
            });
            List<TaskLogDto> taskLogDtoList = new ArrayList<>();
            taskDataList.forEach(statisticsTask -> taskLogDtoList.add(taskDTOMap.get(statisticsTask.getTaskId())));
            // The return value is ignored because the DTOs in the list are changed in place.
            builderByComments(taskLogDtoList, commentList);
            return taskLogDtoList;
        } else {
            // A null or empty input gives null here, not an empty list.
            return null;
        }
    }

    private static List<TaskLogDto> builderByComments(List<TaskLogDto> taskDTOList, List<Comment> commentList) {
        if (CollectionUtils.isNotEmpty(commentList) && CollectionUtils.isNotEmpty(taskDTOList)) {
            Map<String, Comment> commentsMap = new HashMap<>();
            // Only one comment per task id is kept; a later comment for the same task replaces an
            // earlier one.
            commentList.forEach(comment -> commentsMap.put(comment.getTaskId(), comment));
            taskDTOList.forEach(taskDTO -> {
                Comment comment = commentsMap.get(taskDTO.getTaskId());
                if (null != comment) {
                    Map<String, String> comments = Maps.newHashMap();
                    // The resulting map holds a single entry, from the comment type to its full
                    // message.
                    comments.put(comment.getType(), comment.getFullMessage());
                    taskDTO.setComments(comments);
                }
            });
        }
        return taskDTOList;
    }

    /**
     * @description 根据StatisticsTask构建
     * @param statisticsTask
     * @return TaskLogDto
     */
    public static TaskLogDto builderByTaskData(StatisticsTask statisticsTask) {
        // A null record still yields an empty DTO rather than null.
        TaskLogDto taskLogDto = new TaskLogDto();
        if (statisticsTask != null) {
            taskLogDto.setTaskId(statisticsTask.getTaskId());
            taskLogDto.setActivityName(statisticsTask.getTaskName());
            taskLogDto.setAssignee(statisticsTask.getTaskAssName());
            taskLogDto.setStartTime(statisticsTask.getTaskStartDate());
            taskLogDto.setEndTime(statisticsTask.getTaskEndDate());
            taskLogDto.setBackStatus(statisticsTask.getBackStatus());
            taskLogDto.setLastActivityName(statisticsTask.getBeforeNodeName());
            taskLogDto.setLastActivityUsers(statisticsTask.getBeforeNodeAssName());
            // Days stays 0 unless both the start and end dates are present.
            taskLogDto.setDays(getHandleDays(statisticsTask.getTaskStartDate(), statisticsTask.getTaskEndDate()));
            if (null != statisticsTask.getTaskEndDate()) {
                taskLogDto.setEndTime(statisticsTask.getTaskEndDate());
                taskLogDto.setDays(DateUtils.calcDayOffset(statisticsTask.getTaskStartDate(), statisticsTask.getTaskEndDate()));
            }
        }
        return taskLogDto;
    }

    /**
     * @description 计算时长
     * @param start
     * @param end
     * @return Integer
     */
    private static Integer getHandleDays(Date start, Date end) {
        // With either date null the duration is 0; otherwise the day offset is delegated to
        // DateUtils.
        if (null != end && null != start) {
            return DateUtils.calcDayOffset(start, end);
        }
        return 0;
    }

}
