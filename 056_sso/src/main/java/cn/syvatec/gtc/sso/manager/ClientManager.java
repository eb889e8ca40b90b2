/*
 * Declares Client operations: lookups by entity id or by client id, two save methods, deletion by
 * id, and paged listing.
 */
package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.model.entity.Client;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

public interface ClientManager {

    Client findById(String id);

    Client findByClientId(String clientId);

    Client save(Client client);

    Client saveClient(Client client);

    void deleteClient(String id);

    /**
     * Takes a raw Specification, so no entity type is checked at compile time.
     */
    Page<Client> listClientsPage(Specification sepcification, Pageable pageable);

}
