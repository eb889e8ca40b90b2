/*
 * Transactional pass-through to grading authority records: listing by an untyped specification or
 * by module, saving, and deleting a given list.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.GradingAuthorityRepo;
import cn.syvatec.gtc.sso.manager.GradingAuthorityManager;
import cn.syvatec.gtc.sso.model.entity.GradingAuthority;
import cn.syvatec.gtc.sso.model.entity.Module;

import org.springframework.data.jpa.domain.Specification;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
@Transactional
public class GradingAuthorityManagerImpl implements GradingAuthorityManager {

    @Autowired
    private GradingAuthorityRepo<GradingAuthority> gradingAuthorityRepo;

    @Override
    public List<GradingAuthority> listGradingAuthority(Specification specification) {
        // The raw Specification makes the returned list unchecked; the caller must pass a spec
        // built over GradingAuthority.
        return gradingAuthorityRepo.findAll(specification);
    }

    @Override
    public List<GradingAuthority> findByModule(Module module) {
        return gradingAuthorityRepo.findByModule(module);
    }

    @Override
    public void deleteGradingAuthorities(List<GradingAuthority> gradingAuthorities) {
        // Deletes the given entities through the repository's deleteAll; it does not look anything
        // up first.
        gradingAuthorityRepo.deleteAll(gradingAuthorities);
    }

    @Override
    public GradingAuthority save(GradingAuthority gradingAuthority) {
        return gradingAuthorityRepo.save(gradingAuthority);
    }
}
