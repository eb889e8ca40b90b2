package cn.syvatec.gtc.workflow.manage.manager;

import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;

import java.util.List;

import org.flowable.task.api.TaskInfo;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;

/**
 * @desc 流程流转转发管理接口
 *
 */
public interface TransmitManager {
    /**
     * @param taskInfo   当前任务
     * @param forwardTasks    被转发的任务
     * @desc 流程任务的转发，及从当前任务到未转发任务的流程流转
     * 具体如下：
     * <p>
     * 1 删除当前分支的流程实例
     * 2 复制当前分支的历史任务流等数据，用作未转发的任务后退需要使用
     * 3 把分支变量设置到父流程实例
     * 4 设置转发数据
     * 5 是否合并子流程实例
     * 6 合并任务变量
     * 7 设置流程变量和当前执行id
     * 8 完成并发数加一
     * 9 判断并发流转任务数是否和实际并发分支数数值一致
     * 10 抛出执行
     */
    void complete(TaskInfo taskInfo, List<ForwardTaskDto> forwardTasks);

    /**
     * @param parentTaskInfo
     * @param taskEntity     未流转的任务
     * @param completeMode   耦合模式
     * @desc 把子流程实例的数据和父流程实例的数据合并
     */
    void mergeTask(TaskInfo parentTaskInfo, TaskEntityImpl taskEntity, CompleteMode completeMode, ForwardTaskDto forwardTaskDto);
}
