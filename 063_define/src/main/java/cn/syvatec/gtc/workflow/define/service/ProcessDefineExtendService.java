/*
 * Deprecated contract for saving extended process-definition data, reading it back by definition
 * key and getting an int maximum over those records.
 */
package cn.syvatec.gtc.workflow.define.service;

import cn.syvatec.gtc.workflow.define.entity.ProcessDefineExtendBean;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedExtendDto;

@Deprecated
public interface ProcessDefineExtendService {
    int saveProcessDefineExtend(ProcessDefinedExtendDto processDefinedExtendDto);

    int getProcessDefineMax();

    ProcessDefineExtendBean getProcessDefineExtend(String definitionKey);
}
