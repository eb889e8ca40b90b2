/*
 * Declares save-or-update, lookup, paged search and deletion for login models, found by id or by
 * code.
 */
package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.LoginModelDto;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface LoginModelService {
    LoginModelDto saveOrUpdate(LoginModelDto loginModel);

    LoginModelDto findById(String id);

    LoginModelDto findByCode(String code);

    Page<LoginModelDto> listLoginModel(Pageable pageable, String name, String description);

    boolean deleteLoginModel(String id);

    /**
     * Has the same signature as findByCode; checkCodeExist answers the existence question as a
     * boolean.
     */
    LoginModelDto findLoginModel(String code);

    boolean checkCodeExist(String code);
}
