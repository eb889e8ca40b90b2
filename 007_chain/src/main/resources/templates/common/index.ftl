<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>区块链服务</title></head>
<body>
<h2>区块链服务</h2>
<ul>
  <li><a href="${blockchainPath}/channel/manager">通道管理</a></li>
  <li><a href="${blockchainPath}/chaincode/manager">链码管理</a></li>
  <li><a href="${blockchainPath}/border">边框页</a></li>
  <li><a href="${blockchainPath}/authUrl">认证地址</a></li>
  <li><a href="${blockchainPath}/logout">退出</a></li>
</ul>
<h3>数据管理</h3>
<form method="get" action="${blockchainPath}/data/manager">
  通道 <input name="channelName"> 链码 <input name="chainCodeName"> 版本 <input name="chainCodeVersion">
  <button type="submit">打开</button>
</form>
</body>
</html>
