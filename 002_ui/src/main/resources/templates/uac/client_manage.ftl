<@c.page title="客户端管理">
<p>本程序的客户端: ${currentClientId}</p>
<@c.search ["clientId", "name", "page", "limit"]/>
<p><a href="${accountUiPath}/rec/client/create">新建客户端</a></p>
<table border="1" data-src="/rest/client/list" data-cols="clientId,name,enabled,redirectUri,scopes"
 data-links='<a href="${accountUiPath}/rec/client/{clientId}/edit">编辑</a> <a href="${accountUiPath}/rec/client/urls?clientId={clientId}">访问限制</a>
 <button data-do="POST /rest/client/{clientId}/enable">启用</button> <button data-do="POST /rest/client/{clientId}/disable">禁用</button>
 <button data-do="DELETE /rest/client/{clientId}/delete">删除</button>'>
<tr><th>客户端ID</th><th>名称</th><th>启用</th><th>回调地址</th><th>资源域</th><th></th></tr></table>
</@c.page>
