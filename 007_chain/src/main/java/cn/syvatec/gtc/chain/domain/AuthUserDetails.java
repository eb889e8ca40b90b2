/*
 * Lombok-backed UserDetails whose generated getters supply username, password and authorities,
 * alongside Fabric organisation, MSP and peer fields.
 */
package cn.syvatec.gtc.chain.domain;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

import lombok.Data;

/**
 * 合约用户：登录名、密码，及其 Fabric 组织、MSP 与所负责的 peer 节点
 */
@Data
public class AuthUserDetails implements UserDetails {

    private String id;

    private String username;

    private String password;

    private String peerServer;

    private String orgName;

    private String orgMsp;

    /**
     * May be null until set; nothing here supplies a default.
     */
    private Collection<? extends GrantedAuthority> authorities;

    /**
     * All four status checks return true, so no account is ever refused as expired, locked or
     * disabled.
     */
    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
