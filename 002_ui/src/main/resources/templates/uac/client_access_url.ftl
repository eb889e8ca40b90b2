<@c.page title="访问限制">
<p>客户端 ${clientId}</p>
<table border="1" data-src="/rest/urls/list" data-cols="url,method,acccessTypeName,accessNames,optCodes,sequenceNumber"
 data-links='<a href="${accountUiPath}/rec/client/urls/options?clientId={clientId}&amp;accessType={accessType}&amp;optId={id}&amp;status=update">编辑</a>
 <button data-do="DELETE /rest/urls?ids={id}">删除</button>'>
<tr><th>URL</th><th>方法</th><th>限制方式</th><th>允许</th><th>操作</th><th>序号</th><th></th></tr></table>
<p>新建: <#list ["unlimited", "hasRole", "hasScope", "hasOrg", "hasModule"] as t>
<a href="${accountUiPath}/rec/client/urls/options?clientId=${clientId?url}&amp;accessType=${t}&amp;status=create">${t}</a> </#list></p>
</@c.page>
