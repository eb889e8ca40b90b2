<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>链码管理</title></head>
<body>
<h2>链码管理</h2>
<h3>字段类型</h3>
<table border="1">
  <tr><th>类型</th><th>说明</th><th>基础类型</th></tr>
  <#list allFieldTypeList![] as t>
  <tr><td>${t.value}</td><td>${t.remark}</td><td>${t.isBasic?c}</td></tr>
  </#list>
</table>
<ul>
  <li><a href="${blockchainPath}/rest/ui/manage/chaincode">节点已安装的链码</a></li>
  <li><a href="${blockchainPath}/rest/ui/manage/chaincode/local">本地链码</a></li>
</ul>
<h3>上传链码(.go 与 .json)</h3>
<form method="post" enctype="multipart/form-data" action="${blockchainPath}/rest/ui/manage/chaincode/upload">
  链码 <input name="chainCodeName"> 版本 <input name="version">
  <input type="file" name="file"> <input type="file" name="file"> <button type="submit">上传</button>
</form>
<h3>查看链码代码</h3>
<form method="get" action="${blockchainPath}/rest/ui/manage/chaincode/context/local">
  路径 <input name="path"> 链码 <input name="chainCodeName"> <button type="submit">本地</button>
  <button type="submit" formaction="${blockchainPath}/rest/ui/manage/chaincode/context/remote">节点</button>
</form>
<h3>下载本地链码</h3>
<form method="get" action="${blockchainPath}/rest/ui/manage/chaincode/download/local">
  路径 <input name="path"> <button type="submit">下载</button>
</form>
<p>生成链码文件：POST ${blockchainPath}/rest/ui/manage/chaincode/generateCodeFile (链码定义 JSON)</p>
<p><a href="${blockchainPath}/index">首页</a></p>
</body>
</html>
