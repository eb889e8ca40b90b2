<@c.page title="角色配置">
<p>角色 ${optId} (${status})</p>
<h3>继承角色</h3>
<table border="1" data-src="/rest/role/${optId}/listInheritRoles" data-cols="id,name,alias"><tr><th>ID</th><th>名称</th><th>别名</th></tr></table>
<form data-url="/rest/role/${optId}/updateInheritRoles" data-list="ids">角色ID (逗号分隔) <input name="ids" size="60"> <button>保存</button></form>
<h3>互斥角色</h3>
<table border="1" data-src="/rest/role/${optId}/excludeRoles" data-cols="id,name,alias"><tr><th>ID</th><th>名称</th><th>别名</th></tr></table>
<form data-url="/rest/role/${optId}/excludeRoles/update" data-list="ids">角色ID (逗号分隔) <input name="ids" size="60"> <button>保存</button></form>
<h3>用户</h3>
<table border="1" data-src="/rest/role/${optId}/listAllUsers" data-cols="username,alias"><tr><th>用户名</th><th>姓名</th></tr></table>
<h3>全部角色</h3>
<table border="1" data-src="/rest/role/all" data-cols="id,name,alias"><tr><th>ID</th><th>名称</th><th>别名</th></tr></table>
</@c.page>
