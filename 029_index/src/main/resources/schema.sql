-- index-manage tables (MyBatis-Plus maps them; Hibernate creates none)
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
CREATE TABLE IF NOT EXISTS mae_idx_menu (
  id VARCHAR(36) PRIMARY KEY, parent_id VARCHAR(36), menu_name VARCHAR(200), code VARCHAR(100),
  resourced VARCHAR(1000), sort BIGINT, ywbs VARCHAR(100), isshow INTEGER DEFAULT 1);
CREATE TABLE IF NOT EXISTS mae_model (
  id VARCHAR(36) PRIMARY KEY, tool_name VARCHAR(100), md_id VARCHAR(100), task_address VARCHAR(100),
  param VARCHAR(1000), description VARCHAR(1000), node_id VARCHAR(100), picture_id VARCHAR(100));
CREATE TABLE IF NOT EXISTS mae_model_perform (
  id VARCHAR(36) PRIMARY KEY, model_id VARCHAR(36), perform_sql VARCHAR(4000));
CREATE TABLE IF NOT EXISTS mae_acc_task (
  id VARCHAR(36) PRIMARY KEY, rwmc VARCHAR(200), xzqdm VARCHAR(20), pgnf VARCHAR(10), xfrq TIMESTAMP,
  sbrq TIMESTAMP, scqk VARCHAR(100));
CREATE TABLE IF NOT EXISTS or_ck_item (
  id VARCHAR(36) PRIMARY KEY, name VARCHAR(200), sys_id VARCHAR(36), ctype VARCHAR(50), plan_type VARCHAR(50),
  sort NUMERIC, enable INTEGER DEFAULT 1);
CREATE TABLE IF NOT EXISTS or_idx_ck_rel (
  id VARCHAR(36) PRIMARY KEY, idx_id VARCHAR(36), ci_id VARCHAR(36));
CREATE TABLE IF NOT EXISTS or_dict_ck_rel (
  id VARCHAR(36) PRIMARY KEY, dict_id VARCHAR(36), ci_id VARCHAR(36), type_id VARCHAR(36));
CREATE TABLE IF NOT EXISTS user_collection (
  id VARCHAR(36) PRIMARY KEY, userid VARCHAR(100), layername VARCHAR(50), layerinfo VARCHAR(50));
CREATE TABLE IF NOT EXISTS sys_layer_prar (
  id VARCHAR(36) PRIMARY KEY, tcpz TEXT, cdpz TEXT, zypz TEXT, scpz TEXT);
CREATE TABLE IF NOT EXISTS sc_control (
  id VARCHAR(36) PRIMARY KEY, method VARCHAR(100), url VARCHAR(500));
CREATE TABLE IF NOT EXISTS sc_intersect (
  id VARCHAR(36) PRIMARY KEY, mc VARCHAR(255), layera VARCHAR(255), layerb VARCHAR(255), filtera VARCHAR(255),
  filterb VARCHAR(255), targetlayer VARCHAR(255));
CREATE TABLE IF NOT EXISTS sc_xgqh (
  id VARCHAR(36) PRIMARY KEY, mc VARCHAR(255), tdytq_xg VARCHAR(255), tdytq_q VARCHAR(255), jsydgzq_q VARCHAR(255),
  tdytq_h VARCHAR(255), jsydgzq_h VARCHAR(255), retainlayer VARCHAR(255), multiplelayer VARCHAR(255),
  xzqdm VARCHAR(255), xmbh VARCHAR(255));
CREATE TABLE IF NOT EXISTS sc_transfer (
  id VARCHAR(36) PRIMARY KEY, layer VARCHAR(255), name VARCHAR(255), targetlayer VARCHAR(255), xmbh VARCHAR(255));
CREATE TABLE IF NOT EXISTS ind_landing_chart (
  id VARCHAR(36) PRIMARY KEY, divided VARCHAR(50), divided_name VARCHAR(200), xzqdm VARCHAR(20), xzqmc VARCHAR(100),
  reply_no VARCHAR(100), reply_time TIMESTAMP, scale DOUBLE PRECISION, year VARCHAR(10));
CREATE TABLE IF NOT EXISTS master_plan_revision (
  id VARCHAR(36) PRIMARY KEY, ztghxg_id VARCHAR(36), divided VARCHAR(50), divided_name VARCHAR(200),
  xzqdm VARCHAR(20), xzqmc VARCHAR(100), reply_no VARCHAR(100), reply_time TIMESTAMP, year VARCHAR(10));
CREATE TABLE IF NOT EXISTS sel_proj_plan (
  proj_id VARCHAR(36) PRIMARY KEY, proj_name VARCHAR(200), proj_no VARCHAR(100), proj_type VARCHAR(50),
  unit_name VARCHAR(200), prep_qualification VARCHAR(100), appr_department VARCHAR(200), appr_date TIMESTAMP,
  team_members VARCHAR(1000), planner VARCHAR(200), city_evaluation VARCHAR(200), evaluation_grade VARCHAR(50),
  prov_depar_awards VARCHAR(200), award_level VARCHAR(50), counts VARCHAR(50));
