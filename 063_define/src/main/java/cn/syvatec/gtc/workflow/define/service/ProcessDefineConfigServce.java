/*
 * Declares reading and writing of per-process configuration. It covers a paged listing that pairs
 * definition info with its config, filtered by name and category, and lookups by definition key or
 * by record id. It also covers saving, deleting and switching stored references between ids and
 * keys.
 */
package cn.syvatec.gtc.workflow.define.service;

import cn.syvatec.gtc.workflow.domain.define.ProcessDefineConfigDto;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineInfoAndConfig;
import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ProcessDefineConfigServce {
    Page<ProcessDefineInfoAndConfig> listProcessDefineInfoAndConfigPage(String processDefName, String category, Pageable pageable);

    ProcessDefineConfigDto getProcessDefineConfigByProcessDefKey(String processDefKey);

    StartSettingDto getStartSettingByProcessDefKey(String processDefKey);

    ProcessDefineConfigDto getProcessDefineConfig(String id);

    /**
     * Declares Exception, so every caller must handle a checked failure from the save.
     */
    void saveProcessDefineConfig(ProcessDefineConfigDto processDefineConfigDto) throws Exception;

    void delProcessDefineConfig(String id);

    boolean changeToProcessDefKey(boolean isId2Key);

}
