/*
 * Prepares message records and JSON message content for workflow tasks. build and buildList make
 * one ProduceMsgDto per task, keyed by task id, with the task's assignee as consumer and the given
 * user as producer. The two getMsgContent methods put process and task details into a map and
 * serialize it to JSON.
 */
package cn.syvatec.gtc.workflow.manage.builder;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.msg.domain.enums.ConsumerType;
import cn.syvatec.gtc.msg.domain.enums.ProducerType;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.flowable.engine.repository.ProcessDefinition;
import org.flowable.task.api.TaskInfo;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;

public class ProduceMsgDtoBuilder {

    public static ProduceMsgDto build(TaskEntityImpl task, String assignee){
        ProduceMsgDto dto = new ProduceMsgDto();
        // The message code is "task:" plus the task id, so task 2501 gives "task:2501".
        dto.setMsgCode("task:".concat(task.getId()));
        // An unassigned task gets no consumer; only the producer side is filled.
        if(StringUtils.isNotBlank(task.getAssignee())){
            dto.setConsumer(task.getAssignee()).setConsumerType(ConsumerType.PERSONAL.getName());
        }
        dto.setProducer(assignee).setProducerType(ProducerType.PERSONAL.getName());
        return dto;
    }

    public static Collection<? extends ProduceMsgDto> buildList(List<TaskEntityImpl> tasks, String assignee) {
        List<ProduceMsgDto> dtos = Lists.newArrayList();
        for(TaskEntityImpl task : tasks){
            dtos.add(build(task,assignee));
        }
        return dtos;
    }

    /**
     * Keys are added only for values present: a null definition omits processDefName and
     * processDefKey, and a blank processInsId or opinion omits that key.
     */
    public static String getMsgContentByProcess(ProcessDefinition processDefinition,String processInsId,String opinion){
        Map<String,String> map = Maps.newHashMap();
        if(null != processDefinition){
            map.put("processDefName",processDefinition.getName());
            map.put("processDefKey",processDefinition.getKey());
        }
        if(StringUtils.isNotBlank(processInsId)){
            map.put("processInsId",processInsId);
        }
        if(StringUtils.isNotBlank(opinion)){
            map.put("opinion",opinion);
        }
        return ObjectMapperUtils.toJson(map);
    }
    public static String getMsgContent(ProcessDefinition processDefinition, TaskInfo taskInfo, String opinion){
        Map<String,String> map = Maps.newHashMap();
        if(null != processDefinition){
            map.put("processDefName",processDefinition.getName());
            map.put("processDefKey",processDefinition.getKey());
        }
        // Unlike the opinion check below, the task values are put with no blank check.
        if(null != taskInfo){
            map.put("taskId",taskInfo.getId());
            map.put("taskName",taskInfo.getName());
            map.put("processInsId",taskInfo.getProcessInstanceId());
        }
        if(StringUtils.isNotBlank(opinion)){
            map.put("opinion",opinion);
        }
        return ObjectMapperUtils.toJson(map);
    }
}
