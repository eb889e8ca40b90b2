/*
 * Answers permission questions for a single sign-on service: whether a user may perform given
 * operation codes on a module, and which operation codes a user holds for a module, a URL or a set
 * of module types. Requests are resolved in the same order throughout: look up the user by name,
 * short-circuit super admins to full access, otherwise find the target module (by code or by URL
 * pattern) and gather the user's direct authorities followed by those of the user's enabled roles.
 * Results are turned into DTOs, comma-joined code strings, or a root/elements map for menus.
 * Writes are delegated to the authority manager inside transactions, while reads run in the
 * class-wide read-only transaction.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.dao.spec.AuthoritySpecification;
import cn.syvatec.gtc.sso.dao.spec.ModuleSpecification;
import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OperationDto;
import cn.syvatec.gtc.sso.manager.AuthorityManager;
import cn.syvatec.gtc.sso.manager.ModuleManager;
import cn.syvatec.gtc.sso.manager.OperationManager;
import cn.syvatec.gtc.sso.manager.UserManager;
import cn.syvatec.gtc.sso.model.builder.AuthorityViewBuilder;
import cn.syvatec.gtc.sso.model.builder.ModuleViewBuilder;
import cn.syvatec.gtc.sso.model.builder.OperationViewBuilder;
import cn.syvatec.gtc.sso.model.entity.Authority;
import cn.syvatec.gtc.sso.model.entity.Module;
import cn.syvatec.gtc.sso.model.entity.Operation;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.service.AuthorityService;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.AntPathMatcher;
import org.springframework.util.CollectionUtils;
import org.springframework.util.PathMatcher;
import org.springframework.util.StringUtils;

@Service
@Transactional(readOnly = true)
public class AuthorityServiceImpl implements AuthorityService {

    @Autowired
    private AuthorityManager authorityManager;

    @Autowired
    private UserManager userManager;

    @Autowired
    private ModuleManager moduleManager;

    @Autowired
    private OperationManager operationManager;

    /**
     * The DTO is converted to an entity and persisted. The returned DTO is built from the entity
     * that the manager hands back, not from the input, so it reflects whatever the manager's save
     * produced.
     */
    @Override
    @Transactional
    public AuthorityDto saveOrUpdate(AuthorityDto authorityDto) {
        Authority authority = AuthorityViewBuilder.buildAuthorityEntity(authorityDto);
        authority = authorityManager.saveOrUpdate(authority);
        return AuthorityViewBuilder.buildAuthorityInfo(authority);
    }


    /**
     * Returns true whenever the manager call returns normally. A failure surfaces as an exception,
     * which by Spring's default rolls back on runtime exceptions, so false is never returned.
     */
    @Override
    @Transactional
    public boolean addOperationRef(String id, List<String> operationIds) {
        authorityManager.addOperationRef(id, operationIds);
        return true;
    }

    /**
     * Mirrors addOperationRef. The result is always true on normal return, and errors are reported
     * only through exceptions.
     */
    @Override
    @Transactional
    public boolean removeOperationRef(String id, List<String> operationIds) {
        authorityManager.removeOperationRef(id, operationIds);
        return true;
    }

    @Override
    @Transactional
    public void deleteAuthority(String id) {
        authorityManager.deleteAuthority(id);
    }

    @Override
    @Transactional
    public void deleteAuthoritiesById(List<String> ids) {
        authorityManager.deleteAuthoritiesById(ids);
    }

    /**
     * Read-only lookup, so it runs under the class-level readOnly transaction.
     */
    @Override
    public AuthorityDto findById(String id) {
        return AuthorityViewBuilder.buildAuthorityInfo(authorityManager.findById(id));
    }

    @Override
    public List<AuthorityDto> findAuthorities(AuthorityDto authorityDto) {
        return AuthorityViewBuilder.buildAuthorityInfos(authorityManager.findAuthorities(authorityDto));
    }

    /**
     * The authority string has the form "moduleCode:op1,op2". For example, "user:add,edit" splits
     * into module "user" with operations {add, edit}. An unknown user or a null authority gives
     * false before any split. A super admin passes without any module or operation lookup.
     */
    @Override
    public boolean checkUsernameAuthority(String username, String authority, String clientId) {
        User user = userManager.findByUsername(username);
        if (null == user || null == authority) return false;
        if (userManager.isSuperAdminUser(user)) {
            return true;
        } else {
            // Only the first two colon-separated parts are used. Input without a second part, such
            // as "user" or "user:", yields fewer than two elements because split drops trailing
            // empty strings, and is rejected.
            String[] args = authority.split(":");
            if (args.length <= 1) return false;
            return checkMoudleAuthority(args[0], args[1], user);
        }
    }

    /**
     * Passes only when every requested operation code is covered by the union of the user's direct
     * authorities and the user's enabled roles' authorities on that module. For example, a request
     * for {add, edit} where the user grants add and a role grants edit leaves the set empty after
     * both passes, so the result is true.
     */
    private boolean checkMoudleAuthority(String moduleCode, String optStr, User user) {
        // This set is mutable and is consumed by checkOpts. Duplicated codes in the input collapse
        // into one entry.
        Set<String> opts = StringUtils.commaDelimitedListToSet(optStr);
        List<String> codeList = new ArrayList<>();
        codeList.add(moduleCode);
        //先检查用户权限
        List<Authority> userAuthoritys = authorityManager.listByUserAndModule(user, codeList);
        // After this call, opts holds only the codes the user's own authorities did not grant.
        checkOpts(userAuthoritys, opts);
        // Role authorities are loaded only when direct grants fall short, which saves the role
        // queries in the common case.
        if (opts.isEmpty()) {
            return true;
        } else {
            //如果用户权限未检验通过，校验角色权限
            Set<Role> roles = userManager.listAllEnableUserRoles(user.getId());
            List<Authority> roleAuthoritys = authorityManager.listByRolesAndModule(roles, codeList);
            // Continues from the codes left over after the user pass, so grants from the two
            // sources combine rather than each having to cover everything alone.
            checkOpts(roleAuthoritys, opts);
            if (opts.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes from opts every code that appears among the operations of any given authority. The
     * caller reads the leftover set as the codes still missing. Null or empty inputs leave opts
     * untouched.
     */
    private void checkOpts(List<Authority> authorities, Set<String> opts) {
        if (null != authorities && !authorities.isEmpty() && null != opts && !opts.isEmpty()) {
            authorities.stream().forEach(authority -> {
                List<Operation> operations = authority.getOperations();
                if (null != operations && !operations.isEmpty()) {
                    operations.stream().forEach(operation -> {
                        if (opts.contains(operation.getCode())) {
                            opts.remove(operation.getCode());
                        }
                    });
                }
            });
        }
    }

    /**
     * Checks each DTO independently through checkUsernameAuthority. The result list is
     * index-aligned with the input, and a null input gives an empty list.
     */
    @Override
    public List<Boolean> checkUsernameAuthoritys(List<AuthorityDto> authorities) {
        List<Boolean> resultList = new ArrayList<>();
        if (null != authorities) {
            for (AuthorityDto authority : authorities) {
                resultList.add(checkUsernameAuthority(authority.getUserName(), authority.getAuthority(), authority.getModuleClientId()));
            }
        }
        return resultList;
    }

    /**
     * Merges a flat list of authorities into one DTO per module id, with de-duplicated operations
     * and a built authority string. Iteration follows HashMap key order, so the output order is
     * not tied to the input order.
     */
    @Override
    public List<AuthorityDto> generateAuthorities(List<Authority> authorities) {
        //1.筛选模块和权限点
        Map<String, List<Operation>> authorityMap = new HashMap<>();
        Map<String, Module> moduleMap = new HashMap<>();
        // Every authority's module is remembered, but only modules that have at least one
        // operation end up with a DTO. The loop below walks authorityMap, and authorities without
        // operations are never added to it.
        for (Authority authority : authorities) {
            //1.1收集模块
            if (!moduleMap.containsKey(authority.getModule().getId())) {
                moduleMap.put(authority.getModule().getId(), authority.getModule());
            }
            if (CollectionUtils.isEmpty(authority.getOperations())) {
                continue;
            } else {
                //1.2收集权限点
                if (authorityMap.containsKey(authority.getModule().getId())) {
                    List<Operation> operations = authorityMap.get(authority.getModule().getId());
                    // The first operation list stored for a module is the authority's own list, so
                    // later authorities for the same module are appended onto that same list
                    // object.
                    operations.addAll(authority.getOperations());
                } else {
                    authorityMap.put(authority.getModule().getId(), authority.getOperations());
                }
            }
        }

        List<AuthorityDto> authorityInfos = new ArrayList<>();
        //2.按模块生成权限信息
        Set<String> set = authorityMap.keySet();
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            String key = it.next();
            List<Operation> operations = authorityMap.get(key);
            //2.1过滤重复权限点
            operations = OperationViewBuilder.filterRepeatOperations(operations);
            List<OperationDto> operationRecords = OperationViewBuilder.buildOperationRecords(operations);
            AuthorityDto authorityDto = new AuthorityDto();
            Module module = moduleMap.get(key);
            authorityDto.setModuleId(key);
            authorityDto.setModuleCode(module.getCode());
            authorityDto.setModuleName(module.getName());
            authorityDto.setOperations(operationRecords);
            // The authority string is built from the de-duplicated records, prefixed by the module
            // code.
            authorityDto.setAuthority(AuthorityViewBuilder.buildAuthorityString(operationRecords, module.getCode()));
            authorityInfos.add(authorityDto);
        }

        return authorityInfos;
    }

    /**
     * Like checkUsernameAuthority, but the module comes from matching the request path and method
     * against module URL patterns. The authority argument is only the comma-separated operation
     * list, with no module prefix. If no module matches, the result is false for everyone except a
     * super admin.
     */
    @Override
    public boolean checkUsernameUrlAuthority(String username, String authority, String path, String clientId, String method) {
        User user = userManager.findByUsername(username);
        if (null == user || null == authority) return false;
        if (userManager.isSuperAdminUser(user)) {
            return true;
        } else {
            Module module = getUrlMatchModule(clientId, path, method);
            if (module == null) {
                return false;
            }
            return checkMoudleAuthority(module.getCode(), authority, user);
        }
    }

    /**
     * Returns the user's direct-authority DTOs followed by role-authority DTOs for the module
     * matched by URL. The same operation can therefore appear in several entries. An unknown user
     * or an unmatched URL gives an empty, modifiable list.
     */
    @Override
    public List<AuthorityDto> findUrlAuthority(String username, String path, String clientId, String method) {
        //返回值
        List<AuthorityDto> infos = new ArrayList<>();
        User user = userManager.findByUsername(username);
        if (null == user) {
            return infos;
        }
        if (userManager.isSuperAdminUser(user)) {
            // A super admin receives one synthetic entry with module code "all" and every
            // operation, whatever the URL.
            infos.add(getAdminAuthorityInfo("all"));
            return infos;
        } else {
            Module module = getUrlMatchModule(clientId, path, method);
            if (null == module) {
                return infos;
            }
            List<String> codeList = new ArrayList<>();
            codeList.add(module.getCode());
            List<Authority> userAuthoritys = authorityManager.listByUserAndModule(user, codeList);
            infos.addAll(AuthorityViewBuilder.buildSimpleAuthorityInfos(userAuthoritys));
            Set<Role> roles = userManager.listAllEnableUserRoles(user.getId());
            List<Authority> roleAuthoritys = authorityManager.listByRolesAndModule(roles, codeList);
            infos.addAll(AuthorityViewBuilder.buildSimpleAuthorityInfos(roleAuthoritys));
            return infos;
        }
    }

    /**
     * Same lookup as findUrlAuthority, routed through getAuthorities. On a miss it returns the
     * immutable Collections.emptyList, so callers must not add to the result.
     */
    @Override
    public List<AuthorityDto> findMenuUrlAuthorities(String username, String path, String clientId, String method) {
        User user = userManager.findByUsername(username);
        if (null == user) {
            return Collections.emptyList();
        }
        if (userManager.isSuperAdminUser(user)) {
            List<AuthorityDto> infos = new ArrayList<>();
            //返回值
            infos.add(getAdminAuthorityInfo("all"));
            return infos;
        } else {
            Module module = getUrlMatchModule(clientId, path, method);
            if (null == module) {
                return Collections.emptyList();
            }
            List<String> codeList = new ArrayList<>();
            codeList.add(module.getCode());
            Set<Role> roles = userManager.listAllEnableUserRoles(user.getId());
            return getAuthorities(user, roles, codeList);
        }

    }

    /**
     * Builds one DTO per module matching the specification, each carrying every known operation.
     * All of them share one authority string built with the "all" prefix. When no module matches,
     * operations are not loaded at all.
     */
    private List<AuthorityDto> findSuperAdminAuthorities(ModuleSpecification specification) {
        List<Module> modules = moduleManager.findAll(specification);
        if (CollectionUtils.isEmpty(modules)) {
            return Collections.emptyList();
        }
        List<AuthorityDto> dtos = new ArrayList<>();

        // All operations are loaded once and reused for every module instead of being queried per
        // module.
        List<Operation> operations = operationManager.findAll();
        List<OperationDto> operationDtos = OperationViewBuilder.buildOperationRecords(operations);
        String authorityCode = AuthorityViewBuilder.buildAuthorityString(operationDtos, "all");
        modules.stream().forEach(module -> {
            dtos.add(AuthorityViewBuilder.buildAdminAuthority(module, operationDtos, authorityCode));
        });
        return dtos;
    }

    /**
     * Resolves the module by code and requires it to belong to clientId. clientId must not be null
     * here, because equals is called on it, unlike findModuleAuthority, where an empty clientId
     * skips the client check.
     */
    @Override
    public List<AuthorityDto> findMenuModuleAuthorities(String username, String clientId, String moduleCode) {
        User user = userManager.findByUsername(username);
        if (null == user) {
            return Collections.emptyList();
        }
        if (userManager.isSuperAdminUser(user)) {
            //返回值
            List<AuthorityDto> infos = new ArrayList<>();
            infos.add(getAdminAuthorityInfo("all"));
            return infos;
        } else {
            Module module = moduleManager.findByCode(moduleCode);
            if (null == module || !clientId.equals(module.getClientId())) {
                return Collections.emptyList();
            }

            List<String> codeList = new ArrayList<>();
            codeList.add(module.getCode());
            Set<Role> roles = userManager.listAllEnableUserRoles(user.getId());
            return getAuthorities(user, roles, codeList);
        }

    }

    /**
     * 初始化子模块权限
     * @param user 用户
     * @param roles 角色
     * @param infos 初始化权限
     * @param module 父模块
     */
    private void initElementAuthorities(User user, Set<Role> roles, List<AuthorityDto> infos, Module module) {
        Set<String> elementCodes = new HashSet<>();
        getElementCodes(module,elementCodes);
        Map<String, String> elementMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(elementCodes)) {
            List<Authority> userElements = authorityManager.listByUserAndModule(user, elementCodes);
            List<Authority> roleElements = authorityManager.listByRolesAndModule(roles, elementCodes);
            initElementAuthority(userElements, elementMap);
            initElementAuthority(roleElements, elementMap);
        }
    }

    private void getElementCodes(Module module, Set<String> elementCodes) {
        List<Module> children = module.getChildren();
        if (!CollectionUtils.isEmpty(children)) {
            children.stream().forEach(child -> {
                if ("element".equals(child.getType())) {
                    elementCodes.add(child.getCode());
                    getElementCodes(child,elementCodes);
                }
            });
        }
    }

    /**
     * 初始化子模块权限
     * @param authorities 权限
     * @param elementMap 权限map
     */
    private void initElementAuthority(List<Authority> authorities, Map<String, String> elementMap) {
        if (!CollectionUtils.isEmpty(authorities)) {
            for (Authority authority : authorities) {
                if (!CollectionUtils.isEmpty(authority.getOperations())) {
                    if (StringUtils.isEmpty(elementMap.get(authority.getModule().getCode()))) {
                        elementMap.put(authority.getModule().getCode(), AuthorityViewBuilder.buildAuthorityByEntity(authority.getOperations(), null));
                    } else {
                        for (Operation opt : authority.getOperations()) {
                            if (!elementMap.get(authority.getModule().getCode()).contains(opt.getCode())) {
                                elementMap.put(authority.getModule().getCode(), elementMap.get(authority.getModule().getCode()).concat(",").concat(opt.getCode()));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Concatenates DTOs from the user's direct authorities and then the roles' authorities for the
     * given module codes. An empty code list returns an empty list without querying.
     */
    private List<AuthorityDto> getAuthorities(User user, Set<Role> roles, List<String> codeList) {
        List<AuthorityDto> infos = new ArrayList<>();
        if (CollectionUtils.isEmpty(codeList)) {
            return infos;
        }
        //用户权限
        List<Authority> userAuthoritys = authorityManager.listByUserAndModule(user, codeList);
        infos.addAll(AuthorityViewBuilder.buildSimpleAuthorityInfos(userAuthoritys));
        //角色权限
        List<Authority> roleAuthoritys = authorityManager.listByRolesAndModule(roles, codeList);
        infos.addAll(AuthorityViewBuilder.buildSimpleAuthorityInfos(roleAuthoritys));
        return infos;
    }

    /**
     * Code-based counterpart of the URL lookups. A null or empty clientId disables the client
     * ownership check, while a non-empty one must equal the module's client id. An unknown user,
     * unknown module or client mismatch gives an immutable empty list.
     */
    @Override
    public List<AuthorityDto> findModuleAuthority(String username, String clientId, String moduleCode) {
        User user = userManager.findByUsername(username);
        if (null == user) {
            return Collections.emptyList();
        }
        if (userManager.isSuperAdminUser(user)) {
            //返回值
            List<AuthorityDto> infos = new ArrayList<>();
            infos.add(getAdminAuthorityInfo("all"));
            return infos;
        } else {
            Module module = moduleManager.findByCode(moduleCode);
            if (null == module) {
                return Collections.emptyList();
            }
            if (!StringUtils.isEmpty(clientId) && !clientId.equals(module.getClientId())) {
                return Collections.emptyList();
            }

            Set<Role> roles = userManager.listAllEnableUserRoles(user.getId());
            List<String> codeList = new ArrayList<>();
            codeList.add(module.getCode());
            return getAuthorities(user, roles, codeList);

        }
    }

    /**
     * Flattens the operations of every DTO returned by findModuleAuthority into one collection. A
     * HashSet drops repeats under OperationDto's own equality, so the output order is not stable.
     * Passing null as clientId skips the client check.
     */
    @Override
    public List<OperationDto> findModuleAuthorityOperation(String username, String moduleCode) {
        List<OperationDto> operationDtos = Lists.newLinkedList();
        List<AuthorityDto> authorityDtos = findModuleAuthority(username, null, moduleCode);
        if (!CollectionUtils.isEmpty(authorityDtos)) {
            Set<OperationDto> dtos = Sets.newHashSet();
            authorityDtos.stream().forEach(authorityDto -> dtos.addAll(authorityDto.getOperations()));
            operationDtos.addAll(dtos);
        }
        return operationDtos;
    }

    /**
     * Returns "" when the user has nothing on the module. Otherwise it returns one authority
     * string for the union of operations from all entries. The prefix is the requested moduleCode
     * even for a super admin, whose single entry is labelled "all".
     */
    @Override
    public String findModuleAuthorityCode(String username, String moduleCode, String clientId) {
        String authority = "";
        //返回值
        List<AuthorityDto> infos = findModuleAuthority(username, clientId, moduleCode);
        if (!CollectionUtils.isEmpty(infos)) {
            //权限点
            Set<OperationDto> opts = new HashSet<>();
            for (AuthorityDto info : infos) {
                opts.addAll(info.getOperations());
            }
            // Operations from user and role entries are pooled before building the string, so a
            // code granted twice appears once.
            authority = AuthorityViewBuilder.buildAuthorityString(opts, moduleCode);
        }
        return authority;
    }

    /**
     * Like findModuleAuthorityCode, but the module is found by URL, so the caller does not know
     * its code.
     */
    @Override
    public String findUrlAuthorityCode(String username, String path, String clientId, String method) {
        //返回值
        String authority = "";
        List<AuthorityDto> infos = findUrlAuthority(username, path, clientId, method);
        if (!CollectionUtils.isEmpty(infos)) {
            //权限点
            Set<OperationDto> opts = new HashSet<>();
            for (AuthorityDto info : infos) {
                opts.addAll(info.getOperations());
            }
            // The prefix comes from the first entry. For a super admin this is "all"; otherwise it
            // is the module code carried by the first DTO returned for the matched module.
            authority = AuthorityViewBuilder.buildAuthorityString(opts, infos.get(0).getModuleCode());
        }
        return authority;
    }

    /**
     * The result always has the keys "root" and "elements", and both hold "" when the user has no
     * access.
     */
    @Override
    public Map<String, String> findMenuUrlAuthority(String username, String path, String clientId, String method) {
        //返回值
        List<AuthorityDto> infos = findMenuUrlAuthorities(username, path, clientId, method);
        return initMenuAuthority(infos);
    }

    @Override
    public Map<String, String> findMenuModuleAuthority(String username, String moduleCode, String clientId) {
        //返回值
        List<AuthorityDto> infos = findMenuModuleAuthorities(username, clientId, moduleCode);
        return initMenuAuthority(infos);
    }

    /**
     * A super admin gets one full-access DTO per module of the given client and type. Any other
     * user gets DTOs for the authorities the manager finds for that user under the same client and
     * type filter.
     */
    @Override
    public List<AuthorityDto> findModuleTypeAuthorities(String username, String clientId, String moduleType) {
        User user = userManager.findByUsername(username);
        if (null == user) {
            return Collections.emptyList();
        }
        if (userManager.isSuperAdminUser(user)) {
            ModuleSpecification specification = new ModuleSpecification();
            specification.setClientId(clientId).setType(moduleType);
            return findSuperAdminAuthorities(specification);
        } else {
            AuthoritySpecification query = new AuthoritySpecification();
            query.setClientId(clientId).setModuleType(moduleType);
            List<Authority> authorities = authorityManager.listByUserAuthorities(user, query);
            return AuthorityViewBuilder.buildSimpleAuthorityInfos(authorities);
        }
    }

    /**
     * Returns the distinct module codes the user can reach, comma-joined without spaces, or ""
     * when there are none. The order follows a HashSet, so {a, b} may come out as "a,b" or "b,a".
     */
    @Override
    public String findMenuModules(String username, String clientId, String moduleType) {
        List<AuthorityDto> dtos = findModuleTypeAuthorities(username, clientId, moduleType);
        if (!CollectionUtils.isEmpty(dtos)) {
            Set<String> set = new HashSet<>();
            dtos.stream().forEach(authorityDto -> set.add(authorityDto.getModuleCode()));
            StringBuilder builder = new StringBuilder();
            set.stream().forEach(s -> {
                builder.append(s).append(",");
            });
            // Removes the trailing comma. This is reached only when dtos is non-empty, so at least
            // one code has been appended.
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        }
        return "";
    }

    /**
     * moduleTypes is a comma-separated list, and each type is queried separately. The modules are
     * gathered into a set and then sorted by the builder. A null or empty type list gives an empty
     * result before any module query.
     */
    @Override
    public List<ModuleDto> findUserModules(String username, String clientId, String moduleTypes) {
        User user = userManager.findByUsername(username);
        if (null == user)
            return Collections.emptyList();
        Set<String> typeSet = StringUtils.commaDelimitedListToSet(moduleTypes);
        if (CollectionUtils.isEmpty(typeSet)) {
            return Collections.emptyList();
        }
        Set<Module> modules = new HashSet<>();
        // A super admin sees every module of each type for the client. Other users see only the
        // modules referenced by their authorities.
        if (userManager.isSuperAdminUser(user)) {
            typeSet.stream().forEach(type -> {
                ModuleSpecification specification = new ModuleSpecification();
                specification.setClientId(clientId).setType(type);
                List<Module> ms = moduleManager.findAll(specification);
                if (!CollectionUtils.isEmpty(ms)) {
                    modules.addAll(ms);
                }
            });
        } else {
            typeSet.stream().forEach(type -> {
                AuthoritySpecification query = new AuthoritySpecification();
                query.setClientId(clientId).setModuleType(type);
                List<Authority> authorities = authorityManager.listByUserAuthorities(user, query);
                if (!CollectionUtils.isEmpty(authorities)) {
                    authorities.stream().forEach(authority -> modules.add(authority.getModule()));
                }
            });
        }
        return ModuleViewBuilder.buildSortModuleDtos(modules);
    }

    /**
     * Same as findUserModules, except that modules are filtered by their parent module code
     * instead of by client.
     */
    @Override
    public List<ModuleDto> findSubUserModules(String username, String moduleCode, String moduleTypes) {
        User user = userManager.findByUsername(username);
        if (null == user)
            return Collections.emptyList();
        Set<String> typeSet = StringUtils.commaDelimitedListToSet(moduleTypes);
        if (CollectionUtils.isEmpty(typeSet)) {
            return Collections.emptyList();
        }

        Set<Module> modules = new HashSet<>();
        if (userManager.isSuperAdminUser(user)) {
            typeSet.stream().forEach(type -> {
                ModuleSpecification specification = new ModuleSpecification();
                specification.setParentCode(moduleCode).setType(type);
                List<Module> ms = moduleManager.findAll(specification);
                if (!CollectionUtils.isEmpty(ms)) {
                    modules.addAll(ms);
                }
            });
        } else {
            typeSet.stream().forEach(type -> {
                AuthoritySpecification query = new AuthoritySpecification();
                query.setParentCode(moduleCode).setModuleType(type);
                List<Authority> authorities = authorityManager.listByUserAuthorities(user, query);
                if (!CollectionUtils.isEmpty(authorities)) {
                    authorities.stream().forEach(authority -> modules.add(authority.getModule()));
                }
            });
        }
        return ModuleViewBuilder.buildSortModuleDtos(modules);
    }

    /**
     * Returns authority DTOs for the children of moduleCode, with one query per type. A super
     * admin gets the full-access entries from findSuperAdminAuthorities for each type, appended in
     * type order. Other users get DTOs built from their authorities for all types together.
     */
    @Override
    public List<AuthorityDto> findSubModuleAuthorities(String username, String moduleCode, String moduleTypes) {
        User user = userManager.findByUsername(username);
        if (null == user) {
            return Collections.emptyList();
        }
        Set<String> typeSet = StringUtils.commaDelimitedListToSet(moduleTypes);
        if (CollectionUtils.isEmpty(typeSet)) {
            return Collections.emptyList();
        }
        if (userManager.isSuperAdminUser(user)) {
            List<AuthorityDto> dtos = new ArrayList<>();
            typeSet.stream().forEach(type -> {
                ModuleSpecification specification = new ModuleSpecification();
                specification.setParentCode(moduleCode).setType(type);
                dtos.addAll(findSuperAdminAuthorities(specification));
            });
            return dtos;
        } else {
            List<Authority> authorities = new ArrayList<>();
            typeSet.stream().forEach(type -> {
                AuthoritySpecification query = new AuthoritySpecification();
                query.setParentCode(moduleCode).setModuleType(type);
                authorities.addAll(authorityManager.listByUserAuthorities(user, query));
            });
            return AuthorityViewBuilder.buildSimpleAuthorityInfos(authorities);
        }
    }

    /**
     * 初始化菜单权限
     *
     * @param infos 初始化权限
     */
    private Map<String, String> initMenuAuthority(List<AuthorityDto> infos) {
        Map<String, String> codeMap = new HashMap<>();
        String authority = "";
        String elementsAuthorities = "";
        if (!CollectionUtils.isEmpty(infos)) {
            //权限点
            Set<OperationDto> opts = new HashSet<>();
            for (AuthorityDto info : infos) {
                opts.addAll(info.getOperations());
            }
            authority = AuthorityViewBuilder.buildAuthorityString(opts, infos.get(0).getModuleCode());
            //权限点加上子模块权限
            Map<String, String> elements = infos.get(0).getElementsAuthorities();
            if (!CollectionUtils.isEmpty(elements)) {
                StringBuilder builder = new StringBuilder();
                for (Map.Entry<String, String> entry : elements.entrySet()) {
                    builder.append(entry.getKey()).append(":").append(entry.getValue()).append(",");
                }
                // Drops the trailing comma left by the loop. The map was checked to be non-empty,
                // so there is always one to remove.
                builder.deleteCharAt(builder.length() - 1);
                elementsAuthorities = builder.toString();
            }
        }
        //返回值
        codeMap.put("root", authority);
        codeMap.put("elements", elementsAuthorities);
        return codeMap;
    }

    /**
     * Builds the synthetic super-admin entry: the given module code, every operation, and an
     * element map {"all": "all"} that marks every sub-element as fully allowed. Each caller passes
     * "all".
     */
    private AuthorityDto getAdminAuthorityInfo(String moduleCode) {
        AuthorityDto info = new AuthorityDto();
        info.setModuleCode(moduleCode);
        List<Operation> operations = operationManager.findAll();
        List<OperationDto> records = OperationViewBuilder.buildOperationRecords(operations);
        info.setOperations(records);
        //子模块拥有全部权限
        Map<String, String> elements = new HashMap<>();
        elements.put("all", "all");
        info.setElementsAuthorities(elements);
        return info;
    }

    private Module getUrlMatchModule(String clientId, String path, String method){
        // A missing method defaults to GET, and the value is upper-cased so that "post" and "POST"
        // query the same modules.
        if (StringUtils.isEmpty(method)) {
            method = "GET";
        }
        method = method.toUpperCase();
        List<Module> modules = moduleManager.findByClientIdAndUrlNotNull(clientId, method);
        if (!CollectionUtils.isEmpty(modules)) {
            PathMatcher matcher = new AntPathMatcher();
            for (Module module : modules) {
                // AntPathMatcher takes the pattern first and the concrete path second. Swapping
                // the two arguments would treat the request path as the pattern.
                if (matcher.match(module.getUrl(), path)) {
                    return module;
                }
            }
        }
        return null;
    }
}
