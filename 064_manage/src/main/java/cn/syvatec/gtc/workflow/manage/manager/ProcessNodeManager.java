/*
 * Declares lookups that resolve BPMN nodes of a process definition: user tasks by id, the user
 * tasks before or after a task, the element at a position relative to an activity, the end event,
 * candidate forward and back targets, and an activity's form properties.
 */
package cn.syvatec.gtc.workflow.manage.manager;

import cn.syvatec.gtc.workflow.enums.task.PositionType;

import java.util.List;

import org.flowable.bpmn.model.EndEvent;
import org.flowable.bpmn.model.FlowElement;
import org.flowable.bpmn.model.FormProperty;
import org.flowable.bpmn.model.UserTask;

/**
 * @desc 流程节点选择服务接口
 *
 */
public interface ProcessNodeManager {

    UserTask getUserTask(String id);


    List<UserTask> getBeforeUserTask(String taskId);


    List<UserTask> getNextUserTask(String taskId);


    UserTask findUserTask(String processDefinitionId, String activityId);

    FlowElement getActivityFlowElement(String processDefinitionId, String taskDefinitionKey, PositionType position, String currentProInsId);


    EndEvent getProcessEndEvent(String processDefinitionId);


    List<UserTask> getForwardUserTasks(FlowElement flowElement, String procInsId);

    List<UserTask> getBackUserTasks(FlowElement flowElement, String procInsId);

    /**
     * The argument order differs from getActivityFlowElement: here the process instance id comes
     * second and the position last, there the instance id comes last.
     */
    String addProcessDefinitionCache(String processDefinitionId, String processInstanceId, String taskDefinitionKey, PositionType type);

    List<FormProperty> listFromPropertyActIdAndProDefId(String processDefinId, String activityId);

    /**
     * This overload resolves from a task id. The two-argument form takes the definition and
     * activity ids directly.
     */
    List<FormProperty> listFromPropertyActIdAndProDefId(String taskId);

    FormProperty getValueOf(List<FormProperty> formProperties, String name);



}
