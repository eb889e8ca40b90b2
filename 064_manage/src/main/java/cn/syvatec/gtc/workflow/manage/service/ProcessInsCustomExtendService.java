package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.common.RequestCondition;

import java.util.List;
import java.util.Map;

/**
 * @description 流程自定义拓展service
 *
 */
public interface ProcessInsCustomExtendService {
    /*
    * 获取流程自定义拓展字段
    *
    * @param id
    * @return
    */
    List<Map<String, Object>> getProcessInsCustomExtend(String id);
    /**
     * 保存流程自定义
     *
     * @param conditons
     */
    void saveProcessInsCustomExtend(List<RequestCondition> conditons);

    /**
     * 新增流程自定义字段
     *
     * @param extend
     */
    void addProcessInsCustomExtend(Map<String,Object> extend);

    /**
     * 修改流程自定义字段
     *
     * @param processInsId 流程实例id
     * @param extend       流程字段
     */
    void updateProcessInsCustomExtend(String processInsId,Map<String,Object> extend);


    /**
     * 删除流程自定义
     *
     * @param processInsId
     */
    void delProcessInsCustomExtend(String processInsId);

    /**
     * 同步流程自定义信息到es
     */
    void syncProcessInsCustomToEs();
}
