<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>文档</title></head>
<body>
<#include "/common/nav.ftl">
<h1>文档</h1>
<p><a href="${base}/file/file">文件</a></p>
</body></html>
