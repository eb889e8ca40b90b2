package cn.syvatec.gtc.workflow.manage.manager;

import cn.syvatec.gtc.workflow.domain.common.RequestCondition;

import java.util.List;
import java.util.Map;

/**
 * @description 流程和项目的扩展字段接口
 */
public interface ProjectExtendConfigManager {
    /**
     * 获取所有的流程扩展字段
     *
     * @param id
     * @return
     */
    List<Map<String, Object>> getProcessInsCustomExtend(String id);

    /**
     * 查询任务中基本信息
     *
     * @param taskId
     * @return
     */
    Map<String, Object> getTaskQueryBaseInfo(String taskId);

    /**
     * 查询项目中基本信息
     *
     * @param procInstId
     * @return
     */
    Map<String, Object> getProcQueryBaseInfo(String procInstId);

    /**
     * 查询结果的一行：日期转为字符串（另加 InLong），id 转为名称，同 getTaskQueryBaseInfo / getProcQueryBaseInfo
     *
     * @param row
     * @param isProcess 流程（否则任务）
     * @return
     */
    Map<String, Object> changeQueryResult(Map<String, Object> row, boolean isProcess);

    /**
     * 获取所有的流程扩展字段By流程id
     *
     * @param processInsId
     * @return
     */
    List<Map<String, Object>> listProcessInsCustomExtendByProcessInsId(String processInsId);

    /**
     * 获取所有的流程扩展字段，并且带上该字段所代表的中文名称 By流程id
     *
     * @param processInsId
     * @return
     */
    List<Map<String, Object>> listProcessInsCustomExtendAndAliasNameByProcessInsId(String processInsId);

    /**
     * 保存到los的流程扩展字段中
     * 自定义中文名设置到属性名为custom中,无限拓展
     *
     * @param conditions
     * @param processInsId
     * @return
     */
    String saveProcessInsCustomExtend(List<RequestCondition> conditions, String processInsId);

    /**
     * 添加扩展字段
     *
     * @param procExtendMap
     * @return
     */
    String addProcessInsCustomExtend(Map<String, Object> procExtendMap);

    /**
     * 保存或者更新扩展字段
     *
     * @param procExtendMap
     * @return
     */
    String saveOrUpdateProcessInsCustomExtend(Map<String, Object> procExtendMap);

    /**
     * 更新扩展字段
     *
     * @param procExtendMap
     * @param procInsId
     */
    void updateProcessInsCustomExtend(String procInsId, Map<String, Object> procExtendMap);

    /**
     * Batch form of saving extension fields. Each map in the list holds one record's fields, and a
     * list of strings comes back.
     */
    List<String> batchSaveProcessInsCustomExtend(List<Map<String, Object>> procExtendMapList);

    /**
     * 删除扩展字段
     *
     * @param procInsId
     */
    void delProcessInsCustomExtend(String procInsId);
}
