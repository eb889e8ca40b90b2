/*
 * Stores, reads and runs a per-node extension setting for workflow tasks. The save endpoint finds
 * a task's process definition and activity and attaches a fixed description and the configured
 * check URL as properties. The get endpoint returns those properties for a task, and execute calls
 * the stored check URL and turns its JSON reply into a map. Save must run for a node before get or
 * execute can return anything but null. The test endpoint returns a fixed reply.
 */
package cn.syvatec.gtc.portal.client.web.custom;

import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.portal.core.utils.MapperUtils;
import cn.syvatec.gtc.portal.core.utils.OkHttpClientUtil;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessNodeCustomConfigClient;
import cn.syvatec.gtc.workflow.clients.manage.FlowableNodeClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskClient;
import cn.syvatec.gtc.workflow.domain.define.ProcessNodeCustomConfigDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName CustomConfigController
 * @Description 自定义拓展属性配置
 */

@RestController
@RequestMapping("/custom")
public class CustomConfigController {
    /**
     * slf4j
     */
    private static final Logger log = LoggerFactory.getLogger(CustomConfigController.class);

    /**
     * 模拟自定义检查拓展接口
     */
    @Value("${app.custom-check-url:http://203.0.113.10:7000/oa/dispatch/checkFile}")
    private String customUrl;

    /**
     * 模拟自定义描述
     */
    private static final String CUSTOM_DESCRIPTION = "check_necessary_file";

    @Autowired
    ProcessNodeCustomConfigClient processNodeCustomConfigClient;
    @Autowired
    FlowableNodeClient flowableNodeClient;
    @Autowired
    ProcessTaskClient processTaskClient;


    /**
     * 保存自定义流程
     *
     * @param taskId
     * @return
     */
    @GetMapping(value = "save")
    public Boolean saveCustomConfig(@RequestParam(value = "taskId") String taskId,
                                    @RequestParam(value = "processDefId", required = false) String processDefId,
                                    @RequestParam(value = "activityId", required = false) String activityId,
                                    @RequestParam(value = "activityName", required = false) String activityName) {
        // The current-task view supplies the activity id and name, while the task record supplies
        // the process definition id; both lookups run even when all three parameters are given.
        ForwardTaskDto currentTask = flowableNodeClient.getCurrentTask(taskId);
        TaskData task = processTaskClient.getTaskById(taskId);
        // Only blank parameters are filled in, so a caller can override any of the three; if the
        // current task is null, all three are saved exactly as passed, possibly null.
        if (currentTask != null) {
            if (StringUtils.isBlank(activityId)) {
                activityId = currentTask.getActivityId();
            }
            if (StringUtils.isBlank(activityName)) {
                activityName = currentTask.getActivityName();
            }
            if (StringUtils.isBlank(processDefId)) {
                processDefId = task.getProcessDefId();
            }
        }


        // The capacity of two fits the two properties; execute later reads checkUrl back out of
        // this map, so that key name must stay in step with it.
        HashMap<String, Object> map = new HashMap<String, Object>(2);
        // 放入描述
        map.put("desc", CUSTOM_DESCRIPTION);
        // 接口地址
        map.put("checkUrl", customUrl);


        ProcessNodeCustomConfigDto customConfigDto = new ProcessNodeCustomConfigDto();
        customConfigDto.setProcessDefId(processDefId);
        customConfigDto.setActivityId(activityId);
        customConfigDto.setActivityName(activityName);
        customConfigDto.setProperties(map);
        // The endpoint answers true whenever the save call returns without throwing.
        processNodeCustomConfigClient.saveProcessNodeCustomConfigDto(customConfigDto);
        return true;
    }


    @GetMapping(value = "get")
    public Map<String, Object> getCustomConfig(@RequestParam(value = "taskId") String taskId){

        // Null is returned when no configuration exists for the task's node.
        ProcessNodeCustomConfigDto config = processNodeCustomConfigClient.getProcessNodeCustomConfigByTaskId(taskId);
        if (config != null) {
            return config.getProperties();
        }
        return null;
    }


    @GetMapping(value = "execute")
    public Map<String, Object> execute(@RequestParam(value = "taskId") String taskId){

        ProcessNodeCustomConfigDto config = processNodeCustomConfigClient.getProcessNodeCustomConfigByTaskId(taskId);
        if (config != null) {
            Map<String, Object> properties = config.getProperties();
            // MapUtils.getString yields null for a missing key or a null map, and the blank check
            // then turns that into a null result.
            String url = MapUtils.getString(properties, "checkUrl");
            if (StringUtils.isNotBlank(url)) {
                Response response = OkHttpClientUtil.getInstance().getData(url);
                try {
                    // requireNonNull turns a missing body into an exception; the catch below logs
                    // it and rethrows it as IllegalStateException, as it does for I/O and JSON
                    // parse failures.
                    String string = Objects.requireNonNull(response.body()).string();
                    // A blank reply body gives null rather than an empty map.
                    if (StringUtils.isNotBlank(string)){
                        return MapperUtils.json2map(string);
                    }
                } catch (Exception e) {
                    log.error("远程调用自定义拓展属性失败{}", e.getMessage());
                    throw new IllegalStateException("远程调用自定义拓展属性失败", e);
                }
            }
        }
        return null;
    }


    @GetMapping(value = "test")
    public  Map<String, Object> test(){
        HashMap<String, Object> map = new HashMap<String, Object>(2);

        CommonUtil.getUser();
        // The reply carries result false and a message asking for an attachment upload.
        map.put("result", false);
        map.put("msg", "请上传附件");
        return map;

    }


}
