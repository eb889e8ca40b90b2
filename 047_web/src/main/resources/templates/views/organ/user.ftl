<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>用户管理</title></head>
<body>
<#include "/common/head.ftl">
<h1>用户管理</h1>
<p><a href="${base}/admin/organ/user/list">机构与用户</a> | <a href="${base}/admin/organ/user/roles/list">添加角色</a></p>
<form method="post" action="${base}/admin/organ/user/save">
  <input type="hidden" name="id">
  用户名 <input name="username"> 姓名 <input name="alias"> 手机 <input name="mobile"> 机构 <input name="parentId">
  <button type="submit">保存</button>
</form>
<form method="post" action="${base}/admin/organ/user/delete"><input name="id" placeholder="id"> <button type="submit">删除</button></form>
<form method="get" action="${base}/admin/organ/user/detail"><input name="id" placeholder="id"> <button type="submit">详情</button></form>
<form method="get" action="${base}/admin/organ/user/orgs"><input name="id" placeholder="id"> <button type="submit">所属机构</button></form>
<form method="post" action="${base}/admin/organ/user/orgs/add"><input name="id" placeholder="用户 id"> <input name="orgIds"> <button type="submit">加入机构</button></form>
<form method="get" action="${base}/admin/organ/user/roles"><input name="id" placeholder="id"> <button type="submit">角色</button></form>
<form method="post" action="${base}/admin/organ/user/roles/delete"><input name="id" placeholder="角色 id"> <input name="userIds"> <button type="submit">移除角色</button></form>
<form method="post" action="${base}/admin/organ/user/reset/pwd"><input name="id" placeholder="id"> <button type="submit">重置密码</button></form>
<form method="get" action="${base}/admin/organ/user/check"><input name="username"> <button type="submit">检查用户名</button></form>
</body></html>
