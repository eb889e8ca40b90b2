<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>区块链服务 - 登录</title></head>
<body>
<h2>登录</h2>
<#if RequestParameters.error??><p>登录失败：用户名、密码或节点信息不正确</p></#if>
<form method="post" action="${blockchainPath}/login">
  <p>用户名 <input name="username"></p>
  <p>密码 <input name="password" type="password"></p>
  <p>节点(peerServer) <input name="peerServer"></p>
  <p>组织(orgName) <input name="orgName"></p>
  <p>MSP(orgMsp) <input name="orgMsp"></p>
  <p><button type="submit">登录</button></p>
</form>
</body>
</html>
