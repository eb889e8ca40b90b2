/*
 * Merges Flowable process definitions with configuration stored for each definition key, and
 * converts that configuration between its stored bean and its DTO. The merge indexes the configs
 * by key and copies each definition's properties onto a new combined object. It then copies the
 * matching config's properties over the same object. A separate pass splits the comma-separated
 * role id string on each combined object into a set. The two flag fields are held as Integer 1/0
 * on the bean and as booleans on the DTO.
 */
package cn.syvatec.gtc.workflow.define.builder;

import cn.syvatec.gtc.workflow.define.entity.ProcessDefineConfigBean;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineConfigDto;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineInfoAndConfig;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang3.StringUtils;
import org.flowable.engine.repository.ProcessDefinition;

public class ProcessDefineConfigBuilder {

    /**
     * 流程定义信息和配置信息合并
     *
     * @param processDefinitionds
     */
    public static List<ProcessDefineInfoAndConfig> BuilderToProcessDefineInfoAndConfig(List<ProcessDefinition> processDefinitionds,
                                                                                       List<ProcessDefineConfigBean> processDefineConfigBeanList) {
        List<ProcessDefineInfoAndConfig> processDefineInfoAndConfigList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(processDefinitionds)) {
            // Keyed by processDefKey; if two configs share a key, the later one in the list
            // replaces the earlier.
            Map<String, ProcessDefineConfigBean> processDefineConfigBeanMap = new HashedMap();
            if (CollectionUtils.isNotEmpty(processDefineConfigBeanList)) {
                processDefineConfigBeanList.forEach(processDefineConfigBean -> processDefineConfigBeanMap.put(processDefineConfigBean.getProcessDefKey(), processDefineConfigBean));
            }
            // The result keeps the order of the definitions list.
            processDefinitionds.forEach(processDefinition -> {
                ProcessDefineInfoAndConfig processDefineInfoAndConfig = new ProcessDefineInfoAndConfig();
                BeanUtil.copyBean(processDefinition, processDefineInfoAndConfig);
                // A definition with a null or blank key is dropped from the result entirely, not
                // returned without a config.
                if (StringUtils.isNotBlank(processDefinition.getKey())) {
                    ProcessDefineConfigBean processDefineConfigBean = processDefineConfigBeanMap.get(processDefinition.getKey());
                    // A key without a stored config keeps the definition's values and no configId.
                    BeanUtil.copyBean(processDefineConfigBean, processDefineInfoAndConfig);
                    processDefineInfoAndConfig.setConfigId(processDefineConfigBean == null ? null : processDefineConfigBean.getId());
                    processDefineInfoAndConfigList.add(processDefineInfoAndConfig);
                }
            });
        }
        return processDefineInfoAndConfigList;
    }

    /**
     * Fills userRoleIdList on each element in place and returns the same list. For example,
     * userRoleIds "r1,r2,r1" becomes the set {r1, r2} in first-seen order, and a null string gives
     * an empty set. Spring's commaDelimitedListToSet does not trim, so a space after a comma stays
     * part of the id.
     */
    public static List<ProcessDefineInfoAndConfig> BuilderToProcessDefineInfoAndConfigList(List<ProcessDefineInfoAndConfig> processDefineInfoAndConfigList) {
        if (CollectionUtils.isNotEmpty(processDefineInfoAndConfigList)) {
            processDefineInfoAndConfigList.forEach(processDefineInfoAndConfig -> {
                Set<String> userIdSet = org.springframework.util.StringUtils.commaDelimitedListToSet(processDefineInfoAndConfig.getUserRoleIds());
                processDefineInfoAndConfig.setUserRoleIdList(userIdSet);
            });
        }
        return processDefineInfoAndConfigList;
    }


    /**
     * A null bean gives an empty DTO. Each Integer flag maps to true only when it equals 1, so 0,
     * 2 or any other number gives false. A null flag leaves the DTO's flag as copyBean or the
     * DTO's initial value left it.
     */
    public static ProcessDefineConfigDto BuilderToProcessDefineConfigDto(ProcessDefineConfigBean processDefineConfigBean) {
        ProcessDefineConfigDto processDefineConfigDto = new ProcessDefineConfigDto();
        if (null != processDefineConfigBean) {
            BeanUtil.copyBean(processDefineConfigBean, processDefineConfigDto);
            if( null != processDefineConfigBean.getIsTaskMerge()) {
                processDefineConfigDto.setTaskMerge(processDefineConfigBean.getIsTaskMerge() == 1);
            }
            if( null != processDefineConfigBean.getIsProcessClaim()){
                processDefineConfigDto.setProcessClaim(processDefineConfigBean.getIsProcessClaim()==1);
            }
        }
        return processDefineConfigDto;
    }

    /**
     * Description DTO转BEAN
     */
    public static ProcessDefineConfigBean BuilderToProcessDefineConfigBean(ProcessDefineConfigDto processDefineConfigDto){
        ProcessDefineConfigBean processDefineConfigBean = new ProcessDefineConfigBean();
        if( null != processDefineConfigDto) {
            BeanUtil.copyBean(processDefineConfigDto, processDefineConfigBean);
            // The bean always gets 1 or 0 here, never null, whatever copyBean wrote before.
            processDefineConfigBean.setIsTaskMerge(processDefineConfigDto.isTaskMerge() ? 1 : 0);
            processDefineConfigBean.setIsProcessClaim(processDefineConfigDto.isProcessClaim() ? 1 : 0);
        }
        return processDefineConfigBean;
    }

}
