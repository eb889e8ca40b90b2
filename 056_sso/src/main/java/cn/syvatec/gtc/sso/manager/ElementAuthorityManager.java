/*
 * Declares ElementAuthority operations: listing through ElementAuthoritySpec and lookups by module
 * plus code, by id or by id collection. It also declares saving, and deletion either of given
 * entities or of everything under a module id.
 */
package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.dao.spec.ElementAuthoritySpec;
import cn.syvatec.gtc.sso.model.entity.ElementAuthority;
import cn.syvatec.gtc.sso.model.entity.Module;

import java.util.Collection;
import java.util.List;

public interface ElementAuthorityManager {

    List<ElementAuthority> list(ElementAuthoritySpec spec);

    ElementAuthority findByModuleAndCode(Module module, String code);

    ElementAuthority save(ElementAuthority elementAuthority);

    void delete(Collection<ElementAuthority> elementAuthorities);

    void deleteByModuleId(String moduleId);

    List<ElementAuthority> findByIds(Collection<String> ids);

    ElementAuthority findById(String id);

}
