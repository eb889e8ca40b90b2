-- monitor-manage tables (MyBatis-Plus maps them; Hibernate creates none).
-- The indicator tables are shared with index-manage (029_index) in the same database and defined as there.
CREATE TABLE IF NOT EXISTS lsp_dict (
  id VARCHAR(36) PRIMARY KEY, parent_id VARCHAR(36), dic_key VARCHAR(100), title VARCHAR(200),
  description VARCHAR(1000), sort BIGINT, warn_level VARCHAR(20), createat TIMESTAMP, updateat TIMESTAMP);
CREATE TABLE IF NOT EXISTS mae_idx_system (
  id VARCHAR(36) PRIMARY KEY, parent_id VARCHAR(36), system_name VARCHAR(200), attribute VARCHAR(100),
  description VARCHAR(1000), resourced VARCHAR(1000), sort BIGINT, ywbs VARCHAR(100), isshow INTEGER DEFAULT 1);
CREATE TABLE IF NOT EXISTS mae_idx_item (
  id VARCHAR(36) PRIMARY KEY, parent_id VARCHAR(36), sys_id VARCHAR(36), name VARCHAR(200), dm VARCHAR(100),
  unit VARCHAR(50), attribute VARCHAR(100), checkrule VARCHAR(100), scope VARCHAR(200), description VARCHAR(1000),
  resourced VARCHAR(2000), datascoure VARCHAR(200), count BIGINT DEFAULT 0, sort BIGINT, createat TIMESTAMP,
  updateat TIMESTAMP, showinmap VARCHAR(10), echartype VARCHAR(50));
CREATE TABLE IF NOT EXISTS mae_idxitem_system_rel (
  id VARCHAR(36) PRIMARY KEY, sys_id VARCHAR(36), idx_id VARCHAR(36));
CREATE TABLE IF NOT EXISTS mae_idx_value (
  id VARCHAR(36) PRIMARY KEY, idx_id VARCHAR(36), planvalue DOUBLE PRECISION, plannearvalue DOUBLE PRECISION,
  formula VARCHAR(1000), description VARCHAR(1000), calcuvalue DOUBLE PRECISION, nd VARCHAR(10), xzqdm VARCHAR(20),
  mildvalue DOUBLE PRECISION, severevalue DOUBLE PRECISION, annual_plan_value NUMERIC, weights DOUBLE PRECISION);
CREATE TABLE IF NOT EXISTS mae_model (
  id VARCHAR(36) PRIMARY KEY, tool_name VARCHAR(100), md_id VARCHAR(100), task_address VARCHAR(100),
  param VARCHAR(1000), description VARCHAR(1000), node_id VARCHAR(100), picture_id VARCHAR(100));
CREATE TABLE IF NOT EXISTS conflict_analysis (
  id VARCHAR(64) PRIMARY KEY, unit VARCHAR(500), area_value INTEGER, nf VARCHAR(500), xzqdm VARCHAR(500),
  analysis_type VARCHAR(500));
CREATE TABLE IF NOT EXISTS double_evaluation (
  id VARCHAR(64) PRIMARY KEY, area_value INTEGER, xzqdm VARCHAR(500), nf VARCHAR(500), level_type VARCHAR(500));
CREATE TABLE IF NOT EXISTS geo_dp_strength (
  id VARCHAR(64) PRIMARY KEY, regioncode VARCHAR(500), typecode VARCHAR(500), scope VARCHAR(500),
  nf VARCHAR(500), area NUMERIC);
CREATE TABLE IF NOT EXISTS geo_fl_cover (
  id VARCHAR(64) PRIMARY KEY, regioncode VARCHAR(500), typecode VARCHAR(500), area VARCHAR(500),
  scope VARCHAR(500), planstate VARCHAR(500), name VARCHAR(500), nf VARCHAR(500));
CREATE TABLE IF NOT EXISTS geo_fl_statistics (
  id VARCHAR(64) PRIMARY KEY, regioncode VARCHAR(500), typecode VARCHAR(500), type VARCHAR(500), nf VARCHAR(500),
  area NUMERIC);
