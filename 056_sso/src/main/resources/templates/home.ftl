<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>首页</title></head>
<body>
<p>当前用户：${username}</p>
<p><a href="logout">退出</a></p>
</body>
</html>
