-- The data stores registered here are PostGIS databases: the service's own database is one.
CREATE EXTENSION IF NOT EXISTS postgis;
-- Data acquisition tasks (grab, process, check) that the statistics count by creation time.
CREATE SCHEMA IF NOT EXISTS tasktable;
CREATE TABLE IF NOT EXISTS tasktable.scrap_task (id varchar(64) PRIMARY KEY, createtime timestamp);
CREATE TABLE IF NOT EXISTS tasktable.process_task (id varchar(64) PRIMARY KEY, createtime timestamp);
CREATE TABLE IF NOT EXISTS tasktable.check_task (id varchar(64) PRIMARY KEY, createtime timestamp);
