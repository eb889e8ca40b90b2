/*
 * Adapts a logged-in user to Spring Security's UserDetails. The account checks are computed from
 * the stored expired, locked and enabled fields, and the extra fields (alias, address,
 * organization and peer values) travel along for callers. Identity rests on the username alone:
 * equals, hashCode and toString all use it.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.util.Collection;
import java.util.Date;
import java.util.Objects;
import java.util.Set;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

import lombok.Getter;
import lombok.Setter;

/**
 * 登录用户信息；以用户名区分同一用户（会话登记以它为键）
 */
@Getter
@Setter
public class AuthUserDetails implements UserDetails {

    private String id;
    private String username;
    private String password;
    private String alias;
    private Integer locked;
    private Integer enabled;
    private Date expired;
    private Integer admin;
    private Integer modifyPwd;
    private String remoteAddr;
    private String orgName;
    private String orgMsp;
    private String peerServer;
    private Set<GrantedAuthority> authorities;

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        return authorities;
    }

    @Override
    public boolean isAccountNonExpired() {
        // A null expiry means the account never expires; otherwise the date must be later than the
        // current time.
        return expired == null || expired.after(new Date());
    }

    @Override
    public boolean isAccountNonLocked() {
        // Only the value 1 locks the account; null, 0 or any other number leaves it unlocked.
        return locked == null || locked != 1;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        // Always true; modifyPwd is not checked here.
        return true;
    }

    @Override
    public boolean isEnabled() {
        // Only null or 1 counts as enabled, so 0 or 2 disables the account. This test is the
        // reverse of the one for locked.
        return enabled == null || enabled == 1;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances with the same username are equal even when their ids differ, and two null
        // usernames also compare equal.
        return o instanceof AuthUserDetails && Objects.equals(username, ((AuthUserDetails) o).username);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(username);
    }

    @Override
    public String toString() {
        return username;
    }
}
