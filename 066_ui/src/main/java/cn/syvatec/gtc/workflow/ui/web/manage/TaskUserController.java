/*
 * Spring REST endpoints under /ui/v1 that look up users, organizations and roles through remote
 * clients and return the results to the UI, and one endpoint that saves a user's work-day
 * relation. The paged endpoints share one pattern: turn the 1-based LayPageable page into a
 * 0-based PageRequest, call a client, then wrap the page's total count and content in a
 * TableRequestList for table display. The grading-orgs endpoint chooses between root organizations
 * and child organizations based on whether pid is present. The work-day endpoint looks up any
 * existing relation first so the saved object can carry its id, and it reports the outcome as a
 * JSON string instead of throwing.
 */
package cn.syvatec.gtc.workflow.ui.web.manage;

import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.clients.define.v1.WorkDayClient;
import cn.syvatec.gtc.workflow.clients.manage.TaskUserClient;
import cn.syvatec.gtc.workflow.domain.define.WorkDayRelation;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;
import cn.syvatec.gtc.workflow.ui.vo.LayPageable;
import cn.syvatec.gtc.workflow.ui.vo.TableRequestList;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功    能：获取用户信息</p>
 */
@RestController
@RequestMapping("/ui/v1")
public class TaskUserController extends SessionUserUtils {
    /**
     * Used only by saveWorkdayRelation, to record caught failures at info level.
     */
    private static final Logger logger = LoggerFactory.getLogger(TaskUserController.class);

    /**
     * Relation type used both when looking up and when saving a work-day relation, so the lookup
     * finds records of the same kind that the save writes.
     */
    private static final Integer RELATION_TYPE=1;

    @Autowired
    private TaskUserClient taskUserClient;

    @Autowired
    private UserManagerClient userManagerClient;

    @Autowired
    private RoleManagerClient roleManagerClient;

    @Autowired
    private OrganizationManagerClient organizationManagerClient;

    @Autowired
    private WorkDayClient workDayClient;

    /**
     * 功    能：获取下个用户节点的用户信息</p>
     *
     * @param taskId 当前taskId
     * @return List<UserDto> 返回用户Dto列表
     */
    @RequestMapping(value = "/task-users/{taskId}/next-node-users", method = RequestMethod.GET)
    public List<UserDto> getNextNodeUsers(@PathVariable(value = "taskId") String taskId) {
        return taskUserClient.getNextNodeUsers(taskId);
    }

    /**
     * 功    能：获取当前节点用户</p>
     *
     * @param taskId 当前taskId
     * @return List<UserDto> 返回用户Dto列表
     */
    @RequestMapping(value = "/task-users/{taskId}/current-node-users", method = RequestMethod.GET)
    public List<UserDto> getCurrentNodeUsers(@PathVariable(value = "taskId") String taskId) {
        return taskUserClient.getCurrentNodeUsers(taskId);
    }

    /**
     * 功    能：获取所有的用户信息，有权限处理的时候进行使用</p>
     *
     * @param allRoleAry 角色集合，所有角色ID
     * @return List<UserDto> 返回用户Dto列表
     */
    @RequestMapping(value = "/task-users/users", method = RequestMethod.POST)
    public List<UserDto> getAllUsersByRoleId(@RequestBody List<String> allRoleAry) {
        // The posted JSON array of role ids is forwarded to the client as it is.
        return taskUserClient.getAllUsersByRoleId(allRoleAry);
    }

    /**
     * 功    能：转派任务拉取用户</p>
     *
     * @param page 分页对象，用户列表
     * @return TableRequestList<UserDto> 返回用户Dto分页对象列表
     */
    @RequestMapping(value = "/users/all-list", method = RequestMethod.GET)
    public TableRequestList<UserDto> getAllUsersList(LayPageable page) {
        // LayPageable pages start at 1 and PageRequest pages start at 0, so page=1, limit=10
        // becomes PageRequest(0, 10). A page value of 0 gives -1, which PageRequest rejects with
        // an IllegalArgumentException.
        Pageable pageable = new PageRequest(page.getPage() - 1, page.getLimit());
        Page<UserDto> userDtoPage = taskUserClient.getAllUsersList(pageable);
        // The total comes from the whole result set and the content is only the current page; the
        // table needs both to draw its pager.
        TableRequestList<UserDto> tableRequestList = new TableRequestList<UserDto>(userDtoPage.getTotalElements(), userDtoPage.getContent());
        return tableRequestList;
    }

    /**
     * 功    能：获取用户分级根机构，传入pid时获取其子机构</p>
     *
     * @param userId 用户ID
     * @param pid 父机构ID
     * @param enabled 是否可用
     * @return List<OrganizationDto> 返回用户Org对象列表
     */
    @RequestMapping(value = "/users/{userId}/grading-orgs", method = {RequestMethod.GET, RequestMethod.POST})
    public List<OrganizationDto> getUserRootOrgs(@PathVariable("userId") String userId, @RequestParam(name = "pid", required = false) String pid, @RequestParam(name = "enabled", required = false) Integer enabled) {
        // StringUtils.isEmpty treats null and "" alike, so a missing or blank pid returns the
        // user's grading root organizations, and any other pid returns that organization's
        // children; enabled is passed on in both cases and may be null.
        if(StringUtils.isEmpty(pid)){
            return userManagerClient.findUserGradingRootOrgs(userId, enabled);
        }
        return organizationManagerClient.findChildren(pid,enabled);
    }