CREATE TABLE IF NOT EXISTS ydgl_ztgh_xmtbxx (
  id VARCHAR(36) PRIMARY KEY, ztgh_xmmc VARCHAR(200), is_ykzztb VARCHAR(10), xmhtbh VARCHAR(100), sxj_mc VARCHAR(100),
  tbry_xm VARCHAR(50), position VARCHAR(100), department VARCHAR(100), phone VARCHAR(50), ghxmlx VARCHAR(50),
  xzqdm VARCHAR(20), year VARCHAR(10), lsh INTEGER, xtxmbm VARCHAR(100), shsj TIMESTAMP, shry VARCHAR(50),
  shzt VARCHAR(10), opinion VARCHAR(1000));
CREATE TABLE IF NOT EXISTS ydgl_ztgh_bzdwxx (
  id VARCHAR(36) PRIMARY KEY, bzdw_mc VARCHAR(200), bzdw_frxm VARCHAR(50), tysh_xydm VARCHAR(50), is_zbdw VARCHAR(10),
  fzr_xm VARCHAR(50), fzr_phone VARCHAR(50), fzr_position VARCHAR(100), fzr_is_planner VARCHAR(10), zzlb VARCHAR(50),
  zzdj VARCHAR(50), hdzzsj TIMESTAMP, xmzry VARCHAR(200), xmzn_planner_sl SMALLINT, xm_id VARCHAR(36),
  createat TIMESTAMP);
CREATE TABLE IF NOT EXISTS ydgl_ydgz_tbxx (
  id VARCHAR(36) PRIMARY KEY, xm_id VARCHAR(36), sxj_mc VARCHAR(100), szqh VARCHAR(100), xzqdm VARCHAR(20),
  tbry_xm VARCHAR(50), position VARCHAR(100), department VARCHAR(100), phone VARCHAR(50), month VARCHAR(10),
  year VARCHAR(10), dqgzjd VARCHAR(100), xzdy_kzqk VARCHAR(100), ztsl SMALLINT, ykz_ztyj VARCHAR(1000),
  spj_wcqk VARCHAR(100), spj_wcqk_sm VARCHAR(1000), is_mqcs_zldw VARCHAR(10), cs_zldw_content VARCHAR(1000),
  is_sjgj_zldq VARCHAR(10), sjgj_zldq_options VARCHAR(200), sjgj_zldq_options_other VARCHAR(200),
  sjgj_zldq_text VARCHAR(1000), sjgj_zldq_content VARCHAR(1000), gtkj_ztgh_qm VARCHAR(100), gtkj_ztgh_qsl SMALLINT,
  by_gzjz VARCHAR(1000), zy_gzjy VARCHAR(1000), wcjd NUMERIC, shsj VARCHAR(50), shry VARCHAR(50), shzt VARCHAR(10),
  opinion VARCHAR(1000), fawcqk VARCHAR(1000), sfxzfhb VARCHAR(10), gtkj_kfbh_xzpg VARCHAR(1000), fxpg VARCHAR(1000),
  xxkjgh_sspg VARCHAR(1000), stkzhdyj VARCHAR(1000));
CREATE TABLE IF NOT EXISTS con_sj_assess (
  id VARCHAR(36) PRIMARY KEY, ysdm VARCHAR(200), xzqdm VARCHAR(200), xzqmc VARCHAR(200), wrfmzlyyl NUMERIC,
  yjysyfzjftrqd NUMERIC, sggdjyryb NUMERIC, gxjsqysl INTEGER, zdcsqylxd NUMERIC, cxjsydgm NUMERIC,
  rjczjsyd NUMERIC, czrksl NUMERIC, czrkczhl NUMERIC, hjrkczhl NUMERIC, hyjjzgdpbz NUMERIC, jahyszylbl NUMERIC,
  zrbhdmj NUMERIC, ldbyl NUMERIC, sdmj NUMERIC, zraxbyl NUMERIC, slfgl NUMERIC, xzgtxfmj NUMERIC,
  cscltdgybl NUMERIC, gyyddjzjz NUMERIC, csrjzhys NUMERIC, shljwhhcll NUMERIC, mwygdpnh NUMERIC,
  dwgdpeyhtpfjd NUMERIC, mwygdpysl NUMERIC, zykqbhfw NUMERIC, xcwscll NUMERIC, xcgjfgl NUMERIC,
  tyhkjcfgmjbz NUMERIC, tlwmd NUMERIC, glwmd NUMERIC, cjtllc NUMERIC, jcnkyttl NUMERIC, rjlyrs NUMERIC,
  dwmyjckze NUMERIC, gkjxnttl NUMERIC, czrjzfjzmj NUMERIC, rjldcd NUMERIC, qryljgcws NUMERIC, gtkfqd NUMERIC,
  slkjdbl VARCHAR(200), stbhhx NUMERIC, yjjbnt NUMERIC, czkfbj NUMERIC, gdbyl NUMERIC, klyszykflyl NUMERIC,
  zyjhhpsgnqszdbl NUMERIC, lswhmcmzmcs INTEGER, dyzjdxwwmcqfw NUMERIC, fhddfdbl NUMERIC, bz VARCHAR(200),
  nf VARCHAR(200));
