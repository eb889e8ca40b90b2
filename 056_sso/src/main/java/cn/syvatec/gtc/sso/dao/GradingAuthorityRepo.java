/*
 * Grading-authority repository whose one added finder lists every grading authority attached to a
 * module, empty when there are none.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.GradingAuthority;
import cn.syvatec.gtc.sso.model.entity.Module;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
* 权限分级管理用户jpa
*/
public interface GradingAuthorityRepo<G extends GradingAuthority> extends JpaRepository<GradingAuthority, String>, JpaSpecificationExecutor<GradingAuthority> {
    List<G> findByModule(Module module);
}
