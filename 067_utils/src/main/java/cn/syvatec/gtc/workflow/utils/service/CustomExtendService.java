package cn.syvatec.gtc.workflow.utils.service;

import java.util.List;
import java.util.Map;

/**
 *          desc: 通用表结构扩展接口
 */

public interface CustomExtendService  {

    /**
     * 类 sw_xm友好展现提取
     * @param itemId
     * @return
     */
    List<Map<String, Object>> getCustomMap(String itemId);

    /**
     * 流程节点 独立的任务扩展
     * @param taskId
     * @return
     */
    List<Map<String, Object>> getTaskInfo(String taskId);

    /**
     * 流程实例扩展信息
     * @param procInsId
     * @return
     */
    List<Map<String, Object>> getProcInfo(String procInsId);
}
