<@c.page title="角色授权">
<p>角色 ${optId} (${status})</p>
<table border="1" data-src="/rest/authority/search" data-method="POST" data-body='{"roleId":"${optId}"}'
 data-cols="moduleName,moduleCode,authority,operations"
 data-links='<button data-do="DELETE /rest/authority/{id}">删除</button>'>
<tr><th>模块</th><th>模块编码</th><th>权限</th><th>操作</th><th></th></tr></table>
<form data-url="/rest/authority"><input type="hidden" name="roleId" value="${optId}">
模块ID <input name="moduleId"> 权限 <input name="authority"> <button>授权</button></form>
<h3>分级管理</h3>
<table border="1" data-src="/rest/role/${optId}/gradingRole" data-cols="id,name,alias"><tr><th>ID</th><th>可管理角色</th><th>别名</th></tr></table>
<table border="1" data-src="/rest/role/${optId}/grading-orgs" data-cols="id,name,code"><tr><th>ID</th><th>可管理组织</th><th>编码</th></tr></table>
<form data-url="/rest/role/${optId}/gradingAuthority">客户端 <input name="clientId">
组织ID (逗号分隔) <input name="gradingOrgIds" data-array size="40"> <button>保存</button></form>
<h3>模块</h3>
<table border="1" data-src="/rest/module/treeSearch" data-method="POST" data-cols="id,name,code,clientId"><tr><th>ID</th><th>名称</th><th>编码</th><th>客户端</th></tr></table>
</@c.page>
