<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>picc</title></head>
<body><a href="${base}/index">index</a></body>
</html>
