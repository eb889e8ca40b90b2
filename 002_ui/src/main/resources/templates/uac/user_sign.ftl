<@c.page title="用户签名">
<p>用户 ${userId} 签名 ${signId!"无"}</p>
<#if signId?has_content><p><img src="${storagePath}/rest/files/download/${signId}" alt="签名"></p></#if>
<form data-url="/rest/user/${userId}/sign?signId={signId}">签名文件ID <input name="signId" value="${signId!}"> <button>保存</button></form>
<p><a href="${accountUiPath}/auth/user/${userId}/edit">用户</a></p>
</@c.page>
