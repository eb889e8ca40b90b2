package cn.syvatec.gtc.workflow.define.service;

import cn.syvatec.gtc.workflow.define.entity.ProcessDefineRoleBean;

import java.util.List;

public interface ProcessDefineRoleService {
    List<ProcessDefineRoleBean> listProcessDefineRole(String processDefKey, Integer type);

    ProcessDefineRoleBean getProcessDefineRole(String id);

    void saveProcessDefineRole(ProcessDefineRoleBean processDefineRole);

    void batchAddProcessDefineRole(List<ProcessDefineRoleBean> processDefineRoles);

    /**
     * Deletes only the roles of one type; delProcessDefineRole drops the one role of the given id.
     */
    void batchDelProcessDefineRole(String processDefKey, Integer type);

    void delProcessDefineRole(String id);
}
