<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>待阅</title></head>
<body>
<#include "/common/nav.ftl">
<h1>待阅</h1>
<form method="get" action="${base}/portal/todoTaskExtendList">
  <input name="param" value='{"taskType":"1"}' placeholder="查询条件 JSON"> <input name="page" value="1" size="3"> <input name="limit" value="10" size="3">
  <button type="submit">查询</button>
</form>
<#include "/views/task/task-rows.ftl">
</body></html>
