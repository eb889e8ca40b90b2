<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>无权访问</title></head>
<body>
<p>无权访问该页面。</p>
<p><a href="home">返回首页</a> <a href="logout">退出</a></p>
</body>
</html>
