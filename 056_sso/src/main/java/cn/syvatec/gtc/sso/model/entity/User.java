/*
 * JPA entity for a login account, unique by username. It holds credentials and enabled, locked and
 * expiry state, and owns the join tables to its roles and organizations. Personal details sit in a
 * UserInfo row that is fetched eagerly and is saved, merged and removed with the user through
 * cascade ALL. The login failure record is cascaded the same way and uses JPA's default one-to-one
 * fetch, which is also eager. Roles and orgs load lazily, so reading them needs an open session,
 * such as the services' read-only transactions.
 */
package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.core.Enable;
import cn.syvatec.gtc.sso.model.BaseEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.*;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户
 */
@Entity
@Table(name = "gt_user", indexes = {@Index(name = "user_username_index", unique = true, columnList = "username")})
@Getter
@Setter
public class User extends BaseEntity implements Enable {
    private String username;
    private String password;
    private String alias;
    // A new user starts with enabled at 1 and locked at 0.
    private int enabled = 1;
    private int locked = 0;
    private Date expired;
    private Integer modifyPwd;
    private Integer onlineStatus;
    private String signId;
    private String pictureId;
    // A string here, unlike the Integer sequenceNumber in CollectionRef and Module, so sorting on
    // it is textual: "10" comes before "2".
    private String sequenceNumber;
    private String caNumber;
    private UserInfo userInfo;
    private LoginFailureLog loginFailureLog;
    private List<Role> roles;
    private List<Organization> orgs;

    @Column(name = "username", length = 64, nullable = false)
    public String getUsername() {
        return username;
    }

    // Stored with both date and time, not only the date.
    @Temporal(TemporalType.TIMESTAMP)
    public Date getExpired() {
        return expired;
    }

    @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "user_info_id")
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @OneToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "login_failure_log_id")
    public LoginFailureLog getLoginFailureLog() {
        return loginFailureLog;
    }

    // Owning side: changing this list changes gt_user_role_ref, which Role.users only mirrors.
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "gt_user_role_ref", joinColumns = @JoinColumn(name = "user_id"), inverseJoinColumns = @JoinColumn(name = "role_id"))
    public List<Role> getRoles() {
        return roles;
    }

    // Owning side of gt_user_org_ref. DataAuthorityServiceImpl.userDataAuthority reads it to
    // collect organization grants.
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "gt_user_org_ref", joinColumns = @JoinColumn(name = "user_id"), inverseJoinColumns = @JoinColumn(name = "org_id"))
    public List<Organization> getOrgs() {
        return orgs;
    }
}
