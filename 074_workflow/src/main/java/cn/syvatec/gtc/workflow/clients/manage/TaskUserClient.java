/*
 * Looks up users in bpm-manage by a list of role ids, as a page of all users, and as the users of
 * a task's current or next node. getAllUsersList passes a bare Pageable, so its encoding depends
 * on the configuration class named in the annotation.
 */
package cn.syvatec.gtc.workflow.clients.manage;

import cn.syvatec.gtc.clients.config.PageableEncoderConfiguration;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Feign client of bpm-manage (TaskUserController).
 */
@FeignClient(name = "bpm-manage", contextId = "taskUserClient", configuration = PageableEncoderConfiguration.class)
public interface TaskUserClient {

    /**
     * The role ids are posted as a JSON array body, which is why this lookup is a POST.
     */
    @RequestMapping(value = "/manage/v1/task-users/users", method = RequestMethod.POST)
    List<UserDto> getAllUsersByRoleId(@RequestBody List<String> allRoleAry);

    @RequestMapping(value = "/manage/v1/users/all-list", method = RequestMethod.GET)
    Page<UserDto> getAllUsersList(Pageable pageable);

    @RequestMapping(value = "/manage/v1/task-users/{taskId}/current-node-users", method = RequestMethod.GET)
    List<UserDto> getCurrentNodeUsers(@PathVariable("taskId") String taskId);

    @RequestMapping(value = "/manage/v1/task-users/{taskId}/next-node-users", method = RequestMethod.GET)
    List<UserDto> getNextNodeUsers(@PathVariable("taskId") String taskId);
}
