<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>转发：${processInstanceName!}</title></head>
<body>
<#include "/common/nav.ftl">
<h1>转发：${processInstanceName!}</h1>
<p>${processDefName!}（${nodeType!}）</p>
<ul><#list data![] as n><li>${n.activityName!}</li></#list></ul>
<ul><#list allUsers![] as u><li>${u.alias!u.username!}</li></#list></ul>
<p><a href="${base}/workflow/forwardUserTasks?taskId=${taskId!}">可转发节点</a></p>
</body></html>
