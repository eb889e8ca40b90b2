/*
 * Serves role lookups for workflow tasks and nodes to the UI, mostly as direct pass-throughs to
 * TaskRoleClient. forwardUserTasks combines two services: it asks FlowableNodeClient for a task's
 * forward targets and resolves each target's role ids through RoleManagerClient. It returns the
 * rows in a map with code, msg, count and data keys.
 */
package cn.syvatec.gtc.workflow.ui.web.manage;

import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.workflow.clients.manage.FlowableNodeClient;
import cn.syvatec.gtc.workflow.clients.manage.TaskRoleClient;
import cn.syvatec.gtc.workflow.clients.manage.TaskUserClient;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ui/v1")
public class TaskRoleController extends SessionUserUtils {

    private static final Logger logger = LoggerFactory.getLogger(TaskRoleController.class);

    @Autowired
    public UserManagerClient userManagerClient;

    @Autowired
    public RoleManagerClient roleManagerClient;

    @Autowired
    public TaskUserClient taskUserClient;

    @Autowired
    public TaskRoleClient taskRoleClient;

    @Autowired
    private FlowableNodeClient flowableNodeClient;

    @Deprecated
    @GetMapping("/process-tasks/{roleId}/role-detail")
    public HashMap<String, Object> getRoleByRoleId(@PathVariable("roleId") String roleId) {
        RoleDto roleDetail = null;
        HashMap<String, Object> hashMap = new HashMap<>();
        return hashMap;
    }

    @GetMapping("/task-roles/{taskId}/next-node-roles")
    public List<RoleDto> getNextNodeRoles(@PathVariable("taskId") String taskId){
        // These lookups return the TaskRoleClient result unchanged, with no wrapping and no local
        // error handling.
        return taskRoleClient.getNextNodeRoles(taskId);
    }
    @GetMapping("/task-roles/{userId}/login-roles")
    public List getLoginRoles(@PathVariable("userId") String userId) throws Exception {
        return taskRoleClient.getLoginRoles(userId);
    }

    @GetMapping("/node-roles/{taskDefKey}/all-roles")
    public List<RoleDto> getAllRolesByTaskDefKey(@PathVariable("taskDefKey") String taskDefKey){
    return taskRoleClient.getAllRolesByTaskDefKey(taskDefKey);
    }

    @RequestMapping(value = {"/node-roles/roleId-roles"}, method = RequestMethod.POST)
    public List<RoleDto> getAllRolesByroleId(@RequestBody List<String> roleIdAry){
        return taskRoleClient.getAllRolesByroleId(roleIdAry);
    }

    //获取转发的角色信息
    @RequestMapping(value = "/node-roles/forwardUserTasks")
    @ResponseBody
    public Map forwardUserTasks(String taskId) {
        // taskId has no @RequestParam, so Spring binds it from the query parameter of that name.
        // The mapping sets no method, so any HTTP method reaches this handler.
        Map<String,Object> map = new HashMap<>();
        List<HashMap<String,Object>> list = new ArrayList<>();
        // The second argument is always an empty string here.
        List<ForwardTaskDto> forwardUserTasks = flowableNodeClient.getForwardUserTasks(taskId, "");
        for (ForwardTaskDto forwardTaskDto : forwardUserTasks) {
            List<String> roleIds = forwardTaskDto.getRoleIds();
            // Yields one row per role id per forward activity, so a role shared by two activities
            // gives two rows and two getRoleDetail calls.
            for (String roleId : roleIds) {
                HashMap<String,Object> roleHashMap = Maps.newHashMapWithExpectedSize(4);
                RoleDto roleDto = roleManagerClient.getRoleDetail(roleId);
                // Role ids whose detail lookup returns null are dropped, so count can be lower
                // than the number of role ids. For example, activities with three and one role
                // ids, where one lookup returns null, give a count of 3.
                if(null != roleDto){
                    roleHashMap.put("roleId",roleId);
                    roleHashMap.put("alias",roleDto.getAlias());
                    roleHashMap.put("activityId",forwardTaskDto.getActivityId());
                    roleHashMap.put("activityName",forwardTaskDto.getActivityName());
                    list.add(roleHashMap);
                }
            }
        }
        // code 0 and an empty msg are set unconditionally; a failure in either client escapes as
        // an exception instead of changing these fields.
        map.put("code",0);
        map.put("msg","");
        map.put("count",list.size());
        map.put("data",list);
        return map;
    }

}
