/*
 * Converts Flowable BPMN UserTask model elements into UserTaskDto objects. buildList calls build
 * for each task. build copies the same-named properties except the form property list, which it
 * rebuilds through buildPropertyList and buildProperty as FormPropertyDto objects.
 */
package cn.syvatec.gtc.workflow.manage.builder;

import cn.syvatec.gtc.workflow.domain.manage.FormPropertyDto;
import cn.syvatec.gtc.workflow.domain.manage.UserTaskDto;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.flowable.bpmn.model.FormProperty;
import org.flowable.bpmn.model.UserTask;
import org.springframework.beans.BeanUtils;

public class UserTaskDtoBuilder {

    /**
     * build FormPropertyDto
     * @param formProperty
     * @return
     */
    private static FormPropertyDto buildProperty(FormProperty formProperty){
        FormPropertyDto formPropertyDto = new FormPropertyDto();
        // The same ignore list used for tasks is passed here, so any property named formProperties
        // is never copied.
        BeanUtils.copyProperties(formProperty,formPropertyDto,"formProperties");
        return formPropertyDto;
    }

    /**
     * build List<FormPropertyDto>
     * @param formProperties
     * @return
     */
    private static List<FormPropertyDto> buildPropertyList(Collection<FormProperty> formProperties){
        // A null or empty list becomes an immutable empty list, so the DTO's formProperties is
        // never null on this path.
        if(CollectionUtils.isNotEmpty(formProperties)){
            List<FormPropertyDto> dataList = Lists.newArrayList();
            formProperties.forEach(formProperty -> {
                dataList.add(buildProperty(formProperty));
            });
            return dataList;
        }else{
            return Collections.emptyList();
        }
    }

    /**
     * build UserTaskDto
     * @param userTask
     * @return
     */
    public static UserTaskDto build(UserTask userTask){
        // There is no null check, so callers must pass a non-null userTask.
        UserTaskDto userTaskDto = new UserTaskDto();
        // The model holds FormProperty objects while the DTO needs FormPropertyDto objects, so the
        // list is excluded from the copy and set on the next line.
        BeanUtils.copyProperties(userTask,userTaskDto,"formProperties");
        userTaskDto.setFormProperties(buildPropertyList(userTask.getFormProperties()));
        return userTaskDto;
    }

    /**
     * build List<UserTaskDto>
     * @param userTasks
     * @return
     */
    public static List<UserTaskDto> buildList(Collection<UserTask> userTasks){
        // A null or empty input gives an immutable empty list.
        if(CollectionUtils.isNotEmpty(userTasks)){
            List<UserTaskDto> dataList = Lists.newArrayList();
            userTasks.forEach(userTask -> {
                dataList.add(build(userTask));
            });
            return dataList;
        }else{
            return Collections.emptyList();
        }
    }
}
