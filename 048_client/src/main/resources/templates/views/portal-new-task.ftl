<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>新建任务</title></head>
<body>
<#include "/common/nav.ftl">
<h1>新建任务</h1>
<p><a href="${base}/portal/collectionList">常用流程</a> | <a href="${base}/portal/category/list">流程分类</a> | <a href="${base}/portal/processDef/list">流程</a></p>
<ul id="defs"></ul>
<script>
fetch('${base}/portal/processDef/list').then(function (r) { return r.json(); }).then(function (defs) {
  (defs || []).forEach(function (d) {
    var a = document.getElementById('defs').appendChild(document.createElement('li')).appendChild(document.createElement('a'));
    a.textContent = d.name;
    a.href = '${base}/portal/new-task-my-task?' + new URLSearchParams({processDefKey: d.processDefKey || '', processDefName: d.name || '', processCategory: d.category || ''});
  });
});
</script>
</body></html>
