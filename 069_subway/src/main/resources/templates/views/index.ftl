<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>行政审批</title></head>
<body>
<h1>行政审批</h1>
<p><a href="${springMacroRequestContext.contextPath}/reload">刷新服务地址</a></p>
</body>
</html>
