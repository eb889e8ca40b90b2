<@c.page title="模块管理">
<p><a href="?">根模块</a></p>
<table border="1" data-src="/rest/module/treeSearch" data-method="POST" data-cols="id,name,code,clientId,url,typeName,enabled"
 data-links='<a href="?pid={id}">下级</a> <a href="${accountUiPath}/rec/elements?moduleCode={code}">页面元素</a>
 <a href="${accountUiPath}/system/page-resources?modelCode={code}">页面资源</a> <button data-do="DELETE /rest/module/delete [{id}]">删除</button>'>
<tr><th>ID</th><th>名称</th><th>编码</th><th>客户端</th><th>URL</th><th>类型</th><th>启用</th><th></th></tr></table>
<form data-url="/rest/module/save" data-enc="form">
ID (修改时) <input name="id"> 名称 <input name="name"> 编码 <input name="code"> 客户端 <input name="clientId">
URL <input name="url"> 方法 <input name="method"> 类型 <input name="type"> 序号 <input name="sequenceNumber">
启用 <input name="enabled" value="1"> 上级ID <input name="parentId" value="${RequestParameters.pid!}"> 描述 <input name="description"> <button>保存</button></form>
</@c.page>
