/*
 * Manages OAuth2 client records through ClientManager and ScopeManager, and serves them to the
 * Spring Security OAuth2 authorization server through loadClientByClientId. Every lookup uses the
 * public client id rather than the database id. Most writes follow one pattern: fetch the client,
 * return false or null if it is absent, change the entity, then save it through ClientManager. The
 * class defaults to a read-only transaction, and each write method opts into a writable one.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.dao.spec.ClientSpecification;
import cn.syvatec.gtc.sso.domain.dto.ClientDto;
import cn.syvatec.gtc.sso.domain.dto.ScopeDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.manager.ClientManager;
import cn.syvatec.gtc.sso.manager.ScopeManager;
import cn.syvatec.gtc.sso.model.builder.ClientViewBuilder;
import cn.syvatec.gtc.sso.model.builder.ScopeViewBuilder;
import cn.syvatec.gtc.sso.model.entity.Client;
import cn.syvatec.gtc.sso.model.entity.Scope;
import cn.syvatec.gtc.sso.service.ClientService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.oauth2.provider.ClientDetails;
import org.springframework.security.oauth2.provider.ClientRegistrationException;
import org.springframework.security.oauth2.provider.NoSuchClientException;
import org.springframework.security.oauth2.provider.client.BaseClientDetails;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * OAuth2 客户端管理；也是授权服务的客户端来源。库中保存明文密钥（管理界面要显示），
 * 交给授权服务时按本服务的密码算法编码，与请求中的密钥比对。
 */
@Service
@Transactional(readOnly = true)
public class ClientServiceImpl implements ClientService {

    /**
     * Used when a client has no grant types stored, so all five flows are allowed. The
     * comma-joined form is what BaseClientDetails splits.
     */
    private static final String DEFAULT_GRANT_TYPES = "authorization_code,password,refresh_token,implicit,client_credentials";

    @Autowired
    private ClientManager clientManager;
    @Autowired
    private ScopeManager scopeManager;
    @Autowired
    @Lazy
    private PasswordEncoder passwordEncoder;

    /**
     * Builds the ClientDetails that the authorization server checks a request against.
     */
    @Override
    public ClientDetails loadClientByClientId(String clientId) throws ClientRegistrationException {
        Client client = clientManager.findByClientId(clientId);
        // A null enabled flag counts as enabled; only a stored value other than ENABLED hides the
        // client. A disabled client then looks the same to callers as an unknown id.
        if (client == null || (client.getEnabled() != null && client.getEnabled() != EnableStatusEnum.ENABLED.intValue())) {
            throw new NoSuchClientException("No client with requested id: " + clientId);
        }
        // Scopes are sent as names joined by commas: scopes read and write become "read,write".
        List<String> scopes = new ArrayList<>();
        if (client.getScopes() != null) {
            client.getScopes().forEach(scope -> scopes.add(scope.getName()));
        }
        // The authorities argument is empty, so the client carries no granted authorities.
        BaseClientDetails details = new BaseClientDetails(client.getClientId(), client.getResourceIds(),
                StringUtils.collectionToCommaDelimitedString(scopes),
                StringUtils.isEmpty(client.getGrantTypes()) ? DEFAULT_GRANT_TYPES : client.getGrantTypes(),
                "", client.getRedirectUri());
        // The stored secret is plain text, so it is encoded here with the server's encoder; the
        // encoder's match check then compares the request's secret against this value.
        details.setClientSecret(passwordEncoder.encode(client.getClientSecret()));
        details.setAccessTokenValiditySeconds(client.getAccessTokenValiditySeconds());
        details.setRefreshTokenValiditySeconds(client.getRefreshTokenValiditySeconds());
        // Any value except Boolean.FALSE, null included, sets the auto-approve scopes to the
        // single entry "true". BaseClientDetails treats that entry as approving every scope.
        if (!Boolean.FALSE.equals(client.getAutoApprove())) {
            details.setAutoApproveScopes(Collections.singleton("true"));
        }
        return details;
    }

    @Override
    @Transactional
    public ClientDto createClient(ClientDto dto) {
        Client client = new Client();
        // Fields come from the DTO. A null enabled flag becomes ENABLED before saving.
        ClientViewBuilder.clientRecordToClient(dto, client);
        if (client.getEnabled() == null) {
            client.setEnabled(EnableStatusEnum.ENABLED.intValue());
        }
        // The DTO's scope objects are reduced to ids, and the stored Scope entities for those ids
        // are attached.
        client.setScopes(scopeManager.listByIds(ScopeViewBuilder.buildScopeIds(dto.getScopes())));
        // The saved entity, not the input, is turned back into the detail DTO, so generated fields
        // appear in the result.
        return ClientViewBuilder.buildDetail(clientManager.saveClient(client));
    }

