/*
 * Renders BPMN diagrams as PNG bytes for a process definition, a saved editor model, a task or a
 * process instance. Each path first calls clearTaskInfo so every shape carries an empty
 * TextAnnotation, then hands the BpmnModel to ImageGenerator. For an instance, the historic task
 * list decides which user-task nodes are highlighted, and matchTaskInfo attaches to each an
 * annotation holding handler, start, claim and end times and a status label taken from the
 * statistics task client. getImageByteById only resolves a task to its instance and then takes the
 * instance path.
 */
package cn.syvatec.gtc.workflow.define.service.impl;

import cn.syvatec.gtc.workflow.clients.manage.StatisticsTaskClient;
import cn.syvatec.gtc.workflow.define.config.ImageGenerator;
import cn.syvatec.gtc.workflow.define.service.SimpleImageService;
import cn.syvatec.gtc.workflow.domain.manage.StatisticsTaskDto;
import cn.syvatec.gtc.workflow.enums.manage.TaskStatus;
import cn.syvatec.gtc.workflow.enums.task.BackStatus;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.ui.modeler.domain.Model;
import org.flowable.ui.modeler.serviceapi.ModelService;
import org.flowable.bpmn.model.BaseElement;
import org.flowable.bpmn.model.BpmnModel;
import org.flowable.bpmn.model.ExtensionAttribute;
import org.flowable.bpmn.model.GraphicInfo;
import org.flowable.bpmn.model.TextAnnotation;
import org.flowable.engine.HistoryService;
import org.flowable.engine.RepositoryService;
import org.flowable.engine.TaskService;
import org.flowable.engine.history.HistoricActivityInstance;
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.task.api.Task;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SimpleImageServiceImpl implements SimpleImageService {
    final Logger logger = LoggerFactory.getLogger(getClass());
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Key under which matchTaskInfo stores the attribute list of a node's annotation.
     */
    private static String TASK_INFO_KEY = "taskInfoKey";
    @Autowired
    private RepositoryService repositoryService;
    @Autowired
    private TaskService taskService;
    @Autowired
    private HistoryService historyService;
    @Autowired
    protected ModelService modelService;
    /**
     * Remote source of each task's handler name, start date, task status and back status used in
     * annotations.
     */
    @Autowired
    protected StatisticsTaskClient statisticsTaskClient;

    @Override
    public byte[] getImageByte(String processId) throws Exception {

        // Clearing before drawing drops any annotation set earlier on this model's GraphicInfo
        // objects, so the definition image shows bare shapes.
        BpmnModel bpmnModel = repositoryService.getBpmnModel(processId);
        bpmnModel = clearTaskInfo(bpmnModel);
        BufferedImage bufferedImage = ImageGenerator.createImage(bpmnModel);

        return ImageGenerator.createByteArrayForImage(bufferedImage, "PNG");
    }

    @Override
    public byte[] getImageByteById(String taskId) throws IOException, Exception {
        // The history task query is searched, so taskId may name an open or a completed task.
        // singleResult gives null when nothing matches, and then the lookup fails.
        HistoricTaskInstance task = historyService.createHistoricTaskInstanceQuery().taskId(taskId).singleResult();
        if (task == null) {
            throw new IllegalArgumentException("No task found with id " + taskId);
        }
        return getImageByteByInsId(task.getProcessInstanceId());
    }

    @Override
    public byte[] getImageByteByInsId(String processInsId) throws IOException, Exception {
        // With no history row for processInsId the instance is null, and reading its definition id
        // below throws a NullPointerException.
        HistoricProcessInstance historicProcessInstance = historyService.createHistoricProcessInstanceQuery()
                .processInstanceId(processInsId).singleResult();
        List<HistoricActivityInstance> historicActivityInstanceList =
                historyService.createHistoricActivityInstanceQuery().processInstanceId(processInsId).orderByHistoricActivityInstanceStartTime().asc().list();
        String processDefinitionId = historicProcessInstance.getProcessDefinitionId();
        BpmnModel bpmnModel = repositoryService.getBpmnModel(processDefinitionId);//获得模型
        List<HistoricTaskInstance> taskInstances = historyService.createHistoricTaskInstanceQuery()
                .processInstanceId(processInsId).orderByHistoricTaskInstanceStartTime().asc().list();
        // Tasks arrive in ascending start order, so a later task of the same node overwrites an
        // earlier one and taskMap holds the latest task per node.
        Map<String, HistoricTaskInstance> taskMap = Maps.newHashMap();
        // actHisIds keeps the distinct node keys of finished tasks in start order; runActIds keeps
        // the keys of open tasks and may repeat a key.
        List<String> actHisIds = Lists.newArrayList();
        List<String> runActIds = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(taskInstances)) {
            taskInstances.forEach(historicTaskInstance -> {
                taskMap.put(historicTaskInstance.getTaskDefinitionKey(), historicTaskInstance);
                if (historicTaskInstance.getEndTime() != null) {
                    if (!actHisIds.contains(historicTaskInstance.getTaskDefinitionKey())) {
                        actHisIds.add(historicTaskInstance.getTaskDefinitionKey());
                    }
                } else {
                    runActIds.add(historicTaskInstance.getTaskDefinitionKey());
                }
            });
        }

        // Appends finished node keys to the open ones until a finished key that is also open is
        // met. Example: finished A, B, C and open B give runActIds [B, A]; the loop stops at B, so
        // C is not added.
        for (String actId : actHisIds) {
            if (runActIds.contains(actId)) {
                break;
            }
            runActIds.add(actId);
        }

        bpmnModel = clearTaskInfo(bpmnModel);
        List<String> highLightedActivities = new ArrayList<String>();//高亮显示节点

        boolean isStartUser = false;


        // Walks activities in start order and ends as soon as every wanted node key has been
        // consumed.
        for (HistoricActivityInstance historicActivityInstance : historicActivityInstanceList) {
            if (CollectionUtils.isEmpty(runActIds)) {
                break;
            }
            // Only a task activity without a delete reason can consume a wanted key; remove takes
            // out one occurrence, so a key listed twice can match two activities.
            if (historicActivityInstance.getTaskId() != null && StringUtils.isEmpty(historicActivityInstance.getDeleteReason())) {
                if (runActIds.contains(historicActivityInstance.getActivityId())) {
                    runActIds.remove(historicActivityInstance.getActivityId());
                    highLightedActivities.add(historicActivityInstance.getActivityId());
                    // matchTaskInfo looks the task up by node key in taskMap, so the annotation
                    // shows the latest task of that node.
                    matchTaskInfo(bpmnModel, historicActivityInstance.getActivityId(), historicActivityInstance.getTaskId(), taskMap);
                    //对已完成节点的后续节点的记录
                    isStartUser = true;

                }
            } else {
                // Once any task node has matched, every later activity with an id that is not a
                // matching task (gateways, events, deleted tasks) is highlighted too.
                if (StringUtils.isNotBlank(historicActivityInstance.getActivityId()) && isStartUser ) {

                    //对已完成节点的后续节点的记录
                    highLightedActivities.add(historicActivityInstance.getActivityId());


                }
            }
        }

        InputStream in = ImageGenerator.createImage(bpmnModel, highLightedActivities);
        return input2byte(in);
    }

    /**
     * Fetches one statistics record per activity with a task id, then walks the records in order.
     * A record with back status 1 or 3 removes already kept activities with its task id; any other
     * record adds the activity with its task id, which may be null if none matches.
     */
    private List<HistoricActivityInstance> filterBackActivityInstanceList(List<HistoricActivityInstance> historicActivityInstanceList) {
        List<HistoricActivityInstance> resultList = Lists.newArrayList();
        List<StatisticsTaskDto> statisticsTaskDtoList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(historicActivityInstanceList)) {
            historicActivityInstanceList.stream().forEach(sourceHisActivityInstance -> {
                if (StringUtils.isNotBlank(sourceHisActivityInstance.getTaskId())) {
                    StatisticsTaskDto statisticsTask = statisticsTaskClient.getById(sourceHisActivityInstance.getTaskId());
                    if (statisticsTask != null) {
                        statisticsTaskDtoList.add(statisticsTask);
                    }
                }
            });
        }

        if (CollectionUtils.isNotEmpty(statisticsTaskDtoList)) {
            statisticsTaskDtoList.stream().forEach(statisticsTaskDto -> {
                if (statisticsTaskDto.getBackStatus() != null && (statisticsTaskDto.getBackStatus() == 1 || statisticsTaskDto.getBackStatus() == 3)) {
                    //删除退回过的记录
                    delHistoricActivityInstanceByTaskId(resultList, statisticsTaskDto.getTaskId());
                } else {
                    HistoricActivityInstance historicActivityInstance = getHistoricActivityInstanceByTaskId(historicActivityInstanceList, statisticsTaskDto.getTaskId());
                    resultList.add(historicActivityInstance);
                }
            });
        }

        return resultList;
    }

    /**
     * Linear scan returning the first activity with an equal task id, or null; StringUtils.equals
     * also treats two null ids as equal.
     */
    private HistoricActivityInstance getHistoricActivityInstanceByTaskId(List<HistoricActivityInstance> historicActivityInstanceList, String taskId){
        for (HistoricActivityInstance historicActivityInstance : historicActivityInstanceList) {
            if (StringUtils.equals(taskId, historicActivityInstance.getTaskId())) {
                return historicActivityInstance;
            }
        }
        return null;
    }

    /**
     * Removes every match through the iterator, which avoids a ConcurrentModificationException
     * while the list is being traversed.
     */
    private void delHistoricActivityInstanceByTaskId(List<HistoricActivityInstance> resultList, String taskId) {
        Iterator<HistoricActivityInstance> iterator = resultList.iterator();
        while (iterator.hasNext()) {
            HistoricActivityInstance historicActivityInstance = iterator.next();
            if (StringUtils.equals(taskId, historicActivityInstance.getTaskId())) {
                iterator.remove();
            }
        }
    }

    /**
     * Same removal as by task id, but matching on the activity name.
     */
    private void delHistoricActivityInstanceByTaskName(List<HistoricActivityInstance> resultList, String taskName) {
        Iterator<HistoricActivityInstance> iterator = resultList.iterator();
        while (iterator.hasNext()) {
            HistoricActivityInstance historicActivityInstance = iterator.next();
            if (StringUtils.equals(taskName, historicActivityInstance.getActivityName())) {
                iterator.remove();
            }
        }
    }

    /**
     * Gives null when the model has no editor JSON; otherwise the model is converted, cleared and
     * drawn like a definition.
     */
    @Override
    public byte[] getImageByteByModelId(String modelId) throws IOException, Exception {
        byte[] bytes = null;
        Model model = modelService.getModel(modelId);
        if (model.getModelEditorJson() != null) {
            BpmnModel bpmnModel = modelService.getBpmnModel(model);
            bpmnModel = clearTaskInfo(bpmnModel);
            BufferedImage bufferedImage = ImageGenerator.createImage(bpmnModel);
            bytes = ImageGenerator.createByteArrayForImage(bufferedImage, "PNG");
        }

        return bytes;
    }

    /**
     * Both streams are closed in every case; an IOException just ends the copy with no report to
     * the caller.
     */
    private void copyPic(InputStream in, OutputStream out) {
        try {
            IOUtils.copy(in, out);
        } catch (IOException e) {
            return;
        } finally {
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * Reads in 100-byte chunks until read returns -1 at end of stream; the input stream is left
     * open.
     */
    public static final byte[] input2byte(InputStream inStream)
            throws IOException {
        ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
        byte[] buff = new byte[100];
        int rc = 0;
        while ((rc = inStream.read(buff, 0, 100)) > 0) {
            swapStream.write(buff, 0, rc);
        }
        return swapStream.toByteArray();
    }

    /**
     * Attaches to one node a fresh TextAnnotation whose attributes list handler, start, optional
     * claim and end times and status. When no statistics record exists, the model comes back
     * unchanged.
     */
    public BpmnModel matchTaskInfo(BpmnModel bpmnModel, String taskDefinitionKey, String taskId, Map<String, HistoricTaskInstance> taskMap) {
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, out of state
        // shared by this singleton service.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        HistoricTaskInstance historicTaskInstance = taskMap.get(taskDefinitionKey);
        // The record is fetched by the id of the latest historic task of the node, not by the
        // taskId argument.
        StatisticsTaskDto statisticsTask = statisticsTaskClient.getById((historicTaskInstance.getId()));
        Map<String, List<ExtensionAttribute>> definitionsAttributes = new LinkedHashMap<>();
        if (statisticsTask != null) {
            logger.info("statisticsTask==========" + statisticsTask.getTaskId());
            // The node's existing GraphicInfo is reused; only its element is swapped for the new
            // annotation.
            GraphicInfo graphicInfo = bpmnModel.getGraphicInfo(taskDefinitionKey);
            BaseElement element = new TextAnnotation();
            List<ExtensionAttribute> extensionAttributes = new ArrayList<>();
            ExtensionAttribute assigneeName = new ExtensionAttribute();
            assigneeName.setName("assigneeName");
            boolean isClaim = false;
            // The claim form of the handler label and the claim time line appear only when both a
            // claim time and a handler name exist.
            if (historicTaskInstance != null && historicTaskInstance.getClaimTime() != null && statisticsTask.getTaskAssName() != null) {
                assigneeName.setValue("办理人:" + statisticsTask.getTaskAssName().concat(" 认领"));
                isClaim = true;
            } else {
                String username = statisticsTask.getTaskAssName() == null ? "" : statisticsTask.getTaskAssName();
                assigneeName.setValue("办理人:" + username);
            }
            extensionAttributes.add(assigneeName);
            ExtensionAttribute startDay = new ExtensionAttribute();
            startDay.setName("startDay");
            startDay.setValue("开始:" + sdf.format(statisticsTask.getTaskStartDate()));
            extensionAttributes.add(startDay);
            if (isClaim) {
                ExtensionAttribute claimDay = new ExtensionAttribute();
                claimDay.setName("claimDay");
                claimDay.setValue("认领:" + sdf.format(historicTaskInstance.getClaimTime()));
                extensionAttributes.add(claimDay);
            }
            // An end time line is added only for finished tasks.
            if (historicTaskInstance.getEndTime() != null) {
                ExtensionAttribute endDay = new ExtensionAttribute();
                endDay.setName("endDay");
                endDay.setValue("结束:" + sdf.format(historicTaskInstance.getEndTime()));
                extensionAttributes.add(endDay);
            }

            // The status is chosen by precedence: back status BACK first, then SUSPEND, LOCKED,
            // END, else the default. Example: a record with back status BACK and task status END
            // shows BACK's remark.
            if (statisticsTask.getTaskStatus() != null) {
                ExtensionAttribute taskState = new ExtensionAttribute();
                taskState.setName("taskState");
                String taskStateValue = "未办结";
                if (BackStatus.BACK.getValue().equals(statisticsTask.getBackStatus())) {
                    taskStateValue = BackStatus.BACK.getRemark();
                } else if (TaskStatus.SUSPEND.getValue().equals(statisticsTask.getTaskStatus())) {
                    taskStateValue = TaskStatus.SUSPEND.getRemark();
                } else if (TaskStatus.LOCKED.getValue().equals(statisticsTask.getTaskStatus())) {
                    taskStateValue = TaskStatus.LOCKED.getRemark();
                }else if (TaskStatus.END.getValue().equals(statisticsTask.getTaskStatus())) {
                    taskStateValue = "办结";
                }
                taskState.setValue("状态:" + taskStateValue);
                extensionAttributes.add(taskState);
            }
            definitionsAttributes.put(TASK_INFO_KEY, extensionAttributes);
            element.setAttributes(definitionsAttributes);
            graphicInfo.setElement(element);
            // Re-registers the same GraphicInfo under the node key so the model holds the
            // annotated element.
            bpmnModel.addGraphicInfo(taskDefinitionKey, graphicInfo);
        }
        return bpmnModel;
    }

    /**
     * Mutates the model in place, giving every shape in the location map its own empty annotation,
     * and returns the same instance so calls can be chained.
     */
    public BpmnModel clearTaskInfo(BpmnModel bpmnModel) {
        Map<String, GraphicInfo> locationMap = bpmnModel.getLocationMap();
        for(GraphicInfo graphicInfo : locationMap.values()) {
            BaseElement element =  new TextAnnotation();
            graphicInfo.setElement(element);
        }
        return bpmnModel;
    }

}
