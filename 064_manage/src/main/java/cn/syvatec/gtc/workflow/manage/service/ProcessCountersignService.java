package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.manage.entity.RuProcessCountersign;

import java.util.List;

/**
 * @Description 流程会签数据
 */
public interface ProcessCountersignService {

    /**
     * Countersign rows are read by instance plus a state, or by task definition ids.
     */
    void addRuProcessCountersign(RuProcessCountersign ruProcessCountersign);


    /**
     * state is an int that filters the rows returned.
     */
    List<RuProcessCountersign> findRuProcessCountersign(String processInsId, int state);

    RuProcessCountersign findRuProcessCountersignByTaskDefId(String processInstanceId, String taskDefId);

    RuProcessCountersign findRuProcessCountersignByFirstCouId(String firstCountersignId);
}
