<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>已协办</title></head>
<body>
<#include "/common/nav.ftl">
<h1>已协办</h1>
<form method="get" action="${base}/portal/process-tasks/task-list-complete">
  <input name="param" value='{"taskType":"2"}' placeholder="查询条件 JSON"> <input name="page" value="1" size="3"> <input name="limit" value="10" size="3">
  <button type="submit">查询</button>
</form>
<#include "/views/task/task-rows.ftl">
</body></html>
