<@c.page title="登录模式">
<p>${status} ${optId!}</p>
<form data-url="/rest/login-model/edit"<#if optId??> data-load="/rest/login-model/${optId}"</#if>>
编码 <input name="code"> 名称 <input name="name"> 描述 <input name="description"><br>
页面模板<br><textarea name="value" rows="20" cols="100"></textarea><br><button>保存</button></form>
<p><#if optId??><a href="${accountUiPath}/system/page-view?id=${optId}">预览</a> </#if><a href="${accountUiPath}/system/login-models">登录模式</a></p>
</@c.page>
