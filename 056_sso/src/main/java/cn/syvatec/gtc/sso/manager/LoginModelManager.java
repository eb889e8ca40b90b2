/*
 * Declares LoginModel operations: save or update, lookup by id or code, paged search with
 * LoginModelSpeccification, and deletion.
 */
package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.dao.spec.LoginModelSpeccification;
import cn.syvatec.gtc.sso.model.entity.LoginModel;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface LoginModelManager {

    LoginModel saveOrUpdate(LoginModel model);

    LoginModel findById(String id);

    LoginModel findByCode(String code);

    Page<LoginModel> findAll(LoginModelSpeccification specification, Pageable pageable);

    /**
     * Deletion takes a code, not an id, and returns a boolean.
     */
    boolean delete(String code);

}
