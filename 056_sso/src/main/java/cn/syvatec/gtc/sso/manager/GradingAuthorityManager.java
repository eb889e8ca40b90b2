/*
 * Declares GradingAuthority listing by a raw Specification or by Module, saving one entity, and
 * deleting a given list.
 */
package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.model.entity.GradingAuthority;
import cn.syvatec.gtc.sso.model.entity.Module;

import java.util.List;

import org.springframework.data.jpa.domain.Specification;

public interface GradingAuthorityManager {

    List<GradingAuthority> listGradingAuthority(Specification specification);

    List<GradingAuthority> findByModule(Module module);

    void deleteGradingAuthorities(List<GradingAuthority> gradingAuthorities);

    GradingAuthority save(GradingAuthority gradingAuthority);
}
