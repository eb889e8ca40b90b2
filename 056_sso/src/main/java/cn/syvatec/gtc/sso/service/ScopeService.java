/*
 * Declares creation, paged listing by name and alias, and deletion of scopes by id.
 */
package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.ScopeDto;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ScopeService {
    ScopeDto createScope(ScopeDto dto);

    Page<ScopeDto> listScopes(Pageable pageable, String name, String alias);

    Boolean deleteScope(String scopeId);
}
