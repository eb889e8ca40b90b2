<@c.page title="角色">
<p>${status} ${optId!}</p>
<#if status == "update">
<form data-url="/rest/role/{id}/update" data-method="PUT" data-load="/rest/role/${optId}/detail">
<#else>
<form data-url="/rest/role/add">
</#if>
名称 <input name="name"> 别名 <input name="alias"> 级别 <input name="level"> 描述 <input name="description">
<button>保存</button></form>
<p><a href="${accountUiPath}/auth/roles">角色列表</a></p>
</@c.page>
