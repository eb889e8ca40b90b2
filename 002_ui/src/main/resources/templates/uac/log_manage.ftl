<@c.page title="日志管理">
<p>审计日志由日志服务 (log-app) 记录。</p>
</@c.page>
