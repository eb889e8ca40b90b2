<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>传阅</title></head>
<body>
<#include "/common/nav.ftl">
<h1>传阅</h1>
<p><a href="${base}/workflow/current/taskForPass?taskId=${taskId!}">传阅节点</a></p>
</body></html>
