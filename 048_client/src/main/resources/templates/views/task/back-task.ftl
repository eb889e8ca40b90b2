<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>退回</title></head>
<body>
<#include "/common/nav.ftl">
<h1>退回</h1>
<ul><#list data![] as n><li>${n.activityName!}</li></#list></ul>
<p><a href="${base}/workflow/back/tasks?taskId=${taskId!}">可退回节点</a> | <a href="${base}/workflow/back/isAllow/${taskId!}">是否可退回</a></p>
</body></html>
