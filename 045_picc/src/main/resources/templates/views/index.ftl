<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${title}</title></head>
<body>
<h1>${title}</h1>
<dl>
<#list dataMap?keys as key>
  <dt>${key}</dt><dd>${dataMap[key]!}</dd>
</#list>
</dl>
<a href="${base}/edit">edit</a>
</body>
</html>
