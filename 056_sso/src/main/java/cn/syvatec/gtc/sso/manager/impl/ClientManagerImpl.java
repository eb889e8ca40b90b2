/*
 * Thin transactional wrapper over ClientRepo for client records: lookup by primary key or by the
 * clientId column, saving, deletion by key and paged listing by specification.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.ClientRepo;
import cn.syvatec.gtc.sso.manager.ClientManager;
import cn.syvatec.gtc.sso.model.entity.Client;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
@Transactional
public class ClientManagerImpl implements ClientManager {

    @Autowired
    private ClientRepo<Client> clientRepo;

    @Override
    public Client findById(String id) {
        // A blank id returns null without reaching the repository.
        return StringUtils.isEmpty(id) ? null : clientRepo.findById(id).orElse(null);
    }

    @Override
    public Client findByClientId(String clientId) {
        // Unlike findById there is no blank check; an unknown clientId gives null.
        return clientRepo.findByClientId(clientId).orElse(null);
    }

    @Override
    public Client save(Client client) {
        return clientRepo.save(client);
    }

    /**
     * Same behaviour as save: both delegate to clientRepo.save.
     */
    @Override
    public Client saveClient(Client client) {
        return clientRepo.save(client);
    }

    @Override
    public void deleteClient(String id) {
        clientRepo.deleteById(id);
    }

    /**
     * The raw Specification is passed through unchecked, so the caller must build it over Client.
     */
    @Override
    public Page<Client> listClientsPage(Specification sepcification, Pageable pageable) {
        return clientRepo.findAll(sepcification, pageable);
    }
}
