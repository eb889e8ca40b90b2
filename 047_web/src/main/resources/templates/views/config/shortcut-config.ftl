<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>快捷方式配置</title></head>
<body>
<#include "/common/head.ftl">
<h1>快捷方式配置（${typeName}）</h1>
<p><a href="${base}/admin/config/shortcut/list">已配置的快捷方式</a></p>
<h2>菜单</h2>
<ul>
<#list rootModules![] as m>
  <li>${m.name!} ${m.url!}</li>
</#list>
</ul>
<form method="post" action="${base}/admin/config/shortcut/saveSingleShortcut">
  <input type="hidden" name="type" value="${type}">
  名称 <input name="name"> 地址 <input name="ext1"> 序号 <input name="sequenceNumber">
  <button type="submit">保存</button>
</form>
<form method="post" action="${base}/admin/config/shortcut/delete"><input name="code" placeholder="code"> <button type="submit">删除</button></form>
</body></html>
