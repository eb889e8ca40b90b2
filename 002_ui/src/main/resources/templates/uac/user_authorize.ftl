<@c.page title="用户授权">
<p>用户 ${optId}</p>
<h3>角色</h3>
<table border="1" data-src="/rest/user/${optId}/roles" data-cols="id,name,alias"><tr><th>ID</th><th>名称</th><th>别名</th></tr></table>
<form data-url="/rest/user/${optId}/roles/update" data-list="ids">角色ID (逗号分隔) <input name="ids" size="60"> <button>保存角色</button></form>
<h3>组织</h3>
<table border="1" data-src="/rest/user/${optId}/orgs" data-cols="id,name,code"><tr><th>ID</th><th>名称</th><th>编码</th></tr></table>
<form data-url="/rest/user/${optId}/orgs/update" data-list="ids">组织ID (逗号分隔) <input name="ids" size="60"> <button>保存组织</button></form>
<h3>模块权限</h3>
<form data-url="/rest/user/${optId}/module-authority?moduleId={moduleId}" data-method="GET">模块ID <input name="moduleId"> <button>查询</button></form>
<h3>可选角色</h3>
<table border="1" data-src="/rest/role/listEnabled" data-cols="id,name,alias"><tr><th>ID</th><th>名称</th><th>别名</th></tr></table>
</@c.page>
