-- This machine's sign-in: administrator admin / admin123 (role admin, level 1 = super administrator)
-- and one OAuth2 client local-client / local-secret (scope all). Inserted once; later runs keep them.
insert into gt_sys_configure (id, code, invalid_session, login_fail_time_permit, fail_time_reset, login_success_url, login_model, sms_valid_time, modify_pwd, offline_time, create_at, update_at)
values ('configure-default', 'default', 0, 10, 12, '/home', 'default', 300, 'N', 7200, now(), now()) on conflict do nothing;
insert into gt_role (id, name, alias, enabled, role_level, create_at, update_at)
values ('role-admin', 'admin', '超级管理员', 1, 1, now(), now()) on conflict do nothing;
insert into gt_user_info (id, create_at, update_at) values ('user-info-admin', now(), now()) on conflict do nothing;
insert into gt_user (id, username, password, alias, enabled, locked, expired, user_info_id, create_at, update_at)
values ('user-admin', 'admin', '$2a$10$WavchXIWbQtAR/5u9e0jcuHfmGzuba6aU1Fd4cJ/5T.KOrO7LgFdC', '管理员', 1, 0, '2090-01-01 00:00:00', 'user-info-admin', now(), now()) on conflict do nothing;
insert into gt_user_role_ref (user_id, role_id) select 'user-admin', 'role-admin'
where not exists (select 1 from gt_user_role_ref where user_id = 'user-admin' and role_id = 'role-admin');
insert into gt_scope (id, name, alias, create_at, update_at) values ('scope-all', 'all', '全部', now(), now()) on conflict do nothing;
insert into gt_client (id, client_id, client_secret, name, redirect_uri, access_token_validity_seconds, refresh_token_validity_seconds, enabled, auto_approve, create_at, update_at)
values ('client-local', 'local-client', 'local-secret', '本机客户端', 'http://127.0.0.1:8002/login,http://127.0.0.1:8004/define/login,http://127.0.0.1:8009/control-land/login,http://127.0.0.1:8013/login,http://127.0.0.1:8014/mdb/login,http://127.0.0.1:8017/form-center/login,http://127.0.0.1:8025/login,http://127.0.0.1:8027/login,http://127.0.0.1:8028/login,http://127.0.0.1:8029/login,http://127.0.0.1:8031/login,http://127.0.0.1:8032/login,http://127.0.0.1:8035/login,http://127.0.0.1:8036/login,http://127.0.0.1:8038/login,http://127.0.0.1:8040/login,http://127.0.0.1:8041/login,http://127.0.0.1:8047/portal-build/login,http://127.0.0.1:8048/login,http://127.0.0.1:8051/login,http://127.0.0.1:8054/login,http://127.0.0.1:8055/login,http://127.0.0.1:8059/document-ui/login,http://127.0.0.1:8060/login,http://127.0.0.1:8061/util/login,http://127.0.0.1:8063/login,http://127.0.0.1:8064/login,http://127.0.0.1:8065/login,http://127.0.0.1:8066/login,http://127.0.0.1:8069/login,http://127.0.0.1:8071/login,http://127.0.0.1:8072/login', 43200, 2592000, 1, true, now(), now()) on conflict do nothing;
insert into gt_client_scopes_ref (client_id, scope_id) select 'client-local', 'scope-all'
where not exists (select 1 from gt_client_scopes_ref where client_id = 'client-local' and scope_id = 'scope-all');
