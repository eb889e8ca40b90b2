/*
 * Holds fixed SQL fragments over workflow history tables and custom ACT_ST and ACT_CF tables. Each
 * query is split into a SELECT column list and a FROM clause that are concatenated, and conditions
 * go after the FROM part. COMMON_WHERE_SQL opens a where clause that further conditions extend
 * with AND. The quoted aliases become the keys of each result row.
 */
package cn.syvatec.gtc.workflow.utils.util;

public class ProjectSearchSql {

    /**
     * Columns for one historic task row. The aliases are double-quoted, so Oracle and PostgreSQL
     * return them in the given mixed case instead of folding it. For example, task.ASSIGNEE_ comes
     * back under the key taskAssigin, exactly as spelled, and ACT_ST_PRO_REL.PROJECT_ID comes back
     * under project.
     */
    public static final String COMPLETE_TASK_EXTEND_PREFIX =
    " SELECT " +
    "   task.ID_ \"taskId\", " +
    "   task.TASK_DEF_KEY_ \"taskKey\", " +
    "   task.PROC_INST_ID_ \"processInstanceId\", " +
    "   task.PROC_DEF_ID_ \"processDefId\", " +
    "   task.NAME_ \"taskName\", " +
    "   task.ASSIGNEE_ \"taskAssigin\", " +
    "   task.DESCRIPTION_ \"delegation\", " +
    "   task.PRIORITY_ \"priority\", " +
    "   task.START_TIME_  \"startTime\", " +
    "   task.END_TIME_  \"endTime\", " +
    "   task.CLAIM_TIME_ \"claimTime\", " +
    "   task.FORM_KEY_ \"formKey\", " +
    "   task.CATEGORY_ \"category\", " +
    "   task.EXECUTION_ID_ \"executionId\", " +
    "   ACT_ST_PROC.START_USER_DEP \"startUserDepId\", " +
    "   ACT_ST_TASK.TASK_DUE_DAYS \"taskDueDays\", " +
    "   ACT_ST_TASK.TASK_DUE_HOURS \"taskDueHours\", " +
    "   ACT_ST_TASK.TASK_DUE_DATE  \"taskDueDate\", " +
    "   ACT_ST_TASK.TASK_TIMEOUT_DAYS \"taskTimeoutDays\", " +
    "   ACT_ST_TASK.TASK_TIMEOUT_HOURS \"taskTimeoutHours\", " +
    "   ACT_ST_TASK.CLAIM_STATUS \"claimStatus\", " +
    "   ACT_ST_TASK.TASK_ASS_NAME \"taskAssName\", " +
    "   ACT_ST_TASK.BACK_STATUS \"backStatus\", " +
    "   ACT_ST_TASK.TASK_TIMEOUT_STATUS \"taskTimeoutStatus\", " +
    "   ACT_ST_TASK.PROC_START_USER_NAME \"procStartUserName\", " +
    "   ACT_ST_TASK.TASK_TYPE \"taskType\", " +
    "   ACT_RE_PROCDEF.NAME_ \"processDefName\", " +
    "   ACT_RE_PROCDEF.KEY_ \"processKey\", " +
    "   ACT_HI_PROCINST.START_USER_ID_ \"startUserId\", " +
    "   ACT_HI_PROCINST.NAME_ \"processInstanceName\", " +
    "   ACT_ST_PRO_REL.PROJECT_ID \"project\", " +
    "   ACT_ST_PRO_REL.PROJECT_NAME \"projectName\" ";

    /**
     * Every join is a LEFT JOIN from ACT_HI_TASKINST, keyed by task id or process instance id, so
     * a task without matching extension, project or definition rows still appears, with those
     * columns null.
     */
    public static final String COMPLETE_TASK_EXTEND_SUFFIX =
    " FROM " +
    "   ACT_HI_TASKINST task " +
    "   LEFT JOIN ACT_ST_TASK ON task.ID_ = ACT_ST_TASK.TASK_ID " +
    "   LEFT JOIN ACT_ST_PRO_REL ON task.PROC_INST_ID_ = ACT_ST_PRO_REL.PROC_INS_ID " +
    "   LEFT JOIN ACT_RE_PROCDEF ON task.PROC_DEF_ID_ = ACT_RE_PROCDEF.ID_ " +
    "   LEFT JOIN ACT_HI_PROCINST ON task.PROC_INST_ID_ = ACT_HI_PROCINST.ID_ " +
    "   LEFT JOIN ACT_ST_PROC ON task.PROC_INST_ID_ = ACT_ST_PROC.PROC_INS_ID";

