<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>效能</title></head>
<body>
<#include "/common/nav.ftl">
<h1>效能</h1>
<p><a href="${base}/efficacy/list-efficacy">在办</a> | <a href="${base}/efficacy/list-efficacy-complete">办结</a></p>
</body></html>
