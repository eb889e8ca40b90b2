/*
 * Reads and writes the per-process-instance extension row in ACT_ST_PRO_REL, and builds
 * display-ready detail maps for a single task or process instance. Every statement goes through
 * taskExtendDao as a map whose "sql" entry holds the statement text and whose other entries fill
 * its #{...} placeholders. Write paths turn map keys or request keys into column lists, check each
 * name against COLUMN_NAME_PATTERN, and convert date strings to Date before running. Read paths
 * pass rows through AllDatechangeDate and then CommonIdChangeName. The class-level REQUIRES_NEW
 * setting applies to the public methods; changeQueryResult overrides it with SUPPORTS.
 */
package cn.syvatec.gtc.workflow.manage.manager.impl;

import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.enums.manage.ProcStatus;
import cn.syvatec.gtc.workflow.enums.manage.TaskStatus;
import cn.syvatec.gtc.workflow.enums.task.DelegationStatus;
import cn.syvatec.gtc.workflow.enums.task.PriorityStatus;
import cn.syvatec.gtc.workflow.enums.task.TimeOutStatus;
import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;
import cn.syvatec.gtc.workflow.manage.dao.TaskExtendDao;
import cn.syvatec.gtc.workflow.manage.manager.ProjectExtendConfigManager;
import cn.syvatec.gtc.workflow.manage.service.TaskUserService;
import cn.syvatec.gtc.workflow.utils.manager.DatabaseTypeUtils;
import cn.syvatec.gtc.workflow.utils.manager.ProjectExtendConfigUtils;
import cn.syvatec.gtc.workflow.utils.manager.RequestConditionUtils;

import com.alibaba.fastjson.JSON;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 流程+任务 扩展字段 接口实现层
 */
@Service
@Transactional(propagation = Propagation.REQUIRES_NEW)
public class ProjectExtendConfigManagerImpl implements ProjectExtendConfigManager {

    private static final Logger logger = LoggerFactory.getLogger(ProjectExtendConfigManagerImpl.class);

    /**
     * Pattern used for parsing request values and formatting alias output; each method works on
     * its own clone, and AllDatechangeDate uses its own instance.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * INSERT prefix with no trailing space. Callers append "(cols) values (params)". With
     * conditions procInsId and projectName this gives "insert into ACT_ST_PRO_REL( PROC_INS_ID
     * ,PROJECT_NAME) values ( #{procInsId} ,#{projectName})".
     */
    private static final String SELRCT_SQL_FRONT = "insert into ACT_ST_PRO_REL";

    /**
     * UPDATE prefix. Callers append comma-separated "COL = #{key}" pairs and then the PROC_INS_ID
     * where clause.
     */
    private static final String UPDATE_SQL_FRONT = "update ACT_ST_PRO_REL set ";

    /**
     * Complete delete statement. Its only placeholder is procInsId, so callers must put that key
     * into the parameter map.
     */
    private static final String DELETE_SQL_FRONT = "delete from ACT_ST_PRO_REL where PROC_INS_ID = #{procInsId}";

    /**
     * Column names are concatenated into the SQL text rather than bound, so each name is first
     * matched in full against this identifier shape. "PROJECT_ID" passes; "1COL", "A-B" and "X Y"
     * fail.
     */
    private static final Pattern COLUMN_NAME_PATTERN = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    /**
     * Maps request keys to column names. It starts with four fixed entries, and changeToColumn
     * merges ProjectExtendConfigMap into it on every call, so configured entries overwrite fixed
     * ones with the same key. As a static map it is shared by every caller and thread;
     * synchronizedMap only makes each single get or put atomic.
     */
    private static Map<String, String> All_PROJECT_MAP = Collections.synchronizedMap(new HashMap<String, String>() {
        {
            put("id", "ID");
            put("procInsId", "PROC_INS_ID");
            put("projectId", "PROJECT_ID");
            put("projectName", "PROJECT_NAME");
        }
    });

    /**
     * Passed to DatabaseTypeUtils, which decides from a column or key name whether that value is a
     * date for this database type.
     */
    @Value("${mybatis.databaseType}")
    private String databaseType;


    /**
     * Runs every statement in this class. sqlCustom returns rows as maps; sqlCustomCount returns
     * the count used by batchSaveProcessInsCustomExtend.
     */
    @Autowired
    private TaskExtendDao taskExtendDao;

    /**
     * Supplies the id-to-name lookup maps for categories and organisations that CommonIdChangeName
     * uses.
     */
    @Autowired
    private TaskUserService taskUserService;


    /**
     * Returns the raw ACT_ST_PRO_REL rows whose ID equals the argument. There is no date
     * formatting or alias renaming, so the keys are the column labels the driver returns.
     */
    @Override
    public List<Map<String, Object>> getProcessInsCustomExtend(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("sql", "select * from ACT_ST_PRO_REL where ID = #{id}");
        params.put("id", id);
        return taskExtendDao.sqlCustom(params);
    }

