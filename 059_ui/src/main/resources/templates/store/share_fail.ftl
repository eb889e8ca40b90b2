<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>分享</title></head>
<body>
<h3>${message}</h3>
</body>
</html>
