<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>字典配置</title></head>
<body>
<#include "/common/head.ftl">
<h1>字典配置</h1>
<ul>
<#list clientIdList![] as clientId>
  <li><a href="${base}/admin/config/dictionary/list?clientId=${clientId}">${clientId}</a></li>
</#list>
</ul>
<form method="post" action="${base}/admin/config/dictionary/save">
  <input type="hidden" name="id">
  客户端 <input name="clientId"> 上级 <input name="parentId"> 代码 <input name="code"> 名称 <input name="name">
  <button type="submit">保存</button>
</form>
<form method="post" action="${base}/admin/config/dictionary/delete">
  <input name="id" placeholder="id"> <button type="submit">删除</button>
</form>
<form method="post" action="${base}/admin/config/dictionary/checkout"><button type="submit">检查</button></form>
</body></html>
