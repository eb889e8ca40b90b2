<@c.page title="角色管理">
<@c.search ["name", "alias", "enabled", "page", "limit"]/>
<p><a href="${accountUiPath}/auth/role/create">新建角色</a></p>
<table border="1" data-src="/rest/role/list" data-cols="name,alias,level,enabled,description"
 data-links='<a href="${accountUiPath}/auth/role/{id}/edit">编辑</a> <a href="${accountUiPath}/auth/role/{id}/config">配置</a>
 <a href="${accountUiPath}/auth/role/{id}/authorize">授权</a>
 <button data-do="POST /rest/role/{id}/enable">启用</button> <button data-do="POST /rest/role/{id}/disable">禁用</button>
 <button data-do="DELETE /rest/role/{id}/delete">删除</button>'>
<tr><th>名称</th><th>别名</th><th>级别</th><th>启用</th><th>描述</th><th></th></tr></table>
<@c.importForm "role"/>
</@c.page>
