/*
 * Declares client management on top of Spring Security OAuth2's ClientDetailsService, so
 * implementations also serve loadClientByClientId. Clients are keyed by a clientId string. Scope
 * links are edited one at a time, replaced as a list of scope ids, or listed as ScopeDto.
 */
package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.ClientDto;
import cn.syvatec.gtc.sso.domain.dto.ScopeDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.security.oauth2.provider.ClientDetailsService;

public interface ClientService extends ClientDetailsService {
    ClientDto createClient(ClientDto dto);

    ClientDto getClientDetail(String clientId);

    ClientDto updateClient(String clientId, ClientDto dto);

    /**
     * Takes the full set of scope ids, while addClientScope and deleteClientScope change one link
     * per call.
     */
    Boolean updateClientScopes(String clientId, List<String> scopeIds);

    Boolean addClientScope(String clientId, String scopeId);

    Boolean deleteClientScope(String clientId, String scopeId);

    List<ScopeDto> listClientScopes(String clientId);

    Boolean deleteClient(String clientId);

    Page<ClientDto> listClients(Pageable pageable, String clientId, String description);

    /**
     * The new status comes as an EnableStatusEnum, not a raw integer.
     */
    Boolean changeStatus(String clientId, EnableStatusEnum status);

    /**
     * 判断是否存在Client
     * @param clientId
     * @return
     */
    Boolean checkExist(String clientId);
}
