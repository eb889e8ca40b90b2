/*
 * Maps client entities to ClientDto views and copies edited views back onto entities. On the way
 * back it fills defaults for token validity, the client id and the client secret. The sample view
 * leaves out scopes and the client secret. The detail view adds both, with each scope converted by
 * ScopeViewBuilder.
 */
package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.ClientDto;
import cn.syvatec.gtc.sso.domain.dto.ScopeDto;
import cn.syvatec.gtc.sso.model.entity.Client;
import cn.syvatec.gtc.sso.model.entity.Scope;
import cn.syvatec.gtc.sso.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.StringUtils;

/**
 * @Description: 客户端视图构造器
 */

public class ClientViewBuilder {

    private static void toDto(Client client, ClientDto clientDto) {
        BeanUtils.copyProperties(client, clientDto, new String[]{"scopes", "clientSecret"});
    }

    public static void clientRecordToClient(ClientDto clientDto, Client client) {
        if (null != client && null != clientDto) {
            // Id and scopes are not copied, so the entity keeps its identity and scope list. Every
            // other property, nulls included, overwrites the entity. The gaps are then filled with
            // 43200 s (12 hours) access validity, 2592000 s (30 days) refresh validity, a random
            // 16-character client id and a random 20-character secret.
            BeanUtils.copyProperties(clientDto, client, new String[]{"id", "scopes"});
            if (null == client.getAccessTokenValiditySeconds()) {
                client.setAccessTokenValiditySeconds(43200);
            }
            if (null == client.getRefreshTokenValiditySeconds()) {
                client.setRefreshTokenValiditySeconds(2592000);
            }
            if (StringUtils.isEmpty(client.getClientId())) {
                client.setClientId(BaseUtils.getRandomString(16));
            }
            if (StringUtils.isEmpty(client.getClientSecret())) {
                client.setClientSecret(BaseUtils.getRandomString(20));
            }
        }
    }

    public static ClientDto buildSample(Client client) {
        if (null != client) {
            ClientDto record = new ClientDto();
            toDto(client, record);
            return record;
        }
        return null;
    }

    public static ClientDto buildDetail(Client client) {
        ClientDto dto = buildSample(client);
        if (null != dto) {
            dto.setClientSecret(client.getClientSecret());
            List<Scope> scopes = client.getScopes();
            // Scopes is set to an empty list when the client has none, so the detail view never
            // carries null scopes.
            List<ScopeDto> records = new ArrayList<>();
            if (null != scopes && !scopes.isEmpty()) {
                scopes.stream().forEach(scope -> {
                    records.add(ScopeViewBuilder.buildScopeRecord(scope));
                });
            }
            dto.setScopes(records);
        }
        return dto;
    }
}