    /**
     * Joins the task history row with its extension tables and any custom columns, then keeps only
     * the first row. It normalises that row's dates and adds the task-side names (isProcess
     * false).
     */
    @Override
    public Map<String, Object> getTaskQueryBaseInfo(String taskId) {
        Map<String, Object> params = new HashMap<>();
        // Each quoted alias becomes a key in the result map. AllDatechangeDate and
        // CommonIdChangeName look up keys such as "startTime", "taskDueDate", "claimStatus",
        // "delegation" and "category", so renaming an alias changes which conversion applies. The
        // custom-column fragment sits right after the last fixed column.
        String sql = new StringBuilder().append(" SELECT ")
                .append("   task.ID_ \"taskId\", ")
                .append("   task.TASK_DEF_KEY_ \"taskKey\", ")
                .append("   task.PROC_INST_ID_ \"processInstanceId\", ")
                .append("   task.PROC_DEF_ID_ \"processDefId\", ")
                .append("   task.NAME_ \"taskName\", ")
                .append("   task.ASSIGNEE_ \"taskAssigin\", ")
                .append("   task.DESCRIPTION_ \"delegation\", ")
                .append("   task.PRIORITY_ \"priority\", ")
                .append("   task.START_TIME_  \"startTime\", ")
                .append("   task.END_TIME_  \"endTime\", ")
                .append("   task.CLAIM_TIME_ \"claimTime\", ")
                .append("   task.FORM_KEY_ \"formKey\", ")
                .append("   task.CATEGORY_ \"category\", ")
                .append("   task.EXECUTION_ID_ \"executionId\", ")
                .append("   ACT_ST_PROC.START_USER_DEP \"startUserDepId\", ")
                .append("   ACT_ST_TASK.TASK_DUE_DAYS \"taskDueDays\", ")
                .append("   ACT_ST_TASK.TASK_DUE_HOURS \"taskDueHours\", ")
                .append("   ACT_ST_TASK.TASK_DUE_DATE  \"taskDueDate\", ")
                .append("   ACT_ST_TASK.TASK_TIMEOUT_DAYS \"taskTimeoutDays\", ")
                .append("   ACT_ST_TASK.TASK_TIMEOUT_HOURS \"taskTimeoutHours\", ")
                .append("   ACT_ST_TASK.CLAIM_STATUS \"claimStatus\", ")
                .append("   ACT_ST_TASK.TASK_ASS_NAME \"taskAssName\", ")
                .append("   ACT_ST_TASK.BACK_STATUS \"backStatus\", ")
                .append("   ACT_ST_TASK.TASK_TIMEOUT_STATUS \"taskTimeoutStatus\", ")
                .append("   ACT_ST_TASK.PROC_START_USER_NAME \"procStartUserName\", ")
                .append("   ACT_ST_TASK.TASK_TYPE \"taskType\", ")
                .append("   ACT_ST_PROC.PROC_DEF_NAME \"processDefName\", ")
                .append("   ACT_ST_PROC.PROC_DEF_KEY \"processKey\", ")
                .append("   ACT_HI_PROCINST.START_USER_ID_ \"startUserId\", ")
                .append("   ACT_HI_PROCINST.NAME_ \"processInstanceName\", ")
                .append("   ACT_ST_PRO_REL.PROJECT_ID \"project\", ")
                .append("   ACT_ST_PRO_REL.PROJECT_NAME \"projectName\" ")
                .append(RequestConditionUtils.getCustomCloumnSql())
                .append(" FROM ")
                .append("   ACT_HI_TASKINST task ")
                .append("   LEFT JOIN ACT_ST_TASK ON task.ID_ = ACT_ST_TASK.TASK_ID ")
                .append("   LEFT JOIN ACT_ST_PRO_REL ON task.PROC_INST_ID_ = ACT_ST_PRO_REL.PROC_INS_ID ")
                .append("   LEFT JOIN ACT_RE_PROCDEF ON task.PROC_DEF_ID_ = ACT_RE_PROCDEF.ID_ ")
                .append("   LEFT JOIN ACT_HI_PROCINST ON task.PROC_INST_ID_ = ACT_HI_PROCINST.ID_ ")
                .append("   LEFT JOIN ACT_ST_PROC ON task.PROC_INST_ID_ = ACT_ST_PROC.PROC_INS_ID")
                .append(" where ").append(" 1=1 ")
                .append(" and task.ID_ = #{taskId}").toString();

        params.put("sql", sql);
        params.put("taskId", taskId);
        List<Map<String, Object>> ans = taskExtendDao.sqlCustom(params);
        // With no matching task an empty map is processed. CommonIdChangeName then finds every key
        // null and adds nothing, so the caller gets an empty map rather than null.
        Map<String, Object> result = AllDatechangeDate(ans.size() > 0 ? ans.get(0) : new HashMap<>());
        CommonIdChangeName(result, false);
        return result;
    }

