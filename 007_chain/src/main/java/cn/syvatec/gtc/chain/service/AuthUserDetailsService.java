package cn.syvatec.gtc.chain.service;

import org.springframework.security.core.userdetails.UserDetailsService;

/**
 * 构建合约用户信息，生成 AuthUserDetails
 *
 */
public interface AuthUserDetailsService extends UserDetailsService {

}
