/*
 * Serves paged task and project lists for the workflow management UI. Each endpoint turns a list
 * of request conditions plus page parameters into a Pageable and hands both to TaskExtendService.
 * Before delegating, the to-do, finished and finish-node endpoints run checkHasUser, which pins
 * the task-assignee condition to the authenticated caller or strips it for admin users. The
 * project endpoints instead read the caller from the security context, fetch their details through
 * UserManagerClient, and add a role or assignee filter unless the user is an admin. The condition
 * list is changed in place, so every added or removed condition is what the service receives.
 */
package cn.syvatec.gtc.workflow.manage.web.rest;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.common.RequestConditionUtils;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInsWithProjectDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskExtendDto;
import cn.syvatec.gtc.workflow.enums.manage.ProcessStrategyQueryEqEnum;
import cn.syvatec.gtc.workflow.enums.manage.QueryKey;
import cn.syvatec.gtc.workflow.manage.exception.NotFountException;
import cn.syvatec.gtc.workflow.manage.service.TaskExtendService;
import cn.syvatec.gtc.workflow.manage.service.TaskUserService;

import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "ProcessTaskRestController", tags = "流程任务和业务扩展属性的接口")
@RestController
@RequestMapping(value = "manage/v1")
public class ProcessTaskRestController {
    /**
     * Request key of the condition that queryPersonalProcessIns adds, so that a non-admin sees
     * only projects assigned to them.
     */
    public static final String ASSIGNEE = "assignee";
    @Autowired
    private TaskExtendService taskExtendService;
    @Autowired
    private TaskUserService taskUserService;
    @Autowired
    private UserManagerClient userManagerClient;

    /***************************** 查看待办列表 ******************************/
    @ApiOperation("根据请求条件和用户名获取带业务的扩展属性的认领任务列表")
    @RequestMapping(value = "/process-tasks/task-list-claim/processIns-extend", method = RequestMethod.POST)
    public Page<TaskExtendDto> claimTaskExtendList(
            @RequestBody(required = false) List<RequestCondition> requestConditions,
            @RequestParam(value = "username") String username,
            @RequestParam(value = "pageSize") Integer pageSize,
            @RequestParam(value = "pageNumber") Integer pageNumber) {
        // Spring Data pages are zero-based, so pageNumber 0 is the first page; PageRequest rejects
        // a negative page or a size below one with IllegalArgumentException.
        Pageable page = new PageRequest(pageNumber, pageSize);
        // The username parameter goes straight to the service; unlike the to-do list, checkHasUser
        // is not applied here.
        return taskExtendService.claimTaskExtendList(username, requestConditions, page);
    }

    @ApiOperation("根据权限和请求条件获取带业务的扩展属性的待办任务列表")
    @RequestMapping(value = "/process-tasks/task-list-undoned/processIns-extend", method = RequestMethod.POST)
    public Page<TaskExtendDto> todoTaskExtendList(Authentication authentication, @RequestBody List<RequestCondition> requestConditions,
                                                  @RequestParam(value = "pageSize") Integer pageSize,
                                                  @RequestParam(value = "pageNumber") Integer pageNumber) {
        // checkHasUser iterates over the list and may append to it, so a null or empty body is
        // first replaced by a fresh mutable list.
        if (CollectionUtils.isEmpty(requestConditions)) {
            requestConditions = Lists.newArrayList();
        }
        // Must run before the service call: it adds or overwrites the assignee condition with the
        // caller's name, or removes it entirely for an admin, and that decides whose tasks are
        // returned.
        checkHasUser(requestConditions, authentication);
        Pageable page = new PageRequest(pageNumber, pageSize);
        return taskExtendService.todoTaskExtendList(requestConditions, page);
    }

    @ApiOperation("根据权限和请求条件获取带业务的扩展属性的已办任务列表")
    @RequestMapping(value = "/process-tasks/task-list-finished/processIns-extend", method = RequestMethod.POST)
    public Page<TaskExtendDto> completeTaskExtendList(Authentication authentication, @RequestBody List<RequestCondition> requestConditions,
                                                      @RequestParam(value = "pageSize") Integer pageSize,
                                                      @RequestParam(value = "pageNumber") Integer pageNumber) {
        if (CollectionUtils.isEmpty(requestConditions)) {
            requestConditions = Lists.newArrayList();
        }
        checkHasUser(requestConditions, authentication);
        Pageable page = new PageRequest(pageNumber, pageSize);
        return taskExtendService.completeTaskExtendList(requestConditions, page);
    }

