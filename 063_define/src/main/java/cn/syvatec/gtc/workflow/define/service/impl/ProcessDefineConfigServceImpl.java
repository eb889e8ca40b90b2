/*
 * Keeps one configuration row per process definition key and reads it back as DTOs through
 * ProcessDefineConfigBuilder. The start-setting read and the save path both look rows up through
 * findByKey; the save path uses it to turn a save without an id into an update of that key's row.
 * The start setting is a separate row reached through the config's startSettingId.
 * changeToProcessDefKey moves the stored key column between Flowable process definition ids and
 * plain keys, asking the engine's RepositoryService for the latest definition when a key becomes
 * an id.
 */
package cn.syvatec.gtc.workflow.define.service.impl;

import cn.syvatec.gtc.workflow.define.builder.ProcessDefineConfigBuilder;
import cn.syvatec.gtc.workflow.define.dao.ProcessDefineConfigMapper;
import cn.syvatec.gtc.workflow.define.dao.StartSettingMapper;
import cn.syvatec.gtc.workflow.define.entity.ProcessDefineConfigBean;
import cn.syvatec.gtc.workflow.define.entity.StartSettingBean;
import cn.syvatec.gtc.workflow.define.service.ProcessDefineConfigServce;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineConfigDto;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineInfoAndConfig;
import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.flowable.engine.RepositoryService;
import org.flowable.engine.repository.ProcessDefinition;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * 流程定义key的配置（简称、颜色、表单、启动设置、排序、任务合并与签收）
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ProcessDefineConfigServceImpl implements ProcessDefineConfigServce {

    @Autowired
    private ProcessDefineConfigMapper processDefineConfigMapper;
    @Autowired
    private StartSettingMapper startSettingMapper;
    @Autowired
    private RepositoryService repositoryService;

    @Override
    public Page<ProcessDefineInfoAndConfig> listProcessDefineInfoAndConfigPage(String processDefName, String category, Pageable pageable) {
        // Page numbers convert from 0-based Pageable to 1-based PageHelper; startPage applies to
        // the mapper query on the next line.
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        List<ProcessDefineInfoAndConfig> list = processDefineConfigMapper.listProcessDefineInfoAndConfig(processDefName, category);
        // The total is read from the list the paged query returned, before the builder turns it
        // into another list.
        long total = new PageInfo<>(list).getTotal();
        return new PageImpl<>(ProcessDefineConfigBuilder.BuilderToProcessDefineInfoAndConfigList(list), pageable, total);
    }

    @Override
    public ProcessDefineConfigDto getProcessDefineConfigByProcessDefKey(String processDefKey) {
        return ProcessDefineConfigBuilder.BuilderToProcessDefineConfigDto(findByKey(processDefKey));
    }

    @Override
    public StartSettingDto getStartSettingByProcessDefKey(String processDefKey) {
        StartSettingDto startSettingDto = new StartSettingDto();
        ProcessDefineConfigBean config = findByKey(processDefKey);
        // Without a config for the key, or with a blank startSettingId, the caller gets an empty
        // StartSettingDto rather than null.
        if (config != null && StringUtils.isNotBlank(config.getStartSettingId())) {
            StartSettingBean startSettingBean = startSettingMapper.selectByPrimaryKey(config.getStartSettingId());
            BeanUtil.copyBean(startSettingBean, startSettingDto);
        }
        return startSettingDto;
    }

    @Override
    public ProcessDefineConfigDto getProcessDefineConfig(String id) {
        return ProcessDefineConfigBuilder.BuilderToProcessDefineConfigDto(processDefineConfigMapper.selectByPrimaryKey(id));
    }

    /**
     * Without an id the row of the same key is updated, or a new row is added.
     */
    @Override
    public void saveProcessDefineConfig(ProcessDefineConfigDto processDefineConfigDto) throws Exception {
        ProcessDefineConfigBean bean = ProcessDefineConfigBuilder.BuilderToProcessDefineConfigBean(processDefineConfigDto);
        if (StringUtils.isBlank(bean.getId())) {
            // Example: a DTO with no id and key "leave" whose row has id "a1" takes id "a1" and
            // falls through to the update; with no such row it gets a fresh UUID and is inserted.
            ProcessDefineConfigBean existing = findByKey(bean.getProcessDefKey());
            if (existing != null) {
                bean.setId(existing.getId());
            } else {
                bean.setId(UUID.randomUUID().toString());
                processDefineConfigMapper.insertSelective(bean);
                // Returning here keeps the new row from also going through the update below.
                return;
            }
        }
        // Reached for a DTO that came with an id or for an existing key; selective, so null fields
        // keep their stored values.
        processDefineConfigMapper.updateByPrimaryKeySelective(bean);
    }

    @Override
    public void delProcessDefineConfig(String id) {
        processDefineConfigMapper.deleteByPrimaryKey(id);
    }

    /**
     * Rewrites the stored keys: with isId2Key a process definition id ("key:version:n") becomes its
     * key, otherwise a key becomes the id of its latest definition.
     */
    @Override
    public boolean changeToProcessDefKey(boolean isId2Key) {
        for (ProcessDefineConfigBean bean : processDefineConfigMapper.selectAll()) {
            String stored = bean.getProcessDefKey();
            if (StringUtils.isBlank(stored)) {
                continue;
            }
            String changed = null;
            // Example: "leave:3:7504" becomes "leave"; a value already free of ':' is left as it
            // is.
            if (isId2Key && stored.contains(":")) {
                changed = stored.substring(0, stored.indexOf(':'));
            } else if (!isId2Key && !stored.contains(":")) {
                ProcessDefinition definition = repositoryService.createProcessDefinitionQuery()
                        .processDefinitionKey(stored).latestVersion().singleResult();
                changed = definition == null ? null : definition.getId();
            }
            if (changed != null) {
                // The update object carries only the id and the new key, so the selective update
                // changes that one column.
                ProcessDefineConfigBean update = new ProcessDefineConfigBean();
                update.setId(bean.getId());
                update.setProcessDefKey(changed);
                processDefineConfigMapper.updateByPrimaryKeySelective(update);
            }
        }
        // The result is true whether or not any row changed.
        return true;
    }

    /**
     * Returns the first matching row, or null when no row has the key.
     */
    private ProcessDefineConfigBean findByKey(String processDefKey) {
        Example example = new Example(ProcessDefineConfigBean.class);
        example.createCriteria().andEqualTo("processDefKey", processDefKey);
        List<ProcessDefineConfigBean> beans = processDefineConfigMapper.selectByExample(example);
        return beans.isEmpty() ? null : beans.get(0);
    }
}
