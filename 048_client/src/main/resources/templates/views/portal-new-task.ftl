<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>新建任务</title></head>
<body>
<#include "/common/nav.ftl">
<h1>新建任务</h1>
<p><a href="${base}/portal/collectionList">常用流程</a> | <a href="${base}/portal/category/list">流程分类</a> | <a href="${base}/portal/processDef/list">流程</a></p>
<form method="get" action="${base}/portal/new-task-my-task">流程 key <input name="processDefKey"> 名称 <input name="processDefName"> <button type="submit">新建</button></form>
</body></html>
