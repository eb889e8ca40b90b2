/*
 * Serves REST queries under manage/v1 for workflow task and process-instance lists enriched with
 * business extension attributes. Most endpoints follow the same path: optionally look up a Redis
 * cache keyed by an MD5 of the request, adjust the incoming condition list, build a zero-based
 * PageRequest, and delegate to a service. Adjusting the list means injecting or stripping assignee
 * filters and removing control markers such as the page-count and back-info flags. The
 * finished-task and all-project lists use TaskCustomExtendService or TaskCustomExtendUseEsService
 * depending on configuration; the other endpoints use TaskCustomExtendService. The cache key is
 * computed from the request as received, before any condition changes, and each result is stored
 * for ten seconds.
 */
package cn.syvatec.gtc.workflow.manage.web.rest;

import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.enums.manage.ProcQuerykey;
import cn.syvatec.gtc.workflow.enums.manage.ProcessStrategyQueryEqEnum;
import cn.syvatec.gtc.workflow.enums.manage.QueryJudge;
import cn.syvatec.gtc.workflow.enums.manage.TaskQueryKey;
import cn.syvatec.gtc.workflow.manage.exception.NotFountException;
import cn.syvatec.gtc.workflow.manage.service.TaskCustomExtendService;
import cn.syvatec.gtc.workflow.manage.service.TaskCustomExtendUseEsService;
import cn.syvatec.gtc.workflow.manage.service.TaskUserService;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * gtc-workflow-manage-web
 * 流程任务的查询接口（带业务扩展属性的）
 */
@Api(tags = "流程任务的查询接口（带业务扩展属性的）", value = "ProcessTaskCustomExtendController")
@RestController
@RequestMapping(value = "manage/v1")
@SuppressWarnings({"unchecked", "rawtypes"})
public class ProcessTaskCustomExtendController {
    private static final Logger logger = LoggerFactory.getLogger(ProcessTaskCustomExtendController.class);

    // Main query backend; every list endpoint can call it, and it is the only backend used when
    // queryModel is database.
    @Autowired
    private TaskCustomExtendService taskCustomExtendService;

    // Resolves a username to a UserDto; its admin flag (compared with 1) decides whether assignee,
    // role or department filters are applied or removed.
    @Autowired
    private TaskUserService taskUserService;

    // Alternative backend used only by the finished-task and all-project endpoints when queryModel
    // equals es, ignoring case; it receives no page-count flag.
    @Autowired
    private TaskCustomExtendUseEsService taskCustomExtendUseEsService;

    // Selects the backend for the endpoints that branch on it; defaults to database. A value
    // matching neither constant below leaves those endpoints' result null.
    @Value("${queryCustom.model:database}")
    private String queryModel;

    // When false, no cache lookups or writes happen and each endpoint's cache key stays an empty
    // string; defaults to false when the property is absent.
    @Value("${queryCustom.cacheable:false}")
    private boolean useCache;

    // The two values queryModel is compared against, case-insensitively.
    private static final String QUERY_MODEL_DATABASE = "database";
    private static final String QUERY_MODEL_ES = "es";

    // Raw template used only by setCache and queryCache; cached values are the Page or List
    // objects the services return, so its serializer must be able to store and restore them.
    @Autowired
    private RedisTemplate redisTemplate;

    // Prefix for every cache entry; the stored key is this prefix, a colon and a 32-character MD5
    // hex digest.
    private static final String QUERY_CACHE_KEY = "query:cache";
    // Entry lifetime in seconds (paired with TimeUnit.SECONDS), so a repeated identical request
    // within ten seconds is served from Redis.
    private static final int QUERY_CACHE_KEY_EXPIRE = 10;

