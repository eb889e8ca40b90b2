package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.manage.OpinionDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.domain.manage.TaskLogDto;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Task queries by process instance and by user. List filters arrive as a loose para map, so the
 * compiler does not check its keys. selectAllRlTaskCount takes the same kind of map as
 * selectRlTaskListPage. Count methods return a boxed Integer. completeTaskCount takes its time
 * bounds as Long gtTime and ltTime. Pageable follows Spring Data, where page numbers start at zero.
 */
public interface ProcessTaskService {

    /**
     * @param taskId
     * @return TaskData
     * 根据任务ID查询任务
     */
    TaskData getTaskById(String taskId);

    /**
     * @param procInstId 流程实例ID
     * @return List<TaskData>
     * 获取流程运行中的所有任务列表
     */
    List<TaskData> processRunningTasks(String procInstId);

    /**
     * @param procInstId 流程实例ID
     * @return List<TaskData>
     * 获取流程当前节点活动历史实例ID
     */
    List<TaskData> processLastTasks(String procInstId);


    /**
     * @param para
     * @return Integer
     * 获取当前流程任务
     */
    Integer selectAllRlTaskCount(Map<String, Object> para);

    /**
     * @param para
     * @param pageable
     * @return Page<TaskData>
     * 所有任务的查询分页
     */
    Page<TaskData> selectRlTaskListPage(Map<String, Object> para, Pageable pageable);

    /**
     * @param para
     * @param pageable
     * @return Page<TaskData>
     * 待办任务
     */
    Page<TaskData> selectDbTaskListPage(Map<String, Object> para, Pageable pageable);

    /**
     * @param para
     * @param pageable
     * @return Page<TaskData>
     * 待签收任务待办
     */
    Page<TaskData> selectCjDbTaskListPage(Map<String, Object> para, Pageable pageable);

    /**
     * @param userId
     * @param processInstanceName
     * @return Page<TaskData>
     * 已办查询任务
     */
    Page<TaskData> selectYbTaskListPage(String userId, String category, String processInstanceName, Integer taskType, Pageable pageable);


    /**
     * @param processInsId
     * @return OpinionDto
     * @Description: 根据流程实例的Id查询出这个流程实例参与过的所有审批节点,和这些节点对应的审批信息，包含审批意见
     */
    OpinionDto queryProcessOpinion(String processInsId, String taskId, String type);

    /**
     * @param procInstId 流程实例ID
     * @return 任务别表
     * 流程实例变量查询任务列表
     */
    List<TaskData> listProcessTask(String procInstId);

    /**
     * 当日待办任务数量
     *
     * @param userId
     * @return
     */
    Integer todoTaskCount(String userId);

    /**
     * 当日办结任务数量
     *
     * @param userId
     * @return
     */
    Integer completeTaskCount(String userId, Long gtTime, Long ltTime);

    /**
     * 超时任务数量
     *
     * @param userId
     * @return
     */
    Integer timeOutTaskCount(String userId);

    /**
     * 待签收的任务数量
     *
     * @param userId
     * @return
     */
    Integer claimTaskCount(String userId);

    /**
     * 审批日志列表
     * @param procInstId
     * @return
     */
    List<TaskLogDto> listTaskLogDto(String procInstId);
}