    @ApiOperation(value = "查询所有已办任务列表")
    @RequestMapping(value = "/process-tasks/all/finished", method = RequestMethod.POST)
    public Page<TaskExtendDto> allFinishTaskExtendList(@RequestBody List<RequestCondition> requestConditions,
                                                       @RequestParam(value = "pageSize") Integer pageSize,
                                                       @RequestParam(value = "pageNumber") Integer pageNumber) {
        // Same service query as completeTaskExtendList, but checkHasUser is skipped, so no
        // assignee condition is forced and results are filtered only by what the client sends.
        if (CollectionUtils.isEmpty(requestConditions)) {
            requestConditions = Lists.newArrayList();
        }
        Pageable page = new PageRequest(pageNumber, pageSize);
        return taskExtendService.completeTaskExtendList(requestConditions, page);
    }
    /***************************** 查看项目列表 ******************************/

    @ApiOperation("查看全部项目列表")
    @RequestMapping(value = "/process-tasks/processIns-extend", method = RequestMethod.POST)
    Page<ProcessInsWithProjectDto> queryProcessInsWithProject(
            @RequestBody(required = false) List<RequestCondition> requestConditions,
            @RequestParam(value = "pageSize") Integer pageSize,
            @RequestParam(value = "pageNumber") Integer pageNumber) {

        // The caller comes from the security context rather than from a request parameter; a user
        // unknown to the user manager gets an empty page with total 0 instead of an error.
        String username = SecurityContextHolder.getContext().getAuthentication().getName();
        UserDto userDto = userManagerClient.getUserDetailByUsername(username);
        if (null == userDto) {
            return new PageImpl(Collections.emptyList(), new PageRequest(pageNumber, pageSize), 0L);
        }
        // An admin value of 1 marks a super user, who gets no extra filter; for anyone else,
        // addStrategyCondition may restrict the results to the user's roles.
        if (userDto.getAdmin() != 1) {//非超级用户 处理项目流转角色
            addStrategyCondition(requestConditions, userDto);
        }
        Pageable page = new PageRequest(pageNumber, pageSize);
        return taskExtendService.queryProcessInsWithProject(requestConditions, page);
    }

    /**
     * Adds a TASK_ROLE_IN condition listing the user's role names, but only when the request
     * already carries a PROCESS_STRATEGY_EQ condition whose value matches the ROLE strategy.
     */
    private void addStrategyCondition(@RequestBody(required = false) List<RequestCondition> requestConditions, UserDto userDto) {
        if (requestConditions == null) {
            requestConditions = new ArrayList<>();
        }
        RequestCondition strategyCondition = RequestConditionUtils.getByKey(QueryKey.PROCESS_STRATEGY_EQ.value(), requestConditions);
        // Both sides go through String.valueOf, so a numeric request value matches the enum value
        // when their text is equal, e.g. an Integer 2 against a value of 2.
        if (strategyCondition != null && StringUtils.equals(String.valueOf((Object) strategyCondition.getRequestValue()), String.valueOf(ProcessStrategyQueryEqEnum.ROLE.getValue()))) {//角色流转清情况下
            RequestCondition requestCondition = new RequestCondition();
            requestCondition.setRequestKey(QueryKey.TASK_ROLE_IN.value());
            List<String> roleNameList = getRoleNameList(userDto.getRoleRecordList());
            requestCondition.setRequestValue(roleNameList);
            requestConditions.add(requestCondition);
        }
    }

