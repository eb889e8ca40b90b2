package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.ScopeDto;
import cn.syvatec.gtc.sso.model.entity.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

/**
 * @Description 资源域显示层Record构建器
 **/
public class ScopeViewBuilder {

    /**
     * 资源域实体转换实体视图
     * @param scope  {@link Scope}
     * @param scopeDto  {@link ScopeDto}
     */
    public static void scopeToScopeRecord(Scope scope, ScopeDto scopeDto){
        // If either argument is null, the call does nothing and does not throw.
        if(null != scope && null != scopeDto){
            BeanUtils.copyProperties(scope,scopeDto);
        }
    }

    /**
     * 视图资源域DTO转成实体
     * @param scopeDto  资源域视图
     * @param scope   资源域实体
     */
    public static void scopeRecordToScope(ScopeDto scopeDto, Scope scope){
        if(null != scope && null != scopeDto){
           BeanUtils.copyProperties(scopeDto,scope);
        }
    }

    /**
     * 构建资源域视图数据
     * @param scope  {@link Scope}
     * @return  {@link ScopeDto}
     */
    public static ScopeDto buildScopeRecord(Scope scope){
        // A null scope yields an empty ScopeDto, not null.
        ScopeDto scopeDto = new ScopeDto();
        scopeToScopeRecord(scope,scopeDto);
        return scopeDto;
    }

    /**
     * 构建资源域ID集合
     * @param scopes  资源域 List<{@link ScopeDto} >
     * @return   资源域ID集合
     */
    public static List<String>buildScopeIds(List<ScopeDto> scopes){
        // Empty or null input returns an immutable empty list.
        if(!CollectionUtils.isEmpty(scopes)){
            List<String> ids = new ArrayList<>();
            scopes.stream().forEach((scopeDto -> ids.add(scopeDto.getId())));
            return ids;
        }
        return Collections.emptyList();
    }
}
