package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.biz.entity.define.StartSettingBean;
import cn.syvatec.gtc.workflow.domain.manage.ProcessDefData;

import java.util.List;

/**
 * @description: 缓存服务
 */
public interface CacheService {

    /**
     * 初始化启动配置缓存
     */
    void initStartSetting();

    /**
     * 初始化流程定义缓存
     */
    void initProcessDefCache();

    /**
     * 获取启动配置信息
     * @param businessKey 业务key
     * @return 启动配置
     */
    StartSettingBean getStartSettingBean(String businessKey);

    /**
     * 获取流程定义
     * @param processDefKey 流程定义key
     * @return 流程定义
     */
    ProcessDefData getProcessDefine(String processDefKey);

    /**
     * 获取全部流程定义key
     * @return 流程定义key列表
     */
    List<String> getProcessDefineKeys();
}
