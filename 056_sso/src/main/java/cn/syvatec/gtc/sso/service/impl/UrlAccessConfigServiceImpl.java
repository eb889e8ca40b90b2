/*
 * URL access rules for one client application: it saves them, deletes them, lists them and looks
 * one up by id. On save, the client id is required and the manager rebuilds that client's cache
 * after each write. On read, each entity becomes a DTO, and initAccessNames turns the stored
 * comma-separated access ids into readable names. The access type decides whether the ids are read
 * as roles, a module with operations, organizations, scopes or users.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.dao.spec.UrlAccessConfigSpec;
import cn.syvatec.gtc.sso.domain.dto.UrlAccessConfigDto;
import cn.syvatec.gtc.sso.domain.enums.UrlAccessEnum;
import cn.syvatec.gtc.sso.exception.GeneralExcepion;
import cn.syvatec.gtc.sso.manager.ModuleManager;
import cn.syvatec.gtc.sso.manager.OperationManager;
import cn.syvatec.gtc.sso.manager.OrganizationManager;
import cn.syvatec.gtc.sso.manager.RoleManager;
import cn.syvatec.gtc.sso.manager.ScopeManager;
import cn.syvatec.gtc.sso.manager.UrlAccessConfigManager;
import cn.syvatec.gtc.sso.manager.UserManager;
import cn.syvatec.gtc.sso.model.builder.UrlAccessCfgViewBuilder;
import cn.syvatec.gtc.sso.model.entity.Module;
import cn.syvatec.gtc.sso.model.entity.Operation;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.Scope;
import cn.syvatec.gtc.sso.model.entity.UrlAccessConfig;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.service.UrlAccessConfigService;
import cn.syvatec.gtc.sso.util.Object2FieldUtils;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
@Transactional
public class UrlAccessConfigServiceImpl implements UrlAccessConfigService {
    @Autowired
    private UrlAccessConfigManager urlAccessConfigManager;
    @Autowired
    private RoleManager roleManager;
    @Autowired
    private ModuleManager moduleManager;
    @Autowired
    private OrganizationManager organizationManager;
    @Autowired
    private UserManager userManager;
    @Autowired
    private OperationManager operationManager;
    @Autowired
    private ScopeManager scopeManager;

    @Override
    public UrlAccessConfigDto save(UrlAccessConfigDto dto) {
        // The client id is checked first because the cache refresh after saving is keyed by it. A
        // missing id fails with GeneralExcepion before anything is stored.
        if (StringUtils.isEmpty(dto.getClientId())) {
            throw new GeneralExcepion("未发现应用ID");
        }
        // If no config exists for the dto's id, a new entity is used, so the same call works as
        // both insert and update.
        UrlAccessConfig config = urlAccessConfigManager.findById(dto.getId());
        if (config == null) {
            config = new UrlAccessConfig();
        }
        // The "id" property is excluded, so the dto cannot overwrite the looked-up entity's
        // identifier. Every other matching property is copied over.
        BeanUtils.copyProperties(dto, config, "id");
        config = urlAccessConfigManager.save(config);
        // The cache is refreshed only after the save returns, so it is rebuilt from state that
        // includes this change.
        urlAccessConfigManager.saveCache(dto.getClientId());

        return UrlAccessCfgViewBuilder.build(config);
    }

    @Override
    public void delete(Collection<String> ids) {
        // Entities are loaded by id first and then removed as a list through the manager.
        List<UrlAccessConfig> configs = urlAccessConfigManager.findByIds(ids);
        urlAccessConfigManager.delete(configs);
    }

    @Override
    public List<UrlAccessConfigDto> list(UrlAccessConfigSpec spec) {
        List<UrlAccessConfig> urlAccessConfigs = urlAccessConfigManager.list(spec);
        List<UrlAccessConfigDto> dtos = UrlAccessCfgViewBuilder.buildList(urlAccessConfigs);
        // Each row triggers its own manager lookups for names, so the query cost grows with the
        // number of rules listed.
        dtos.stream().forEach(urlAccessConfigDto -> initAccessNames(urlAccessConfigDto));
        return dtos;
    }

    @Override
    public UrlAccessConfigDto queryById(String id) {
        UrlAccessConfig config = urlAccessConfigManager.findById(id);
        UrlAccessConfigDto dto = UrlAccessCfgViewBuilder.build(config);
        initAccessNames(dto);
        return dto;
    }

    /**
     * The meaning of accessIds depends on accessType. For example, HAS_ROLE with "r1,r2" becomes
     * the set {r1, r2}; the roles are fetched and their aliases are joined as "aliasA,aliasB".
     * Duplicate ids collapse in the set. Types that match no branch leave accessNames untouched.
     */
    private void initAccessNames(UrlAccessConfigDto dto) {
        if (UrlAccessEnum.AccessType.HAS_ROLE.getValue().equals(dto.getAccessType())) {
            Set<String> roleIds = StringUtils.commaDelimitedListToSet(dto.getAccessIds());
            List<Role> roles = roleManager.listRolesByRoleIds(roleIds);
            dto.setAccessNames(Object2FieldUtils.toFieldString(roles, "alias", String.class, ","));
        } else if (UrlAccessEnum.AccessType.HAS_MODULE.getValue().equals(dto.getAccessType())) {
            // For modules, the whole accessIds string is used as one module code and is not split.
            // If no module matches, the name stays unset.
            Module module = moduleManager.findByCode(dto.getAccessIds());
            if (null != module) {
                dto.setAccessNames(module.getName());
            }
            // Only the module branch also resolves optCodes, turning each operation code into its
            // name.
            Set<String> opts = StringUtils.commaDelimitedListToSet(dto.getOptCodes());
            List<Operation> operations = operationManager.findByCodeIn(opts);
            dto.setOptCodeNames(Object2FieldUtils.toFieldString(operations, "name", String.class, ","));
        } else if (UrlAccessEnum.AccessType.HAS_ORG.getValue().equals(dto.getAccessType())) {
            Set<String> orgIds = StringUtils.commaDelimitedListToSet(dto.getAccessIds());
            List<Organization> organizations = organizationManager.findByIds(orgIds);
            dto.setAccessNames(Object2FieldUtils.toFieldString(organizations, "name", String.class, ","));
        } else if (UrlAccessEnum.AccessType.HAS_SCOPE.getValue().equals(dto.getAccessType())) {
            Set<String> names = StringUtils.commaDelimitedListToSet(dto.getAccessIds());
            // Scope access stores scope names rather than ids, and the alias is what is shown.
            List<Scope> scopes = scopeManager.listByScopeNames(names);
            dto.setAccessNames(Object2FieldUtils.toFieldString(scopes, "alias", String.class, ","));
        } else if (UrlAccessEnum.AccessType.HAS_USER.getValue().equals(dto.getAccessType())) {
            Set<String> ids = StringUtils.commaDelimitedListToSet(dto.getAccessIds());
            List<User> users = userManager.listUsersByIds(ids);
            dto.setAccessNames(Object2FieldUtils.toFieldString(users, "alias", String.class, ","));
        }
    }
}
