<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>区块链服务</title></head>
<body>
<a href="${blockchainPath}/index">首页</a> |
<a href="${blockchainPath}/channel/manager">通道管理</a> |
<a href="${blockchainPath}/chaincode/manager">链码管理</a> |
<a href="${blockchainPath}/logout">退出</a>
</body>
</html>
