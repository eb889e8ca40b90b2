package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.LoginFailureLog;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * 控制多次登录的记录
 */
public interface LoginFailureLogRepo<L extends LoginFailureLog> extends JpaRepository<LoginFailureLog, String> {
}