    /**
     * Process-instance columns. No column comes from the role relation table joined in
     * PROJECT_TASK_EXTEND_SUFFIX, so when that join matches several rows for one instance,
     * DISTINCT collapses the identical rows into one.
     */
    public static final String PROJECT_TASK_EXTEND_PREFIX =
    " SELECT DISTINCT " +
    "   ACT_HI_PROCINST.PROC_INST_ID_ \"processInstanceId\", " +
    "   ACT_HI_PROCINST.PROC_DEF_ID_ \"procDefId\", " +
    "   ACT_HI_PROCINST.START_TIME_  \"startTime\", " +
    "   ACT_HI_PROCINST.END_TIME_  \"endTime\", " +
    "   ACT_HI_PROCINST.START_USER_ID_ \"startUserId\", " +
    "   ACT_HI_PROCINST.START_ACT_ID_ \"startActivityId\", " +
    "   ACT_HI_PROCINST.NAME_ \"processInstanceName\", " +
    "   ACT_HI_PROCINST.DELETE_REASON_ \"deleteReason\", " +
    "   ACT_RE_PROCDEF.NAME_ \"procDefName\", " +
    "   ACT_ST_PROC.START_USER_DEP \"startUserDepId\", " +
    "   ACT_ST_PROC.PROC_DEF_KEY \"processKey\", " +
    "   ACT_ST_PROC.PROC_DUE_TYPE \"procDueType\", " +
    "   ACT_ST_PROC.PROC_DUE_LIMIT \"procDueLimit\", " +
    "   ACT_ST_PROC.PROC_DUE_TIME  \"procDueTime\", " +
    "   ACT_ST_PROC.PRIORITY  \"priority\", " +
    "   ACT_ST_PROC.START_USER_NAME \"startUserName\", " +
    "   ACT_ST_PROC.PROC_TIMEOUT_COUNT \"procTimeoutCount\", " +
    "   ACT_ST_PROC.PROC_TIMEOUT_STATUS \"procTimeoutStatus\", " +
    "   ACT_ST_PROC.PROC_STATUS \"procStatus\", " +
    "   ACT_ST_PROC.CATEGORY \"category\", " +
    "   ACT_ST_PRO_REL.PROJECT_ID \"projectId\", " +
    "   ACT_ST_PRO_REL.PROJECT_NAME \"projectName\" ";

    /**
     * ACT_CF_DEFINE_ROLE_REL is joined on the process definition key, but none of its columns are
     * selected, so only conditions appended after this clause can use them.
     */
    public static final String PROJECT_TASK_EXTEND_SUFFIX =
    "    FROM " +
    "   ACT_HI_PROCINST " +
    "   LEFT JOIN ACT_ST_PROC ON ACT_HI_PROCINST.PROC_INST_ID_ = ACT_ST_PROC.PROC_INS_ID " +
    "   LEFT JOIN ACT_ST_PRO_REL ON ACT_HI_PROCINST.PROC_INST_ID_ = ACT_ST_PRO_REL.PROC_INS_ID " +
    "   LEFT JOIN ACT_RE_PROCDEF ON ACT_RE_PROCDEF.ID_ = ACT_HI_PROCINST.PROC_DEF_ID_ " +
    "   LEFT JOIN ACT_CF_DEFINE_ROLE_REL ON ACT_ST_PROC.PROC_DEF_KEY = ACT_CF_DEFINE_ROLE_REL.BUSINESS_KEY";


    /**
     * The always-true 1=1 lets each following condition be appended as AND without checking
     * whether it is the first.
     */
    public static final String COMMON_WHERE_SQL = " where  1=1 ";



}