    /**
     * Same pattern as getTaskQueryBaseInfo, for one process instance, finished with the
     * process-side status logic (isProcess true).
     */
    @Override
    public Map<String, Object> getProcQueryBaseInfo(String processInsId) {
        Map<String, Object> params = new HashMap<>();
        // DISTINCT matters because the join to ACT_CF_DEFINE_ROLE_REL on the definition key can
        // yield one row per matching role record. None of that table's columns are selected here,
        // so those rows are identical and collapse into one.
        String sql = new StringBuilder().append(" SELECT DISTINCT ")
                .append("   ACT_HI_PROCINST.PROC_INST_ID_ \"processInstanceId\", ")
                .append("   ACT_HI_PROCINST.PROC_DEF_ID_ \"procDefId\", ")
                .append("   ACT_HI_PROCINST.START_TIME_  \"startTime\", ")
                .append("   ACT_HI_PROCINST.END_TIME_  \"endTime\", ")
                .append("   ACT_HI_PROCINST.START_USER_ID_ \"startUserId\", ")
                .append("   ACT_HI_PROCINST.START_ACT_ID_ \"startActivityId\", ")
                .append("   ACT_HI_PROCINST.NAME_ \"processInstanceName\", ")
                .append("   ACT_HI_PROCINST.DELETE_REASON_ \"deleteReason\", ")
                .append("   ACT_RE_PROCDEF.NAME_ \"procDefName\", ")
                .append("   ACT_ST_PROC.START_USER_DEP \"startUserDepId\", ")
                .append("   ACT_ST_PROC.PROC_DEF_KEY \"processKey\", ")
                .append("   ACT_ST_PROC.PROC_DUE_TYPE \"procDueType\", ")
                .append("   ACT_ST_PROC.PROC_DUE_LIMIT \"procDueLimit\", ")
                .append("   ACT_ST_PROC.PROC_DUE_TIME  \"procDueTime\", ")
                .append("   ACT_ST_PROC.PRIORITY  \"priority\", ")
                .append("   ACT_ST_PROC.START_USER_NAME \"startUserName\", ")
                .append("   ACT_ST_PROC.PROC_TIMEOUT_COUNT \"procTimeoutCount\", ")
                .append("   ACT_ST_PROC.PROC_TIMEOUT_STATUS \"procTimeoutStatus\", ")
                .append("   ACT_ST_PROC.PROC_STATUS \"procStatus\", ")
                .append("   ACT_ST_PROC.PROC_URGENT_REASON \"procUrgentReason\", ")
                .append("   ACT_ST_PROC.CATEGORY \"category\", ")
                .append("   ACT_ST_PRO_REL.PROJECT_ID \"projectId\", ")
                .append("   ACT_ST_PRO_REL.PROJECT_NAME \"projectName\" ")
                .append(RequestConditionUtils.getCustomCloumnSql())
                .append("    FROM ")
                .append("   ACT_HI_PROCINST ")
                .append("   LEFT JOIN ACT_ST_PROC ON ACT_HI_PROCINST.PROC_INST_ID_ = ACT_ST_PROC.PROC_INS_ID ")
                .append("   LEFT JOIN ACT_ST_PRO_REL ON ACT_HI_PROCINST.PROC_INST_ID_ = ACT_ST_PRO_REL.PROC_INS_ID ")
                .append("   LEFT JOIN ACT_RE_PROCDEF ON ACT_RE_PROCDEF.ID_ = ACT_HI_PROCINST.PROC_DEF_ID_ ")
                .append("   LEFT JOIN ACT_CF_DEFINE_ROLE_REL ON ACT_ST_PROC.PROC_DEF_KEY = ACT_CF_DEFINE_ROLE_REL.BUSINESS_KEY")
                .append(" where ").append(" 1=1 ")
                .append(" and ACT_HI_PROCINST.PROC_INST_ID_ = #{procInsId}").toString();
        params.put("sql", sql);
        params.put("procInsId", processInsId);
        List<Map<String, Object>> ans = taskExtendDao.sqlCustom(params);
        // Only the first row is used. An unknown id yields an empty map, which the status logic
        // leaves empty.
        Map<String, Object> result = AllDatechangeDate(ans.size() > 0 ? ans.get(0) : new HashMap<>());
        CommonIdChangeName(result, true);
        return result;
    }