    /**
     * 根据权限和请求条件获取待办任务列表,带业务扩展属性的
     *
     * @param authentication 权限
     * @param requestConditions  请求条件
     * @param pageSize           每页行数
     * @param pageNumber         第几页
     * @return org.springframework.data.domain.Page<java.util.Map   <   java.lang.String   ,   java.lang.Object>> 业务扩展的待办任务列表
     */
    @ApiOperation(value = "根据权限和请求条件获取带业务的扩展属性的待办任务列表")
    @RequestMapping(value = "/process-task-custom-extend/task-list-undoned", method = RequestMethod.POST)
    Page<Map<String, Object>> todoTaskExtendList(Authentication authentication, @RequestBody(required = false) List<RequestCondition> requestConditions,
            @RequestParam(name = "pageSize") Integer pageSize, @RequestParam(name = "pageNumber") Integer pageNumber) {
        // Stays empty when caching is off; setCache is then skipped as well, so the empty key is
        // never stored.
        String cacheKey = "";
        if(useCache){
            String uniqueKey = "todoTaskExtendList".concat(authentication.getName()).concat(JSON.toJSONString(requestConditions))
                    .concat(pageSize.toString()).concat(pageNumber.toString());
            cacheKey = genCacheKey(uniqueKey);
            Object cacheResult = queryCache(cacheKey);
            if (cacheResult != null) {
                // A hit returns at once; nothing is logged and no condition handling or service
                // call runs.
                return (Page<Map<String, Object>>) cacheResult;
            }
        }
        long startTime = System.currentTimeMillis();
        // Serialized once here so both log lines show the conditions as received, not after they
        // are adjusted.
        String request = JSON.toJSONString(requestConditions);
        logger.info("todoTaskExtendList pageSize:{} pageNumber:{} requestConditions:{}", pageSize, pageNumber, request);
        // checkHasUser iterates and appends to the list, so a missing body or empty list is
        // replaced by a fresh mutable list first.
        if (CollectionUtils.isEmpty(requestConditions)) {
            requestConditions = Lists.newArrayList();
        }
        // Forces the assignee condition to the authenticated user, or removes it for
        // administrators; throws NotFountException when neither a condition nor authentication
        // supplies a user.
        checkHasUser(requestConditions, authentication);
        // Runs after checkHasUser and removes any page-count marker so the service never treats it
        // as a filter.
        boolean pageNeedCount = checkPageCount(requestConditions);
        // Spring Data PageRequest is zero-based; a negative pageNumber or a pageSize below 1 makes
        // it throw IllegalArgumentException.
        Pageable page = new PageRequest(pageNumber, pageSize);

        // Always the database backend, whatever queryModel says.
        Page<Map<String, Object>> queryResult = taskCustomExtendService.todoTaskExtendList(requestConditions, page, pageNeedCount);
        logger.info("todoTaskExtendList pageSize:{} pageNumber:{} requestConditions:{} use:{}(ms)", pageSize, pageNumber, request,System.currentTimeMillis()-startTime);
        // Stores the result under the key computed from the raw request.
        if(useCache){
            setCache(cacheKey,queryResult);
        }
        return queryResult;
    }

    /**
     * 根据权限和请求条件获取带业务的扩展属性的已办任务列表
     *
     * @param authentication 权限
     * @param requestConditions  请求条件
     * @param pageSize           分页大小
     * @param pageNumber         第几页
     * @return org.springframework.data.domain.Page<java.util.Map   <   java.lang.String   ,   java.lang.Object>>
     */
    @ApiOperation(value = "根据权限和请求条件获取带业务的扩展属性的已办任务列表")
    @RequestMapping(value = "/process-task-custom-extend/task-list-finished", method = RequestMethod.POST)
    Page<Map<String, Object>> completeTaskExtendList(Authentication authentication, @RequestBody(required = false) List<RequestCondition> requestConditions,
            @RequestParam(name = "pageSize") Integer pageSize, @RequestParam(name = "pageNumber") Integer pageNumber) {
        String cacheKey = "";
        if(useCache){
            // Same key recipe as the to-do list with a different method-name prefix, so the two
            // lists never share entries.
            String uniqueKey = "completeTaskExtendList".concat(authentication.getName()).concat(JSON.toJSONString(requestConditions))
                    .concat(pageSize.toString()).concat(pageNumber.toString());
            cacheKey = genCacheKey(uniqueKey);
            Object cacheResult = queryCache(cacheKey);
            if (cacheResult != null) {
                return (Page<Map<String, Object>>) cacheResult;
            }
        }

        long startTime = System.currentTimeMillis();
        String request = JSON.toJSONString(requestConditions);
        logger.info("completeTaskExtendList pageSize:{} pageNumber:{} requestConditions:{}", pageSize, pageNumber, request);
        if (CollectionUtils.isEmpty(requestConditions)) {
            requestConditions = Lists.newArrayList();
        }
        checkHasUser(requestConditions, authentication);
        boolean pageNeedCount = checkPageCount(requestConditions);
        Pageable page = new PageRequest(pageNumber, pageSize);
        // Remains null if queryModel is neither database nor es, and that null is returned.
        Page<Map<String, Object>> result = null;
        // The database backend receives the page-count flag; the es backend below does not.
        if(QUERY_MODEL_DATABASE.equalsIgnoreCase(queryModel)){
            result = taskCustomExtendService.completeTaskExtendList(requestConditions, page, pageNeedCount);
        }else if(QUERY_MODEL_ES.equalsIgnoreCase(queryModel)){
            // Conditions passed here already have assignee and page-count handling applied.
            result = taskCustomExtendUseEsService.listComplteteTask(requestConditions, page);
        }
        logger.info("completeTaskExtendList pageSize:{} pageNumber:{} requestConditions:{} use:{}(ms)", pageSize, pageNumber, request,System.currentTimeMillis()-startTime);
        if(useCache){
            setCache(cacheKey,result);
        }
        return result;
    }

