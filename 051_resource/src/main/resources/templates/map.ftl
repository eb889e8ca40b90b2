<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>地图</title></head>
<body>
<h1>地图</h1>
<h2>地图模板</h2>
<pre>${tpl!}</pre>
<ul>
  <li><a href="${base!}/map/index">资源分析</a></li>
  <li><a href="${base!}/map/getResource-zyml">资源目录</a></li>
</ul>
</body>
</html>
