<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>收件单</title></head>
<body>
<#include "/common/nav.ftl">
<h1>收件单</h1>
<p><a href="${base}/workflow/get-bszn">办事指南</a></p>
</body></html>
