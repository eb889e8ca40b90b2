/*
 * Stores a free-form property map for each pair of process definition id and activity id, saving
 * the map as JSON text in one column. The save path looks the pair up through find and replaces
 * that row or inserts a new one, so a pair keeps a single row. The read path starts from a task
 * id: it fetches the task through ProcessTaskClient, uses its definition id and task key as the
 * pair, then turns the JSON back into a map.
 */
package cn.syvatec.gtc.workflow.define.service.impl;

import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskClient;
import cn.syvatec.gtc.workflow.define.dao.ProcessNodeCustomConfigMapper;
import cn.syvatec.gtc.workflow.define.entity.ProcessNodeCustomConfigBean;
import cn.syvatec.gtc.workflow.define.service.ProcessNodeCustomConfigService;
import cn.syvatec.gtc.workflow.domain.define.ProcessNodeCustomConfigDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

@Service
@Transactional(rollbackFor = Exception.class)
public class ProcessNodeCustomConfigServiceImpl implements ProcessNodeCustomConfigService {
    @Autowired
    private ProcessNodeCustomConfigMapper processNodeCustomConfigMapper;
    @Autowired
    private ProcessTaskClient processTaskClient;

    /**
     * The row of the same definition and activity is replaced, or a new row is added.
     */
    @Override
    public void saveProcessNodeCustomConfig(ProcessNodeCustomConfigDto processNodeCustomConfigDto) {
        ProcessNodeCustomConfigBean bean = new ProcessNodeCustomConfigBean();
        BeanUtils.copyProperties(processNodeCustomConfigDto, bean);
        // Copied by hand because the bean holds the properties as a JSON string while the DTO
        // holds a map, and copyProperties skips properties whose types differ.
        bean.setProperties(JSON.toJSONString(processNodeCustomConfigDto.getProperties()));
        ProcessNodeCustomConfigBean existing = find(bean.getProcessDefId(), bean.getActivityId());
        if (existing != null) {
            bean.setId(existing.getId());
            // updateByPrimaryKey writes every column, so fields the DTO leaves null are cleared.
            processNodeCustomConfigMapper.updateByPrimaryKey(bean);
        } else {
            processNodeCustomConfigMapper.insert(bean);
        }
    }

    @Override
    public ProcessNodeCustomConfigDto getProcessNodeCustomConfigByTaskId(String taskId) {
        TaskData task = processTaskClient.getTaskById(taskId);
        // The task key serves as the activity id under which the config was saved.
        ProcessNodeCustomConfigBean bean = find(task.getProcessDefId(), task.getTaskKey());
        if (bean == null) {
            return null;
        }
        ProcessNodeCustomConfigDto dto = new ProcessNodeCustomConfigDto();
        BeanUtils.copyProperties(bean, dto);
        JSONObject properties = JSON.parseObject(bean.getProperties());
        // Without stored JSON the DTO's properties stay unset.
        if (properties != null) {
            dto.setProperties(new HashMap<>(properties));
        }
        return dto;
    }

    private ProcessNodeCustomConfigBean find(String processDefId, String activityId) {
        Example example = new Example(ProcessNodeCustomConfigBean.class);
        example.createCriteria().andEqualTo("processDefId", processDefId).andEqualTo("activityId", activityId);
        // Expects at most one row; the save path keeps it that way by reusing the found id.
        return processNodeCustomConfigMapper.selectOneByExample(example);
    }
}
