package cn.syvatec.gtc.workflow.statistics.service;

import cn.syvatec.gtc.workflow.entity.StatisticsTask;

/**
 * 消息发送处理类
 *
 */
public interface MessageService {
    /**
     * 发送异常任务信息
     * @param statisticsTask
     */
    void sendTaskTimeOutMsg(StatisticsTask statisticsTask);
}
