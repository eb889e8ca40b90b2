<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>任务中心</title></head>
<body>
<#include "/common/nav.ftl">
<h1>任务中心</h1>
<p>${userName!}</p>
<ul>
  <li><a href="${base}/portal/new-task">新建任务</a></li>
  <li><a href="${base}/portal/todo-task">待办</a> <a href="${base}/portal/complete-task">已办</a></li>
  <li><a href="${base}/portal/todo-read-task">待阅</a> <a href="${base}/portal/complete-read-task">已阅</a></li>
  <li><a href="${base}/portal/todo-cooperation-task">待协办</a> <a href="${base}/portal/complete-cooperation-task">已协办</a></li>
  <li><a href="${base}/portal/participate-task">参与</a></li>
</ul>
</body></html>
