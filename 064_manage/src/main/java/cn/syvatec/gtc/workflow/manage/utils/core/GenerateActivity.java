/*
 * Builds the BPMN model pieces that add countersign nodes to a running process. generateTaskModel
 * packs a node's values into a TaskModel, and transformation turns a TaskModel into a UserTask
 * with the engine's user task behaviour attached. generateSequenceFlow makes the flows that join
 * such nodes to each other and to the existing nodes. The behaviour must be set here because a
 * node put into an already parsed model gets none from deployment parsing, and the engine runs a
 * node through its behaviour.
 */
package cn.syvatec.gtc.workflow.manage.utils.core;

import cn.syvatec.gtc.workflow.manage.entity.TaskModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.flowable.bpmn.model.SequenceFlow;
import org.flowable.bpmn.model.UserTask;
import org.flowable.engine.ProcessEngine;
import org.flowable.engine.impl.bpmn.behavior.UserTaskActivityBehavior;
import org.flowable.engine.impl.cfg.ProcessEngineConfigurationImpl;

/**
 * Builds the model nodes of a countersign: the task models, their user tasks and the sequence
 * flows that link them into the running process definition.
 */
public class GenerateActivity {

    /**
     * Static helpers only; no instances.
     */
    private GenerateActivity() {
    }

    /**
     * Only copies the values; ids are not checked for uniqueness against the process's existing
     * nodes.
     */
    public static TaskModel generateTaskModel(String id, String name, String assignee, int priority, String formKey,
                                              String category, String candidateGroups) {
        TaskModel taskModel = new TaskModel();
        taskModel.setId(id);
        taskModel.setName(name);
        taskModel.setAssignee(assignee);
        taskModel.setPriority(priority);
        taskModel.setFormKey(formKey);
        taskModel.setCategory(category);
        taskModel.setCandidateGroups(candidateGroups);
        return taskModel;
    }

    /**
     * The user task of a task model, with the engine's user task behaviour so that it can run.
     */
    public static UserTask transformation(TaskModel taskModel, ProcessEngine processEngine) {
        UserTask userTask = new UserTask();
        userTask.setId(taskModel.getId());
        userTask.setName(taskModel.getName());
        userTask.setAssignee(taskModel.getAssignee());
        // A null priority leaves the user task's priority unset; otherwise the number is stored as
        // the text the BPMN model holds, so 50 becomes "50".
        if (taskModel.getPriority() != null) {
            userTask.setPriority(String.valueOf(taskModel.getPriority()));
        }
        userTask.setFormKey(taskModel.getFormKey());
        userTask.setCategory(taskModel.getCategory());
        // Candidate groups are split on commas without trimming, so "a,b" gives a and b, while "a,
        // b" gives "a" and " b". Null or empty text gives an empty list, and the split result is
        // copied into an ArrayList, which can grow, unlike the fixed-size list of Arrays.asList.
        userTask.setCandidateGroups(StringUtils.isEmpty(taskModel.getCandidateGroups()) ? new ArrayList<>()
                : new ArrayList<>(Arrays.asList(taskModel.getCandidateGroups().split(","))));
        // The cast needs the engine's implementation configuration. Its behaviour factory gives
        // the same user task behaviour a deployed definition would get.
        ProcessEngineConfigurationImpl configuration = (ProcessEngineConfigurationImpl) processEngine.getProcessEngineConfiguration();
        UserTaskActivityBehavior behavior = configuration.getActivityBehaviorFactory().createUserTaskActivityBehavior(userTask);
        userTask.setBehavior(behavior);
        return userTask;
    }

    /**
     * Only the flow object is made; adding it to the source's outgoing list, the target's incoming
     * list and the process is left to the caller, and the id must be unique within the process.
     */
    public static SequenceFlow generateSequenceFlow(String id, String sourceRef, String targetRef) {
        SequenceFlow flow = new SequenceFlow(sourceRef, targetRef);
        flow.setId(id);
        return flow;
    }
}
