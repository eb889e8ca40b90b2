<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>我的收藏</title></head>
<body>
<#include "/common/nav.ftl">
<h1>我的收藏</h1>
<p>${userName!}</p>
<p><a href="${base}/collection/collectionCustomerTree">收藏目录</a> | <a href="${base}/collection/collectionCustomerTreeInput">新建目录</a></p>
<form method="get" action="${base}/collection/taskExtendList">目录 <input name="dirCode"> <select name="busiType"><option>todo</option><option>complete</option></select> <button type="submit">任务</button></form>
<form method="get" action="${base}/collection/participate-task-list">目录 <input name="dirCode"> <button type="submit">参与</button></form>
</body></html>
