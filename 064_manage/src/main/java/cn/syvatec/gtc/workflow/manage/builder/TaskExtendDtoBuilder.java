/*
 * Converts stored task beans into display DTOs and fills in readable labels. build copies the
 * bean's properties and sets the process instance id by hand. It then runs initTaskStatus and
 * finally resolves the starter's department name from the organization map; buildList applies
 * build to each bean in turn. In initTaskStatus, an end time forces the END state, and only a task
 * still RUNNING gets its timeout status recomputed against the current time. All names are looked
 * up after that.
 */
package cn.syvatec.gtc.workflow.manage.builder;

import cn.syvatec.gtc.workflow.domain.manage.TaskExtendDto;
import cn.syvatec.gtc.workflow.enums.manage.TaskStatus;
import cn.syvatec.gtc.workflow.enums.task.DelegationStatus;
import cn.syvatec.gtc.workflow.enums.task.PriorityStatus;
import cn.syvatec.gtc.workflow.enums.task.TimeOutStatus;
import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;
import cn.syvatec.gtc.workflow.manage.entity.TaskExtendBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;

/**
 * @description 任务信息转换
 */
public class TaskExtendDtoBuilder {

    /**
     * @description 初始化任务信息
     * @param taskExtendDto
     * @param businessCategoryMap
     */
    public static void initTaskStatus(TaskExtendDto taskExtendDto, Map<String, String> businessCategoryMap) {
        if (null != taskExtendDto) {
            if (null != businessCategoryMap) {
                // When the category map is null this step is skipped, so categoryDec keeps
                // whatever value the DTO already had.
                taskExtendDto.setCategoryDec(businessCategoryMap.get(taskExtendDto.getCategory()));
            }
            taskExtendDto.setClaimStatusName(CompleteMode.getClaimStatusName(taskExtendDto.getClaimStatus()));
            taskExtendDto.setDelegationName(DelegationStatus.getStatusName(taskExtendDto.getDelegation()));
            // A set end time overrides any copied state, so a finished task never reaches the
            // timeout recomputation below.
            if (taskExtendDto.getEndTime() != null) {
                taskExtendDto.setState(TaskStatus.END.getValue().toString());
            }
            if (TaskStatus.RUNNING.getValue().toString().equals(taskExtendDto.getState())) {
                // The timeout is measured against the moment of the call; tasks that are not
                // running keep the timeout status they already carry.
                taskExtendDto.setTaskTimeoutStatus(TimeOutStatus.getStatus(taskExtendDto.getTaskDueDate(), new Date()).getValue());
            }
            // This must run after the recomputation above so that the name matches the updated
            // status.
            taskExtendDto.setTaskTimeoutStatusName(TimeOutStatus.getTimeOutName(taskExtendDto.getTaskTimeoutStatus()));
            taskExtendDto.setStateName(TaskStatus.getStatusName(taskExtendDto.getState()));
            taskExtendDto.setPriorityName(PriorityStatus.getPriorityName(taskExtendDto.getPriority()));
        }
    }

    /**
     * @description 初始化任务状态
     * @param taskExtendDtos
     * @param businessCategoryMap
     */
    public static void initTaskStatusList(Collection<TaskExtendDto> taskExtendDtos, Map<String, String> businessCategoryMap) {
        // A null or empty collection leaves nothing to do.
        if (CollectionUtils.isNotEmpty(taskExtendDtos)) {
            for (TaskExtendDto taskExtendDto : taskExtendDtos) {
                // Null elements pass through harmlessly, because initTaskStatus ignores a null
                // DTO.
                initTaskStatus(taskExtendDto, businessCategoryMap);
            }
        }
    }

    public static TaskExtendDto build(TaskExtendBean taskExtendBean,Map<String,String> businessCategoryMap,Map<String,String> organizationMap) {
        if (taskExtendBean != null) {
            TaskExtendDto taskExtendDto = new TaskExtendDto();
            BeanUtils.copyProperties(taskExtendBean, taskExtendDto);
            // copyProperties matches properties by name, so this differently named field has to be
            // set by hand.
            taskExtendDto.setProcInsId(taskExtendBean.getProcessInstanceId());
            initTaskStatus(taskExtendDto, businessCategoryMap);
            // A blank department id skips the lookup; a non-blank one requires organizationMap to
            // be non-null.
            if(StringUtils.isNotBlank(taskExtendDto.getStartUserDepId())){
                taskExtendDto.setStartUserDepName(organizationMap.get(taskExtendDto.getStartUserDepId()));
            }
            return taskExtendDto;
        }else{
            return null;
        }
    }

    public static List<TaskExtendDto> buildList(Collection<TaskExtendBean> taskExtendBeans,Map<String,String> businessCategoryMap,Map<String,String> organizationMap){
        if(CollectionUtils.isNotEmpty(taskExtendBeans)){
            List<TaskExtendDto> taskExtendDtoList = new ArrayList<>();
            taskExtendBeans.stream().forEach(taskExtendBean -> {
                // A null bean in the collection adds a null entry to the result.
                taskExtendDtoList.add(TaskExtendDtoBuilder.build(taskExtendBean,businessCategoryMap,organizationMap));
            });
            return taskExtendDtoList;
        }else{
            // A null or empty input gives an immutable empty list, not null.
            return Collections.emptyList();
        }
    }
}
