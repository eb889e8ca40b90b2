/*
 * Renders Flowable process diagrams as PNG images, either streamed straight to an HTTP response or
 * returned as byte arrays. Each method resolves a BpmnModel from a process definition, task,
 * process instance or modeler model, optionally collects activity ids to highlight, and hands the
 * model to ImageGenerator. For process instances, clearTaskInfo first resets the element attached
 * to every node, then matchTaskInfo attaches per-node user, time and status labels from
 * FlowableNodeClient before drawing. copyPic and input2byte move the generated stream into the
 * response or into memory.
 */
package cn.syvatec.gtc.workflow.define.service.impl;

import cn.syvatec.gtc.workflow.clients.manage.FlowableNodeClient;
import cn.syvatec.gtc.workflow.define.config.ImageGenerator;
import cn.syvatec.gtc.workflow.define.service.ImageService;
import cn.syvatec.gtc.workflow.domain.manage.ActivityNodeDto;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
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
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.image.impl.DefaultProcessDiagramGenerator;
import org.flowable.task.api.Task;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
@Transactional(rollbackFor = Exception.class)
public class ImageServiceImpl implements ImageService {

    final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Shared by every caller of this singleton service; SimpleDateFormat is not thread-safe, so
     * DateFormat locks on it before formatting.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Key under which matchTaskInfo stores a node's label list in the attribute map attached to
     * its GraphicInfo.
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

    @Autowired
    private FlowableNodeClient flowableNodeClient;

    @Override
    public void showImage(String processId, HttpServletResponse response) throws Throwable {
        // Draws the definition as stored, with no clearing or highlighting, and streams the PNG
        // bytes; copyPic closes the response stream afterwards.
        BpmnModel bpmnModel = repositoryService.getBpmnModel(processId);
        BufferedImage bufferedImage = ImageGenerator.createImage(bpmnModel);
        byte[] bytes = ImageGenerator.createByteArrayForImage(bufferedImage, "PNG");
        InputStream in = new ByteArrayInputStream(bytes);
        OutputStream out = response.getOutputStream();
        copyPic(in, out);
    }

    @Override
    public void imageDetailPage(String taskId, HttpServletResponse response) throws IOException, Exception {
        // Only this task's own activity is highlighted, not the other open tasks of its process
        // instance.
        Task task = taskService.createTaskQuery().taskId(taskId).singleResult();
        String processDefinitionId = task.getProcessDefinitionId();
        BpmnModel bpmnModel = repositoryService.getBpmnModel(processDefinitionId);
        List<String> highLightedActivities = new ArrayList<>();
        highLightedActivities.add(task.getTaskDefinitionKey());
        InputStream in = ImageGenerator.createImage(bpmnModel, highLightedActivities);
        OutputStream out = response.getOutputStream();
        copyPic(in, out);
    }


    @Override
    public void imageProcessDef(String ProcessInsId, HttpServletResponse response) throws IOException, Exception {
        HistoricProcessInstance historicProcessInstance = historyService.createHistoricProcessInstanceQuery().processInstanceId(ProcessInsId).singleResult();
        List<Task> tasks = taskService.createTaskQuery().processInstanceId(historicProcessInstance.getId()).list();
        String processDefinitionId = historicProcessInstance.getProcessDefinitionId();
        BpmnModel bpmnModel = repositoryService.getBpmnModel(processDefinitionId);
        DefaultProcessDiagramGenerator generator = new DefaultProcessDiagramGenerator();
        List<String> highLightedActivities = new ArrayList<>();
        // With open tasks, every current task's activity is highlighted; with none, only an
        // element whose id is exactly "endEvent" can match, so an end event with any other id is
        // drawn without highlight.
        if (tasks.size() > 0) {
            for (Task task : tasks) {
                highLightedActivities.add(task.getTaskDefinitionKey());
            }
        } else {
            highLightedActivities.add("endEvent");
        }
        InputStream in = ImageGenerator.createImage(bpmnModel, highLightedActivities);
        OutputStream out = response.getOutputStream();
        copyPic(in, out);
    }


    @Override
    public byte[] getImageByte(String processId) throws Exception {
        BpmnModel bpmnModel = repositoryService.getBpmnModel(processId);
        // Clearing resets each node's element, so no labels left by an earlier matchTaskInfo call
        // on this model are drawn.
        bpmnModel = clearTaskInfo(bpmnModel);
        BufferedImage bufferedImage = ImageGenerator.createImage(bpmnModel);
        return ImageGenerator.createByteArrayForImage(bufferedImage, "PNG");
    }