CREATE TABLE IF NOT EXISTS geo_focus_mining (
  id VARCHAR(64) PRIMARY KEY, nd VARCHAR(500), xzqdm VARCHAR(500), bsm BIGINT, zdkqbh VARCHAR(500),
  zdkqmc VARCHAR(500), kqmj NUMERIC, zykcmc VARCHAR(500), ysdm VARCHAR(500), szxzq VARCHAR(500),
  szxzqdm VARCHAR(500), zykcdm VARCHAR(500), zykccl VARCHAR(500), kqlx VARCHAR(500), ghq VARCHAR(500),
  bz VARCHAR(500));
CREATE TABLE IF NOT EXISTS geo_forest (
  id VARCHAR(64) PRIMARY KEY, nd VARCHAR(500), xzqdm VARCHAR(500), slzymj NUMERIC, slxjl NUMERIC, slfgl NUMERIC);
CREATE TABLE IF NOT EXISTS geo_ghll (
  id VARCHAR(64) PRIMARY KEY, fkjsydgm NUMERIC, nd VARCHAR(500), xzqdm VARCHAR(500));
CREATE TABLE IF NOT EXISTS geo_jgxl (
  id VARCHAR(64) PRIMARY KEY, rjtdmj NUMERIC, nd VARCHAR(500), xzqdm VARCHAR(500), rjtdtype VARCHAR(500));
CREATE TABLE IF NOT EXISTS geo_land_current (
  id VARCHAR(64) PRIMARY KEY, nd BIGINT, xzqdm VARCHAR(500), sd NUMERIC, gd NUMERIC, yd NUMERIC, ld NUMERIC,
  cd NUMERIC, sfyd NUMERIC, gkyd NUMERIC, zzyd NUMERIC, glyfwyd NUMERIC, tsyd NUMERIC, jtysyd NUMERIC,
  slsyssyd NUMERIC, qttd NUMERIC, xzqmj NUMERIC, slfgl NUMERIC, slxjl NUMERIC, sdbyl NUMERIC);
CREATE TABLE IF NOT EXISTS geo_land (
  id VARCHAR(64) PRIMARY KEY, nf VARCHAR(500), xzqdm VARCHAR(500), xzmc VARCHAR(500), tbbh VARCHAR(500),
  czmc VARCHAR(500), dlbm VARCHAR(500), mj NUMERIC);
CREATE TABLE IF NOT EXISTS geo_lb_partition (
  id VARCHAR(64) PRIMARY KEY, regioncode VARCHAR(500), fqdm VARCHAR(500), code VARCHAR(500), area NUMERIC,
  nf VARCHAR(500));
CREATE TABLE IF NOT EXISTS geo_mineral (
  id VARCHAR(64) PRIMARY KEY, bsm NUMERIC, ysdm VARCHAR(500), ksbh VARCHAR(500), ksmc VARCHAR(500),
  ckxkzh VARCHAR(500), sskqbh VARCHAR(500), sskqmc VARCHAR(500), zykc VARCHAR(500), kcdm VARCHAR(500),
  kcmc VARCHAR(500), zycldw VARCHAR(500), cl NUMERIC, jccl NUMERIC, zyl NUMERIC, kflyzt VARCHAR(500),
  kcgm VARCHAR(500), cldw VARCHAR(500), scnl NUMERIC, chl NUMERIC, kycz NUMERIC, kchsl NUMERIC, xkhsl NUMERIC,
  zhlyl NUMERIC, yysj VARCHAR(500), nd VARCHAR(500), xzqdm VARCHAR(500), sm VARCHAR(500));
CREATE TABLE IF NOT EXISTS geo_mining_area (
  id VARCHAR(64) PRIMARY KEY, bsm NUMERIC, ysdm VARCHAR(500), kqbh VARCHAR(500), kqmc VARCHAR(500),
  kcdm VARCHAR(500), kcmc VARCHAR(500), kczh VARCHAR(500), kcjd VARCHAR(500), lyqk VARCHAR(500),
  kqcgm VARCHAR(500), pwdw VARCHAR(500), pjpw VARCHAR(500), zycldw VARCHAR(500), cl NUMERIC, jccl NUMERIC,
  zyl NUMERIC, cmzycl NUMERIC, sm VARCHAR(500), yysj VARCHAR(500), nd VARCHAR(500), kcgzcd VARCHAR(500),
  xzqdm VARCHAR(500));
CREATE TABLE IF NOT EXISTS geo_population (
  id VARCHAR(64) PRIMARY KEY, rkgm NUMERIC, nd VARCHAR(500), xzqdm VARCHAR(500), rktype VARCHAR(500));
