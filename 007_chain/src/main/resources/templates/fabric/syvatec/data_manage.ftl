<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>数据管理</title></head>
<body>
<h2>数据管理</h2>
<p>通道：${channelName} 链码：${chainCodeName} 版本：${chainCodeVersion!}</p>
<p>分页查询：POST ${blockchainPath}/rest/ui/manage/chaincode/data/page
  {"channelId":"${channelName}","chainCodeId":"${chainCodeName}","chainCodeVersion":"${chainCodeVersion!}","selector":"{}","size":10}</p>
<p><a href="${blockchainPath}/rest/ui/manage/chaincode/context/local?path=${chainCodeName?url('UTF-8')}-${(chainCodeVersion!)?url('UTF-8')}&chainCodeName=${chainCodeName?url('UTF-8')}">本地链码代码</a></p>
<p><a href="${blockchainPath}/index">首页</a></p>
</body>
</html>
