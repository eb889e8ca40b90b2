/*
 * Fetches a workflow process instance by id through the ProcessInstanceClient bean taken from
 * SpringConfig. A blank id short-circuits to null.
 */
package cn.syvatec.gtc.control.core.util;

import cn.syvatec.gtc.control.core.config.common.SpringConfig;
import cn.syvatec.gtc.workflow.clients.manage.ProcessInstanceClient;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInstanceData;

import org.apache.commons.lang3.StringUtils;

/**
 * 流程工具
 */
public class ProcessCommonUtil {

    /**
     * 按流程实例 id 取流程实例；id 为空时为 null
     */
    public static ProcessInstanceData getProcessInstance(String proid) {
        if (StringUtils.isBlank(proid)) {
            return null;
        }
        // Needs a started context holding a ProcessInstanceClient bean, because
        // SpringConfig.getBean yields null otherwise.
        return SpringConfig.getBean(ProcessInstanceClient.class).getProcessInstance(proid);
    }
}
