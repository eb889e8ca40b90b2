<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>选择用户</title></head>
<body>
<#include "/common/head.ftl">
<h1>选择用户</h1>
<form method="post" action="${base}/admin/organ/department/users/page">
  <input name="params" value="{}" placeholder="查询条件 JSON"> <button type="submit">查询</button>
</form>
<form method="post" action="${base}/admin/organ/department/users/add">
  <input name="id" placeholder="部门 id"> <input name="userIds" placeholder="用户 id，逗号分隔"> <button type="submit">添加</button>
</form>
</body></html>