    /**
     * Lets callers that ran their own query apply the same date and name conversion to one row.
     * SUPPORTS joins a caller's transaction if one exists instead of opening a new one. A null row
     * becomes an empty map in AllDatechangeDate, so the enrichment step never sees null.
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public Map<String, Object> changeQueryResult(Map<String, Object> row, boolean isProcess) {
        Map<String, Object> result = AllDatechangeDate(row);
        CommonIdChangeName(result, isProcess);
        return result;
    }

    /**
     * Raw extension rows for one process instance, keyed by the driver's column labels.
     */
    @Override
    public List<Map<String, Object>> listProcessInsCustomExtendByProcessInsId(String procInsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("sql", "select * from ACT_ST_PRO_REL where PROC_INS_ID = #{procInsId}");
        params.put("procInsId", procInsId);
        return taskExtendDao.sqlCustom(params);
    }

    /**
     * Converts each row through changeToAlias, which drops every column that has no configured
     * alias. A row with no aliased columns still adds an empty map to the list.
     */
    @Override
    public List<Map<String, Object>> listProcessInsCustomExtendAndAliasNameByProcessInsId(String processInsId) {
        List<Map<String, Object>> result = new ArrayList<>();
        List<Map<String, Object>> ans = listProcessInsCustomExtendByProcessInsId(processInsId);
        if (CollectionUtils.isNotEmpty(ans)) {
            ans.forEach(maps -> result.add(changeToAlias(maps)));
        }
        return result;
    }

    /**
     * A blank procInsId argument means insert: the instance id is taken from the "procInsId"
     * request condition. A non-blank argument means update the row for that instance. Either way
     * the id is returned.
     */
    @Override
    public String saveProcessInsCustomExtend(List<RequestCondition> requestConditionList, String procInsId) {
        Map<String, Object> params = new HashMap<>();
        String sql = null;
        if (StringUtils.isBlank(procInsId)) {
            // changeToColumn builds the fragment and also copies each non-null request value into
            // params under its request key, so the #{key} placeholders in the fragment have values
            // to bind.
            sql = SELRCT_SQL_FRONT + changeToColumn(requestConditionList, params, false);
            for (RequestCondition requestCondition : requestConditionList) {
                if (StringUtils.equals(requestCondition.getRequestKey(), "procInsId")) {
                    // The condition's value must be a String, or this cast throws. In the insert
                    // path the SQL is already built, but nothing runs if no condition supplies a
                    // non-blank id.
                    procInsId = (String) requestCondition.getRequestValue();
                    break;
                }
            }
            if (StringUtils.isBlank(procInsId)) {
                throw new NullPointerException("requestConditionList not find procInsId！");
            }
        } else {
            // The where placeholder is filled after changeToColumn. A "procInsId" request
            // condition is therefore overwritten by the argument, and the argument decides which
            // row is updated.
            sql = UPDATE_SQL_FRONT + changeToColumn(requestConditionList, params, true)
                    + " where PROC_INS_ID = #{procInsId}";
            params.put("procInsId", procInsId);
        }
        params.put("sql", sql);
        // Request keys are aliases rather than column names, so date detection here uses the
        // alias-based checks in stringChangeToDate.
        stringChangeToDate(params);
        taskExtendDao.sqlCustom(params);
        return procInsId;
    }

    /**
     * Unlike saveProcessInsCustomExtend, the keys here are column names, and each key serves as
     * both column and placeholder. The caller's map is modified: a random UUID is added as ID when
     * absent, and "sql" is added.
     */
    @Override
    public String addProcessInsCustomExtend(Map<String, Object> params) {
        if (!params.isEmpty() && params.containsKey("PROC_INS_ID")) {
            if (!params.containsKey("ID")) {
                //自动生成主键
                params.put("ID", UUID.randomUUID().toString());
            }
            // Columns and placeholders are appended in the same loop, so they line up whatever
            // order the HashMap iterates in. {PROC_INS_ID, ID} can produce "( PROC_INS_ID , ID)"
            // with "( #{PROC_INS_ID} ,#{ID})", or the reverse order.
            StringBuilder columnsStr = new StringBuilder("(");
            StringBuilder valuesStr = new StringBuilder("(");
            int num = 0;
            for (String key : params.keySet()) {
                // Every key must be a bare column name. "sql" is added only after this loop so
                // that it is not listed as a column.
                checkColumnName(key);
                if (num == 0) {
                    columnsStr.append(" " + key);
                    valuesStr.append(" #{" + key + "}");
                } else {
                    columnsStr.append(" ," + key);
                    valuesStr.append(" ," + "#{" + key + "}");
                }
                num++;
            }
            columnsStr.append(")");
            valuesStr.append(")");
            String sql = SELRCT_SQL_FRONT + columnsStr + " values" + valuesStr;
            params.put("sql", sql);
            // Runs after "sql" is set, but only keys recognised as date columns are converted, so
            // the statement text is left as it is.
            stringCloumnChangeToDate(params);
            taskExtendDao.sqlCustom(params);
            // The PROC_INS_ID value must be non-null; containsKey alone does not ensure that, and
            // toString would throw.
            return params.get("PROC_INS_ID").toString();
        } else {
            throw new NullPointerException("Map is null or PROC_INS_ID of attributes is null");
        }
    }

