-- Tables of bpm-define (PostgreSQL). Flowable creates its own ACT_RE/RU/HI/ID tables, the modeler
-- (Liquibase) its ACT_DE_MODEL tables.
CREATE TABLE IF NOT EXISTS ACT_DE_MODEL_STATUS (
    ID varchar(255) PRIMARY KEY,
    MODEL_STATUS_KEY varchar(255),
    MODEL_STATUS_NAME varchar(255),
    MODEL_CATEGORY_KEY varchar(255),
    MODEL_CATEGORY_NAME varchar(255)
);
CREATE TABLE IF NOT EXISTS ACT_CF_PROCDEFKEY_CONFIG (
    ID varchar(255) PRIMARY KEY,
    PROCESS_DEF_KEY_ varchar(255) UNIQUE,
    ABBREVIATION varchar(255),
    BG_COLOR varchar(255),
    FORM_KEY varchar(255),
    IS_TASK_MERGE integer,
    IS_PROCESS_CLAIM integer,
    START_SETTING_ID varchar(255),
    START_SETTING_NAME varchar(255),
    SORT integer
);
CREATE TABLE IF NOT EXISTS ACT_RE_PROCDEF_EXTEND (
    MODEL_KEY_ varchar(255) PRIMARY KEY,
    ABBREVIATION varchar(255),
    BG_COLOR varchar(255),
    SORT integer
);
-- batch inserts (insertList) leave the id to the database
CREATE TABLE IF NOT EXISTS ACT_SJD (
    ID varchar(255) PRIMARY KEY DEFAULT gen_random_uuid()::text,
    MODEL_KEY varchar(255),
    XH integer,
    MATERIAL_NAME varchar(255),
    MATERIAL_MEDIA varchar(255),
    MATERIAL_NUM integer,
    REMARK varchar(1000)
);
CREATE TABLE IF NOT EXISTS ACT_CF_START_SETTING (
    ID varchar(255) PRIMARY KEY,
    NAME varchar(255),
    PROCESS_DEAD_LINE integer,
    PRIORITY_USER integer,
    WORKDAY_SETTING_ID varchar(255),
    WORKDAY_SETTING_NAME varchar(255),
    CUSTOM_URL varchar(1000),
    CALL_BACK varchar(1000),
    START_OVER integer
);
CREATE TABLE IF NOT EXISTS ACT_CF_START_CONFIG (
    ID varchar(255) PRIMARY KEY,
    BUSINESS_KEY varchar(255),
    START_SETTING_ID varchar(255),
    FORM_KEY varchar(255)
);
CREATE TABLE IF NOT EXISTS ACT_CF_START_KEY (
    ID varchar(255) PRIMARY KEY,
    BUSINESS_KEY varchar(255),
    START_SETTING_ID varchar(255)
);
CREATE TABLE IF NOT EXISTS ACT_CF_START_ROLE (
    ID varchar(255) PRIMARY KEY,
    BUSINESS_KEY varchar(255),
    USER_ROLE varchar(255)
);
CREATE TABLE IF NOT EXISTS ACT_CF_DEFINE_ROLE_REL (
    ID varchar(255) PRIMARY KEY,
    BUSINESS_KEY varchar(255),
    USER_ROLE varchar(255)
);
CREATE TABLE IF NOT EXISTS ACT_CF_PROCDEFKEY_ROLE (
    ID varchar(255) PRIMARY KEY,
    PROCESS_DEF_KEY varchar(255),
    USER_ROLE_ID varchar(255),
    TYPE integer
);
CREATE TABLE IF NOT EXISTS ACT_CF_PROCESS_FORM_REL (
    ID varchar(255) PRIMARY KEY,
    PROCESS_DEF_KEY varchar(255),
    FORM_KEY varchar(255),
    FORM_NAME varchar(255)
);
CREATE TABLE IF NOT EXISTS ACT_CF_NOTICE (
    ID varchar(255) PRIMARY KEY,
    NAME varchar(255),
    CONTENT text,
    CREATOR varchar(255),
    CREATOR_NAME varchar(255),
    CREATE_TIME timestamp,
    LAST_UPDATEY varchar(255),
    LAST_UPDATE_NAME varchar(255),
    LAST_UPDATE_TIME timestamp
);
CREATE TABLE IF NOT EXISTS ACT_CF_WORK (
    ID varchar(255) PRIMARY KEY,
    NAME varchar(255),
    DESCRIPTION varchar(1000),
    CREATED timestamp,
    CREATED_BY varchar(255),
    LAST_UPDATED timestamp,
    LAST_UPDATED_BY varchar(255)
);
CREATE TABLE IF NOT EXISTS ACT_CF_WORK_DAY (
    ID varchar(255) PRIMARY KEY,
    WORK_ID varchar(255),
    WORK_DAY timestamp,
    DAY_TYPE varchar(10),
    MORNING_TIME_START timestamp,
    MORNING_TIME_END timestamp,
    AFTERNOON_TIME_START timestamp,
    AFTERNOON_TIME_END timestamp,
    DURACTION varchar(50),
    DAY_DESC varchar(255)
);
CREATE TABLE IF NOT EXISTS ACT_CF_WORK_RELATION (
    ID varchar(255) PRIMARY KEY,
    WORK_ID varchar(255),
    RELATION_ID varchar(255),
    TYPE integer,
    IS_PRIORITY integer
);
CREATE TABLE IF NOT EXISTS ACT_CF_PROCESS_NODE_CUSTOM_CONFIG (
    ID varchar(255) PRIMARY KEY,
    PROCESS_DEF_ID varchar(255),
    ACTIVITY_ID varchar(255),
    ACTIVITY_NAME varchar(255),
    PROPERTIES text
);
