/*
 * Maintains login page templates. Saving converts the DTO to an entity and persists it, keeping
 * the stored creation time on updates. Lookups by id or code return either a detail or a summary
 * DTO depending on the method. Deletion goes through the template's code, and listings page the
 * manager's results filtered by name and description.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.dao.spec.LoginModelSpeccification;
import cn.syvatec.gtc.sso.domain.dto.LoginModelDto;
import cn.syvatec.gtc.sso.manager.LoginModelManager;
import cn.syvatec.gtc.sso.model.builder.LoginModelViewBuilder;
import cn.syvatec.gtc.sso.model.entity.LoginModel;
import cn.syvatec.gtc.sso.service.LoginModelService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 登录页面模板
 */
@Service
@Transactional(readOnly = true)
public class LoginModelServiceImpl implements LoginModelService {

    @Autowired
    private LoginModelManager loginModelManager;

    @Override
    @Transactional
    public LoginModelDto saveOrUpdate(LoginModelDto dto) {
        LoginModel model = LoginModelViewBuilder.buildConfigureEntity(dto);
        // The entity is rebuilt from the DTO, so without this copy an update would lose the stored
        // creation time.
        LoginModel old = loginModelManager.findById(dto.getId());
        if (old != null) {
            model.setCreateAt(old.getCreateAt());
        }
        return LoginModelViewBuilder.buildDetail(loginModelManager.saveOrUpdate(model));
    }

    @Override
    public LoginModelDto findById(String id) {
        return LoginModelViewBuilder.buildDetail(loginModelManager.findById(id));
    }

    @Override
    public LoginModelDto findByCode(String code) {
        // Same lookup as findLoginModel, but built with the summary view instead of the detail
        // view.
        return LoginModelViewBuilder.buildSample(loginModelManager.findByCode(code));
    }

    @Override
    public Page<LoginModelDto> listLoginModel(Pageable pageable, String name, String description) {
        Page<LoginModel> page = loginModelManager.findAll(new LoginModelSpeccification(name, description), pageable);
        return new PageImpl<>(LoginModelViewBuilder.buildSampleList(page.getContent()), pageable, page.getTotalElements());
    }

    @Override
    @Transactional
    public boolean deleteLoginModel(String id) {
        LoginModel model = loginModelManager.findById(id);
        // Returns false when the id is unknown; otherwise it returns what the manager reports for
        // deleting by the template's code.
        return model != null && loginModelManager.delete(model.getCode());
    }

    @Override
    public LoginModelDto findLoginModel(String code) {
        return LoginModelViewBuilder.buildDetail(loginModelManager.findByCode(code));
    }

    @Override
    public boolean checkCodeExist(String code) {
        // True when any stored template already uses the code.
        return loginModelManager.findByCode(code) != null;
    }
}
