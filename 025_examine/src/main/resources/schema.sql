-- examine-manage tables (PostgreSQL; also H2 in PostgreSQL mode for the tests)
CREATE TABLE IF NOT EXISTS gh_base_year (
    id VARCHAR(64) PRIMARY KEY,
    mcdm VARCHAR(4000),
    value VARCHAR(4000),
    dict_id VARCHAR(4000),
    regioncode VARCHAR(4000),
    nf VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS gh_target_year (
    id VARCHAR(64) PRIMARY KEY,
    mcdm VARCHAR(4000),
    value VARCHAR(4000),
    dict_id VARCHAR(4000),
    regioncode VARCHAR(4000),
    nf VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS ghxg_business_logic (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(4000),
    area VARCHAR(4000),
    is_pass VARCHAR(4000),
    instruction VARCHAR(4000),
    plot_number VARCHAR(4000),
    object_id VARCHAR(4000),
    add_area VARCHAR(4000),
    reduce_area VARCHAR(4000),
    adjust_before_area VARCHAR(4000),
    adjust_after_area VARCHAR(4000),
    item_id VARCHAR(4000),
    cr_id VARCHAR(4000),
    type VARCHAR(4000),
    before_motify_control_type VARCHAR(4000),
    after_motify_control_type VARCHAR(4000),
    before_motify_state VARCHAR(4000),
    after_motify_state VARCHAR(4000),
    cov_before_motify_control_type VARCHAR(4000),
    cov_after_motify_control_type VARCHAR(4000),
    before_motify_zone_type VARCHAR(4000),
    after_motify_zone_type VARCHAR(4000),
    cov_before_motify_zonel_type VARCHAR(4000),
    cov_after_motify_zone_type VARCHAR(4000),
    before_motify_exist INTEGER,
    after_motify_exist INTEGER,
    motify_location_change INTEGER,
    motify_construct_land_change INTEGER,
    examine_result VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS or_ck_opinion (
    id VARCHAR(64) PRIMARY KEY,
    title VARCHAR(4000),
    opinion VARCHAR(4000),
    opinion_template VARCHAR(4000),
    nf VARCHAR(4000),
    xzqdm VARCHAR(4000),
    sys_id VARCHAR(4000),
    ci_id VARCHAR(4000),
    cr_id VARCHAR(4000),
    create_date TIMESTAMP
);
CREATE TABLE IF NOT EXISTS or_ck_opinion_summary (
    id VARCHAR(64) PRIMARY KEY,
    opinion VARCHAR(4000),
    opinion_template VARCHAR(4000),
    nf VARCHAR(4000),
    xzqdm VARCHAR(4000),
    ci_id VARCHAR(4000),
    sys_id VARCHAR(4000),
    cr_id VARCHAR(4000),
    create_date TIMESTAMP
);
CREATE TABLE IF NOT EXISTS or_ck_result (
    id VARCHAR(64) PRIMARY KEY,
    ispass INTEGER,
    ci_id VARCHAR(4000),
    pro_id VARCHAR(4000),
    checkat TIMESTAMP,
    description VARCHAR(4000),
    opinion VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS or_ck_word (
    id VARCHAR(64) PRIMARY KEY,
    project_id VARCHAR(4000),
    word_name VARCHAR(4000),
    path VARCHAR(4000),
    nf VARCHAR(4000),
    xzqdm VARCHAR(4000),
    sort INTEGER,
    create_time TIMESTAMP
);
CREATE TABLE IF NOT EXISTS or_conformity (
    id VARCHAR(64) PRIMARY KEY,
    submitvalue NUMERIC(24,6),
    sendvalue NUMERIC(24,6),
    diffvalue NUMERIC(24,6),
    dict_id VARCHAR(4000),
    rel_id VARCHAR(4000),
    ispass INTEGER,
    cr_id VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS or_intrgrity (
    id VARCHAR(64) PRIMARY KEY,
    type_id VARCHAR(4000),
    rel_id VARCHAR(4000),
    ispass INTEGER,
    cr_id VARCHAR(4000),
    sort INTEGER
);
CREATE TABLE IF NOT EXISTS or_project (
    id VARCHAR(64) PRIMARY KEY,
    pro_name VARCHAR(4000),
    unit VARCHAR(4000),
    createat TIMESTAMP,
    updateat TIMESTAMP,
    visits INTEGER,
    keyword VARCHAR(4000),
    image BYTEA,
    file_id VARCHAR(4000),
    pro_type VARCHAR(4000),
    region_code VARCHAR(4000),
    gh_type VARCHAR(4000),
    nf VARCHAR(4000),
    lead_attr VARCHAR(4000),
    net_area VARCHAR(4000),
    region_localtion TEXT,
    blockno VARCHAR(4000),
    service_address VARCHAR(4000),
    upload_path VARCHAR(4000),
    sh_type VARCHAR(4000),
    counts VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS or_space (
    id VARCHAR(64) PRIMARY KEY,
    cr_id VARCHAR(4000),
    item_id VARCHAR(4000),
    name VARCHAR(4000),
    plot_number VARCHAR(4000),
    area VARCHAR(4000),
    geometry VARCHAR(4000),
    instruction VARCHAR(4000),
    is_pass VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS or_uniformity (
    id VARCHAR(64) PRIMARY KEY,
    table_area NUMERIC(24,6),
    graph_area NUMERIC(24,6),
    table_proportion NUMERIC(24,6),
    graph_proportion NUMERIC(24,6),
    type_id VARCHAR(4000),
    rel_id VARCHAR(4000),
    ispass VARCHAR(4000),
    cr_id VARCHAR(4000),
    type VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS or_zcbjgh_czhz (
    id VARCHAR(64) PRIMARY KEY,
    project_id VARCHAR(4000),
    data_type VARCHAR(4000),
    xzxzcsl NUMERIC(24,6),
    xzcpjgm_hs NUMERIC(24,6),
    xzcpjgm_rk NUMERIC(24,6),
    xzczsl NUMERIC(24,6),
    jjtslcz NUMERIC(24,6),
    jjtslcz_xzpjgm_hs NUMERIC(24,6),
    jjtslcz_xzpjgm_rk NUMERIC(24,6),
    tsbhlcz NUMERIC(24,6),
    tsbhlcz_xzpjgm_hs NUMERIC(24,6),
    tsbhlcz_xzpjgm_rk NUMERIC(24,6),
    cjrhlcz NUMERIC(24,6),
    cjrhlcz_xzpjgm_hs NUMERIC(24,6),
    cjrhlcz_xzpjgm_rk NUMERIC(24,6),
    bqcblcz NUMERIC(24,6),
    bqcblcz_xzpjgm_hs NUMERIC(24,6),
    bqcblcz_xzpjgm_rk NUMERIC(24,6),
    qtybcz NUMERIC(24,6),
    qtybcz_xzpjgm_hs NUMERIC(24,6),
    qtybcz_xzpjgm_rk NUMERIC(24,6)
);
CREATE TABLE IF NOT EXISTS or_zcbjgh_jqghczhz (
    id VARCHAR(64) PRIMARY KEY,
    project_id VARCHAR(4000),
    data_type VARCHAR(4000),
    gat_imp_villages NUMERIC(24,6),
    gat_imp_pop_present NUMERIC(24,6),
    gat_imp_pop_plan NUMERIC(24,6),
    gat_imp_hous_present NUMERIC(24,6),
    gat_imp_hous_plan NUMERIC(24,6),
    gat_imp_land_present NUMERIC(24,6),
    gat_imp_land_plan NUMERIC(24,6),
    chara_prot_villages NUMERIC(24,6),
    chara_prot_pop_present NUMERIC(24,6),
    chara_prot_pop_plan NUMERIC(24,6),
    chara_prot_hous_present NUMERIC(24,6),
    chara_prot_hous_plan NUMERIC(24,6),
    chara_prot_land_present NUMERIC(24,6),
    chara_prot_land_plan NUMERIC(24,6),
    subur_integ_villages NUMERIC(24,6),
    subur_integ_pop_present NUMERIC(24,6),
    subur_integ_pop_plan NUMERIC(24,6),
    subur_integ_hous_present NUMERIC(24,6),
    subur_integ_hous_plan NUMERIC(24,6),
    subur_integ_land_present NUMERIC(24,6),
    subur_integ_land_plan NUMERIC(24,6),
    reloc_merger_villages NUMERIC(24,6),
    reloc_merger_pop_present NUMERIC(24,6),
    reloc_merger_hous_present NUMERIC(24,6),
    reloc_merger_land_present NUMERIC(24,6)
);
CREATE TABLE IF NOT EXISTS s_sj_jcjg (
    id VARCHAR(64) PRIMARY KEY,
    xmbh VARCHAR(4000),
    jclx VARCHAR(4000),
    jcjg VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS s_sj_jcjggk (
    id VARCHAR(64) PRIMARY KEY,
    xmbh VARCHAR(4000),
    jclx VARCHAR(4000),
    sl INTEGER
);
