/*
 * Scope records exposed as DTOs: create, paged listing and delete, each delegating storage to the
 * scope manager and converting with ScopeViewBuilder. The class-level transaction is read-only, so
 * only methods that carry their own @Transactional can write.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.dao.spec.ScopeSpecification;
import cn.syvatec.gtc.sso.domain.dto.ScopeDto;
import cn.syvatec.gtc.sso.manager.ScopeManager;
import cn.syvatec.gtc.sso.model.builder.ScopeViewBuilder;
import cn.syvatec.gtc.sso.model.entity.Scope;
import cn.syvatec.gtc.sso.service.ScopeService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 认证授权
 **/
@Service
@Transactional(readOnly = true)
public class ScopeServiceImpl implements ScopeService {
    @Autowired
    private ScopeManager scopeManager;

    /**
     * 新建scope，同名scope已存在时返回已有记录
     */
    @Override
    @Transactional
    public ScopeDto createScope(ScopeDto scopeDto) {
        // A null dto, or one with an empty alias or name, skips all work and is returned
        // unchanged, which may be null.
        if(null != scopeDto && !StringUtils.isEmpty(scopeDto.getAlias()) && !StringUtils.isEmpty(scopeDto.getName())){
            // Lookup is by name only. If a scope with that name already exists, nothing is saved
            // and the existing record is returned, even when its alias differs from the requested
            // one.
            Scope scope = scopeManager.findByName(scopeDto.getName());
            if(null == scope){
                scope = new Scope();
                ScopeViewBuilder.scopeRecordToScope(scopeDto,scope);
                scope = scopeManager.saveScope(scope);
            }
            // Runs on both paths, so the caller's dto is overwritten with the stored scope's
            // fields, new or existing.
            ScopeViewBuilder.scopeToScopeRecord(scope,scopeDto);
        }
        return scopeDto;
    }

    @Override
    public Page<ScopeDto> listScopes(Pageable pageable, String name, String alias) {
        ScopeSpecification spec = new ScopeSpecification(name, alias);
        // The filter is built from name and alias; how null or empty values narrow the query is
        // decided inside ScopeSpecification.
        Page<Scope> scopePage = scopeManager.listScopesPage(spec,pageable);
        List<Scope> scopes = scopePage.getContent();
        List<ScopeDto> records = new ArrayList<>();
        if(null != scopes ){
            scopes.stream().forEach(e->records.add(ScopeViewBuilder.buildScopeRecord(e)));
            // The total count is taken from the entity page, so paging metadata stays right while
            // the content becomes DTOs.
            return new PageImpl<ScopeDto>(records,pageable,scopePage.getTotalElements());
        }else{
            return new PageImpl<ScopeDto>(records,pageable,scopePage.getTotalElements());
        }
    }

    /**
     * 删除scope
     * @param id
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean deleteScope(String id) {
        // Returns true whenever the manager call does not throw. rollbackFor = Exception also
        // rolls back on checked exceptions, not only runtime ones.
        scopeManager.deleteScope(id);
        return true;
    }
}
