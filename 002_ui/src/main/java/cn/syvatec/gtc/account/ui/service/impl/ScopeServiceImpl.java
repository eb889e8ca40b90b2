/*
 * Forwards scope creation, filtered paged listing and deletion to the scope manager client,
 * returning whatever the client returns with no checks or changes of its own.
 */
package cn.syvatec.gtc.account.ui.service.impl;

import cn.syvatec.gtc.account.ui.service.ScopeService;
import cn.syvatec.gtc.clients.ScopeManagerClient;
import cn.syvatec.gtc.sso.domain.dto.ScopeDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class ScopeServiceImpl implements ScopeService {
    @Autowired
    private ScopeManagerClient scopeManagerClient;

    @Override
    public ScopeDto createNewScope(ScopeDto scopeDto) {
        return scopeManagerClient.createNewScope(scopeDto);
    }

    @Override
    public Page<ScopeDto> listScopes(Pageable pageable, String name, String alias) {
        // Pageable, name and alias go to the client in the same order they arrive.
        return scopeManagerClient.listScopes(pageable, name, alias);
    }

    @Override
    public Boolean deleteScope(String id) {
        return scopeManagerClient.deleteScope(id);
    }
}
