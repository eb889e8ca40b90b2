/*
 * Fills a caller-supplied StatisticsTask in place from Flowable tasks and user records, and
 * returns nothing. Both buildForTask overloads set the same identity fields and reset the timeout
 * status to NOT_OVERDUE; the historic one also derives the claim status. buildForUser overwrites
 * the assignee fields with the user's own values, so when called after buildForTask its username
 * replaces the engine assignee. buildForAppointUser and buildForBeforeNodeName build up
 * previous-node data as comma-joined strings through mergeVlaue, so each repeated call appends to
 * them.
 */
package cn.syvatec.gtc.workflow.manage.builder.statistics;

import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.enums.task.TimeOutStatus;
import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;
import cn.syvatec.gtc.workflow.manage.utils.Object2FieldUtils;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.task.api.Task;
import org.flowable.task.api.history.HistoricTaskInstance;

public class StatisticsTaskBuilder {

    /**
     * @description 通过Task构建StatisticsTask
     * @param statisticsTask
     * @param task
     */
    public static void buildForTask(StatisticsTask statisticsTask, Task task) {
        statisticsTask.setTaskId(task.getId());
        statisticsTask.setProcDefId(task.getProcessDefinitionId());
        statisticsTask.setProcInsId(task.getProcessInstanceId());
        statisticsTask.setTaskAssId(task.getAssignee());
        statisticsTask.setTaskStartDate(task.getCreateTime());
        statisticsTask.setTaskName(task.getName());
        statisticsTask.setCategory(task.getCategory());
        // Unlike the historic overload, this one leaves the claim status untouched.
        statisticsTask.setTaskTimeoutStatus(TimeOutStatus.NOT_OVERDUE.getValue());
    }

    /**
     * @description 通过HistoricTaskInstance构建StatisticsTask
     * @param statisticsTask
     * @param task
     */
    public static void buildForTask(StatisticsTask statisticsTask, HistoricTaskInstance task) {
        statisticsTask.setTaskId(task.getId());
        statisticsTask.setProcDefId(task.getProcessDefinitionId());
        statisticsTask.setProcInsId(task.getProcessInstanceId());
        statisticsTask.setTaskAssId(task.getAssignee());
        statisticsTask.setTaskStartDate(task.getCreateTime());
        statisticsTask.setTaskName(task.getName());
        statisticsTask.setCategory(task.getCategory());
        // A recorded claim time marks the task as claimed; without one it counts as appointed.
        if (task.getClaimTime() != null) {
            statisticsTask.setClaimStatus(CompleteMode.CLAIM.getStatus());
        } else {
            statisticsTask.setClaimStatus(CompleteMode.APPOINT.getStatus());
        }
        statisticsTask.setTaskTimeoutStatus(TimeOutStatus.NOT_OVERDUE.getValue());
    }


    /**
     * @description 根据userDetails构建
     * @param statisticsTask
     * @param userDateils
     */
    public static void buildForUser(StatisticsTask statisticsTask, UserDto userDateils) {
        if (userDateils != null) {
            String departmentStrs = null;
            try {
                // Joins the ids of the user's organization records with commas. If this throws,
                // the stack trace is printed and the department id is set to null.
                departmentStrs = Object2FieldUtils.toFieldString(userDateils.getOrgRecordList(), "id", String.class, ",");
            } catch (Exception e) {
                e.printStackTrace();
            }
            statisticsTask.setTaskAssDepId(departmentStrs);
            // Replaces the assignee id that buildForTask took from the engine task.
            statisticsTask.setTaskAssId(userDateils.getUsername());
            statisticsTask.setTaskAssName(userDateils.getAlias());
        }
    }

    /**
     * @description 构建指派用户
     * @param statisticsTask
     * @param userInstance
     */
    public static void buildForAppointUser(StatisticsTask statisticsTask, UserDto userInstance) {
        if (null != userInstance) {
            // The presence test is a substring match on the joined string. For example, id "12" is
            // treated as already present in "112,7", so that user is skipped.
            if (StringUtils.isNotEmpty(statisticsTask.getBeforeNodeAssId()) && statisticsTask.getBeforeNodeAssId().contains(userInstance.getId())) {
                return;
            }
            statisticsTask.setBeforeNodeAssId(mergeVlaue(statisticsTask.getBeforeNodeAssId(), userInstance.getId()));
            // The alias is appended only for a user whose id was not yet present.
            statisticsTask.setBeforeNodeAssName(mergeVlaue(statisticsTask.getBeforeNodeAssName(), userInstance.getAlias()));
            // Only the first organization's name is appended, and only when the user has any
            // organizations.
            if (CollectionUtils.isNotEmpty(userInstance.getOrgRecordList())) {
                statisticsTask.setBeforeNodeAssDepName(mergeVlaue(statisticsTask.getBeforeNodeAssDepName(), userInstance.getOrgRecordList().get(0).getName()));
            }
        }
    }

    /**
     * @description 追加上一节点名称
     * @param statisticsTask
     * @param taskName
     */
    public static void buildForBeforeNodeName(StatisticsTask statisticsTask, String taskName) {
        // Nothing is deduplicated here, so every call appends the name again.
        statisticsTask.setBeforeNodeName(mergeVlaue(statisticsTask.getBeforeNodeName(), taskName));
    }

    /**
     * @description 以逗号合并新旧值
     * @param oldValue
     * @param newValue
     * @return
     */
    protected static String mergeVlaue(String oldValue, String newValue) {
        String mergeString = "";
        // For example, old "A" and new "B" give "A,B", while an old value of null or "" gives just
        // "B". A null new value after "A" gives "A,null".
        if (StringUtils.isNotEmpty(oldValue)) {
            mergeString = oldValue + "," + newValue;
        } else {
            mergeString = newValue;
        }
        return mergeString;
    }
}