    /**
     * Checks with a select whether the instance already has a row. If so, every entry, PROC_INS_ID
     * included, goes into the SET list of an update; if not, a new row is inserted. Both paths log
     * the parameters as JSON first.
     */
    @Override
    public String saveOrUpdateProcessInsCustomExtend(Map<String, Object> params) {
        if (!params.isEmpty() && params.containsKey("PROC_INS_ID")) {
            Map<String, Object> sqlParam = new HashMap<>();
            sqlParam.put("sql", "select * from ACT_ST_PRO_REL where PROC_INS_ID =  #{PROC_INS_ID}");
            sqlParam.put("PROC_INS_ID", params.get("PROC_INS_ID").toString());
            // Uses a separate parameter map so the lookup's "sql" entry does not leak into params
            // before the insert or update builds its own column list.
            List<Map<String, Object>> ans = taskExtendDao.sqlCustom(sqlParam);
            if (CollectionUtils.isNotEmpty(ans)) {
                logger.info("[扩展字段]+修改:{} ", JSON.toJSONString(params));
                updateProcessInsCustomExtend(params.get("PROC_INS_ID").toString(), params);
            } else {
                logger.info("[扩展字段]+添加:{}", JSON.toJSONString(params));
                addProcessInsCustomExtend(params);
            }
            return params.get("PROC_INS_ID").toString();
        } else {
            throw new NullPointerException("Map is null or PROC_INS_ID of attributes is null");
        }
    }

    /**
     * Each key becomes "KEY = #{KEY}". {PROJECT_NAME:"X"} with id "p1" gives "update
     * ACT_ST_PRO_REL set  PROJECT_NAME = #{PROJECT_NAME} where PROC_INS_ID = #{procInsId}". The
     * caller's map gains "sql" and "procInsId".
     */
    @Override
    public void updateProcessInsCustomExtend(String procInsId, Map<String, Object> params) {
        if (!params.isEmpty() && StringUtils.isNotBlank(procInsId)) {
            StringBuilder columnsStr = new StringBuilder();
            int num = 0;
            // The loop finishes before "sql" and "procInsId" are added, so neither becomes a SET
            // column. A map that already holds them when passed in would fail or be written as
            // columns.
            for (String key : params.keySet()) {
                checkColumnName(key);
                if (num == 0) {
                    columnsStr.append(" " + key + " = #{" + key + "}");
                } else {
                    columnsStr.append(" ," + key + " = #{" + key + "}");
                }
                num++;
            }
            String sql = UPDATE_SQL_FRONT + columnsStr;
            sql = sql + " where PROC_INS_ID = #{procInsId}";
            params.put("sql", sql);
            params.put("procInsId", procInsId);
            stringCloumnChangeToDate(params);
            taskExtendDao.sqlCustom(params);
        } else {
            throw new NullPointerException("params is empty or PROC_INS_ID of params is null !");
        }

    }

