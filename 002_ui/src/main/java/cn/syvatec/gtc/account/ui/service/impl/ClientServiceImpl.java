/*
 * Passes each client-management request from the UI layer straight to ClientManagerClient, without
 * changing arguments or results, so any validation, existence rules and error handling live behind
 * that client.
 */
package cn.syvatec.gtc.account.ui.service.impl;

import cn.syvatec.gtc.account.ui.service.ClientService;
import cn.syvatec.gtc.clients.ClientManagerClient;
import cn.syvatec.gtc.sso.domain.dto.ClientDto;
import cn.syvatec.gtc.sso.domain.dto.ScopeDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class ClientServiceImpl implements ClientService {

    @Autowired
    private ClientManagerClient clientManagerClient;

    @Override
    public ClientDto createClient(ClientDto clientDto) {
        return clientManagerClient.createClient(clientDto);
    }

    @Override
    public ClientDto getClientDetail(String id) {
        return clientManagerClient.getClientDetail(id);
    }

    @Override
    public ClientDto updateClientDetail(String id, ClientDto clientDto) {
        return clientManagerClient.updateClientDetail(id, clientDto);
    }

    @Override
    public Boolean updateClientScopes(String id, List<String> scopeIds) {
        // The scope ids go to the client as one list, and the boxed Boolean it returns is passed
        // back without conversion, as in the other Boolean methods here.
        return clientManagerClient.updateClientScopes(id, scopeIds);
    }

    @Override
    public List<ScopeDto> listClientScopes(String id) {
        return clientManagerClient.listClientScopes(id);
    }

    @Override
    public Boolean deleteClient(String id) {
        return clientManagerClient.deleteClient(id);
    }

    /**
     * Paging and both filter values reach the client unchanged; clientId here is a filter value,
     * separate from the id parameter the single-record methods take.
     */
    @Override
    public Page<ClientDto> listClients(Pageable pageable, String clientId, String name) {
        return clientManagerClient.listClients(pageable, clientId, name);
    }

    @Override
    public Boolean enabled(String id) {
        return clientManagerClient.enabled(id);
    }


    @Override
    public Boolean disabled(String id) {
        return clientManagerClient.disabled(id);
    }

    /**
     * The existence check is keyed by clientId, the same value listClients filters on, not by the
     * id that getClientDetail and deleteClient receive.
     */
    @Override
    public Boolean checkExist(String clientId) {
        return clientManagerClient.checkExist(clientId);
    }
}
