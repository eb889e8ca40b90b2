<@c.page title="用户管理">
<@c.search ["username", "alias", "enabled", "page", "limit"]/>
<p><a href="${accountUiPath}/auth/user/create">新建用户</a></p>
<table border="1" data-src="/rest/user/list" data-cols="username,alias,enabled,locked,mobile,email"
 data-links='<a href="${accountUiPath}/auth/user/{id}/edit">编辑</a> <a href="${accountUiPath}/auth/user/{id}/authorize">授权</a>
 <a href="${accountUiPath}/auth/user/sign?id={id}&amp;signId={signId}">签名</a>
 <button data-do="POST /rest/user/{id}/enabled">启用</button> <button data-do="POST /rest/user/{id}/disabled">禁用</button>
 <button data-do="POST /rest/user/{id}/lock">锁定</button> <button data-do="POST /rest/user/{id}/unlock">解锁</button>
 <button data-do="POST /rest/user/init-pwd?id={id}">重置密码</button> <button data-do="DELETE /rest/user/{id}/delete">删除</button>'>
<tr><th>用户名</th><th>姓名</th><th>启用</th><th>锁定</th><th>手机</th><th>邮箱</th><th></th></tr></table>
<@c.importForm "user"/>
</@c.page>
