<@c.page title="在线用户">
<@c.search ["orgId", "username", "alias", "enabled", "page", "limit"]/>
<table border="1" data-src="/rest/user/grading-org-user-online" data-cols="username,alias,online,remoteAddr,loginTime,lastRequest">
<tr><th>用户名</th><th>姓名</th><th>在线</th><th>地址</th><th>登录时间</th><th>最近请求</th></tr></table>
</@c.page>
