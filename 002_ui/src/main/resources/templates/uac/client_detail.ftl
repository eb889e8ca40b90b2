<@c.page title="客户端">
<p>${status} ${optId!} (本程序: ${currentClientId!})</p>
<#if status == "update">
<form data-url="/rest/client/{clientId}/update" data-load="/rest/client/${optId}/detail">
<#else>
<form data-url="/rest/client/add">
</#if>
客户端ID <input name="clientId"> 密钥 <input name="clientSecret"> 名称 <input name="name"> 描述 <input name="description">
回调地址 <input name="redirectUri"> 授权方式 <input name="grantTypes"> 令牌有效期(秒) <input name="accessTokenValiditySeconds">
刷新有效期(秒) <input name="refreshTokenValiditySeconds"> 自动批准 <select name="autoApprove"><option>true</option><option>false</option></select>
<button>保存</button></form>
<#if optId??>
<h3>资源域</h3>
<table border="1" data-src="/rest/client/${optId}/scope/list" data-cols="id,name,alias"><tr><th>ID</th><th>名称</th><th>别名</th></tr></table>
<form data-url="/rest/client/${optId}/scopes/update" data-list="ids">资源域ID (逗号分隔) <input name="ids" size="60"> <button>保存</button></form>
<table border="1" data-src="/rest/scope/all" data-cols="id,name,alias"><tr><th>ID</th><th>全部资源域</th><th>别名</th></tr></table>
</#if>
<p><a href="${accountUiPath}/rec/clients">客户端列表</a></p>
</@c.page>
