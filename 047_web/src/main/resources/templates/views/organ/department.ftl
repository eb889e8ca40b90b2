<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>部门管理</title></head>
<body>
<#include "/common/head.ftl">
<h1>部门管理</h1>
<p><a href="${base}/admin/organ/department/list">部门树</a> | <a href="${base}/admin/organ/department/users/list">添加用户</a></p>
<form method="post" action="${base}/admin/organ/department/save">
  <input type="hidden" name="id">
  上级 <input name="parentId"> 代码 <input name="code"> 名称 <input name="name"> <input type="hidden" name="enabled" value="1">
  <button type="submit">保存</button>
</form>
<form method="post" action="${base}/admin/organ/department/delete"><input name="id" placeholder="id"> <button type="submit">删除</button></form>
<form method="get" action="${base}/admin/organ/department/users"><input name="id" placeholder="部门 id"> <button type="submit">部门用户</button></form>
<form method="post" action="${base}/admin/organ/department/users/delete">
  <input name="id" placeholder="部门 id"> <input name="userIds" placeholder="用户 id，逗号分隔"> <button type="submit">移除用户</button>
</form>
<form method="post" action="${base}/admin/import/infos" enctype="multipart/form-data">
  <select name="code"><option value="department">部门</option><option value="user">用户</option><option value="role">角色</option><option value="region">行政区</option></select>
  <input type="file" name="file"> <button type="submit">导入（xls）</button>
</form>
</body></html>
