/*
 * Hands module type management to ModuleTypeManagerClient. It chooses create or update by whether
 * the DTO's id is empty, and deletes a list of ids with one client call per id.
 */
package cn.syvatec.gtc.account.ui.service.impl;

import cn.syvatec.gtc.account.ui.service.ModuleTypeService;
import cn.syvatec.gtc.clients.ModuleTypeManagerClient;
import cn.syvatec.gtc.sso.domain.dto.ModuleTypeDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class ModuleTypeServiceImpl implements ModuleTypeService {

    @Autowired
    private ModuleTypeManagerClient moduleTypeManagerClient;

    @Override
    public ModuleTypeDto save(ModuleTypeDto moduleTypeDto) {
        if (StringUtils.isEmpty(moduleTypeDto.getId())) {
            return moduleTypeManagerClient.create(moduleTypeDto);
        } else {
            return moduleTypeManagerClient.update(moduleTypeDto);
        }
    }

    @Override
    public boolean delete(List<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return true;
        }

        // Nothing from the client calls is collected, so true comes back both for an empty list
        // and after every call completes. An exception from a call stops the loop and propagates.
        ids.stream().forEach(id -> {
            moduleTypeManagerClient.delete(id);
        });

        return true;
    }

    @Override
    public ModuleTypeDto findById(String id) {
        return moduleTypeManagerClient.findById(id);
    }

    @Override
    public boolean validOnlyCode(String id, String code) {
        return moduleTypeManagerClient.validOnlyCode(id, code);
    }

    @Override
    public List<ModuleTypeDto> findAll() {
        return moduleTypeManagerClient.findAll();
    }
}