    /**
     * 功    能：分级转派拉取用户</p>
     *
     * @param page 分页对象
     * @param userId 用户ID
     * @param username 用户名
     * @param alias 用户别名
     * @return TableRequestList<UserDto> 返回用户Dto分页对象列表
     */

    @RequestMapping(value = "/users/{userId}/grade-list", method = RequestMethod.GET)
    public TableRequestList<UserDto> getAllGradeOrgUsersList(@PathVariable("userId") String userId,
                                                             @RequestParam(name = "username", required = false) String username,
                                                             @RequestParam(name = "alias",required = false) String alias,
                                                             LayPageable page) {
        Pageable pageable = new PageRequest(page.getPage() - 1, page.getLimit());
        // The third argument is fixed to an empty string and the last to 1, so callers can't
        // change them; username and alias are null when they aren't supplied.
        Page<UserDto> userDtoPage = userManagerClient.listGradingOrgUsers(pageable,userId,"",username,alias,1);
        TableRequestList<UserDto> tableRequestList = new TableRequestList<UserDto>(userDtoPage.getTotalElements(), userDtoPage.getContent());
        return tableRequestList;
    }

    /**
     * 功    能：根据机构获取该机构下人员</p>
     *
     * @param page 分页对象，用户列表
     * @param orgId 机构ID
     * @return TableRequestList<UserDto> 返回用户Dto分页对象列表
     */
    @RequestMapping(value = "/users/{orgId}/org-user-list", method = RequestMethod.GET)
    public TableRequestList<UserDto> getUsersByOrgIdList(@PathVariable(value = "orgId") String orgId, LayPageable page) {
        Pageable pageable = new PageRequest(page.getPage() - 1, page.getLimit());
        // Same paging conversion and wrapping as getAllUsersList, with users filtered by
        // organization id.
        Page<UserDto> userDtoPage = organizationManagerClient.findUsersByOrg(pageable, orgId);
        TableRequestList<UserDto> tableRequestList = new TableRequestList<UserDto>(userDtoPage.getTotalElements(), userDtoPage.getContent());
        return tableRequestList;
    }

    /**
     * 功    能：根据角色获取该角色下人员</p>
     *
     * @param page 分页对象，用户列表
     * @param roleId 角色ID
     * @return TableRequestList<UserDto> 返回用户Dto分页对象列表
     */
    @RequestMapping(value = "/users/{roleId}/role-user-list", method = RequestMethod.GET)
    public TableRequestList<UserDto> getAllUsersListByRoleId(@PathVariable(value = "roleId") String roleId, LayPageable page) {
        Pageable pageable = new PageRequest(page.getPage() - 1, page.getLimit());
        // Same paging conversion and wrapping, with users filtered by role id.
        Page<UserDto> userDtoPage = roleManagerClient.listAllUsersByRoleId(pageable, roleId);
        TableRequestList<UserDto> tableRequestList = new TableRequestList<UserDto>(userDtoPage.getTotalElements(), userDtoPage.getContent());
        return tableRequestList;
    }

    /**
     * Links the work day identified by workDayId to the user in the path, then answers with a JSON
     * object holding string fields result and message.
     */
    @RequestMapping(value = "/users/{username}/{workDayId}/add", method = RequestMethod.POST)
    public String saveWorkdayRelation(@PathVariable(value = "username") String username,@PathVariable(value = "workDayId") String workDayId){
        String result="false";
        String message="保存失败！";
        try{
            // If a relation of this type already exists for the username, its id is copied onto
            // the new object at the step below; otherwise the id is left unset.
            WorkDayRelation workDayRelationData=workDayClient.findWorkDayRelation(username,RELATION_TYPE);
            WorkDayRelation workDayRelation=new WorkDayRelation();
            workDayRelation.setWorkId(workDayId);
            workDayRelation.setRelationId(username);
            workDayRelation.setType(RELATION_TYPE);
            if(workDayRelationData != null){
                workDayRelation.setId(workDayRelationData.getId());
            }
            workDayClient.saveWorkRelation(workDayRelation);
            result="true";
            message="保存成功！";
        }catch (Exception e){
            // Any exception from the lookup or the save ends up here, so the response keeps
            // "false" and the failure message; callers must check the result field, because the
            // HTTP status stays successful.
            logger.info(e.getMessage(),e);
        }
        // fastjson serializes the map to a JSON object, for example
        // {"result":"true","message":"保存成功！"} on success; key order follows the HashMap.
        Map map=new HashMap<>();
        map.put("result",result);
        map.put("message",message);
        return JSON.toJSONString(map);
    }
}
