/*
 * Runs paged list queries for to-do, claimable, completed and all tasks, and for process
 * instances. Each public method differs only in its extra where fragment, bound parameters and
 * ordering. taskPage and projectPage assemble the SQL, and page runs it through one mapper method
 * that receives the full statement under the "sql" key. conditions, candidateIn and bind write
 * numbered placeholders into that same parameter map, so all of them must run before page stores
 * the SQL and executes it. The alias-to-column maps are built once, when the class loads, from the
 * select text.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.manage.MessagesNumDto;
import cn.syvatec.gtc.workflow.enums.manage.ProcQuerykey;
import cn.syvatec.gtc.workflow.enums.manage.QueryJudge;
import cn.syvatec.gtc.workflow.enums.task.BackStatus;
import cn.syvatec.gtc.workflow.manage.dao.TaskExtendDao;
import cn.syvatec.gtc.workflow.manage.manager.ProjectExtendConfigManager;
import cn.syvatec.gtc.workflow.manage.service.TaskCustomExtendService;
import cn.syvatec.gtc.workflow.manage.service.TaskExtendService;
import cn.syvatec.gtc.workflow.manage.service.TaskUserService;
import cn.syvatec.gtc.workflow.utils.manager.ProjectExtendConfigUtils;
import cn.syvatec.gtc.workflow.utils.manager.RequestConditionUtils;
import cn.syvatec.gtc.workflow.utils.util.ProjectSearchSql;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.identitylink.api.IdentityLinkType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * 任务和流程的扩展查询：ProjectSearchSql 的查询加上扩展字段（RequestConditionUtils），经 TaskExtendDao.sqlCustom
 * 执行，PageHelper 分页。请求条件的键为查询列的别名或扩展字段的别名，可带比较方式后缀（taskAssigin_eq），
 * requestJudge 优先；值都作为参数绑定，按文本比较。
 */
@Service
public class TaskCustomExtendServiceImpl implements TaskCustomExtendService {

    private static final Logger logger = LoggerFactory.getLogger(TaskCustomExtendServiceImpl.class);

    /** 查询列及其别名，如 task.ASSIGNEE_ "taskAssigin" */
    private static final Pattern COLUMN_ALIAS = Pattern.compile("([\\w.]+)\\s+\"(\\w+)\"");

    /**
     * To-do tasks sort first by timeout status, then by priority, then newest first.
     */
    private static final String TODO_ORDER = " ORDER BY ACT_ST_TASK.TASK_TIMEOUT_STATUS DESC, task.PRIORITY_ DESC, task.START_TIME_ DESC";
    private static final String TASK_ORDER = " ORDER BY task.START_TIME_ DESC";
    private static final String PROJECT_ORDER = " ORDER BY ACT_HI_PROCINST.START_TIME_ DESC";
    /**
     * Shared by the process EXISTS filter and the assignee condition; both use the alias h for
     * ACT_HI_TASKINST.
     */
    private static final String FINISHED_TASK = " AND h.END_TIME_ IS NOT NULL";

    /**
     * Task queries may filter by any alias in the task select, plus procInsId.
     */
    private static final Map<String, String> TASK_COLUMNS = columns(ProjectSearchSql.COMPLETE_TASK_EXTEND_PREFIX, "task.PROC_INST_ID_");
    private static final Map<String, String> PROJECT_COLUMNS = columns(ProjectSearchSql.PROJECT_TASK_EXTEND_PREFIX, "ACT_HI_PROCINST.PROC_INST_ID_");

    static {
        // Static initialisers run in source order, so PROJECT_COLUMNS is already built here. The
        // role id key becomes filterable only in process queries.
        PROJECT_COLUMNS.put(ProcQuerykey.TASK_ROlE_ID.getValue(), "ACT_CF_DEFINE_ROLE_REL.USER_ROLE");
    }

    @Autowired
    private TaskExtendDao taskExtendDao;

    @Autowired
    private TaskUserService taskUserService;

    @Autowired
    private TaskExtendService taskExtendService;

    @Autowired
    private ProjectExtendConfigManager projectExtendConfigManager;

    @Override
    public Page<Map<String, Object>> todoTaskExtendList(List<RequestCondition> requestConditions, Pageable pageable, boolean pageNeedCount) {
        // To-do means not ended and already assigned.
        return taskPage(requestConditions, " and task.END_TIME_ IS NULL and task.ASSIGNEE_ IS NOT NULL", new HashMap<>(), TODO_ORDER, pageable, pageNeedCount);
    }

