<@c.page title="行政区划管理">
<p><a href="?">根区划</a></p>
<table border="1" data-src="/rest/region/commonSearch" data-cols="id,name,code,level,enabled"
 data-links='<a href="?pid={id}">下级</a> <a href="${accountUiPath}/rest/region/provinceCityCounty?id={id}">省市县</a>
 <button data-do="POST /rest/region/enable [{id}]">启用</button> <button data-do="POST /rest/region/disable [{id}]">禁用</button>
 <button data-do="POST /rest/region/delete [{id}]">删除</button>'>
<tr><th>ID</th><th>名称</th><th>编码</th><th>级别</th><th>启用</th><th></th></tr></table>
<form data-url="/rest/region/save" data-enc="form">
ID (修改时) <input name="id"> 名称 <input name="name"> 编码 <input name="code"> 级别 <input name="level">
上级ID <input name="parentId" value="${RequestParameters.pid!}"> 描述 <input name="description"> <button>保存</button></form>
<@c.importForm "region"/>
</@c.page>
