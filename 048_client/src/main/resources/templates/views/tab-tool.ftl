<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>标签</title></head>
<body>
<#include "/common/nav.ftl">
<h1>标签</h1>
<ul><#list (currentNode!{})?keys as k><li>${k}：${(currentNode[k]!"")?string}</li></#list></ul>
</body></html>