CREATE TABLE IF NOT EXISTS geo_risk_assess (
  id VARCHAR(64) PRIMARY KEY, type VARCHAR(500), xzqdm VARCHAR(500), nf VARCHAR(500), rel_id VARCHAR(500),
  area DOUBLE PRECISION, proportion VARCHAR(500), sort BIGINT, xzq_name VARCHAR(500));
CREATE TABLE IF NOT EXISTS geo_sp_partition (
  id VARCHAR(64) PRIMARY KEY, regioncode VARCHAR(500), partitioncode VARCHAR(500), area NUMERIC, nf VARCHAR(500));
CREATE TABLE IF NOT EXISTS geo_tl_statistics (
  id VARCHAR(64) PRIMARY KEY, regioncode VARCHAR(500), typecode VARCHAR(500), type VARCHAR(500), nf VARCHAR(500),
  area NUMERIC);
CREATE TABLE IF NOT EXISTS geo_water (
  id VARCHAR(64) PRIMARY KEY, nd VARCHAR(500), xzqdm VARCHAR(500), yslx VARCHAR(500), xzmj NUMERIC, kkmj NUMERIC);
CREATE TABLE IF NOT EXISTS geo_wetland (
  id VARCHAR(64) PRIMARY KEY, nd VARCHAR(500), xzqdm VARCHAR(500), sdbyl NUMERIC, sdmj NUMERIC,
  sd_type VARCHAR(500));
CREATE TABLE IF NOT EXISTS geo_ysqk (
  id VARCHAR(64) PRIMARY KEY, rjysl NUMERIC, nd VARCHAR(500), xzqdm VARCHAR(500));
CREATE TABLE IF NOT EXISTS imple_staiistical (
  id VARCHAR(500), item_id VARCHAR(500), name VARCHAR(500), dm VARCHAR(500), jldw VARCHAR(500), sl VARCHAR(500),
  xzqmc VARCHAR(500), nf VARCHAR(500));
CREATE TABLE IF NOT EXISTS mea_dtpg (
  dtpg_id VARCHAR(64) PRIMARY KEY, zbmc VARCHAR(500), xzqmc VARCHAR(500), zblx1 VARCHAR(500), zblx2 VARCHAR(500),
  zblx3 VARCHAR(500), zbz VARCHAR(500), dw VARCHAR(500), czlx VARCHAR(500), counts VARCHAR(500));
CREATE TABLE IF NOT EXISTS mae_idx_excel (
  id VARCHAR(500), idx_id VARCHAR(500), file_name VARCHAR(500), file_path VARCHAR(500), dw VARCHAR(500),
  row_num INTEGER, col_num VARCHAR(500), dm VARCHAR(500), name VARCHAR(500), xzqdm VARCHAR(500),
  year VARCHAR(500), ext1 VARCHAR(500), ext2 VARCHAR(500), busi_type VARCHAR(500), filed_type VARCHAR(500),
  sql VARCHAR(500), access_path VARCHAR(500), gh_type VARCHAR(500));
CREATE TABLE IF NOT EXISTS mae_idx_implement_all (
  id VARCHAR(64) PRIMARY KEY, item_id VARCHAR(500), name VARCHAR(500), dm VARCHAR(500), dw VARCHAR(500),
  one_idxvalue VARCHAR(500), two_idxvalue VARCHAR(500), three_idxvalue VARCHAR(500), four_idxvalue VARCHAR(500),
  five_idxvalue VARCHAR(500), xzqmc VARCHAR(500), appraisalnotes VARCHAR(500));
CREATE TABLE IF NOT EXISTS mae_idx_implement (
  id VARCHAR(64) PRIMARY KEY, item_id VARCHAR(500), name VARCHAR(500), dm VARCHAR(500), dw VARCHAR(500),
  idxvalue VARCHAR(500), xzqmc VARCHAR(500), nf VARCHAR(500));
CREATE TABLE IF NOT EXISTS mae_land_monitor (
  id VARCHAR(64) PRIMARY KEY, landname VARCHAR(500), region VARCHAR(500), usearea NUMERIC, type VARCHAR(500),
  createat TIMESTAMP);
CREATE TABLE IF NOT EXISTS or_item_implement (
  id VARCHAR(64) PRIMARY KEY, imp_dm_div VARCHAR(500), item_dm VARCHAR(500), imp_dm_dived VARCHAR(500));
