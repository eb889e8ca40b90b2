-- form-app tables (PostgreSQL), from the entities; created when missing
create table if not exists form_model (
  form_model_id varchar(64) primary key,
  form_model_name varchar(255),
  form_model_desc varchar(500),
  form_model_content text,
  form_model_source text,
  model_entity varchar(255),
  form_type varchar(8),
  third_path varchar(1000)
);
create table if not exists form_element_group (
  form_element_group_id varchar(64) primary key,
  form_element_group_name varchar(255),
  form_model_id varchar(64)
);
create table if not exists form_element (
  form_element_id varchar(64) primary key,
  form_html_id varchar(255),
  form_element_name varchar(255),
  form_model_id varchar(64),
  form_element_group_id varchar(64),
  unique (form_model_id, form_html_id)
);
create table if not exists form_state (
  form_state_id varchar(64) primary key,
  form_state_name varchar(255),
  form_state_desc varchar(500),
  form_state_content text,
  form_state_source text,
  form_model_id varchar(64),
  form_type varchar(8),
  third_path varchar(1000),
  valid_sql text
);
create table if not exists form_element_config (
  form_element_config_id varchar(64) primary key,
  form_element_type varchar(64),
  form_element_id varchar(64),
  form_state_id varchar(64),
  children_key varchar(255)
);
create table if not exists form_reg_config (
  form_reg_config_id varchar(64) primary key,
  form_element_config_id varchar(64),
  regex_expression varchar(1000),
  reg_config text,
  config_type integer,
  config_event_type integer,
  config_event_func varchar(1000)
);
create table if not exists form_process_config (
  form_process_config_id varchar(64) primary key,
  process_ins_id varchar(64),
  process_ins_config text,
  form_state_id varchar(64),
  children_key varchar(255)
);
create table if not exists form_state_custom_config (
  form_state_custom_config_id varchar(64) primary key,
  form_state_id varchar(64),
  config_type varchar(64),
  config_value text
);
create table if not exists form_view (
  form_view_id varchar(64) primary key,
  form_view_key varchar(255),
  form_view_name varchar(255),
  form_view_desc varchar(500)
);
create table if not exists form_view_state_rel (
  id varchar(64) primary key,
  form_view_id varchar(64),
  form_state_id varchar(64),
  rel_order integer,
  form_menu_id varchar(64)
);
create table if not exists form_menu (
  menu_id varchar(64) primary key,
  menu_name varchar(255),
  parent_id varchar(64),
  sort integer,
  form_view_id varchar(64)
);
create table if not exists form_model_instance (
  form_model_instance_id varchar(64) primary key,
  form_model_id varchar(64),
  ywbs_id varchar(255),
  model_entity_instance_id varchar(255)
);
create table if not exists form_res_auth_rel (
  form_res_auth_rel_id varchar(64) primary key,
  path varchar(1000),
  authority_id varchar(64)
);
