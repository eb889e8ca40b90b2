/*
 * SMS verification code repository, looking codes up by username or by mobile number, each with
 * its message type.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.SmsCode;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * 短信验证码表操作
 */
public interface SmsCodeRepo<S extends SmsCode> extends JpaRepository<S, String>, JpaSpecificationExecutor<S> {
    /**
     * One code per username and type: null if none, an exception if several.
     */
    S findByUsernameAndMsgType(String username, String msgType);

    /**
     * A list, since one mobile can hold several codes.
     */
    List<S> findByMobileAndMsgType(String mobile, String msgType);

}
