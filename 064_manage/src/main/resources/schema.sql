-- Tables of bpm-manage (PostgreSQL), in the workflow database it shares with bpm-define and bpm-statistics.
-- Flowable creates its own ACT_RE/RU/HI tables.
CREATE TABLE IF NOT EXISTS ACT_RU_TASK_APPOINT (
    id_ varchar(64) PRIMARY KEY,
    task_id_ varchar(64),
    activity_id_ varchar(255),
    activity_name_ varchar(255),
    appoint_task_id_ varchar(64),
    appoint_activity_id_ varchar(255),
    appoint_activity_name_ varchar(255),
    appoint_date_ timestamp,
    appoint_user_name_ varchar(255),
    appointed_user_name_ varchar(255),
    appoint_type_ integer,
    is_combine_ boolean NOT NULL DEFAULT false,
    parent_id_ varchar(64),
    process_ins_id_ varchar(64) NOT NULL
);
CREATE TABLE IF NOT EXISTS ACT_HI_TASK_APPOINT (
    id_ varchar(64) PRIMARY KEY,
    task_id_ varchar(64),
    activity_id_ varchar(255),
    activity_name_ varchar(255),
    appoint_task_id_ varchar(64),
    appoint_activity_id_ varchar(255),
    appoint_activity_name_ varchar(255),
    appoint_date_ timestamp,
    appoint_user_name_ varchar(255),
    appointed_user_name_ varchar(255),
    appoint_type_ integer,
    is_combine_ boolean NOT NULL DEFAULT false,
    parent_id_ varchar(64),
    process_ins_id_ varchar(64) NOT NULL,
    complete_date_ timestamp,
    is_complete_ boolean NOT NULL DEFAULT false
);
CREATE TABLE IF NOT EXISTS ACT_ST_PRO_REL (
    ID varchar(64) PRIMARY KEY,
    PROC_INS_ID varchar(64),
    PROJECT_ID varchar(255),
    PROJECT_NAME varchar(255),
    TEXT1 varchar(1000), TEXT2 varchar(1000), TEXT3 varchar(1000), TEXT4 varchar(1000), TEXT5 varchar(1000),
    TEXT6 varchar(1000), TEXT7 varchar(1000), TEXT8 varchar(1000), TEXT9 varchar(1000)
);
CREATE TABLE IF NOT EXISTS ACT_PROJECT_EXTEND_CONFIG (
    ID varchar(64) PRIMARY KEY,
    COLUMN_NAME varchar(255),
    COLUMN_ALIAS varchar(255),
    COLUMN_TYPE varchar(64),
    COLUMN_TYPE_SIZE integer,
    IS_NULL integer,
    REMARK varchar(255)
);
CREATE TABLE IF NOT EXISTS ACT_RU_LOCK_PROC (
    ID varchar(64) PRIMARY KEY,
    PROC_ID varchar(64),
    LOCK_USER varchar(255),
    LOCK_TIME timestamp,
    UNLOCK_USER varchar(255),
    UNLOCK_TIME timestamp,
    SORT integer
);
CREATE TABLE IF NOT EXISTS ACT_RU_LOCK_TASK (
    ID varchar(64) PRIMARY KEY,
    TASK_ID varchar(64),
    LOCK_USER varchar(255),
    LOCK_TIME timestamp,
    UNLOCK_USER varchar(255),
    UNLOCK_TIME timestamp,
    SORT integer
);
CREATE TABLE IF NOT EXISTS ACT_RU_PROCESS_COUNTERSIGN (
    ID varchar(64) PRIMARY KEY,
    PROCESS_DEFINITION_ID varchar(255),
    PROCESS_INSTANCE_ID varchar(64),
    TASK_DEF_ID varchar(1000),
    FIRST_COUNTERSIGN_ID varchar(255),
    PROPERTIES_TEXT text,
    STATE integer DEFAULT 1,
    CREATE_TIME timestamp
);
CREATE TABLE IF NOT EXISTS ACT_STRATEGY_INFO (
    ID varchar(64) PRIMARY KEY,
    NODE_TYPE varchar(64),
    PROCESS_DEF_KEY varchar(255),
    ACTIVITY_ID varchar(255),
    STRATEGY_TYPE varchar(64),
    URL varchar(1000),
    APP_NAME varchar(255),
    ENABLED varchar(16)
);
CREATE TABLE IF NOT EXISTS ACT_USER_WEIGHT_INFO (
    ID varchar(64) PRIMARY KEY,
    USER_ID varchar(64),
    USERNAME varchar(255),
    PROCESS_DEF_ID varchar(255),
    ACTIVITY_ID varchar(255),
    WEIGHT integer,
    SORT integer,
    ENABLE varchar(16)
);
CREATE TABLE IF NOT EXISTS ACT_ST_PROC (
    ID varchar(255) PRIMARY KEY,
    PROC_INS_ID varchar(255),
    PROC_DEF_ID varchar(255),
    PROC_DEF_KEY varchar(255),
    PROC_DEF_NAME varchar(255),
    CATEGORY varchar(255),
    PRIORITY integer,
    PROC_START_TIME timestamp,
    PROC_END_TIME timestamp,
    PROC_STATUS varchar(64),
    PROC_DUE_LIMIT integer,
    PROC_DUE_TYPE varchar(64),
    PROC_DUE_TIME timestamp,
    PROC_TIMEOUT_COUNT integer,
    PROC_TIMEOUT_STATUS varchar(64),
    PROC_URGENT_REASON varchar(1000),
    START_USER_ID varchar(255),
    START_USER_NAME varchar(255),
    START_USER_DEP varchar(255),
    START_REGION_CODE varchar(255),
    RECKON_TIME timestamp,
    STATISTICS_TIME bigint,
    WORK_ID varchar(255)
);
CREATE TABLE IF NOT EXISTS ACT_ST_TASK (
    TASK_ID varchar(255) PRIMARY KEY,
    PROC_INS_ID varchar(255),
    PROC_DEF_ID varchar(255),
    PROC_DEF_KEY varchar(255),
    CATEGORY varchar(255),
    TASK_NAME varchar(255),
    TASK_START_DATE timestamp,
    TASK_END_DATE timestamp,
    TASK_STATUS integer,
    TASK_TYPE integer,
    TASK_ASS_ID varchar(255),
    TASK_ASS_NAME varchar(255),
    TASK_ASS_ROLE_ID varchar(255),
    TASK_ASS_DEP_ID varchar(255),
    BEFORE_NODE_NAME varchar(255),
    BEFORE_NODE_ASS_ID varchar(255),
    BEFORE_NODE_ASS_NAME varchar(255),
    BEFORE_NODE_ASS_DEP_NAME varchar(255),
    BACK_STATUS integer,
    CLAIM_STATUS integer,
    TASK_DUE_DAYS integer,
    TASK_DUE_HOURS integer,
    TASK_DUE_DATE timestamp,
    TASK_TIMEOUT_DAYS integer,
    TASK_TIMEOUT_HOURS integer,
    TASK_TIMEOUT_STATUS varchar(64),
    PROC_START_USER_NAME varchar(255),
    RECKON_TIME timestamp,
    STATISTICS_TIME bigint,
    WORK_ID varchar(255)
);
-- bpm-define's (063) roles of a process definition key, which the project queries join
CREATE TABLE IF NOT EXISTS ACT_CF_DEFINE_ROLE_REL (
    ID varchar(255) PRIMARY KEY,
    BUSINESS_KEY varchar(255),
    USER_ROLE varchar(255)
);