CREATE TABLE IF NOT EXISTS con_sxj_assess (
  id VARCHAR(36) PRIMARY KEY, ysdm VARCHAR(200), xzqdm VARCHAR(200), xzqmc VARCHAR(200), yjysyfzjftrqd NUMERIC,
  wrfmzlyyl NUMERIC, kyydzb NUMERIC, jssccjhtje NUMERIC, qshldscl NUMERIC, sggdjyryzb NUMERIC,
  sjjyskyjgsl INTEGER, gxjsqysl INTEGER, zxdxssl NUMERIC, czrksl NUMERIC, cxjsydgm NUMERIC, rjczjsyd NUMERIC,
  czrkczhl NUMERIC, cxjmrjkzpsrb NUMERIC, sjfwrksl NUMERIC, hjrkchl NUMERIC, cqrjrll NUMERIC,
  djyyjtssfzczfgl NUMERIC, xzcdjgltdl NUMERIC, nczlspjl NUMERIC, ncshljjzcll NUMERIC, hyjjzgdpbz NUMERIC,
  jahyszylbl NUMERIC, rjdxkjjzgm NUMERIC, dxdsjzmjb NUMERIC, sdmj NUMERIC, slfgl NUMERIC, ldbyl NUMERIC,
  cyzhzbfgd NUMERIC, jbcymj NUMERIC, hhsml NUMERIC, zrbhdmj NUMERIC, zraxbyl NUMERIC, xzgttxmj NUMERIC,
  gbzntmjzb NUMERIC, mwygdpdh NUMERIC, gyyddjzjz NUMERIC, fhsnyzycnyxfzlbz NUMERIC, lskszsckssdbl NUMERIC,
  cscltdgybl NUMERIC, mwygdpnh NUMERIC, mwygdpsh NUMERIC, dwgdpeyhtpfjdbl NUMERIC, zsslyl NUMERIC,
  nxzcsgxgydgm NUMERIC, lsjttcxbl NUMERIC, csrjzhysl NUMERIC, shljwhhcll NUMERIC, xcgjfgl NUMERIC,
  xzqcxnyqczb NUMERIC, xcwscll NUMERIC, ysljtml NUMERIC, gstlltcssl INTEGER, gjhbzdcssl INTEGER,
  jcthcssl INTEGER, gnlyrs NUMERIC, tlkyl NUMERIC, rjlyrs NUMERIC, wjczrks NUMERIC, jcnkyttl NUMERIC,
  csdwrjrllxl NUMERIC, gkjzxnttl NUMERIC, dwmyjckze NUMERIC, jchynttl NUMERIC, csdwtyzl NUMERIC,
  gjhyzltysssl INTEGER, czrjzfjzmj NUMERIC, rjgyldmj NUMERIC, kqzlyls INTEGER, dlwmd NUMERIC,
  sqttyssbxswfzfgl NUMERIC, sqzxxbxswfzfgl NUMERIC, gyldgcbxwffgl NUMERIC, nxzfzbzxfb NUMERIC, rjldcd NUMERIC,
  mwryykfgcssbdsl NUMERIC, mswryydbwgtsgyccgmsghhldsl NUMERIC, gdjtzdlbmfwfgl NUMERIC, zqcdssbxswfzfgl NUMERIC,
  qryljgcws NUMERIC, wryyyeybs NUMERIC, rkllhl NUMERIC, sqlrrjzlzxgs INTEGER, czxzjyrs NUMERIC, pjdctqsc NUMERIC,
  sswfztqjlnjmzb NUMERIC, stbhhx NUMERIC, czkfbj NUMERIC, yjjbnt NUMERIC, gdbyl NUMERIC, qnyszl NUMERIC,
  klyszykf NUMERIC, yjhhpsgnqszdbl NUMERIC, dxskclzzgslbl NUMERIC, dmszdbl NUMERIC, lswhmcmzmcs INTEGER,
  lswhjqmj NUMERIC, lsbhjzsl INTEGER, cqxfjywfzkdfgl NUMERIC, rjyjbncsmj NUMERIC, npjdmcjl NUMERIC,
  fhddfdbl NUMERIC, bz VARCHAR(200), fjsrb NUMERIC, nf VARCHAR(200));
