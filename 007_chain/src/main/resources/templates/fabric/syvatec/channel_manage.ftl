<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>通道管理</title></head>
<body>
<h2>通道管理</h2>
<form method="post" action="${blockchainPath}/rest/ui/manage/chaincode/channels"><button type="submit">获取通道列表</button></form>
<form method="get" action="${blockchainPath}/rest/ui/manage/chaincode">
  通道 <input name="channelName"> <button type="submit">通道上已实例化的链码</button>
</form>
<p><a href="${blockchainPath}/index">首页</a></p>
</body>
</html>