    /**
     * 检查请求条件中有无分页计数标记（有则移除），判断是否需要查询记录数
     *
     * @param requestConditions 请求条件
     * @return boolean 是否需要查询记录数
     */
    @SuppressWarnings("Duplicates")
    private boolean checkPageCount(List<RequestCondition> requestConditions) {
        // Counting defaults to on; only an explicit page-count marker turns it off.
        boolean needPageCount = true;

        // Null or empty input returns true without iterating, which is why claimTaskExtendList and
        // allReceiptExtend can pass a possibly null list.
        if (CollectionUtils.isNotEmpty(requestConditions)) {
            for (Iterator<RequestCondition> iterator = requestConditions.iterator(); iterator.hasNext(); ) {
                RequestCondition requestCondition = iterator.next();
                // Null elements are skipped. Every matching marker is removed, not just the first,
                // through the iterator so the list can change while looping. E.g. [status
                // condition, PAGE_COUNT marker] becomes [status condition] and the method returns
                // false.
                if (requestCondition != null && ProcQuerykey.PAGE_COUNT.getValue().equals(requestCondition.getRequestKey())) {
                    iterator.remove();
                    needPageCount = false;
                }
            }
        }

        return needPageCount;
    }

    /**
     * 获取某个用户的流程Key 办理中页面流程下拉弹窗
     *
     * @param userName 用户名
     * @return java.util.List<java.util.Map<java.lang.String,java.lang.String>>
     */
    @RequestMapping(value = "/completeTask/processDefKey/queryCondition", method = RequestMethod.GET)
    List<Map<String, String>> queryUserProcessDefKeyConditionForBacklog(@RequestParam(name = "userName") String userName) {
        // Key material is only the method name and the userName parameter, so any callers asking
        // for the same userName share an entry.
        String cacheKey = "";
        if(useCache){
            String uniqueKey = "queryUserProcessDefKeyConditionForBacklog".concat(userName);
            cacheKey = genCacheKey(uniqueKey);
            Object cacheResult = queryCache(cacheKey);
            if (cacheResult != null) {
                return (List<Map<String, String>>) cacheResult;
            }
        }

        logger.info("queryUserProcessDefKeyConditionForBacklog username:{}", userName);

        // No paging or condition handling; the service result is returned and cached as is.
        List<Map<String, String>> result = taskCustomExtendService.queryUserProcessDefKeyConditionForBacklog(userName);
        if(useCache){
            setCache(cacheKey,result);
        }
        return result;
    }

    /**
     * 获取某个用户的流程Key  认领页面流程下拉弹窗
     *
     * @param userName 用户名
     * @return java.util.List<java.util.Map<java.lang.String,java.lang.String>>
     */
    @RequestMapping(value = "/claimTask/processDefKey/queryCondition", method = RequestMethod.GET)
    List<Map<String, String>> queryUserProcessDefKeyConditionForClaimTask(@RequestParam(name = "userName") String userName) {
        String cacheKey = "";
        if(useCache){
            // A distinct prefix from the backlog variant keeps the two dropdowns' entries apart
            // even for the same userName.
            String uniqueKey = "queryUserProcessDefKeyConditionForClaimTask".concat(userName);
            cacheKey = genCacheKey(uniqueKey);
            Object cacheResult = queryCache(cacheKey);
            if (cacheResult != null) {
                return (List<Map<String, String>>) cacheResult;
            }
        }
        logger.info("queryUserProcessDefKeyConditionForClaimTask username:{}", userName);

        List<Map<String, String>> queryResult = taskCustomExtendService.queryUserProcessDefKeyConditionForClaimTask(userName);
        if(useCache){
            setCache(cacheKey,queryResult);
        }
        return queryResult;
    }

    /**
     * 根据权限和请求条件获取带业务的扩展属性的所有任务,包含退回信息 ,注意请求条件
     *
     * @param authentication 权限
     * @param requestConditions  请求条件
     * @param pageSize           分页大小
     * @param pageNumber         第几页
     * @return {@code Page<Map<String, Object>>}
     */
    @ApiOperation(value = "根据权限和请求条件获取带业务的扩展属性的所有任务,包含退回信息")
    @RequestMapping(value = "process-task-custom-extend/all-task", method = RequestMethod.POST)
    Page<Map<String, Object>> allTaskExtendList(Authentication authentication, @RequestBody(required = false) List<RequestCondition> requestConditions,
            @RequestParam(name = "pageSize") Integer pageSize, @RequestParam(name = "pageNumber") Integer pageNumber) {
        // Key is built from the raw list, so it still contains any back-info and page-count
        // markers that are stripped later.
        String cacheKey = "";
        if(useCache){
            String uniqueKey = "allTaskExtendList".concat(authentication.getName()).concat(JSON.toJSONString(requestConditions))
                    .concat(pageSize.toString()).concat(pageNumber.toString());
            cacheKey = genCacheKey(uniqueKey);
            Object cacheResult = queryCache(cacheKey);
            if (cacheResult != null) {
                return (Page<Map<String, Object>>) cacheResult;
            }
        }
        long startTime = System.currentTimeMillis();
        String request = JSON.toJSONString(requestConditions);
        logger.info("allTaskExtendList pageSize:{} pageNumber:{} requestConditions:{}", pageSize, pageNumber, request);
        // checkBackInfo iterates without checking the list for null, so this replacement must come
        // before it.
        if (CollectionUtils.isEmpty(requestConditions)) {
            requestConditions = Lists.newArrayList();
        }
        //注意request条件
        boolean hasBackInfo = checkBackInfo(requestConditions);
        // Called after checkBackInfo; each strips its own marker so only real filters reach the
        // service. No assignee check runs here, so nothing is injected or removed for the caller.
        boolean pageNeedCount = checkPageCount(requestConditions);
        Pageable page = new PageRequest(pageNumber, pageSize);
        Page<Map<String, Object>> result = null;
        // Always the database backend; hasBackInfo tells the service whether to include return
        // information.
        result = taskCustomExtendService.allTaskExtendList(requestConditions, page, hasBackInfo, pageNeedCount);
        // Written to the cache before the timing log, unlike the other endpoints; the order has no
        // effect on the returned value.
        if(useCache){
            setCache(cacheKey,result);
        }
        logger.info("allTaskExtendList pageSize:{} pageNumber:{} requestConditions:{} use:{}(ms)", pageSize, pageNumber, request,System.currentTimeMillis()-startTime);
        return result;
    }