    /**
     * Collects role names in the order given; a null or empty role list yields an empty list
     * rather than null.
     */
    private List<String> getRoleNameList(List<RoleDto> roleRecordList) {
        List<String> roleNameList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(roleRecordList)) {
            for (RoleDto roleDto : roleRecordList) {
                roleNameList.add(roleDto.getName());
            }
        }
        return roleNameList;
    }

    @ApiOperation("查看个人项目列表")
    @RequestMapping(value = "/process-tasks/personal/processIns-extend", method = RequestMethod.POST)
    Page<ProcessInsWithProjectDto> queryPersonalProcessIns(
            @RequestBody(required = false) List<RequestCondition> requestConditions,
            @RequestParam(value = "pageSize") Integer pageSize,
            @RequestParam(value = "pageNumber") Integer pageNumber) {
        Pageable page = new PageRequest(pageNumber, pageSize);
        String username = SecurityContextHolder.getContext().getAuthentication().getName();
        UserDto userDto = userManagerClient.getUserDetailByUsername(username);
        if (null == userDto) {
            return new PageImpl(Collections.emptyList(), page, 0L);
        }
        // Non-admins are limited to projects whose assignee is their own username; for admins the
        // client's conditions pass through unchanged.
        if (userDto.getAdmin() != 1) {
            RequestCondition requestCondition = new RequestCondition();
            requestCondition.setRequestKey(ASSIGNEE);
            requestCondition.setRequestValue(userDto.getUsername());
            // A missing body becomes a new list so that the assignee condition can be appended.
            if (requestConditions == null) {
                requestConditions = new ArrayList<>();
            }
            requestConditions.add(requestCondition);
        }
        return taskExtendService.queryProcessInsWithProject(requestConditions, page);
    }

    @ApiOperation("查询办结节点项目列表")
    @RequestMapping(value = "/process-tasks/finish/task-processIns", method = RequestMethod.POST)
    Page<ProcessInsWithProjectDto> queryTaskFinishProcessIns(Authentication authentication,
                                                             @RequestBody(required = false) List<RequestCondition> requestConditions,
                                                             @RequestParam(value = "pageSize") Integer pageSize,
                                                             @RequestParam(value = "pageNumber") Integer pageNumber) {
        if (CollectionUtils.isEmpty(requestConditions)) {
            requestConditions = Lists.newArrayList();
        }
        checkHasUser(requestConditions, authentication);
        Pageable page = new PageRequest(pageNumber, pageSize);
        return taskExtendService.queryTaskFinishProcessIns(requestConditions, page);
    }

    /**
     * Makes the condition list say whose tasks to query. Each TASKASSIGIN_EQ condition with a
     * non-blank value is rewritten to the authenticated name when authentication is present, and
     * kept as sent otherwise. If none is found, one is added from authentication, or
     * NotFountException is thrown when there is no authentication. The resulting username is then
     * looked up, and for an admin every TASKASSIGIN_EQ condition is removed so the query is not
     * limited to one assignee.
     */
    private void checkHasUser(List<RequestCondition> requestConditions, Authentication authentication) {
        boolean res = false;
        String username = null;
        for (RequestCondition requestCondition : requestConditions) {
            // A condition with this key but a null or blank value does not count, so control falls
            // through to the branch that adds a new condition, while the blank one stays in the
            // list.
            if (QueryKey.TASKASSIGIN_EQ.value().equals(requestCondition.getRequestKey()) && requestCondition.getRequestValue() != null && StringUtils.isNotBlank(requestCondition.getRequestValue().toString())) {
                if (authentication != null) {
                    requestCondition.setRequestValue(authentication.getName());
                }
                // When several matching conditions exist, the last one's value becomes the
                // username checked below.
                username = requestCondition.getRequestValue().toString();
                res = true;
            }
        }
        if (!res) {
            if (authentication == null) {
                throw new NotFountException("没有发现用户，taskAssigin_eq");
            } else {
                username = authentication.getName();
                RequestCondition requestCondition = new RequestCondition();
                requestCondition.setRequestKey(QueryKey.TASKASSIGIN_EQ.value());
                requestCondition.setRequestValue(authentication.getName());
                requestConditions.add(requestCondition);
            }
        }
        // Looked up through TaskUserService rather than UserManagerClient; when no user is found
        // (null), the assignee condition is kept.
        UserDto userDto = taskUserService.getUserByUsername(username);
        //超级用户如果请求参数中有就去掉
        if (userDto != null && userDto.getAdmin() == 1) {
            // Iterator.remove is used because removing from the list inside a for-each loop would
            // throw ConcurrentModificationException.
            Iterator<RequestCondition> it = requestConditions.iterator();
            while (it.hasNext()) {
                RequestCondition o = it.next();
                if (QueryKey.TASKASSIGIN_EQ.value().equals(o.getRequestKey())) {
                    it.remove();
                }
            }
        }
    }

    @ApiOperation("根据请求条件获取交接单列表")
    @RequestMapping(value = "/process-tasks/task-list/receipt-extend", method = RequestMethod.POST)
    Page<TaskExtendDto> allReceiptExtend(@RequestBody(required = false) List<RequestCondition> requestConditions,
                                         @RequestParam(value = "pageSize", required = false) Integer pageSize,
                                         @RequestParam(value = "pageNumber", required = false) Integer pageNumber) {
        // Paging is optional here: a PageRequest is built only when both pageSize and pageNumber
        // are given, and otherwise null is passed to the service.
        Pageable page = null;
        if (pageSize != null && pageNumber != null) {
            page = new PageRequest(pageNumber, pageSize);
        }
        return taskExtendService.allReceiptExtend(requestConditions, page);
    }
}
