<@c.page title="用户">
<p>${status} ${userId!} 会话 ${currentSessionId!} 存储 ${storagePath}</p>
<#if status == "update">
<form data-url="/rest/user/{id}/update" data-method="PUT" data-load="/rest/user/${userId}/detail">
<#else>
<form data-url="/rest/user/add">
</#if>
用户名 <input name="username"> 密码 <input name="password" type="password"> 姓名 <input name="alias">
手机 <input name="mobile"> 邮箱 <input name="email"> 性别 <input name="gender"> 序号 <input name="sequenceNumber">
职务 <input name="title"> 身份证 <input name="idCard"> 地址 <input name="address"> <button>保存</button></form>
<#if userId??><p><a href="${accountUiPath}/auth/user/${userId}/authorize">授权</a></p>
<table data-src="/rest/user/${userId}/detail" data-cols="username" data-links='<a href="${accountUiPath}/auth/user/sign?id={id}&amp;signId={signId}">签名</a>'></table></#if>
<p><a href="${accountUiPath}/auth/users">用户列表</a></p>
</@c.page>
