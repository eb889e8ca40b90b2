<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>附件</title></head>
<body>
<#include "/common/nav.ftl">
<h1>附件</h1>
<p><a href="${base}/workflow/getFileList?clientId=${clientId!}&proid=${proid!}">附件列表</a> | <a href="${base}/file/file?clientId=${clientId!}&proid=${proid!}">文件树</a></p>
</body></html>
