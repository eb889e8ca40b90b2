package cn.syvatec.gtc.workflow.define.service;

import cn.syvatec.gtc.workflow.define.entity.ProcessDefineRoleBean;

import java.util.List;

public interface ProcessDefineRoleService {
    List<ProcessDefineRoleBean> listProcessDefineRole(String processDefineId, Integer type);

    ProcessDefineRoleBean getProcessDefineRole(String id);

    void saveProcessDefineRole(ProcessDefineRoleBean processDefineRole);

    void batchAddProcessDefineRole(List<ProcessDefineRoleBean> processDefineRoles);

    /**
     * Deletes only the roles of one type; delProcessDefineRole drops all roles of the definition.
     */
    void batchDelProcessDefineRole(String processDefineId, Integer type);

    void delProcessDefineRole(String processDefineId);
}
