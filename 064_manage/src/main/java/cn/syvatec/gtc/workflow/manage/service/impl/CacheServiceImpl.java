/*
 * Caches start settings and the latest process definitions in CacheRepo, loading them from
 * StartSettingStore and the Flowable RepositoryService. The init methods fill the cache in bulk,
 * while getStartSettingBean and getProcessDefine read through it, loading and storing a single
 * entry on a miss. Process definitions are reduced to ProcessDefData keyed by process definition
 * key, with the category taken from the deployment; a definition whose deployment is not found is
 * left out. getProcessDefineKeys rebuilds the process cache when it finds no keys.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.biz.entity.define.StartSettingBean;
import cn.syvatec.gtc.workflow.biz.store.define.StartSettingStore;
import cn.syvatec.gtc.workflow.domain.manage.ProcessDefData;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;
import cn.syvatec.gtc.workflow.manage.service.CacheService;
import cn.syvatec.gtc.workflow.manage.utils.CacheRepo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.flowable.engine.RepositoryService;
import org.flowable.engine.repository.Deployment;
import org.flowable.engine.repository.ProcessDefinition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class CacheServiceImpl implements CacheService {
    private static final Logger logger = LoggerFactory.getLogger(CacheService.class);
    @Autowired
    protected RepositoryService repositoryService;

    @Autowired
    private StartSettingStore startSettingStore;

    @Autowired
    private ProcessManager processManager;

    /**
     * 初始化启动设置
     */
    @Override
    public void initStartSetting() {
        Map<String, StartSettingBean> settingBeanMap = startSettingStore.getAllStartSetting();
        // A null or empty result from the store is not saved.
        if (!CollectionUtils.isEmpty(settingBeanMap)) {
            CacheRepo.saveAllStartSetting(settingBeanMap);
        }
        logger.info("init start setting");
    }

    @Override
    public StartSettingBean getStartSettingBean(String defKey) {
        StartSettingBean bean = CacheRepo.getStartSettingBean(defKey);
        // A missing setting is not cached, so each call for an unknown key queries the store
        // again.
        if (bean == null) {
            bean = startSettingStore.getStartSettingByBusinessKey(defKey);
            if (bean != null) {
                CacheRepo.saveStartSetting(defKey, bean);
            }

        }
        return bean;
    }

    /**
     * 初始化流程定义缓存
     */
    @Override
    public void initProcessDefCache() {
        // latestVersion keeps only the newest version of each key, so each key appears once in
        // dataMap.
        List<ProcessDefinition> processDefinitionList = repositoryService
                .createProcessDefinitionQuery()
                .latestVersion()
                .list();
        Map<String, ProcessDefData> dataMap = new HashMap<String, ProcessDefData>();
        if (!CollectionUtils.isEmpty(processDefinitionList)) {
            for (ProcessDefinition processDefinition : processDefinitionList) {
                Deployment deployment = processManager.findDeploymentById(processDefinition.getDeploymentId());
                if (deployment != null) {
                    ProcessDefData processDefData = new ProcessDefData();
                    processDefData.setId(processDefinition.getId())
                            .setName(processDefinition.getName())
                            .setProcessDefKey(processDefinition.getKey())
                            .setCategory(deployment.getCategory())
                            .setVersion(processDefinition.getVersion());
                    // Entries are keyed by process key rather than definition id, so each entry
                    // describes the version that was latest when loaded.
                    dataMap.put(processDefinition.getKey(), processDefData);
                }
            }
        }
        if (!CollectionUtils.isEmpty(dataMap)) {
            CacheRepo.saveAllProcessDefine(dataMap);
        }
    }

    /**
     * 获取流程定义
     *
     * @param defKey 流程定义KEY
     * @return ProcessDefData
     */
    @Override
    public ProcessDefData getProcessDefine(String defKey) {
        ProcessDefData processDefData = CacheRepo.getProcessDefine(defKey);

        // Uses the same mapping as initProcessDefCache for one key. Only a found definition with a
        // found deployment is cached; otherwise null is returned and the next call queries again.
        if (null == processDefData) {

            ProcessDefinition processDefinition = repositoryService
                    .createProcessDefinitionQuery()
                    .processDefinitionKey(defKey)
                    .latestVersion()
                    .singleResult();
            if (processDefinition != null) {
                Deployment deployment = processManager.findDeploymentById(processDefinition.getDeploymentId());
                if (deployment != null) {
                    processDefData = new ProcessDefData();
                    processDefData.setId(processDefinition.getId())
                            .setName(processDefinition.getName())
                            .setProcessDefKey(processDefinition.getKey())
                            .setCategory(deployment.getCategory())
                            .setVersion(processDefinition.getVersion());
                    CacheRepo.saveProcessDefine(defKey, processDefData);
                }

            }
        }
        return processDefData;
    }

    /**
     * 获取流程定义KEYS
     *
     * @return List<String>
     */
    @Override
    public List<String> getProcessDefineKeys() {
        List<String> keys = CacheRepo.getProcessDefineKeys();
        // When the key list is empty the whole cache is rebuilt and read again; if nothing is
        // deployed, the second read is still empty.
        if (CollectionUtils.isEmpty(keys)) {
            initProcessDefCache();
        }
        return CacheRepo.getProcessDefineKeys();
    }
}
