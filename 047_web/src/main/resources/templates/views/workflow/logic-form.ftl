<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>逻辑表单</title></head>
<body>
<#include "/common/head.ftl">
<h1>逻辑表单</h1>
<ul>
<#list domainCategoryList![] as c>
  <li><a href="${base}/admin/workflow/logic-form/list?category=${c.id!}">${c.name!}</a></li>
</#list>
</ul>
<form method="post" action="${base}/admin/workflow/logic-form/save">
  <input type="hidden" name="formViewId">
  键 <input name="formViewKey"> 名称 <input name="formViewName"> 描述 <input name="formViewDesc"> 分类 <input name="categoryId">
  <button type="submit">保存</button>
</form>
<form method="post" action="${base}/admin/workflow/logic-form/delete"><input name="id" placeholder="id"> <button type="submit">删除</button></form>
<form method="get" action="${base}/admin/workflow/logic-form/form/list"><input name="formModelDesc" placeholder="表单描述"> <input name="key" placeholder="键"> <button type="submit">表单</button></form>
<form method="get" action="${base}/admin/workflow/logic-form/state/list"><input name="key" placeholder="键"> <button type="submit">表单状态</button></form>
</body></html>