    @Override
    public ClientDto getClientDetail(String clientId) {
        return ClientViewBuilder.buildDetail(clientManager.findByClientId(clientId));
    }

    @Override
    @Transactional
    public ClientDto updateClient(String clientId, ClientDto dto) {
        Client client = clientManager.findByClientId(clientId);
        // Returns null rather than throwing when the client id is unknown.
        if (client == null) {
            return null;
        }
        // Sets the DTO's client id to the path id, so the copy carries the id being updated
        // whatever the body held.
        dto.setClientId(clientId);
        ClientViewBuilder.clientRecordToClient(dto, client);
        return ClientViewBuilder.buildDetail(clientManager.saveClient(client));
    }

    @Override
    @Transactional
    public Boolean updateClientScopes(String clientId, List<String> scopeIds) {
        Client client = clientManager.findByClientId(clientId);
        if (client == null) {
            return false;
        }
        // Replaces the whole scope set rather than merging with it.
        client.setScopes(scopeManager.listByIds(scopeIds));
        clientManager.saveClient(client);
        return true;
    }

    @Override
    @Transactional
    public Boolean addClientScope(String clientId, String scopeId) {
        Client client = clientManager.findByClientId(clientId);
        // Both lookups run before the check, so an unknown client and an unknown scope give the
        // same false.
        Scope scope = scopeManager.findById(scopeId);
        if (client == null || scope == null) {
            return false;
        }
        // Works on a copy of the current list. The contains check, which relies on how Scope
        // defines equals, stops a repeated call from adding the same scope twice.
        List<Scope> scopes = client.getScopes() == null ? new ArrayList<>() : new ArrayList<>(client.getScopes());
        if (!scopes.contains(scope)) {
            scopes.add(scope);
        }
        client.setScopes(scopes);
        clientManager.saveClient(client);
        return true;
    }

    @Override
    @Transactional
    public Boolean deleteClientScope(String clientId, String scopeId) {
        Client client = clientManager.findByClientId(clientId);
        // A client with no scope list returns false, the same as an unknown client.
        if (client == null || client.getScopes() == null) {
            return false;
        }
        List<Scope> scopes = new ArrayList<>(client.getScopes());
        // Matches on each scope's database id. Removing an id that is not attached still saves and
        // returns true.
        scopes.removeIf(scope -> scope.getId().equals(scopeId));
        client.setScopes(scopes);
        clientManager.saveClient(client);
        return true;
    }

    @Override
    public List<ScopeDto> listClientScopes(String clientId) {
        ClientDto dto = getClientDetail(clientId);
        // An unknown client yields an empty list rather than null.
        return dto == null ? new ArrayList<>() : dto.getScopes();
    }

    @Override
    @Transactional
    public Boolean deleteClient(String clientId) {
        Client client = clientManager.findByClientId(clientId);
        if (client == null) {
            return false;
        }
        // Deletion goes by database id, so the client id is first resolved to the entity.
        clientManager.deleteClient(client.getId());
        return true;
    }

    @Override
    public Page<ClientDto> listClients(Pageable pageable, String clientId, String description) {
        // Filters by client id and description, maps each row with buildSample, and rebuilds the
        // page with the query's total so the page count stays right.
        Page<Client> page = clientManager.listClientsPage(new ClientSpecification(clientId, description), pageable);
        List<ClientDto> records = new ArrayList<>();
        page.getContent().forEach(client -> records.add(ClientViewBuilder.buildSample(client)));
        return new PageImpl<>(records, pageable, page.getTotalElements());
    }

    @Override
    @Transactional
    public Boolean changeStatus(String clientId, EnableStatusEnum status) {
        Client client = clientManager.findByClientId(clientId);
        if (client == null) {
            return false;
        }
        // Stores the enum's int value, which is what loadClientByClientId compares against
        // ENABLED.
        client.setEnabled(status.intValue());
        clientManager.saveClient(client);
        return true;
    }

    @Override
    public Boolean checkExist(String clientId) {
        // Also true for disabled clients, since only existence is checked.
        return clientManager.findByClientId(clientId) != null;
    }
}
