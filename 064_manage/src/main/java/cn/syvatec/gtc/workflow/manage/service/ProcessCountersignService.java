package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.manage.entity.RuProcessCountersign;

import java.util.List;

/**
 * @Description 流程会签数据
 */
public interface ProcessCountersignService {

    /**
     * Countersign rows are read by instance plus an enable flag, or by task definition ids.
     */
    void addRuProcessCountersign(RuProcessCountersign ruProcessCountersign);


    /**
     * enable is an int flag that filters the rows returned.
     */
    List<RuProcessCountersign> findRuProcessCountersign(String processInsId, int enable);

    /**
     * The first argument is named taskId, but the lookup name says task definition id.
     */
    RuProcessCountersign findRuProcessCountersignByTaskDefId(String taskId, String parentTaskDefId);

    RuProcessCountersign findRuProcessCountersignByFirstCouId(String parentTaskDefId);
}