    @Override
    public byte[] getImageByteById(String taskId) throws IOException, Exception {
        Task task = taskService.createTaskQuery().taskId(taskId).singleResult();
        // Delegates to the instance lookup, so the image shows the whole instance with its labels
        // rather than just this task.
        return getImageByteByInsId(task.getProcessInstanceId());
    }


    /**
     * 根据流程id获取图片流
     * 
     * @param processInsId
     * @return
     * @throws IOException
     * @throws Exception
     */
    @Override
    public byte[] getImageByteByInsId(String processInsId) throws IOException, Exception {
        // Stays null when the instance or its definition id cannot be found, so callers must
        // handle a null result.
        byte[] bytes = null;
        HistoricProcessInstance historicProcessInstance = historyService.createHistoricProcessInstanceQuery().processInstanceId(processInsId).singleResult();
        // Fetched before the instance check; each entry supplies an activity id to highlight and
        // the labels for that node.
        List<ActivityNodeDto> activityNodeDtos = flowableNodeClient.findActivityNodeList(processInsId);
        if (null != historicProcessInstance && !StringUtils.isEmpty(historicProcessInstance.getProcessDefinitionId())) {
            BpmnModel bpmnModel = repositoryService.getBpmnModel(historicProcessInstance.getProcessDefinitionId());
            //清除节点上自带的信息
            bpmnModel = clearTaskInfo(bpmnModel);
            List<String> highLightedActivities = new ArrayList<>();
            // With a null or empty node list nothing is highlighted and every node keeps the empty
            // element set by clearTaskInfo.
            if (CollectionUtils.isNotEmpty(activityNodeDtos)) {
                //匹配节点信息
                for (ActivityNodeDto activityNodeDto : activityNodeDtos) {
                    highLightedActivities.add(activityNodeDto.getActivityId());
                    matchTaskInfo(bpmnModel, activityNodeDto);
                }
            }
            InputStream in = ImageGenerator.createImage(bpmnModel, highLightedActivities);
            // The generator's stream is read fully into memory; input2byte does not close it.
            bytes = input2byte(in);
        }
        return bytes;
    }

    /**
     * 根据modelid获取图片流
     * 
     * @param modelId
     * @return
     * @throws IOException
     * @throws Exception
     */
    @Override
    public byte[] getImageByteByModelId(String modelId) throws IOException, Exception {
        byte[] bytes = null;
        Model model = modelService.getModel(modelId);
        // A model without editor JSON yields null instead of an image.
        if (model.getModelEditorJson() != null) {
            BpmnModel bpmnModel = modelService.getBpmnModel(model);
            bpmnModel = clearTaskInfo(bpmnModel);
            BufferedImage bufferedImage = ImageGenerator.createImage(bpmnModel);
            bytes = ImageGenerator.createByteArrayForImage(bufferedImage, "PNG");
        }
        return bytes;
    }

