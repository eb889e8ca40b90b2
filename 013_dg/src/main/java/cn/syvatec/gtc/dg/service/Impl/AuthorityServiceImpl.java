/*
 * Bridges callers to remote user, organization, module, operation and authority clients, turning
 * their DTOs into name/value maps, tree maps and ResultBean wrappers. A data authority pairs a
 * user with a data resource, identified by module code plus code, and a comma-joined string of
 * operation ids. Resources are looked up and created on demand by findDataSource, which both
 * saveDataAuthority and deleteAuthorityAndDataSource go through. Module authorities hold a list of
 * operations per user and module and are created or rewritten in saveModuleAuthority. Organization
 * and module trees are built recursively with one remote children call per node, and the class
 * holds no state beyond the injected clients.
 */
package cn.syvatec.gtc.dg.service.Impl;

import cn.syvatec.gtc.clients.AuthorityManagerClient;
import cn.syvatec.gtc.clients.DataAuthorityClient;
import cn.syvatec.gtc.clients.DataResourceClient;
import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.OperationManagerClient;
import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.service.AuthorityService;
import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.DataAuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.DataResourceDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OperationDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class AuthorityServiceImpl implements AuthorityService {

    /**
     * Client for data resources, used to look up, create and delete them by module code and code.
     */
    @Autowired
    DataResourceClient sourceClient;

    /**
     * Client for users: the current user, lookups by username, graded listings and account
     * changes.
     */
    @Autowired
    UserManagerClient userClient;

    /**
     * Client for the catalogue of operations whose ids make up authority strings.
     */
    @Autowired
    OperationManagerClient operationClient;

    /**
     * Client that stores and queries per-user data authorities.
     */
    @Autowired
    DataAuthorityClient authorityClient;

    @Autowired
    OrganizationManagerClient orgClient;

    /**
     * Client for modules, used to walk the module tree and resolve a module id to its code.
     */
    @Autowired
    ModuleManagerClient moduleClient;

    /**
     * Client for module-level authorities, each holding a list of operations.
     */
    @Autowired
    AuthorityManagerClient authManagerClient;

    /**
     * Any lookup that finds nothing creates the resource with the given module name, so a call
     * made only to read can add a resource as a side effect.
     */
    @Override
    public DataResourceDto findDataSource(String moduleCode, String moduleName, String code) {
        // 获取资源数据,如果资源为空则创建
        DataResourceDto dataResource = sourceClient.getDataResource(moduleCode, code);
        if (dataResource == null) {
            dataResource = sourceClient.saveDataResource(moduleCode, moduleName, code, null);
        }
        return dataResource;
    }

    @Override
    public UserDto getCurrentUser(){
        return userClient.getCurrentUser();
    }
    /**
     * users is either the literal "self", meaning the current user, or a comma-separated list of
     * usernames; empty entries and names whose lookup returns null are dropped without error.
     * codes is split on commas and each code goes through findDataSource, so missing resources are
     * created. The result holds what the authority client returned for each save, in
     * user-then-code order, so two users and three codes give six entries.
     */
    @Override
    public List<DataAuthorityDto> saveDataAuthority(String users, String moduleCode, String moduleName, String codes, String authorityCode) {
        List<DataAuthorityDto> listResult = new ArrayList<DataAuthorityDto>();
        List<UserDto> listUserDto = new ArrayList<UserDto>();
        // users must be non-null, since equals is called on it directly.
        if (users.equals("self")) {
            listUserDto.add(userClient.getCurrentUser()); //获取当前用户
        } else {
            String[] userArray = users.split(",");
            for (String userName : userArray) {
                if (!"".equals(userName)) {
                    UserDto userDto = userClient.getUserDetailByUsername(userName);
                    if (userDto != null) {
                        listUserDto.add(userDto);
                    }
                }
            }
        }
        //开始授权
        String[] codeArray = codes.split(",");
        for (UserDto item : listUserDto) {
            // One DTO is built per user and reused for each of that user's codes, with the
            // resource and authority overwritten before every save call.
            DataAuthorityDto dataAuthority = new DataAuthorityDto();
            dataAuthority.setUserId(item.getId());
            dataAuthority.setUserAlias(item.getAlias());
            dataAuthority.setUserName(item.getUsername());
            for (String code : codeArray) {
                dataAuthority.setDataResourceDto(findDataSource(moduleCode, moduleName, code));
                // An empty authorityCode is replaced by a default built from the read operation
                // id, plus the update id when users is "self". Example: read id r1, update id u1,
                // users "self" gives "r1,u1," and the trailing comma is cut to "r1,u1". Since
                // authorityCode is overwritten, the default is computed on the first code only and
                // reused for every later code and user.
                if (authorityCode.equals("")) {
                    authorityCode = "";
                    List<OperationDto> listOperations = operationClient.findAll();
                    for (OperationDto operation : listOperations) {
                        if (operation.getCode().equals("read") || (operation.getCode().equals("update") && "self".equals(users))) {
                            authorityCode += operation.getId() + ",";
                        }
                    }
                    authorityCode = authorityCode.substring(0, authorityCode.length() - 1);
                }
                dataAuthority.setAuthority(authorityCode);
                listResult.add(authorityClient.saveDataAuthority(dataAuthority));
            }
        }
        return listResult;
    }

    @Override
    public List<Map> getAllUsers() {
        List<Map> resultlist = new ArrayList<Map>();

        UserDto currentUser = userClient.getCurrentUser();
        String username = currentUser.getUsername();
        // Only one page of up to 1000 graded users under the current username is fetched, so users
        // beyond that page are not returned.
        Page<UserDto> users = userClient.listGradeUsers(new PageRequest(0, 1000), username, null, null, 1);

        for (UserDto user : users) {
            // Matching is by username, so the current user is left out even though the listing was
            // made under that name.
            if (!username.equals(user.getUsername())) { //不包括自己
                Map mapUser = new HashMap();
                mapUser.put("name", user.getUsername());
                mapUser.put("value", user.getId());
                resultlist.add(mapUser);
            }
        }
        return resultlist;
    }

    /**
     * page goes straight into PageRequest and so is 0-based here; the listing is always made under
     * the username "admin" with the two search filters.
     */
    @Override
    public PageBean getUsersByPage(int page, int size, String searchName, String searchAliasName) {
        Page<UserDto> users = userClient.listGradeUsers(new PageRequest(page, size), "admin", searchName, searchAliasName, null);
        List<UserDto> listUsers = users.getContent();
        // The total element count is narrowed to int for PageBean.
        return new PageBean(page, size, (int) users.getTotalElements(), listUsers);
    }

    /**
     * Each operation becomes a name/value map of its display name and id, in the order the client
     * returns them.
     */
    @Override
    public List<Map> getAllOperation() {
        List<Map> resultlist = new ArrayList<Map>();

        List<OperationDto> listOperations = operationClient.findAll();

        for (OperationDto operation : listOperations) {
            Map mapOper = new HashMap();
            mapOper.put("name", operation.getName());
            mapOper.put("value", operation.getId());
            resultlist.add(mapOper);
        }
        return resultlist;
    }

    @Override
    public String queryUserDataAuthority(String userName, String moduleCode, String code) {
        return authorityClient.userDataAuthority(userName, moduleCode, code);
    }

    /**
     * Only the first authority record returned for the user and module is read; its operations
     * become name/value maps of name and id, and no records yields an empty list.
     */
    @Override
    public List<Map> queryUserModuleAuthority(String userName, String moduleCode) {
        List<AuthorityDto> listAuthDtos = authManagerClient.findModuleAuthorities(userName, moduleCode);
        List<Map> listResult = new ArrayList<Map>();
        if (listAuthDtos.size() == 0) return listResult;
        for (OperationDto oper : listAuthDtos.get(0).getOperations()) {
            Map mapOper = new HashMap();
            mapOper.put("name", oper.getName());
            mapOper.put("value", oper.getId());
            listResult.add(mapOper);
        }
        return listResult;
    }

    /**
     * Scans a single page of up to 1000 of the user's data authorities and returns the resource
     * codes that pass the module and authority match; a null page yields an empty list.
     */
    @Override
    public List<String> queryCode(String userName, String moduleCode, String authorityCode, boolean isEqual) {
        List<String> listResultCode = new ArrayList<String>();
        Page<DataAuthorityDto> dataAuthorities = authorityClient.findUserPage(new PageRequest(0, 1000), userName, null);
        if (dataAuthorities == null) return new ArrayList<>();
        List<DataAuthorityDto> listAuthorities = dataAuthorities.getContent();
        listAuthorities.forEach(p -> {
            DataResourceDto resource = p.getDataResourceDto();
            String authority = p.getAuthority();
            // With isEqual the authority string must match exactly; otherwise the code must appear
            // as whole comma-separated entries, so "1" matches "12,1" but not "12,3". Records
            // without a resource or from another module are skipped.
            if (((isEqual && authority.equals(authorityCode)) || (!isEqual && ("," + authority + ",").contains("," + authorityCode + ","))) && (resource != null && resource.getModuleCode().equals(moduleCode))) {
                listResultCode.add(resource.getCode());
            }
        });
        return listResultCode;
    }

    /**
     * Returns the id of the configured authority for the user, module and code, or an empty string
     * when none is found; deleteAuthorityAndDataSource passes that result on to deleteAuthority
     * unchanged.
     */
    @Override
    public String queryAuthorityID(String userName, String moduleCode, String code) {
        DataAuthorityDto authorityDto = authorityClient.findConfigUserAuthority(userName, moduleCode, code);
        if (authorityDto != null) {
            return authorityDto.getId();
        }
        return "";
    }

    @Override
    public boolean deleteAuthority(String authorityID) {
        return authorityClient.deleteAuthority(authorityID);
    }

    @Override
    public boolean deleteDataSource(String dataSourceID) {
        return sourceClient.deleteDataResource(dataSourceID);
    }

    /**
     * The authority is deleted first and the resource only after that succeeds; if the authority
     * delete reports false, the resource is kept and false is returned. The resource is fetched
     * through findDataSource, so a missing one is created and then deleted.
     */
    @Override
    public boolean deleteAuthorityAndDataSource(String userName, String moduleCode, String moduleName, String code) {

        String authorityID = queryAuthorityID(userName, moduleCode, code);
        if (deleteAuthority(authorityID)) {
            DataResourceDto resourceDto = findDataSource(moduleCode, moduleName, code);
            String resourceID = resourceDto.getId();
            return deleteDataSource(resourceID);
        }
        return false;
    }

    @Override
    public boolean exist(String userName) {
        return userClient.checkUserExist(userName);
    }

    @Override
    public ResultBean buildOrgTree() {
        // The tree starts from the root organizations and descends through buildChildrenTree.
        List<OrganizationDto> listRootOrgs = orgClient.findRootOrgs();
        return new ResultBean(buildChildrenTree(listRootOrgs));
    }

    @Override
    public ResultBean addUser(UserDto user) {
        return new ResultBean(userClient.createNewUser(user));
    }

    @Override
    public ResultBean getOrgByIds(List<String> ids) {
        return new ResultBean(orgClient.findOrgByIds(ids));
    }

    /**
     * enable of 0 disables the user; any other value, such as 1 or -1, enables it.
     */
    @Override
    public ResultBean enableUser(String id, int enable) {
        if (enable == 0) {
            return new ResultBean(userClient.disabledUser(id));
        } else {
            return new ResultBean(userClient.enabledUser(id));
        }
    }

    @Override
    public ResultBean editUser(UserDto user) {
        // The user id for the update is taken from the DTO itself.
        return new ResultBean(userClient.updateUser(user.getId(), user));
    }

    @Override
    public ResultBean deleteUser(String id) {
        return new ResultBean(userClient.deleteUser(id));
    }

    @Override
    public ResultBean editOrg(OrganizationDto org) {
        return new ResultBean(orgClient.updateOrg(org));
    }

    @Override
    public ResultBean addOrg(OrganizationDto org) {
        return new ResultBean(orgClient.createOrg(org));
    }

    @Override
    public boolean deleteOrg(String id) {
        return orgClient.deleteOrg(id);
    }

    /**
     * Turns each organization into a map of id, code, name, parentId and parentName, making one
     * findChildren call per node and recursing into the result. The children key is present only
     * when that call returns a non-empty list, so leaf maps carry no children entry at all.
     */
    private List<Map<String, Object>> buildChildrenTree(List<OrganizationDto> listRootOrgs) {
        List<Map<String, Object>> listResult = new ArrayList<>();
        for (OrganizationDto org : listRootOrgs) {
            Map<String, Object> result = new HashMap<>();
            List<OrganizationDto> listChildOrgs = orgClient.findChildren(org.getId(), null);
            if (listChildOrgs != null && listChildOrgs.size() != 0) {
                result.put("children", buildChildrenTree(listChildOrgs));
            }
            result.put("id", org.getId());
            result.put("code", org.getCode());
            result.put("name", org.getName());
            result.put("parentId", org.getParentId());
            result.put("parentName", org.getParentName());
            listResult.add(result);
        }
        return listResult;
    }

    /**
     * Builds the module tree for a client id, starting from its root modules.
     */
    @Override
    public ResultBean getSubsModules(String clientId) {
        List<ModuleDto> listRoots = moduleClient.getRootModules(clientId);
        return new ResultBean(buildModule(listRoots));
    }

    /**
     * Same shape as buildChildrenTree for modules: one findJuniorModules call per node, with a
     * children key only when the node has child modules.
     */
    private List<Map<String, Object>> buildModule(List<ModuleDto> listRoots) {
        List<Map<String, Object>> listResult = new ArrayList<>();
        for (ModuleDto module : listRoots) {
            Map<String, Object> result = new HashMap<>();
            List<ModuleDto> listChildModules = moduleClient.findJuniorModules(module.getId());
            if (listChildModules != null && listChildModules.size() != 0) {
                result.put("children", buildModule(listChildModules));
            }
            result.put("id", module.getId());
            result.put("name", module.getName());
            result.put("parentId", module.getParentId());
            result.put("parentName", module.getParentName());
            result.put("code", module.getCode());
            listResult.add(result);
        }
        return listResult;
    }

    /**
     * jsonOperations is a JSON array of objects whose value field holds an operation id, such as
     * [{"value":"op1"},{"value":"op2"}]. The module id is resolved to its code, then the user's
     * authorities for that code are fetched. With none, a new authority is created carrying the
     * user, the module details and each operation fetched by id; otherwise the first existing
     * authority is rewritten. Returns true whenever it completes, so client failures show up only
     * as exceptions.
     */
    @Override
    public boolean saveModuleAuthority(String userName, String moduleId, String jsonOperations) {
        List<Map> listOperations = (List) JSON.parse(jsonOperations);
        ModuleDto modDto = moduleClient.getModuleById(moduleId);
        List<AuthorityDto> listAuthDtos = authManagerClient.findModuleAuthorities(userName, modDto.getCode());
        AuthorityDto authorityDto = null;
        if (listAuthDtos.size() == 0) {//新建授权
            List<OperationDto> listResult = new ArrayList<>();
            authorityDto = new AuthorityDto();
            UserDto user = userClient.getUserDetailByUsername(userName);
            authorityDto.setUserId(user.getId());
            authorityDto.setUserAlias(user.getAlias());
            authorityDto.setUserName(userName);
            authorityDto.setModuleCode(modDto.getCode());
            authorityDto.setModuleClientId(modDto.getClientId());
            authorityDto.setModuleId(moduleId);
            authorityDto.setModuleName(modDto.getName());
            for (Map mapOper : listOperations) {
                // toString turns any JSON value into text, so a number 5 becomes "5".
                String id = mapOper.get("value").toString();
                OperationDto operationDto = operationClient.findById(id);
                listResult.add(operationDto);
            }
            authorityDto.setOperations(listResult);
            authManagerClient.createAuthority(authorityDto);
        } else {//修改现有授权
            authorityDto = listAuthDtos.get(0);
            List<OperationDto> listDelete = authorityDto.getOperations();
            List<String> listDeleteIds = new ArrayList<>();
            for (OperationDto oper : listDelete) {
                listDeleteIds.add(oper.getId());
            }
            // All current operation refs are removed before the submitted ids are added, so the
            // final set is exactly the submitted ids; an empty array leaves the authority with no
            // operations.
            authManagerClient.removeOperationRef(authorityDto.getId(), listDeleteIds);
            List<String> listOperIds = new ArrayList<>();
            authorityDto = listAuthDtos.get(0);
            for (Map mapOper : listOperations) {
                String id = mapOper.get("value").toString();
                listOperIds.add(id);
            }
            authManagerClient.addOperation(authorityDto.getId(), listOperIds);
        }
        return true;
    }
}