    /**
     * 检查请求条件中是否有退回信息标记，有则移除
     *
     * @param requestConditions 请求条件
     * @return {@code boolean} 是否包含退回信息
     */
    @SuppressWarnings("Duplicates")
    private boolean checkBackInfo(List<RequestCondition> requestConditions) {
        // Elements are dereferenced without a null check, so a null entry in the list raises
        // NullPointerException.
        Boolean hasBackInfo = false;

        for (Iterator<RequestCondition> iterator = requestConditions.iterator(); iterator.hasNext(); ) {
            RequestCondition requestCondition = iterator.next();
            // The break means only the first back-info marker is removed; any later duplicate
            // stays in the list and reaches the service as an ordinary condition.
            if (TaskQueryKey.BACK_INFO.value().equals(requestCondition.getRequestKey())) {
                hasBackInfo = true;
                iterator.remove();
                break;
            }
        }
        return hasBackInfo;
    }

    /**
     * 根据请求条件和用户名获取带业务的扩展属性的认领任务列表
     *
     * @param requestConditions  请求条件
     * @param username           用户名
     * @param pageSize           分页每页大小
     * @param pageNumber         第几页
     * @return org.springframework.data.domain.Page<java.util.Map   <   java.lang.String   ,   java.lang.Object>>
     */
    @ApiOperation(value = "根据请求条件和用户名获取带业务的扩展属性的认领任务列表")
    @RequestMapping(value = "/process-task-custom-extend/task-list-claim", method = RequestMethod.POST)
    Page<Map<String, Object>> claimTaskExtendList(@RequestBody(required = false) List<RequestCondition> requestConditions, @RequestParam(name = "username") String username,
            @RequestParam(name = "pageSize") Integer pageSize, @RequestParam(name = "pageNumber") Integer pageNumber) {
        // The username here comes from a request parameter, not from authentication, and is part
        // of the key.
        String cacheKey = "";
        if(useCache){
            String uniqueKey = "claimTaskExtendList".concat(JSON.toJSONString(requestConditions)).concat(username)
                    .concat(pageSize.toString()).concat(pageNumber.toString());
            cacheKey = genCacheKey(uniqueKey);
            Object cacheResult = queryCache(cacheKey);
            if (cacheResult != null) {
                return (Page<Map<String, Object>>) cacheResult;
            }
        }
        // Unlike most paged endpoints, a null body is not replaced with a list; checkPageCount
        // tolerates null, and the null list is passed on to the service.
        boolean pageNeedCount = checkPageCount(requestConditions);
        long startTime = System.currentTimeMillis();
        String request = JSON.toJSONString(requestConditions);
        logger.info("claimTaskExtendList pageSize:{} pageNumber:{} requestConditions:{}", pageSize, pageNumber, request);
        Pageable page = new PageRequest(pageNumber, pageSize);
        // No assignee check runs; the username parameter goes straight to the service.
        Page<Map<String, Object>> queryResult = taskCustomExtendService.claimTaskExtendList(username, requestConditions, page, pageNeedCount);
        if(useCache){
            setCache(cacheKey,queryResult);
        }
        logger.info("claimTaskExtendList pageSize:{} pageNumber:{} requestConditions:{} use:{}(ms)", pageSize, pageNumber, request,System.currentTimeMillis()-startTime);
        return queryResult;
    }

