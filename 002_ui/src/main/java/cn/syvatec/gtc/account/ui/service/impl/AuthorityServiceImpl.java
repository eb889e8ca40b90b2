/*
 * Exposes authority management to the UI layer by handing each call to AuthorityManagerClient,
 * with logic added in only two places. Saving chooses create or update from whether the DTO
 * already has an id. The URL and module permission lookups pass the authorities the client returns
 * through processAuthorities, which reduces them to one flat list of distinct operation codes. The
 * class holds no state beyond the injected client.
 */
package cn.syvatec.gtc.account.ui.service.impl;

import cn.syvatec.gtc.account.ui.service.AuthorityService;
import cn.syvatec.gtc.clients.AuthorityManagerClient;
import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.OperationDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class AuthorityServiceImpl implements AuthorityService {

    @Autowired
    private AuthorityManagerClient authorityManagerClient;

    @Override
    public AuthorityDto saveAuthorities(AuthorityDto authorityDto) {
        // An empty or null id marks a new authority, so it goes to createAuthority; any non-empty
        // id is sent to updateAuthority instead.
        if (StringUtils.isEmpty(authorityDto.getId())) {
            return authorityManagerClient.createAuthority(authorityDto);
        } else {
            return authorityManagerClient.updateAuthority(authorityDto);
        }
    }

    @Override
    public boolean addOperation(String id, List<String> operationIds) {
        return authorityManagerClient.addOperation(id, operationIds);
    }

    @Override
    public boolean removeOperationRef(String id, List<String> operationIds) {
        return authorityManagerClient.removeOperationRef(id, operationIds);
    }

    @Override
    public boolean deleteAuthority(String id) {
        return authorityManagerClient.deleteAuthority(id);
    }

    @Override
    public AuthorityDto findById(String id) {
        return authorityManagerClient.findById(id);
    }

    @Override
    public List<AuthorityDto> findAuthorities(AuthorityDto authorityDto) {
        return authorityManagerClient.findAuthorities(authorityDto);
    }

    @Override
    public List<String> findUrlAuthorities(String name, String path, String method) {
        return processAuthorities(authorityManagerClient.findUrlAuthorities(name, path, method));
    }

    /**
     * Flattens every authority's operations into one list of distinct codes, kept in first-seen
     * order. For example, authorities with operations [a, b] and [b, c] give [a, b, c]. A null or
     * empty input yields a new empty list rather than null.
     */
    private List<String> processAuthorities(List<AuthorityDto> authorityInfos) {
        if (CollectionUtils.isEmpty(authorityInfos)) {
            return new ArrayList<>();
        }
        List<String> operationCodes = new ArrayList<>();
        authorityInfos.stream().forEach(authorityDto -> {
            List<OperationDto> operationRecords = authorityDto.getOperations();
            operationRecords.stream().forEach(operationDto -> {
                if (!operationCodes.contains(operationDto.getCode())) {
                    operationCodes.add(operationDto.getCode());
                }
            });
        });
        return operationCodes;
    }

    @Override
    public List<String> findModuleAuthorities(String name, String moduleCode) {
        return processAuthorities(authorityManagerClient.findModuleAuthorities(name, moduleCode));
    }
}
