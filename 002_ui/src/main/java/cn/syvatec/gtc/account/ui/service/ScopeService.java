package cn.syvatec.gtc.account.ui.service;

import cn.syvatec.gtc.sso.domain.dto.ScopeDto;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * @description OAuth接口范围 符合一般性命名规范
 */
public interface ScopeService {

    /**
     * 创建应用范围内的接口
     *
     * @param scopeDto 接口的信息
     * @return 已创建的接口
     */
    ScopeDto createNewScope(ScopeDto scopeDto);

    /**
     * 查询应用范围内的接口Scope的列表
     *
     * @param pageable 分页信息
     * @param name     名称
     * @param code     编码
     * @return Scope分页列表
     */
    Page<ScopeDto> listScopes(Pageable pageable, String name, String code);

    /**
     * 删除scope
     *
     * @param scopeId scope的ID
     * @return 是否删除信息
     */
    Boolean deleteScope(String scopeId);
}
