<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>菜单配置</title></head>
<body>
<#include "/common/head.ftl">
<h1>菜单配置</h1>
<h2>客户端</h2>
<ul>
<#list clientDtoList![] as client>
  <li><a href="${base}/admin/config/menu/list?clientId=${client.clientId!}">${client.name!client.clientId!}</a></li>
</#list>
  <li><a href="${base}/admin/config/menu/list?clientId=${portalClientId}">${portalClientId}</a></li>
</ul>
<form method="post" action="${base}/admin/config/menu/save">
  <input type="hidden" name="id">
  <input type="hidden" name="clientId" value="${portalClientId}">
  上级 <input name="parentId"> 代码 <input name="code"> 名称 <input name="name"> 地址 <input name="url">
  图标 <input name="icon"> 序号 <input name="sequenceNumber">
  类型 <select name="type"><#list moduleTypeDtoList![] as t><option value="${t.code!}">${t.name!}</option></#list></select>
  <input type="hidden" name="enabled" value="1">
  <button type="submit">保存</button>
</form>
<form method="post" action="${base}/admin/config/menu/delete"><input name="id" placeholder="id"> <button type="submit">删除</button></form>
<p><a href="${base}/admin/config/menu/getIconList">图标</a></p>
</body></html>
