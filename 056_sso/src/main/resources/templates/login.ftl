<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>登录</title></head>
<body>
<h2>登录</h2>
<#if error><p style="color:red">用户名或密码错误，或账号已锁定</p></#if>
<form method="post" action="login">
    <#if csrf??><input type="hidden" name="${csrf.parameterName}" value="${csrf.token}"></#if>
    <#if redirectUrl??><input type="hidden" name="redirect_url" value="${redirectUrl}"></#if>
    <p><label>用户名 <input type="text" name="username" autofocus></label></p>
    <p><label>密码 <input type="password" name="password"></label></p>
    <p><button type="submit">登录</button></p>
</form>
</body>
</html>
