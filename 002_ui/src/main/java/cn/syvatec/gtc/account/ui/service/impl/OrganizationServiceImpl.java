/*
 * Fronts the organization manager client for the UI layer, routing each request to one remote
 * call. Tree browsing starts at the root organizations when no parent id is given and otherwise
 * loads one parent's children. Saves choose create or update by whether an id is set. The batch
 * disable, enable and delete methods call the client once per id and return early on a null or
 * empty list.
 */
package cn.syvatec.gtc.account.ui.service.impl;

import cn.syvatec.gtc.account.ui.service.OrganizationService;
import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class OrganizationServiceImpl implements OrganizationService {

    @Autowired
    private OrganizationManagerClient organizationManagerClient;

    @Override
    public List<OrganizationDto> commonSearch(String pid) {
        if (StringUtils.isEmpty(pid)) {
            //搜索根机构
            return organizationManagerClient.findRootOrgs();
        } else {
            // The second argument is null here, where UserServiceImpl passes its enabled value in
            // the same position.
            return organizationManagerClient.findChildren(pid,null);
        }
    }

    @Override
    public Page<UserDto> findUsersByOrg(String id, Pageable pageable) {
        // The client takes the pageable first and the id second, the reverse of this method's
        // parameters.
        return organizationManagerClient.findUsersByOrg(pageable,id);
    }

    @Override
    public OrganizationDto findOrgById(String id) {
        return organizationManagerClient.findOrgById(id);
    }

    @Override
    public OrganizationDto save(OrganizationDto orgRecord) {
        // A null or empty id means the record is new and is created; otherwise the existing record
        // is updated.
        if (StringUtils.isEmpty(orgRecord.getId())) {
            return organizationManagerClient.createOrg(orgRecord);
        } else {
            return organizationManagerClient.updateOrg(orgRecord);
        }
    }

    @Override
    public void disable(List<String> ids) {
        if(CollectionUtils.isEmpty(ids)){
            return;
        }
        // This makes one remote call per id, in list order, and an exception from any call stops
        // the ids after it; enable and delete below behave the same way.
        ids.stream().forEach(organizationManagerClient::disabled);
    }

    @Override
    public void enable(List<String> ids) {
        if(CollectionUtils.isEmpty(ids)){
            return;
        }
        ids.stream().forEach(organizationManagerClient::enable);
    }

    @Override
    public void delete(List<String> ids) {
        if(CollectionUtils.isEmpty(ids)){
            return;
        }
        ids.stream().forEach(organizationManagerClient::deleteOrg);
    }

    @Override
    public boolean validOnlyCode(String id, String code) {
        return organizationManagerClient.validOnlyCode(id,code);
    }

}
