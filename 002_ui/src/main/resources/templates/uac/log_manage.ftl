<@c.page title="日志管理">
<p>审计日志由日志服务 (log-app) 记录；时间范围 startTime、endTime 为毫秒时间戳。</p>
<@c.search ["account", "operation", "startTime", "endTime", "page", "limit"]/>
<table border="1" data-src="/rest/log/audit" data-cols="principal,event,name,timestamp_millis,duration,traceId">
<tr><th>账号</th><th>操作</th><th>请求</th><th>时间 (毫秒)</th><th>耗时</th><th>跟踪ID</th></tr></table>
</@c.page>
