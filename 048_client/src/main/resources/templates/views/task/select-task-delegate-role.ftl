<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>委托</title></head>
<body>
<#include "/common/nav.ftl">
<h1>委托</h1>
<p><a href="${base}/workflow/getCurrentTaskRole?taskId=${taskId!}">当前角色</a></p>
<form method="post" action="${base}/workflow/task-handel/${taskId!}/delegation">委托给 <input name="username"> <button type="submit">委托</button></form>
</body></html>