    @Override
    public Page<Map<String, Object>> completeTaskExtendList(List<RequestCondition> requestConditions, Pageable pageable, boolean pageNeedCount) {
        return taskPage(requestConditions, " and task.END_TIME_ IS NOT NULL", new HashMap<>(), TASK_ORDER, pageable, pageNeedCount);
    }

    @Override
    public Page<Map<String, Object>> allTaskExtendList(List<RequestCondition> requestConditions, Pageable pageable, boolean hasBackInfo, boolean pageNeedCount) {
        Map<String, Object> params = new HashMap<>();
        String where = "";
        // 不带退回信息时不列出被退回的任务
        if (!hasBackInfo) {
            where = " and (ACT_ST_TASK.BACK_STATUS IS NULL OR ACT_ST_TASK.BACK_STATUS <> #{backStatus})";
            params.put("backStatus", BackStatus.BACK.getValue());
        }
        return taskPage(requestConditions, where, params, TASK_ORDER, pageable, pageNeedCount);
    }

    @Override
    public MessagesNumDto getTaskNoticeNum(String useName) {
        return taskExtendService.getTaskNoticeNum(useName);
    }

    @Override
    public Page<Map<String, Object>> claimTaskExtendList(String username, List<RequestCondition> requestConditions, Pageable page, boolean pageNeedCount) {
        // 未签收的任务按候选组匹配用户的角色，用户没有角色时为空页
        List roleRecordList = taskUserService.getAllRolesByUserId(username);
        if (CollectionUtils.isEmpty(roleRecordList)) {
            // With no roles, nothing can be claimable, so an empty page with total 0 is returned
            // without querying.
            return new PageImpl<>(Collections.emptyList(), page, 0L);
        }
        Map<String, Object> params = new HashMap<>();
        // Claimable means not ended, with no assignee, and with a candidate-group link to one of
        // the roles.
        String where = " and task.END_TIME_ IS NULL and task.ASSIGNEE_ IS NULL" + candidateIn(roleRecordList, params);
        return taskPage(requestConditions, where, params, TASK_ORDER, page, pageNeedCount);
    }