    /**
     * index查询全部的项目列表
     *
     * @param requestConditions requestConditions
     * @return {@code Page<Map<String, Object>>}
     */
    @ApiOperation(value = "查看全部项目列表")
    @RequestMapping(value = "/process-task-custom-extend/project-all", method = RequestMethod.POST)
    Page<Map<String, Object>> queryProcessInsWithProject(@RequestBody(required = false) List<RequestCondition> requestConditions,
            @RequestParam(name = "queryType", required = false) Integer queryType,
            @RequestParam(name = "pageSize") Integer pageSize, @RequestParam(name = "pageNumber") Integer pageNumber) {
        String cacheKey = "";
        if(useCache){
            // Caller name comes from SecurityContextHolder instead of an injected Authentication;
            // queryType + "" renders a missing type as the text null, keeping it distinct from 0
            // in the key.
            String uniqueKey = "queryProcessInsWithProject".concat(SecurityContextHolder.getContext().getAuthentication().getName())
                    .concat(JSON.toJSONString(requestConditions)).concat(queryType + "")
                    .concat(pageSize.toString()).concat(pageNumber.toString());
            cacheKey = genCacheKey(uniqueKey);
            Object cacheResult = queryCache(cacheKey);
            if (cacheResult != null) {
                return (Page<Map<String, Object>>) cacheResult;
            }
        }
        long startTime = System.currentTimeMillis();
        String request = JSON.toJSONString(requestConditions);
        logger.info("queryProcessInsWithProject pageSize:{} pageNumber:{} requestConditions:{}，queryType ：{}", pageSize, pageNumber, request, queryType);
        // Looked up on every request, even when queryType is null or 0 and the record is not used.
        String username = SecurityContextHolder.getContext().getAuthentication().getName();
        UserDto userDto = taskUserService.getUserByUsername(username);
        //先判断是否是管理员和超级管理员，如果是，查全部
        if (queryType != null && queryType != 0 ) {

            // Only reached when a filtering queryType is given; an unknown user then gets an empty
            // page with total 0 rather than an error.
            if (null == userDto) {
                return new PageImpl(Collections.emptyList(), new PageRequest(pageNumber, pageSize), 0L);
            }
            // Administrators skip both filters and see all projects. For others the two checks
            // below are independent ifs, so a queryType matching neither adds no condition.
            if(userDto.getAdmin() != 1){
                //判断是用户、部门还是角色？根据枚举进行转换
                if (queryType == ProcessStrategyQueryEqEnum.ROLE.getValue()) {
                    logger.info("当前根据角色进行查询");

                    // Role filtering needs at least one role; an empty or missing role list stops
                    // the request with the exception below.
                    List<RoleDto> roleRecordList = userDto.getRoleRecordList();
                    if (CollectionUtils.isEmpty(roleRecordList)) {
                        throw new NullPointerException("当前用户无法查询到角色，角色为空！");
                    }

                    //执行角色查询
                    RequestCondition requestCondition = new RequestCondition();
                    // Builds an IN condition over the user's role names, e.g. roles named A and B
                    // give TASK_ROlE_ID IN [A, B].
                    requestCondition.setRequestKey(ProcQuerykey.TASK_ROlE_ID.getValue());
                    requestCondition.setRequestJudge(QueryJudge.IN.value());
                    List<String> roleNameList = getRoleNameList(roleRecordList);
                    requestCondition.setRequestValue(roleNameList);

                    // The body is optional, so the list may still be null here and is created
                    // before the add.
                    if (requestConditions == null) {
                        requestConditions = new ArrayList<>();
                    }
                    requestConditions.add(requestCondition);
                }
                if (queryType == ProcessStrategyQueryEqEnum.DEPARTMENT.getValue()) {
                    logger.info("当前根据部门信息进行查询");
                    // Department filtering relies on the user's organization list, of which only
                    // the first entry is used.
                    List<OrganizationDto> organizationDtoList = userDto.getOrgRecordList();

                    if (CollectionUtils.isEmpty(organizationDtoList)) {
                        throw new IllegalArgumentException("当前用户无法查询到部门信息,部门信息为空");
                    }
                    RequestCondition requestCondition = new RequestCondition();
                    requestCondition.setRequestKey(ProcQuerykey.START_USER_DEP_ID.getValue());
                    requestCondition.setRequestJudge(QueryJudge.EQUALS.value());
                    // EQUALS on the first organization's id; further organizations the user
                    // belongs to are not considered.
                    requestCondition.setRequestValue(organizationDtoList.get(0).getId());

                    if (requestConditions == null) {
                        requestConditions = new ArrayList<>();
                    }
                    requestConditions.add(requestCondition);
                }
            }
        }

        // Runs after the role or department condition is appended, so the page-count marker is
        // removed from the same list.
        boolean pageNeedCount = checkPageCount(requestConditions);
        Pageable page = new PageRequest(pageNumber, pageSize);
        Page<Map<String, Object>> result = null;
        // Same backend switch as the finished-task list; an unmatched queryModel yields null.
        if(QUERY_MODEL_DATABASE.equalsIgnoreCase(queryModel)){
            result = taskCustomExtendService.queryProcessInsWithProject(requestConditions, page, pageNeedCount);
        }else if(QUERY_MODEL_ES.equalsIgnoreCase(queryModel)){
            result = taskCustomExtendUseEsService.queryProcessInsWithProject(requestConditions, page);
        }
        logger.info("queryProcessInsWithProject pageSize:{} pageNumber:{} requestConditions:{} queryType:{} use:{}(ms)", pageSize, pageNumber, request, queryType,System.currentTimeMillis()-startTime);
        if(useCache){
            setCache(cacheKey,result);
        }
        return result;
    }