    /**
     * Handles each map in list order, choosing update or insert by counting existing rows, and
     * returns the instance ids in the same order. A null or empty list returns an empty list.
     */
    @Override
    public List<String> batchSaveProcessInsCustomExtend(List<Map<String, Object>> paramsList) {
        List<String> ids = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(paramsList)) {
            for (Map<String, Object> map : paramsList) {
                // The first map without PROC_INS_ID throws, and any maps before it have already
                // been sent to the DAO.
                if (map.containsKey("PROC_INS_ID")) {
                    String proInsId = map.get("PROC_INS_ID").toString();
                    if (getProcessInsCustomExtendCount(proInsId) > 0) {
                        updateProcessInsCustomExtend(proInsId, map);
                    } else {
                        addProcessInsCustomExtend(map);
                    }
                    ids.add(proInsId);
                } else {
                    throw new NullPointerException("List<Map<String, Object>>中有个map集合没有流程实例ID");
                }
            }
        }
        return ids;
    }

    /**
     * The statement always carries its where clause. A blank id is rejected before anything runs,
     * so this can never become an unconditional delete.
     */
    @Override
    public void delProcessInsCustomExtend(String procInsId) {
        if (StringUtils.isNotBlank(procInsId)) {
            Map<String, Object> params = new HashMap<>();
            String sql = DELETE_SQL_FRONT;
            params.put("sql", sql);
            params.put("procInsId", procInsId);
            taskExtendDao.sqlCustom(params);
        } else {
            throw new NullPointerException("procInsId is null!");
        }
    }

    /**
     * Turns request conditions into either "(cols) values (params)" for insert or "COL = #{key},
     * ..." for update, mapping each key to a column through All_PROJECT_MAP while keeping the
     * request key as the placeholder name. A null or empty list throws.
     */
    private String changeToColumn(List<RequestCondition> requestConditionList, Map<String, Object> params, boolean isUpadte) {
        // Merged on every call so fields added to ProjectExtendConfigMap at runtime can be
        // resolved without a restart.
        All_PROJECT_MAP.putAll(ProjectExtendConfigUtils.ProjectExtendConfigMap);
        if (CollectionUtils.isNotEmpty(requestConditionList)) {
            if (!isUpadte) {
                StringBuilder columnsStr = new StringBuilder("(");
                StringBuilder valuesStr = new StringBuilder("(");
                for (int i = 0; i < requestConditionList.size(); i++) {
                    if (StringUtils.isNotBlank(requestConditionList.get(i).getRequestKey())) {
                        checkColumnName(requestConditionList.get(i).getRequestKey());
                        // Length 1 means only "(" has been written. Blank keys are skipped, so the
                        // first column written may not be at index 0, and checking the buffer
                        // rather than i keeps a leading comma out.
                        if (columnsStr.length() == 1) {
                            columnsStr.append(" " + All_PROJECT_MAP.get(requestConditionList.get(i).getRequestKey()));
                            valuesStr.append(" #{" + requestConditionList.get(i).getRequestKey() + "}");
                        } else {
                            columnsStr.append("  ," + All_PROJECT_MAP.get(requestConditionList.get(i).getRequestKey()));
                            valuesStr.append(" ," + "#{" + requestConditionList.get(i).getRequestKey() + "}");
                        }
                        // A null value is not copied into params, but its column and placeholder
                        // are still written.
                        if (null != requestConditionList.get(i).getRequestValue()) {
                            params.put(requestConditionList.get(i).getRequestKey(), requestConditionList.get(i).getRequestValue());
                        }
                    }
                }
                columnsStr.append(")");
                valuesStr.append(")");
                return columnsStr.toString() + " values " + valuesStr;
            } else {
                StringBuilder columnsStr = new StringBuilder();
                for (int i = 0; i < requestConditionList.size(); i++) {
                    if (StringUtils.isNotBlank(requestConditionList.get(i).getRequestKey())) {
                        checkColumnName(requestConditionList.get(i).getRequestKey());
                        // Same first-entry test as the insert branch; here the buffer starts
                        // empty.
                        if (columnsStr.length() == 0) {
                            columnsStr.append(" " + All_PROJECT_MAP.get(requestConditionList.get(i).getRequestKey()));
                            columnsStr.append(" = ");
                            columnsStr.append(" #{" + requestConditionList.get(i).getRequestKey() + "}");
                        } else {
                            columnsStr.append("  ," + All_PROJECT_MAP.get(requestConditionList.get(i).getRequestKey()));
                            columnsStr.append(" = ");
                            columnsStr.append(" #{" + requestConditionList.get(i).getRequestKey() + "}");
                        }
                        if (null != requestConditionList.get(i).getRequestValue()) {
                            params.put(requestConditionList.get(i).getRequestKey(), requestConditionList.get(i).getRequestValue());
                        }
                    }
                }
                return columnsStr.toString();
            }
        } else {
            throw new NullPointerException("requestConditionList is null!");
        }
    }

    /**
     * matches() requires the whole string to fit the pattern. Null is rejected too, and both cases
     * throw IllegalArgumentException.
     */
    private static void checkColumnName(String name) {
        if (name == null || !COLUMN_NAME_PATTERN.matcher(name).matches()) {
            throw new IllegalArgumentException("invalid column name: " + name);
        }
    }

    /**
     * Renames DB column keys to configured alias names and drops columns with no alias. Date
     * columns produce both alias (formatted text) and alias+"InLong" (epoch milliseconds). A date
     * column whose value is neither String nor Date, null included, yields no entry. A parse
     * failure is logged, and only that key is lost.
     */
    private Map<String, Object> changeToAlias(Map<String, Object> params) {
        // SimpleDateFormat is not thread-safe and this singleton bean is shared, so each method
        // works on its own copy.
        SimpleDateFormat sdf = (SimpleDateFormat) this.sdf.clone();
        Map<String, Object> result = new HashMap<>();
        if (!params.isEmpty()) {
            for (String key : params.keySet()) {
                String aliasName = ProjectExtendConfigUtils.ProjectExtendConfigAliasMap.get(key);
                if (StringUtils.isNotBlank(aliasName)) {
                    try {
                        // Checks the column name both as returned and in lower case, so either
                        // label case is recognised as a date column.
                        if (DatabaseTypeUtils.isDateOfCloumnTypeByCloumnName(databaseType, key) || DatabaseTypeUtils.isDateOfCloumnTypeByCloumnName(databaseType, key.toLowerCase())) {
                            if (params.get(key) instanceof String) {
                                Date date = sdf.parse(params.get(key).toString());
                                result.put(aliasName + "InLong", date.getTime());
                                result.put(aliasName, sdf.format(date));
                            } else if (params.get(key) instanceof Date) {
                                result.put(aliasName + "InLong", ((Date) params.get(key)).getTime());
                                result.put(aliasName, sdf.format((Date) params.get(key)));
                            }
                        } else {
                            result.put(aliasName, params.get(key));
                        }
                    } catch (Exception e) {
                        logger.error(e.getMessage(), e);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Used by batchSaveProcessInsCustomExtend to choose between update and insert.
     */
    private Integer getProcessInsCustomExtendCount(String procInsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("sql", "select count(*) from ACT_ST_PRO_REL where PROC_INS_ID = #{procInsId}");
        params.put("procInsId", procInsId);
        return taskExtendDao.sqlCustomCount(params);
    }

    /**
     * Replaces date-typed entries, identified by alias set or by key name, with parsed Date
     * objects, in place. Date values are kept. Other types are logged and left. A string that does
     * not fit the pattern stays a string, because the exception is swallowed.
     */
    private void stringChangeToDate(Map<String, Object> params) {
        SimpleDateFormat sdf = (SimpleDateFormat) this.sdf.clone();
        // put only replaces the value of an existing key, which is not a structural change to this
        // HashMap, so iterating keySet while doing it does not throw.
        for (String key : params.keySet()) {
            try {
                if (DatabaseTypeUtils.COLUMN_ALIAS_DATE_SET.contains(key) || DatabaseTypeUtils.isDateOfCloumnType(databaseType, key)) {
                    if (params.get(key) instanceof String) {
                        Date date = sdf.parse(params.get(key).toString());
                        params.put(key, date);
                    } else if (params.get(key) instanceof Date) {
                        continue;
                    } else {
                        // A null value for a date key makes getClass() throw here, and the catch
                        // below skips that key.
                        logger.info("{} 的时间类型 value不为String 或者 Date，类型为：{}", params.get(key), params.get(key).getClass().getName());
                    }
                }
            } catch (Exception e) {
                continue;
            }
        }
    }

    /**
     * Column-name variant of stringChangeToDate, used when map keys are real columns. It modifies
     * the caller's map in place.
     */
    private void stringCloumnChangeToDate(Map<String, Object> params) {
        SimpleDateFormat sdf = (SimpleDateFormat) this.sdf.clone();
        for (String cloumnName : params.keySet()) {
            try {
                if (DatabaseTypeUtils.isDateOfCloumnTypeByCloumnName(databaseType, cloumnName) || DatabaseTypeUtils.isDateOfCloumnTypeByCloumnName(databaseType, cloumnName.toLowerCase())) {
                    if (params.get(cloumnName) instanceof String) {
                        Date date = sdf.parse(params.get(cloumnName).toString());
                        params.put(cloumnName, date);
                    } else if (params.get(cloumnName) instanceof Date) {
                        continue;
                    } else {
                        logger.info("{} 的时间类型 value不为String 或者 Date，类型为：{}", params.get(cloumnName), params.get(cloumnName).getClass().getName());
                    }
                }
            } catch (Exception e) {
                continue;
            }
        }
    }


    /**
     * Builds a new map in which each recognised date key, from the fixed set or by DB type, holds
     * "yyyy-MM-dd HH:mm:ss" text plus key+"InLong" epoch milliseconds. A Long n gives n for InLong
     * and n formatted in the JVM's default zone. Non-date keys are copied unchanged, nulls
     * included.
     */
    private Map<String, Object> AllDatechangeDate(Map<String, Object> maps) {
        Map<String, Object> result = new HashMap<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        HashSet<String> dateKey = new HashSet<String>() {
            {
                add("startTime");
                add("endTime");
                add("taskDueDate");
                add("claimTime");
                add("procDueTime");
                add("reckonTime");
                add("procStartTime");
            }
        };
        // A null input gives an empty map, which lets callers pass rows or missing rows straight
        // in.
        if (maps != null) {
            for (String key : maps.keySet()) {
                // Date keys with a null value match no branch, so they are absent from the result,
                // while non-date nulls are kept. CommonIdChangeName's endTime test therefore sees
                // null for both cases.
                if (dateKey.contains(key) || DatabaseTypeUtils.isDateOfCloumnType(databaseType, key)) {
                    Date date = null;
                    try {
                        if (maps.get(key) instanceof Date) {
                            result.put(key + "InLong", ((Date) maps.get(key)).getTime());
                            result.put(key, sdf.format((Date) maps.get(key)));
                        } else if (maps.get(key) instanceof String) {
                            date = sdf.parse(maps.get(key).toString());
                            result.put(key + "InLong", date.getTime());
                            result.put(key, sdf.format(date));
                        } else if (maps.get(key) instanceof Long) {
                            result.put(key + "InLong", new Date((Long) maps.get(key)).getTime());
                            result.put(key, sdf.format(new Date((Long) maps.get(key))));
                        } else if (maps.get(key) != null) {
                            date = sdf.parse(maps.get(key).toString());
                            result.put(key + "InLong", date.getTime());
                            result.put(key, sdf.format(date));
                        }
                    } catch (ParseException e) {
                        logger.info(e.getMessage(), e);
                    }
                } else {
                    result.put(key, maps.get(key));
                }

            }
        }
        return result;
    }


    /**
     * Adds display fields to the map in place. Category and department names come from the service
     * lookups, then process or task statuses are derived. It runs after AllDatechangeDate, so date
     * values arrive as formatted strings and are parsed back with the cloned formatter.
     */
    private void CommonIdChangeName(Map<String, Object> maps, boolean isProcess) {
        SimpleDateFormat sdf = (SimpleDateFormat) this.sdf.clone();
        if (null != maps.get("category")) {
            String categoryValue = maps.get("category").toString();
            Map<String, String> categoryMap = taskUserService.getCategory(false);
            maps.put("categoryName", categoryMap.get(categoryValue));
        }
        if (null != maps.get("startUserDepId")) {
            String startUserDepIdValue = maps.get("startUserDepId").toString();
            Map<String, String> getAllOrg = taskUserService.getAllOrg(false);
            maps.put("startUserDepName", getAllOrg.get(startUserDepIdValue));
        }
        // For processes, a non-null end time first forces procStatus to END. That makes the
        // RUNNING test below false, so only unfinished running processes get a timeout status.
        if (isProcess) {
            if (null != maps.get("endTime")) {
                maps.put("procStatus", ProcStatus.END.getValue());
            }
            // A RUNNING procStatus is replaced by a TimeOutStatus value computed from procDueTime
            // against the current time. procStatus therefore no longer holds RUNNING afterwards.
            if (null != maps.get("procStatus")) {
                String procStatusValue = maps.get("procStatus").toString();
                if (ProcStatus.RUNNING.getValue().equals(procStatusValue)) {
                    // procDueTime has already been formatted to a string by AllDatechangeDate
                    Object procDueTimeValue = maps.get("procDueTime");
                    Date procDueTime = null;
                    if (procDueTimeValue instanceof Date) {
                        procDueTime = (Date) procDueTimeValue;
                    } else if (procDueTimeValue != null) {
                        try {
                            procDueTime = sdf.parse(procDueTimeValue.toString());
                        } catch (ParseException e) {
                            logger.error("{} 转换时间异常！", procDueTimeValue);
                        }
                    }
                    // If procDueTime is missing or fails to parse, null is passed as the due date.
                    maps.put("procStatus", TimeOutStatus.getStatus(procDueTime, new Date()).getValue());
                }
            }
        } else {
            // claimStatus must be numeric text, or Integer.valueOf throws and the exception leaves
            // this method.
            if (null != maps.get("claimStatus")) {
                Integer claimStatus = Integer.valueOf(maps.get("claimStatus").toString());
                maps.put("claimStatusName", CompleteMode.getClaimStatusName(claimStatus));
            }
            if (null != maps.get("delegation")) {
                maps.put("delegationName", DelegationStatus.getStatusName(maps.get("delegation").toString()));
            }
            // Setting state from endTime comes before the timeout check and stateName, so a
            // finished task is never treated as running. Without endTime, state stays absent
            // unless the custom columns supply it.
            if (null != maps.get("endTime")) {
                maps.put("state", TaskStatus.END.getValue().toString());
            }
            // For a running task with a due date, the stored taskTimeoutStatus is overwritten with
            // a fresh value from the current time, before its name is derived below.
            if (null != maps.get("state") && null != maps.get("taskDueDate")) {
                if (TaskStatus.RUNNING.getValue().toString().equals(maps.get("state").toString())) {
                    try {
                        Date taskDueDate = sdf.parse(maps.get("taskDueDate").toString());
                        maps.put("taskTimeoutStatus", TimeOutStatus.getStatus(taskDueDate, new Date()).getValue());
                    } catch (ParseException e) {
                        logger.error("{} 转换时间异常！", maps.get("taskDueDate"));
                    }
                }
            }
            // Runs after the endTime step, so a finished task gets the END name.
            if (null != maps.get("state")) {
                maps.put("stateName", TaskStatus.getStatusName(maps.get("state").toString()));
            }
            // Uses the value that may have just been recomputed, so the name matches the current
            // timeout status. It must be numeric text.
            if (null != maps.get("taskTimeoutStatus")) {
                Integer taskTimeoutStatus = Integer.valueOf(maps.get("taskTimeoutStatus").toString());
                maps.put("taskTimeoutStatusName", TimeOutStatus.getTimeOutName(taskTimeoutStatus));
            }
            // Priority must be numeric text or Integer.valueOf throws; the name comes from
            // PriorityStatus.
            if (null != maps.get("priority")) {
                Integer priority = Integer.valueOf(maps.get("priority").toString());
                maps.put("priorityName", PriorityStatus.getPriorityName(priority));
            }
        }
    }
}
