<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>签名配置</title></head>
<body>
<#include "/common/nav.ftl">
<h1>签名配置</h1>
<ul>
<#list clientIdList![] as clientId>
  <li><a href="${base}/signKeyConfig/getConfigNameList?clientId=${clientId}">${clientId}</a></li>
</#list>
</ul>
<form method="post" action="${base}/signKeyConfig/save">
  <input type="hidden" name="id">
  上级 <input name="parentId"> 客户端 <input name="clientId"> 名称 <input name="name"> 流程定义 <input name="processDefId"> 流程名称 <input name="processDefName">
  签名 key <input name="keyId"> 签名名称 <input name="keyName"> 序号 <input name="num">
  <button type="submit">保存</button>
</form>
<form method="post" action="${base}/signKeyConfig/delete">id <input name="id"> <button type="submit">删除</button></form>
</body></html>
