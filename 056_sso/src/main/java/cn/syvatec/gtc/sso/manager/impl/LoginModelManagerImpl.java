/*
 * Manages login models addressed by code: saving, lookup by id or code, paged listing by
 * specification, and deletion by code that reports whether anything was removed.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.LoginModelRepo;
import cn.syvatec.gtc.sso.dao.spec.LoginModelSpeccification;
import cn.syvatec.gtc.sso.manager.LoginModelManager;
import cn.syvatec.gtc.sso.model.entity.LoginModel;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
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
public class LoginModelManagerImpl implements LoginModelManager {

    @Autowired
    private LoginModelRepo<LoginModel> loginModelRepo;

    @Override
    public LoginModel saveOrUpdate(LoginModel model) {
        return loginModelRepo.save(model);
    }

    @Override
    public LoginModel findById(String id) {
        // A blank id returns null without a query.
        return StringUtils.isEmpty(id) ? null : loginModelRepo.findById(id).orElse(null);
    }

    @Override
    public LoginModel findByCode(String code) {
        return loginModelRepo.findByCode(code);
    }

    @Override
    public Page<LoginModel> findAll(LoginModelSpeccification specification, Pageable pageable) {
        return loginModelRepo.findAll(specification, pageable);
    }

    @Override
    public boolean delete(String code) {
        // Deletion goes by code, not id: the model is loaded first, and a missing code returns
        // false without deleting anything.
        LoginModel model = loginModelRepo.findByCode(code);
        if (model == null) {
            return false;
        }
        loginModelRepo.delete(model);
        return true;
    }
}
