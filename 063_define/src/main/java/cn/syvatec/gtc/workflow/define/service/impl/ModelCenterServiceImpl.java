/*
 * Manages Flowable modeler models: exporting and importing BPMN 2.0 XML through Flowable's modeler
 * classes, and deploying a model to the process engine. Deployment checks the model key, rewrites
 * the editor JSON with reviseModelJson (user task due dates and the process id), converts the
 * model to BPMN XML, deploys it under the category stored for the model in ModelStatusMapper, and
 * saves an extend record keyed by the new definition's key. The JSON helpers change the JSONObject
 * they receive in place and log, rather than rethrow, parsing errors.
 */
package cn.syvatec.gtc.workflow.define.service.impl;

import cn.syvatec.gtc.workflow.define.dao.ModelStatusMapper;
import cn.syvatec.gtc.workflow.define.entity.ModelStatusBean;
import cn.syvatec.gtc.workflow.define.service.ModelCenterService;
import cn.syvatec.gtc.workflow.define.service.ProcessDefineExtendService;
import cn.syvatec.gtc.workflow.define.utils.ModelKeyUtil;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedExtendDto;
import cn.syvatec.gtc.workflow.enums.task.FlowElementType;
import cn.syvatec.gtc.workflow.utils.WorkDayUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.flowable.ui.modeler.domain.Model;
import org.flowable.ui.modeler.model.ModelRepresentation;
import org.flowable.ui.modeler.repository.ModelRepository;
import org.flowable.ui.modeler.rest.app.AbstractModelBpmnResource;
import org.flowable.ui.modeler.serviceapi.ModelService;
import org.flowable.ui.modeler.service.FlowableModelQueryService;
import org.flowable.bpmn.model.BpmnModel;
import org.flowable.engine.RepositoryService;
import org.flowable.common.engine.api.FlowableException;
import org.flowable.engine.repository.Deployment;
import org.flowable.engine.repository.ProcessDefinition;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * @descrip modelcenter
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ModelCenterServiceImpl implements ModelCenterService {

    private static final Logger LOGGER = LoggerFactory.getLogger(ModelCenterService.class);

    @Autowired
    private RepositoryService repositoryService;

    @Autowired
    protected ModelRepository modelRepository;

    @Autowired
    protected ModelService modelService;

    @Autowired
    protected FlowableModelQueryService modelQueryService;

    @Autowired
    private ModelStatusMapper modelStatusMapper;

    @Autowired
    private ProcessDefineExtendService processDefineExtendService;

    /**
     * export model bpmn xml
     *
     * @param response
     * @param processModelId
     * @throws IOException
     */
    @Override
    public void exportModelBpmn20Xml(HttpServletResponse response, String processModelId) throws IOException {
        // Creating the resource with new bypasses Spring injection, so the anonymous subclass's
        // instance initializer copies this service's bean into the inherited protected field after
        // the superclass constructor runs, letting getProcessModelBpmn20Xml load the model and
        // write the XML to the response.
        AbstractModelBpmnResource abstractModelBpmnResource = new AbstractModelBpmnResource() {
            {
                this.modelService = ModelCenterServiceImpl.this.modelService;
            }
        };
        abstractModelBpmnResource.getProcessModelBpmn20Xml(response, processModelId);
    }

    /**
     * import model bpmn xml
     *
     * @param request
     * @param file
     * @return
     */
    @Override
    public ModelRepresentation importModelBpmn20Xml(HttpServletRequest request, MultipartFile file) {
        // Parsing the upload, storing the model and building the returned representation are all
        // left to Flowable's query service.
        return modelQueryService.importProcessModel(request, file);
    }

    /**
     * 部署工作流模型
     *
     * @param ModelId
     * @throws Exception
     */
    @Override
    public void deployModel(String ModelId) throws Exception {
        Model model = modelService.getModel(ModelId);
        // The key check runs before the JSON is revised; a key for which ModelKeyUtil.isChinese is
        // true stops deployment with a FlowableException, and nothing is deployed.
        if (model != null && StringUtils.isNotEmpty(model.getKey()) && ModelKeyUtil.isChinese(model.getKey())) {
            throw new FlowableException("流程定义唯一标识符不可为中文!");
        }
        // Changes the editor JSON of this in-memory model, and the revised JSON is what the BPMN
        // conversion below reads.
        model = reviseModelJson(model);
        ModelStatusBean modelStatusBean = modelStatusMapper.selectByPrimaryKey(ModelId);
        // A null category key is deployed as an empty category.
        String category = modelStatusBean.getModelCategoryKey() == null ? "" : modelStatusBean.getModelCategoryKey();
        // A model without editor JSON is skipped without error and nothing is deployed.
        if (model.getModelEditorJson() != null) {
            BpmnModel bpmnModel = modelService.getBpmnModel(model);
            byte[] xmlBytes = modelService.getBpmnXML(bpmnModel);
            String processName = model.getName() + ".bpmn20.xml";
            String xmlContent = new String(xmlBytes);
            // The XML bytes are decoded as UTF-8 and added as a resource named after the model; a
            // model named "Leave" gives "Leave.bpmn20.xml".
            Deployment deployment = repositoryService.createDeployment()
                    .name(model.getName())
                    .key(model.getKey())
                    .category(category)
                    .addString(processName, new String(xmlBytes, "UTF-8"))
                    .deploy();
            if (null != deployment) {
                // Looks up the definition this deployment created; the extend record carries only
                // its key.
                ProcessDefinition processDefinition = repositoryService.createProcessDefinitionQuery().deploymentId(deployment.getId()).latestVersion().singleResult();
                if (null != processDefinition) {
                    ProcessDefinedExtendDto processDefinedExtendDto = new ProcessDefinedExtendDto();
                    processDefinedExtendDto.setModelKey(processDefinition.getKey());
                    processDefineExtendService.saveProcessDefineExtend(processDefinedExtendDto);
                    LOGGER.debug("发布的流程定义ID：{}", processDefinition.getId());
                }
            }
        }

    }


    /**
     * model json重新定义逻辑
     *
     * @param model
     * @return
     */
    protected Model reviseModelJson(Model model) {
        LOGGER.debug("进入修改json服务功能");
        try {
            JSONObject obj;
            if (model.getModelEditorJson() != null) {
                obj = new JSONObject(model.getModelEditorJson());
                // Only top-level shapes are visited, so shapes nested in containers keep their due
                // dates. With org.json a missing "childShapes" or "properties" key throws
                // JSONException instead of returning null; that is caught below and leaves the
                // model JSON unchanged.
                JSONArray childShapes = obj.getJSONArray("childShapes");
                if (childShapes != null) {
                    for (int i = 0; i < childShapes.length(); i++) {
                        JSONObject child = childShapes.getJSONObject(i);
                        JSONObject stencil = child.getJSONObject("stencil");
                        if (stencil != null) {
                            String elementType = stencil.getString("id");
                            if (FlowElementType.isContainServiceTask(elementType)) {
                            }
                            //用户任务时限修改
                            if (elementType.equals(FlowElementType.USER_TASK.value())) {
                                // updateDueDate mutates the child object held in childShapes, so
                                // the change reaches obj without reassigning the array entry.
                                child = updateDueDate(child);
                            }
                        }
                    }
                }
                //修改流程定义key
                JSONObject properties = obj.getJSONObject("properties");
                if (properties != null) {
                    // checkProcessKey edits this same properties object in place, so
                    // obj.toString() below includes a replaced process_id.
                    properties = checkProcessKey(properties, model.getKey());
                }
                // Written back only after every edit above succeeds; any exception skips this line
                // and returns the model with its original JSON.
                model.setModelEditorJson(obj.toString());
            }

        } catch (JSONException e) {
            LOGGER.info("模型json获取异常", e);
        } catch (NullPointerException e) {
            LOGGER.info("空指针异常", e);
        } catch (Exception e) {
            LOGGER.info("修改json服务异常", e);
        }
        return model;
    }

    /**
     * Walks a shape and all nested childShapes recursively, applying
     * doUpdateHttptaskfailstatuscodes to each HTTP service task; recursive results are ignored
     * because every change is made in place. A shape without "childShapes" makes getJSONArray
     * throw after its own update, which is caught and logged at that level only.
     */
    private JSONObject updateHttptaskfailstatuscodes(JSONObject child) {
        try {
            JSONObject stencil = child.getJSONObject("stencil");
            if (stencil != null) {
                String elementType = stencil.getString("id");
                if (StringUtils.equals(FlowElementType.HTTP_SERVICE_TASK.value(), elementType)) {
                    //http服务任务
                    child = doUpdateHttptaskfailstatuscodes(child);
                }
                JSONArray childShapes = child.getJSONArray("childShapes");
                if (childShapes != null && childShapes.length() > 0) {
                    for (int i = 0; i < childShapes.length(); i++) {
                        updateHttptaskfailstatuscodes(childShapes.getJSONObject(i));
                    }
                }
            }

        } catch (Exception e) {
            LOGGER.info("修改失效状态码异常", e);
        }
        return child;
    }

    private JSONObject doUpdateHttptaskfailstatuscodes(JSONObject child) throws Exception {
        JSONObject properties = child.getJSONObject("properties");
        //是否异步
        String asynchronousdefinition = properties.getString("asynchronousdefinition");
        // Asynchronous tasks get an empty failure code list and ignore exceptions; synchronous
        // tasks that do not ignore exceptions get "4XX,5XX", and synchronous tasks already
        // ignoring exceptions are left as they are. A missing property makes getString throw to
        // the caller.
        if (StringUtils.equalsIgnoreCase(asynchronousdefinition, "true")) {
            //异步时清空失败状态码
            properties.put("httptaskfailstatuscodes", "");
            properties.put("httptaskignoreexception", "true");
        } else {
            String httptaskignoreexception = properties.getString("httptaskignoreexception");
            //未忽略异常时设置失败状态码
            if (!StringUtils.equalsIgnoreCase(httptaskignoreexception, "true")) {
                properties.put("httptaskfailstatuscodes", "4XX,5XX");
            }
        }
        return child;
    }

    /**
     * 用户任务时限时间格式的修改
     *
     * @param child
     * @return
     */
    protected JSONObject updateDueDate(JSONObject child) {
        try {
            JSONObject properties = child.getJSONObject("properties");
            // The duedatedefinition object is replaced by the date string from WorkDayUtil, so a
            // second pass over the same JSON finds a string, getJSONObject throws and the error is
            // caught below.
            if (properties.has("duedatedefinition")) {
                JSONObject duedatedefinition = properties.getJSONObject("duedatedefinition");
                if (duedatedefinition != null) {
                    JSONObject duedate = duedatedefinition.getJSONObject("duedate");
                    JSONObject fixed = duedate.getJSONObject("fixed");
                    Integer days = 0;
                    Integer hours = 0;
                    try {
                        // A missing or non-integer value leaves the count at 0; a parse error is
                        // logged and the other count is still read.
                        if (fixed.has("days")) {
                            days = fixed.getInt("days");
                        }
                    } catch (JSONException e) {
                        LOGGER.info(e.getMessage(), e);
                    }
                    try {
                        if (fixed.has("hours")) {
                            hours = fixed.getInt("hours");
                        }
                    } catch (JSONException e) {
                        LOGGER.info(e.getMessage(), e);
                    }
                    String lastDueDate;
                    // Days take priority: days 3 with hours 5 adds 3 to one fixed base date, while
                    // days 0 with hours 5 adds 5 to a different fixed base date; negative days
                    // also take the hours branch.
                    if (days > 0) {
                        lastDueDate = WorkDayUtil.getDateByAddDays("2000-01-01", days);
                    } else {
                        lastDueDate = WorkDayUtil.getDateByAddDays("2100-01-01", hours);
                    }
                    properties.put("duedatedefinition", lastDueDate);
                }
            }
        } catch (JSONException e) {
            LOGGER.info("日期转换异常", e);
        }
        return child;
    }

    /**
     * json中添加任务节点的监听器功能
     *
     * @param taskJson
     * @return
     */
    protected JSONObject addTaskListener(JSONObject taskJson) {
        try {
            JSONObject properties = taskJson.getJSONObject("properties");
            // Runs only when the task already has an executionlisteners property and replaces its
            // whole value with one start-event listener whose implementation and delegate
            // expression are ${logListener} and whose field list is empty.
            if (properties.has("executionlisteners")) {
                JSONObject executionListener = new JSONObject();
                executionListener.put("event", "start");
                executionListener.put("implementation", "${logListener}");
                executionListener.put("className", "");
                executionListener.put("expression", "");
                executionListener.put("delegateExpression", "${logListener}");
                JSONArray fields = new JSONArray();
                executionListener.put("fields", fields);
                JSONArray executionListeners = new JSONArray();
                executionListeners.put(executionListener);
                JSONObject executionlistenersObj = new JSONObject();
                executionlistenersObj.put("executionListeners", executionListeners);
                properties.put("executionlisteners", executionlistenersObj);
            }
        } catch (JSONException e) {
            LOGGER.info("监听器添加异常", e);
        }
        return taskJson;
    }

    protected JSONObject checkProcessKey(JSONObject properties, String id) {
        try {
            if (properties != null) {
                // getString throws when process_id is absent; that and any other error are logged
                // and the properties are returned unchanged. A process_id for which isChinese is
                // true is replaced by the given id, which reviseModelJson passes as the model key.
                String processId = properties.getString("process_id");
                if (StringUtils.isNotEmpty(processId) && ModelKeyUtil.isChinese(processId)) {
                    properties.put("process_id", id);
                }
            }
        } catch (Exception e) {
            LOGGER.info("检查流程定义的key值异常", e);
        }
        return properties;
    }


}