    @Override
    public List<Map<String, String>> queryUserProcessDefKeyConditionForBacklog(String userName) {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);
        // Lists process definitions of the user's assigned running tasks, one entry per definition
        // key.
        return processDefKeys("task.ASSIGNEE_ = #{userName}", params);
    }

    @Override
    public List<Map<String, String>> queryUserProcessDefKeyConditionForClaimTask(String userName) {
        List roleRecordList = taskUserService.getAllRolesByUserId(userName);
        if (CollectionUtils.isEmpty(roleRecordList)) {
            return Collections.emptyList();
        }
        Map<String, Object> params = new HashMap<>();
        // Same role rule as claimTaskExtendList, but returning process definitions instead of
        // tasks.
        return processDefKeys("task.ASSIGNEE_ IS NULL" + candidateIn(roleRecordList, params), params);
    }

    @Override
    public Page<Map<String, Object>> queryProcessInsWithProject(List<RequestCondition> requestConditions, Pageable pageable, boolean pageNeedCount) {
        // The empty assigneeTask is not null, so the special assignee condition still applies and
        // matches any task the user ever held in the process.
        return projectPage(requestConditions, "", "", pageable, pageNeedCount);
    }

    @Override
    public Page<Map<String, Object>> queryTaskFinishProcessIns(List<RequestCondition> requestConditions, Pageable page, boolean pageNeedCount) {
        // 有已办结任务的流程；办理人条件也只看已办结的任务
        String where = " and EXISTS (SELECT 1 FROM ACT_HI_TASKINST h WHERE h.PROC_INST_ID_ = ACT_HI_PROCINST.PROC_INST_ID_" + FINISHED_TASK + ")";
        // Passing FINISHED_TASK as assigneeTask limits the special assignee condition to tasks the
        // user has finished.
        return projectPage(requestConditions, where, FINISHED_TASK, page, pageNeedCount);
    }

    @Override
    public Page<Map<String, Object>> allReceiptExtend(List<RequestCondition> requestConditions, Pageable page, boolean pageNeedCount) {
        return taskPage(requestConditions, " and task.END_TIME_ IS NOT NULL", new HashMap<>(), TASK_ORDER, page, pageNeedCount);
    }

    private Page<Map<String, Object>> taskPage(List<RequestCondition> requestConditions, String where, Map<String, Object> params,
                                               String order, Pageable pageable, boolean pageNeedCount) {
        // The SQL order is: select prefix, custom extension columns, select suffix, common where,
        // caller filter, request conditions, then ordering. The conditions fill params before page
        // runs.
        String sql = ProjectSearchSql.COMPLETE_TASK_EXTEND_PREFIX + RequestConditionUtils.getCustomCloumnSql()
                + ProjectSearchSql.COMPLETE_TASK_EXTEND_SUFFIX + ProjectSearchSql.COMMON_WHERE_SQL + where
                + conditions(requestConditions, TASK_COLUMNS, null, params) + order;
        return page(sql, params, pageable, pageNeedCount, false);
    }

    private Page<Map<String, Object>> projectPage(List<RequestCondition> requestConditions, String where, String assigneeTask,
                                                  Pageable pageable, boolean pageNeedCount) {
        Map<String, Object> params = new HashMap<>();
        String sql = ProjectSearchSql.PROJECT_TASK_EXTEND_PREFIX + RequestConditionUtils.getCustomCloumnSql()
                + ProjectSearchSql.PROJECT_TASK_EXTEND_SUFFIX + ProjectSearchSql.COMMON_WHERE_SQL + where
                + conditions(requestConditions, PROJECT_COLUMNS, assigneeTask, params) + PROJECT_ORDER;
        return page(sql, params, pageable, pageNeedCount, true);
    }

    /**
     * 分页（pageable 为 null 时查询全部）查询，每行日期转为字符串、id 转为名称；不查询记录数时总数只算到本页
     */
    private Page<Map<String, Object>> page(String sql, Map<String, Object> params, Pageable pageable, boolean pageNeedCount, boolean isProcess) {
        logger.debug("sql===: {}", sql);
        params.put("sql", sql);
        if (pageable != null) {
            // Pageable pages start at 0 and PageHelper pages start at 1, so page 0 becomes 1.
            // PageHelper applies to the next MyBatis query on this thread, which must be
            // sqlCustom.
            PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize(), pageNeedCount);
        }
        List<Map<String, Object>> rows = taskExtendDao.sqlCustom(params);
        List<Map<String, Object>> content = rows.stream()
                .map(row -> projectExtendConfigManager.changeQueryResult(row, isProcess)).collect(Collectors.toList());
        if (pageable == null) {
            return new PageImpl<>(content);
        }
        // Without a count query the total is estimated. For example, page 2 of size 20 (offset 40)
        // returning 20 rows gives a total of 60, which reaches only to the end of this page.
        long total = pageNeedCount ? new PageInfo<>(rows).getTotal() : pageable.getOffset() + rows.size();
        return new PageImpl<>(content, pageable, total);
    }

    /**
     * 运行中任务的流程（processKey、processDefName），每个流程定义 key 一项
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, String>> processDefKeys(String where, Map<String, Object> params) {
        // Grouping by key merges the versions of a definition; MAX picks one name for each key.
        params.put("sql", "SELECT ACT_RE_PROCDEF.KEY_ \"processKey\", MAX(ACT_RE_PROCDEF.NAME_) \"processDefName\" FROM ACT_RU_TASK task"
                + " JOIN ACT_RE_PROCDEF ON task.PROC_DEF_ID_ = ACT_RE_PROCDEF.ID_ WHERE " + where
                + " GROUP BY ACT_RE_PROCDEF.KEY_ ORDER BY ACT_RE_PROCDEF.KEY_");
        return (List) taskExtendDao.sqlCustom(params);
    }

    /**
     * 任务的候选组在角色中
     */
    private static String candidateIn(List roleRecordList, Map<String, Object> params) {
        // The candidate type is bound as a parameter rather than written into the SQL.
        params.put("candidate", IdentityLinkType.CANDIDATE);
        // Each role becomes its own placeholder, role_0, role_1 and so on.
        return " AND EXISTS (SELECT 1 FROM ACT_RU_IDENTITYLINK l WHERE l.TASK_ID_ = task.ID_ AND l.TYPE_ = #{candidate} AND l.GROUP_ID_ IN ("
                + bind("role", (Collection<?>) roleRecordList, params) + "))";
    }

    /**
     * 请求条件转为 where 条件：eq（默认）、in（集合或逗号分隔）、like；流程查询的办理人 special 为该用户办理过
     * （assigneeTask 再限定其任务）的流程。空值和不认识的键略过。
     */
    private static String conditions(List<RequestCondition> requestConditions, Map<String, String> columns, String assigneeTask,
                                     Map<String, Object> params) {
        StringBuilder where = new StringBuilder();
        if (CollectionUtils.isEmpty(requestConditions)) {
            return "";
        }
        // Each condition that gets past the null check gets a unique parameter name such as c0 or
        // c1. Names can skip numbers when a key is unknown, which is harmless.
        int i = 0;
        for (RequestCondition condition : requestConditions) {
            String[] fieldAndJudge = RequestConditionUtils.fieldAndJudge(condition);
            if (fieldAndJudge == null) {
                continue;
            }
            String key = fieldAndJudge[0];
            String judge = fieldAndJudge[1];
            Object value = condition.getRequestValue();
            String name = "c" + i++;
            // Applies only to process queries; task queries pass null and treat the assignee as a
            // plain column.
            if (assigneeTask != null && ProcQuerykey.TASK_ASSIGIN.getValue().equals(key) && QueryJudge.SPECIAL.value().equals(judge)) {
                where.append(" and EXISTS (SELECT 1 FROM ACT_HI_TASKINST h WHERE h.PROC_INST_ID_ = ACT_HI_PROCINST.PROC_INST_ID_")
                        .append(assigneeTask).append(" AND h.ASSIGNEE_ = #{").append(name).append("})");
                params.put(name, value.toString());
                continue;
            }
            String column = columns.get(key);
            // A key absent from the select is looked up as an extension field on ACT_ST_PRO_REL.
            if (column == null && ProjectExtendConfigUtils.ProjectExtendConfigMap.containsKey(key)) {
                column = "ACT_ST_PRO_REL." + ProjectExtendConfigUtils.ProjectExtendConfigMap.get(key);
            }
            if (column == null) {
                logger.info("query key {} is not a column of the query", key);
                continue;
            }
            // Every column is cast to varchar, so numbers and dates are compared as text.
            column = " and CAST(" + column + " AS varchar)";
            if (QueryJudge.IN.value().equals(judge)) {
                // A string is split on commas, and bind trims each part. For example, "a, b"
                // becomes the values "a" and "b".
                Collection<?> values = value instanceof Collection ? (Collection<?>) value : Arrays.asList(value.toString().split(","));
                // An empty value list adds no condition at all rather than an empty IN.
                if (!values.isEmpty()) {
                    where.append(column).append(" IN (").append(bind(name, values, params)).append(")");
                }
            } else if ("like".equals(judge)) {
                where.append(column).append(" LIKE #{").append(name).append("}");
                params.put(name, "%" + value + "%");
            } else {
                where.append(column).append(" = #{").append(name).append("}");
                params.put(name, value.toString());
            }
        }
        return where.toString();
    }

    /**
     * 一组值的参数：#{name_0}, #{name_1} …
     */
    private static String bind(String name, Collection<?> values, Map<String, Object> params) {
        List<String> marks = new ArrayList<>();
        for (Object value : values) {
            // The index comes from the list size, so c3 with two values yields c3_0 and c3_1.
            String mark = name + "_" + marks.size();
            params.put(mark, String.valueOf(value).trim());
            marks.add("#{" + mark + "}");
        }
        return String.join(", ", marks);
    }

    /**
     * 查询列的别名到列，另加 procInsId 为流程实例 id 列
     */
    private static Map<String, String> columns(String select, String procInsColumn) {
        Map<String, String> columns = new HashMap<>();
        Matcher matcher = COLUMN_ALIAS.matcher(select);
        while (matcher.find()) {
            // If an alias appears twice, the later column wins.
            columns.put(matcher.group(2), matcher.group(1));
        }
        // Added after the regex scan, so it overrides any procInsId alias in the select.
        columns.put(ProcQuerykey.PROCINSID.getValue(), procInsColumn);
        return columns;
    }
}
