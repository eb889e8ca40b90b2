/*
 * Deprecated contract for reading the role links of a business key and for replacing them with a
 * new list.
 */
package cn.syvatec.gtc.workflow.define.service;

import cn.syvatec.gtc.workflow.domain.define.DefineRoleRelDto;

import java.util.List;

@Deprecated
public interface DefineRoleService {
    List<DefineRoleRelDto> getRoleLink(String businessKey);

    void saveOrUpdate(String businessKey, List<String> roles);
}
