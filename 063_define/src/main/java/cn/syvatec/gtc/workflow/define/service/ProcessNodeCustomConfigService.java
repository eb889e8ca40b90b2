package cn.syvatec.gtc.workflow.define.service;

import cn.syvatec.gtc.workflow.domain.define.ProcessNodeCustomConfigDto;

/**
 * Custom properties kept per process definition and activity.
 */
public interface ProcessNodeCustomConfigService {
    void saveProcessNodeCustomConfig(ProcessNodeCustomConfigDto processNodeCustomConfigDto);

    /**
     * The task's definition and activity come from bpm-manage; null when that activity has no row.
     */
    ProcessNodeCustomConfigDto getProcessNodeCustomConfigByTaskId(String taskId);
}
