/*
 * Login-model repository that finds one model by code, giving null when absent and throwing when
 * the code is duplicated.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.LoginModel;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface LoginModelRepo<L extends LoginModel> extends JpaRepository<LoginModel, String>, JpaSpecificationExecutor<LoginModel> {
    L findByCode(String code);
}
