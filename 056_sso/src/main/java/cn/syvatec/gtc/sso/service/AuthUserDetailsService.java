/*
 * Adds nothing to Spring Security's UserDetailsService; implementations supply loadUserByUsername.
 */
package cn.syvatec.gtc.sso.service;

import org.springframework.security.core.userdetails.UserDetailsService;

public interface AuthUserDetailsService extends UserDetailsService {
}
