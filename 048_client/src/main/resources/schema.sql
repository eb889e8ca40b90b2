CREATE TABLE IF NOT EXISTS portal_sign (
  sign_id VARCHAR(32) PRIMARY KEY,
  user_id VARCHAR(32),
  user_name VARCHAR(32),
  organ_id VARCHAR(32),
  organ_name VARCHAR(100),
  sign_key VARCHAR(32),
  sign_opinion VARCHAR(500),
  sign_date TIMESTAMP,
  process_id VARCHAR(32),
  sign_user_names TEXT,
  sign_type INTEGER DEFAULT 0
);
CREATE TABLE IF NOT EXISTS portal_sign_reply_ref (
  id VARCHAR(32) PRIMARY KEY,
  sign_id VARCHAR(32),
  reply_id VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS portal_sign_key_config (
  id VARCHAR(32) PRIMARY KEY,
  parent_id VARCHAR(32),
  parent_name VARCHAR(200),
  client_id VARCHAR(100),
  name VARCHAR(200),
  process_def_id VARCHAR(100),
  process_def_name VARCHAR(200),
  key_id VARCHAR(100),
  key_name VARCHAR(200),
  user_id VARCHAR(32),
  num INTEGER
);
CREATE TABLE IF NOT EXISTS portal_work_guide (
  id VARCHAR(32) PRIMARY KEY,
  process_def_key VARCHAR(32),
  title_first VARCHAR(400),
  content_first VARCHAR(400),
  title_second VARCHAR(400),
  content_second VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS portal_intranet_receive_office (
  id VARCHAR(32) PRIMARY KEY,
  process_def_key VARCHAR(32),
  process_instance_id VARCHAR(32),
  report_time TIMESTAMP,
  receive_time TIMESTAMP,
  status INTEGER DEFAULT 0,
  project_name VARCHAR(400),
  application_type VARCHAR(400),
  contact_person VARCHAR(400),
  contact_person_phone VARCHAR(400),
  recipient VARCHAR(400),
  recipient_time TIMESTAMP
);
