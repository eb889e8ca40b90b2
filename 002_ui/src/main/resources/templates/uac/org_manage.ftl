<@c.page title="组织管理">
<p><a href="?">根组织</a></p>
<table border="1" data-src="/rest/org/commonSearch" data-cols="id,name,code,enabled,regionName"
 data-links='<a href="?pid={id}">下级</a> <a href="${accountUiPath}/rest/org/{id}/users">用户</a>
 <button data-do="POST /rest/org/enable [{id}]">启用</button> <button data-do="POST /rest/org/disable [{id}]">禁用</button>
 <button data-do="POST /rest/org/delete [{id}]">删除</button>'>
<tr><th>ID</th><th>名称</th><th>编码</th><th>启用</th><th>区划</th><th></th></tr></table>
<form data-url="/rest/org/save" data-enc="form">
ID (修改时) <input name="id"> 名称 <input name="name"> 编码 <input name="code"> 排序 <input name="sort">
上级ID <input name="parentId" value="${RequestParameters.pid!}"> 区划ID <input name="regionId"> 描述 <input name="description"> <button>保存</button></form>
<@c.importForm "orgnization"/>
</@c.page>
