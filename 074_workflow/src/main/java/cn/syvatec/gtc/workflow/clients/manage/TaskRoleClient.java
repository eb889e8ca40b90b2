/*
 * Looks up roles in bpm-manage by task definition key, by a list of role ids, for a login user and
 * for a task's next node, and also fetches the role-user data of a task. Results decode into
 * RoleDto lists, except getRoleUsers, which decodes into an untyped HashMap.
 */
package cn.syvatec.gtc.workflow.clients.manage;

import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import java.util.HashMap;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Feign client of bpm-manage (TaskRoleController).
 */
@FeignClient(name = "bpm-manage", contextId = "taskRoleClient")
public interface TaskRoleClient {

    @RequestMapping(value = "/manage/v1/node-roles/{taskDefKey}/all-roles", method = RequestMethod.GET)
    List<RoleDto> getAllRolesByTaskDefKey(@PathVariable("taskDefKey") String taskDefKey);

    /**
     * This is a POST because the role ids travel as a JSON array body, not as path or query
     * values.
     */
    @RequestMapping(value = "/manage/v1/node-roles/roleId-roles", method = RequestMethod.POST)
    List<RoleDto> getAllRolesByroleId(@RequestBody List<String> roleIdAry);

    @RequestMapping(value = "/manage/v1/task-roles/{userId}/login-roles", method = RequestMethod.GET)
    List<RoleDto> getLoginRoles(@PathVariable("userId") String userId);

    @RequestMapping(value = "/manage/v1/task-roles/{taskId}/next-node-roles", method = RequestMethod.GET)
    List<RoleDto> getNextNodeRoles(@PathVariable("taskId") String taskId);

    /**
     * Sets produces to application/json, so the request asks for a JSON reply through its Accept
     * header.
     */
    @RequestMapping(value = "/manage/v1/node-roles/{taskId}/task-roles-users", method = RequestMethod.GET, produces = "application/json")
    HashMap<String, Object> getRoleUsers(@PathVariable("taskId") String taskId);
}
