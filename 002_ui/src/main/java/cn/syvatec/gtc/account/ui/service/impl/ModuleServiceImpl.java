/*
 * Hands module management to ModuleManagerClient and adds three small decisions on top. Saving
 * picks create or update from the id, deletion makes one call per id, and tree search starts from
 * the client's root modules when no parent id is given.
 */
package cn.syvatec.gtc.account.ui.service.impl;

import cn.syvatec.gtc.account.ui.service.ModuleService;
import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class ModuleServiceImpl implements ModuleService {

    @Autowired
    private ModuleManagerClient moduleManagerClient;

    @Override
    public ModuleDto saveModule(ModuleDto moduleDto) {
        if (StringUtils.isEmpty(moduleDto.getId())) {
            return moduleManagerClient.createModule(moduleDto);
        } else {
            return moduleManagerClient.updateModule(moduleDto);
        }
    }

    @Override
    public void deleteModules(List<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        // Ids are deleted one call at a time in list order. A null or empty list makes no call,
        // and an exception stops the loop with the earlier ids already sent.
        ids.stream().forEach(id -> {
            moduleManagerClient.deleteModule(id);
        });
    }

    @Override
    public ModuleDto getModuleById(String id) {
        return moduleManagerClient.getModuleById(id);
    }

    @Override
    public boolean validOnlyCode(String id, String code) {
        return moduleManagerClient.validOnlyCode(id, code);
    }

    @Override
    public List<ModuleDto> treeSearch(String pid, String clientId) {
        // An empty pid loads the root modules of clientId; otherwise clientId is not used and the
        // children of pid are returned.
        if (StringUtils.isEmpty(pid)) {
            return moduleManagerClient.getRootModules(clientId);
        }

        return moduleManagerClient.findJuniorModules(pid);
    }

    @Override
    public List<ModuleDto> findModuleTypes() {

        return moduleManagerClient.findModuleTypes();
    }
}
