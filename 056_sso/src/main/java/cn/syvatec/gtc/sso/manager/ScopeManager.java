package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.model.entity.Scope;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

public interface ScopeManager {

    Scope saveScope(Scope scope);

    Scope findByName(String name);

    List<Scope> listByScopeNames(Collection<String> names);

    Page<Scope> listScopesPage(Specification<Scope> specification, Pageable pageable);

    /**
     * 删除资源域及其与客户端的关联
     */
    void deleteScope(String id);

    List<Scope> listByIds(Collection<String> ids);

    Scope findById(String id);
}
