<@c.page title="登录模式">
<@c.search ["code", "desc", "page", "limit"]/>
<p><a href="${accountUiPath}/system/login-model/create">新建登录模式</a></p>
<table border="1" data-src="/rest/login-model/list" data-cols="code,name,description"
 data-links='<a href="${accountUiPath}/system/login-model/{id}/edit">编辑</a> <a href="${accountUiPath}/system/page-view?id={id}">预览</a>
 <a href="${accountUiPath}/system/page-resources?modelCode={code}">页面资源</a> <button data-do="DELETE /rest/login-model/{id}/delete">删除</button>'>
<tr><th>编码</th><th>名称</th><th>描述</th><th></th></tr></table>
</@c.page>
