<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>工作台</title></head>
<body>
<#include "/common/nav.ftl">
<h1>工作台</h1>
<ul>
  <li><a href="${base}/home/todoTaskExtendList">待办</a> <a href="${base}/home/completeTaskExtendList">已办</a> <a href="${base}/home/queryAllCount">统计</a></li>
  <li><a href="${base}/home/news">新闻</a> <a href="${base}/home/notice">通知</a> <a href="${base}/home/knowledgeShare">知识共享</a>
      <a href="${base}/home/commonRules">规章制度</a> <a href="${base}/home/publicFiles">公共文件</a> <a href="${base}/home/schedule">日程</a></li>
</ul>
</body></html>
