<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>edit</title></head>
<body>
<form method="post" action="${base}/save">
<#list dataMap?keys as key>
  <label>${key} <input name="${key}" value="${dataMap[key]!}"></label><br>
</#list>
  <button type="submit">save</button>
</form>
<a href="${base}/index">index</a>
</body>
</html>
