/*
 * Maps a client registration: a clientId made unique by a table index, a secret, descriptive text,
 * redirect URI, grant types, resource ids, token lifetimes and approval and enabled flags. enabled
 * starts at 1 for new instances.
 */
package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.*;

import lombok.Getter;
import lombok.Setter;

/**
 * OAuth2 客户端
 */
@Entity
@Table(name = "gt_client", indexes = {@Index(name = "client_client_id_index", unique = true, columnList = "clientId")})
@Getter
@Setter
public class Client extends BaseEntity {
    private String clientId;
    private String clientSecret;
    private String name;
    private String description;
    private String redirectUri;
    private String grantTypes;
    private String resourceIds;
    private Integer accessTokenValiditySeconds;
    private Integer refreshTokenValiditySeconds;
    private Integer enabled = 1;
    private Boolean autoApprove;
    private List<Scope> scopes;

    @Column(name = "redirect_uri", length = 2000)
    public String getRedirectUri() {
        return redirectUri;
    }

    // Scopes are fetched eagerly through the gt_client_scopes_ref join table, so loading a client
    // also loads its scope list.
    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "gt_client_scopes_ref", joinColumns = @JoinColumn(name = "client_id"), inverseJoinColumns = @JoinColumn(name = "scope_id"))
    public List<Scope> getScopes() {
        return scopes;
    }
}