    /**
     * 获取角色名集合
     *
     * @param roleRecordList 角色对象集合
     * @return {@code List<String>}
     */
    private List<String> getRoleNameList(List<RoleDto> roleRecordList) {
        // Null or empty input yields an empty list; order follows roleRecordList.
        List<String> roleNameList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(roleRecordList)) {
            for (RoleDto roleDto : roleRecordList) {
                roleNameList.add(roleDto.getName());
            }
        }

        return roleNameList;
    }

    /**
     * index查询个人项目
     *
     * @param requestConditions requestConditions
     * @param pageSize           分页大小
     * @param pageNumber         第几页
     * @return {@code Page<Map<String, Object>>}
     */
    @ApiOperation(value = "查看个人项目列表")
    @RequestMapping(value = "/process-task-custom-extend/project-personal", method = RequestMethod.POST)
    Page<Map<String, Object>> queryPersonalProcessIns(@RequestBody(required = false) List<RequestCondition> requestConditions,
            @RequestParam(name = "pageSize") Integer pageSize, @RequestParam(name = "pageNumber") Integer pageNumber) {
        String cacheKey = "";
        if(useCache){
            // Key uses the caller from SecurityContextHolder, the raw conditions and the paging
            // values.
            String uniqueKey = "queryPersonalProcessIns".concat(SecurityContextHolder.getContext().getAuthentication().getName())
                    .concat(JSON.toJSONString(requestConditions))
                    .concat(pageSize.toString()).concat(pageNumber.toString());
            cacheKey = genCacheKey(uniqueKey);
            Object cacheResult = queryCache(cacheKey);
            if (cacheResult != null) {
                return (Page<Map<String, Object>>) cacheResult;
            }
        }
        long startTime = System.currentTimeMillis();
        String request = JSON.toJSONString(requestConditions);
        logger.info("queryPersonalProcessIns pageSize:{} pageNumber:{} requestConditions:{}", pageSize, pageNumber, request);
        // Built before the user lookup so the empty-page early return can reuse it.
        Pageable page = new PageRequest(pageNumber, pageSize);

        String username = SecurityContextHolder.getContext().getAuthentication().getName();
        UserDto userDto = taskUserService.getUserByUsername(username);
        // An unknown caller yields an empty page with total 0.
        if(null == userDto){
            return new PageImpl(Collections.emptyList(),page, 0L);
        }
        //如果是超级管理员则可以查看别人的项目信息
        if (userDto.getAdmin() != 1) {
            // Non-administrators are limited to their own entries through a SPECIAL-judged
            // assignee condition with their username; administrators get none and can see
            // everyone's projects. Assignee conditions already in the body are neither removed nor
            // overridden here.
            RequestCondition requestCondition = new RequestCondition();
            requestCondition.setRequestKey(ProcQuerykey.TASK_ASSIGIN.getValue());
            requestCondition.setRequestJudge(QueryJudge.SPECIAL.value());
            requestCondition.setRequestValue(userDto.getUsername());
            if (requestConditions == null) {
                requestConditions = new ArrayList<>();
            }
            requestConditions.add(requestCondition);
        }

        // The page-count marker is stripped after the assignee condition is added.
        boolean pageNeedCount = checkPageCount(requestConditions);
        // Same service method as the all-project list but always the database backend, with the
        // personal filter as the only difference.
        Page<Map<String, Object>> queryResult = taskCustomExtendService.queryProcessInsWithProject(requestConditions, page, pageNeedCount);
        logger.info("queryPersonalProcessIns pageSize:{} pageNumber:{} requestConditions:{} use:{}(ms)", pageSize, pageNumber, request,System.currentTimeMillis()-startTime);

        if(useCache){
            setCache(cacheKey,queryResult);
        }
        return queryResult;

    }

    /**
     * index 查询办结项目
     *
     * @param requestConditions requestConditions
     * @param pageSize           pageSize
     * @param pageNumber         pageNumber
     * @return {@code Page<Map<String, Object>>}
     */
    @ApiOperation(value = "查询办结节点项目列表")
    @RequestMapping(value = "/process-task-custom-extend/project-finish", method = RequestMethod.POST)
    Page<Map<String, Object>> queryTaskFinishProcessIns(Authentication authentication, @RequestBody(required = false) List<RequestCondition> requestConditions,
            @RequestParam(name = "pageSize") Integer pageSize, @RequestParam(name = "pageNumber") Integer pageNumber) {

        String cacheKey = "";
        if(useCache){
            // Key built from the raw body before checkProcessHasUser alters it.
            String uniqueKey = "queryTaskFinishProcessIns".concat(authentication.getName()).concat(JSON.toJSONString(requestConditions))
                    .concat(pageSize.toString()).concat(pageNumber.toString());
            cacheKey = genCacheKey(uniqueKey);
            Object cacheResult = queryCache(cacheKey);
            if (cacheResult != null) {
                return (Page<Map<String, Object>>) cacheResult;
            }
        }

        logger.info("queryTaskFinishProcessIns pageSize:{} pageNumber:{} requestConditions:{}", pageSize, pageNumber, JSON.toJSONString(requestConditions));
        // checkProcessHasUser appends to the list, so null or empty input gets a mutable list
        // first.
        if (CollectionUtils.isEmpty(requestConditions)) {
            requestConditions = Lists.newArrayList();
        }
        // Uses the process-key variant of the assignee check with the SPECIAL judge, unlike the
        // to-do and finished-task lists.
        checkProcessHasUser(requestConditions, authentication);
        boolean pageNeedCount = checkPageCount(requestConditions);
        Pageable page = new PageRequest(pageNumber, pageSize);
        // No timing log and no backend switch here; always the database service.
        Page<Map<String, Object>> queryResult = taskCustomExtendService.queryTaskFinishProcessIns(requestConditions, page, pageNeedCount);
        if(useCache){
            setCache(cacheKey,queryResult);
        }
        return queryResult;
    }

    /**
     * 根据请求条件获取交接单列表
     *
     * @param requestConditions 请求条件
     * @param pageSize           分页大小
     * @param pageNumber         第几页
     * @return {@code Page<Map<String, Object>>}
     */
    @ApiOperation(value = "根据请求条件获取交接单列表")
    @RequestMapping(value = "/process-task-custom-extend/task-receipt", method = RequestMethod.POST)
    Page<Map<String, Object>> allReceiptExtend(@RequestBody(required = false) List<RequestCondition> requestConditions,
            @RequestParam(name = "pageSize", required = false) Integer pageSize, @RequestParam(name = "pageNumber", required = false) Integer pageNumber) {
        String cacheKey = "";
        if(useCache){
            // String.valueOf turns missing paging parameters into the text null instead of
            // failing, since both are optional on this endpoint.
            String uniqueKey = "allReceiptExtend".concat(JSON.toJSONString(requestConditions)).concat(String.valueOf(pageSize)).concat(String.valueOf(pageNumber));
            cacheKey = genCacheKey(uniqueKey);
            Object cacheResult = queryCache(cacheKey);
            if (cacheResult != null) {
                return (Page<Map<String, Object>>) cacheResult;
            }
        }
        // Logs only when a body is present; a null body proceeds unlogged.
        if (requestConditions != null) {
            logger.info("allReceiptExtend pageSize:{} pageNumber:{} requestConditions:{}", pageSize, pageNumber, JSON.toJSONString(requestConditions));
        }
        // Stays null unless both paging parameters are supplied, so the service then receives no
        // Pageable; giving only one of them also leaves it null.
        Pageable page = null;
        if (pageSize != null && pageNumber != null) {
            page = new PageRequest(pageNumber, pageSize);
        }
        // Accepts a null list; no assignee handling runs for this endpoint.
        boolean pageNeedCount = checkPageCount(requestConditions);
        Page<Map<String, Object>> queryResult = taskCustomExtendService.allReceiptExtend(requestConditions, page, pageNeedCount);
        if(useCache){
            setCache(cacheKey,queryResult);
        }
        return queryResult;
    }

    /**
     * 检查request条件是否包含userName，不包含放入authentication中的username,避免待办和已办的权限问题,主要功能，设置taskAssigin(检查异常)
     *
     * @param requestConditions requestConditions
     * @param authentication    authentication
     */
    @SuppressWarnings("Duplicates")
    private void checkHasUser(List<RequestCondition> requestConditions, Authentication authentication) {
        // res records whether the body already had a non-blank assignee condition; username is
        // what the admin lookup below uses.
        boolean res = false;
        String username = null;
        for (RequestCondition requestCondition : requestConditions) {
            // Only assignee conditions with a non-null, non-blank value count; a blank one stays
            // in place and a new condition is still appended below.
            if (TaskQueryKey.TASK_ASSIGIN.value().equals(requestCondition.getRequestKey()) && requestCondition.getRequestValue() != null && StringUtils.isNotBlank(requestCondition.getRequestValue().toString())) {
                if (authentication != null) {
                    // With authentication present, any requested assignee is replaced by the
                    // caller's own name, so this key cannot list another user's tasks. E.g. caller
                    // u1 sending assignee u2 ends up with EQUALS u1.
                    requestCondition.setRequestJudge(QueryJudge.EQUALS.value());
                    requestCondition.setRequestValue(authentication.getName());
                }
                // Read after the overwrite, so with authentication this is the caller's name;
                // without it, the value sent in the body.
                username = requestCondition.getRequestValue().toString();
                res = true;
            }
        }
        //获取当前用户的权限
        if (!res) {
            // With no usable condition and no authentication there is no identity to filter by, so
            // the request fails.
            if (authentication == null) {
                throw new NotFountException("没有发现用户，taskAssigin");
            } else {
                username = authentication.getName();
                // Appends an EQUALS assignee condition for the caller.
                RequestCondition requestCondition = new RequestCondition();
                requestCondition.setRequestKey(TaskQueryKey.TASK_ASSIGIN.value());
                requestCondition.setRequestJudge(QueryJudge.EQUALS.value());
                requestCondition.setRequestValue(authentication.getName());
                requestConditions.add(requestCondition);
            }
        }
        //如果用户为管理员，则不用检查接处任务
        UserDto userDto = taskUserService.getUserByUsername(username);
        // For an administrator every TASK_ASSIGIN condition, supplied or injected, is removed, so
        // the query is not restricted by assignee. A null lookup result keeps the condition.
        if (userDto != null && userDto.getAdmin() == 1) {
            for (Iterator<RequestCondition> it = requestConditions.iterator(); it.hasNext(); ) {
                RequestCondition o = it.next();
                // An explicit iterator allows removal during traversal without
                // ConcurrentModificationException.
                if (TaskQueryKey.TASK_ASSIGIN.value().equals(o.getRequestKey())) {
                    it.remove();
                }
            }
        }
    }

    /**
     * 检查request条件是否包含userName，不包含放入authentication中的username,避免待办和已办的权限问题
     *
     * @param requestConditions requestConditions
     * @param authentication    authentication
     */
    @SuppressWarnings("Duplicates")
    private void checkProcessHasUser(List<RequestCondition> requestConditions, Authentication authentication) {
        // Mirrors checkHasUser but matches ProcQuerykey.TASK_ASSIGIN and uses the SPECIAL judge,
        // like the condition queryPersonalProcessIns builds.
        boolean res = false;
        String username = null;
        for (RequestCondition requestCondition : requestConditions) {
            if (ProcQuerykey.TASK_ASSIGIN.getValue().equals(requestCondition.getRequestKey()) && requestCondition.getRequestValue() != null && StringUtils.isNotBlank(requestCondition.getRequestValue().toString())) {
                if (authentication != null) {
                    // Overrides any requested assignee with the caller's name, as checkHasUser
                    // does, but with SPECIAL instead of EQUALS.
                    requestCondition.setRequestJudge(QueryJudge.SPECIAL.value());
                    requestCondition.setRequestValue(authentication.getName());
                }
                username = requestCondition.getRequestValue().toString();
                res = true;
            }
        }
        //获取当前用户的权限
        if (!res) {
            // Throws the same NotFountException when no identity is available.
            if (authentication == null) {
                throw new NotFountException("没有发现用户，taskAssigin");
            } else {
                username = authentication.getName();
                RequestCondition requestCondition = new RequestCondition();
                requestCondition.setRequestKey(ProcQuerykey.TASK_ASSIGIN.getValue());
                requestCondition.setRequestJudge(QueryJudge.SPECIAL.value());
                requestCondition.setRequestValue(authentication.getName());
                requestConditions.add(requestCondition);
            }
        }
        //如果用户为管理员，则不用检查接处任务
        UserDto userDto = taskUserService.getUserByUsername(username);
        // Administrators lose every process assignee condition, so the finished-project list is
        // not restricted for them.
        if (userDto != null && userDto.getAdmin() == 1) {
            for (Iterator<RequestCondition> it = requestConditions.iterator(); it.hasNext(); ) {
                RequestCondition o = it.next();
                if (ProcQuerykey.TASK_ASSIGIN.getValue().equals(o.getRequestKey())) {
                    it.remove();
                }
            }
        }
    }

    // MD5 gives a fixed 32-character hex key however long the JSON conditions are; the bytes come
    // from the platform default charset.
    private String genCacheKey(String uniqueKey){
        return DigestUtils.md5DigestAsHex(uniqueKey.getBytes());
    }

    // Re-checks useCache so callers need not; the entry expires after QUERY_CACHE_KEY_EXPIRE
    // seconds.
    private void setCache(String cacheKey, Object result) {
        if(useCache){
            // A set with a timeout overwrites any existing entry under the same key and restarts
            // its expiry.
            redisTemplate.opsForValue().set(QUERY_CACHE_KEY + ":" + cacheKey, result, QUERY_CACHE_KEY_EXPIRE, TimeUnit.SECONDS);
        }
    }

    // Returns null both on a miss and when caching is off, so callers treat null as "query the
    // service"; a stored value that reads back as null looks the same as a miss.
    private Object queryCache(String cacheKey) {
        if(useCache){
            // Must use the same prefix, colon and digest layout as setCache, or lookups never hit.
            Object result = redisTemplate.opsForValue().get(QUERY_CACHE_KEY + ":" + cacheKey);
            if(result!=null)
            return result;
        }
        return null;
    }
}