    /**
     * 拷贝字节流数据
     * 
     * @param in
     * @param out
     */
    private void copyPic(InputStream in, OutputStream out) {
        // The finally block closes both streams whether or not the copy throws; an IOException
        // during the copy ends the method without rethrowing.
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
     * Reads in 100-byte chunks until read returns 0 or -1; a 250-byte stream is copied as 100, 100
     * and 50 bytes. The input stream is left open.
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
     * 信息匹配
     * 
     * @param bpmnModel
     * @param activityNodeDto
     * @return
     */
    public BpmnModel matchTaskInfo(BpmnModel bpmnModel, ActivityNodeDto activityNodeDto) {
        // Holds only this node's list, so the attribute map attached below has exactly one key,
        // TASK_INFO_KEY.
        Map<String, List<ExtensionAttribute>> definitionsAttributes = new LinkedHashMap<>();
        if (null != activityNodeDto) {
            GraphicInfo graphicInfo = bpmnModel.getGraphicInfo(activityNodeDto.getActivityId());
            // A new element per call replaces whatever was attached to the node's GraphicInfo, so
            // repeated calls for one activity keep only the last DTO's labels.
            BaseElement element = new TextAnnotation();
            ExtensionAttribute backName;
            ExtensionAttribute doneName;
            ExtensionAttribute undoName;
            ExtensionAttribute startDay;
            ExtensionAttribute endDay;
            ExtensionAttribute taskState;
            // Labels are appended in a fixed order: returned, done and pending users when present,
            // then the start time, the end time when set, and the status.
            List<ExtensionAttribute> extensionAttributes = new ArrayList<>();
            //退回
            if (CollectionUtils.isNotEmpty(activityNodeDto.getBackUsers())) {
                backName = new ExtensionAttribute();
                backName.setName("backName");
                backName.setValue("退回:" + mergeValue(activityNodeDto.getBackUsers()));
                extensionAttributes.add(backName);
            }

            //已办
            if (CollectionUtils.isNotEmpty(activityNodeDto.getDoneUsers())) {
                doneName = new ExtensionAttribute();
                doneName.setName("doneName");
                doneName.setValue("已办:" + mergeValue(activityNodeDto.getDoneUsers()));
                extensionAttributes.add(doneName);
            }

            //待办
            if (CollectionUtils.isNotEmpty(activityNodeDto.getUnDoneUsers())) {
                undoName = new ExtensionAttribute();
                undoName.setName("undoName");
                undoName.setValue("待办:" + mergeValue(activityNodeDto.getUnDoneUsers()));
                extensionAttributes.add(undoName);
            }

            //开始时间
            startDay = new ExtensionAttribute();
            // Added even when the start time is null, in which case DateFormat returns an empty
            // string and only the prefix remains.
            startDay.setName("startDay");
            startDay.setValue("开始:" + DateFormat(activityNodeDto.getStartTime()));
            extensionAttributes.add(startDay);


            //结束时间
            if (null != activityNodeDto.getEndTime()) {
                endDay = new ExtensionAttribute();
                endDay.setName("endDay");
                endDay.setValue("结束:" + DateFormat(activityNodeDto.getEndTime()));
                extensionAttributes.add(endDay);
            }

            //状态
            taskState = new ExtensionAttribute();
            taskState.setName("taskState");
            // Status 1 gives the completed label, 2 the returned label, and any other value the
            // not-completed label.
            if (1 == activityNodeDto.getActivityStatus()) {
                taskState.setValue("状态:已办结");
            } else if (2 == activityNodeDto.getActivityStatus()) {
                taskState.setValue("状态:退回");
            } else {
                taskState.setValue("状态:未办结");
            }
            extensionAttributes.add(taskState);
            definitionsAttributes.put(TASK_INFO_KEY, extensionAttributes);
            element.setAttributes(definitionsAttributes);
            graphicInfo.setElement(element);
            // Registers the annotated GraphicInfo again under the activity id, so the model's
            // location map holds the object carrying the labels.
            bpmnModel.addGraphicInfo(activityNodeDto.getActivityId(), graphicInfo);
        }
        return bpmnModel;
    }


    /**
     * 清理画图节点上的原始信息
     * 
     * @param bpmnMode
     * @return
     */
    public BpmnModel clearTaskInfo(BpmnModel bpmnMode) {
        Map<String, GraphicInfo> locationMap = bpmnMode.getLocationMap();
        // Works in place on the model's location map and returns the same instance; every node,
        // including ones that later get no labels, receives a fresh empty element.
        for (GraphicInfo graphicInfo : locationMap.values()) {
            BaseElement element = new TextAnnotation();
            graphicInfo.setElement(element);
        }
        return bpmnMode;
    }

    /**
     * 合并节点信息
     * 
     * @param values
     * @return
     */
    private String mergeValue(List<String> values) {
        if (CollectionUtils.isNotEmpty(values)) {
            String res = "";
            for (String value : values) {
                // Joins with commas and no leading separator: ["a","b","c"] becomes "a,b,c". The
                // test is on the running result, so an empty first value adds no comma and
                // ["","b"] becomes "b".
                if (StringUtils.isEmpty(res)) {
                    res += value;
                } else {
                    res = res + "," + value;
                }
            }
            return res;
        }
        return "";
    }

    private String DateFormat(Date date) {
        if (null != date) {
            // Locks the shared formatter; a null date skips formatting and returns an empty
            // string.
            synchronized (sdf) {
                return sdf.format(date);
            }
        }
        return "";
    }
}
