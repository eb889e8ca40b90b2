<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>资源分析</title></head>
<body>
<h1>资源分析</h1>
<p>用户：${userId!}</p>
<h2>用地性质</h2>
<pre>${ydxzList!}</pre>
<h2>地图模板</h2>
<pre>${tpl!}</pre>
<ul>
  <li><a href="${base!}/map/map">地图</a></li>
  <li><a href="${base!}/map/getResource-zyml">资源目录</a></li>
  <li><a href="${base!}/map/getResource-kjgh">空间规划资源</a></li>
  <li><a href="${base!}/map/getAllRegions?regionCode=${xzqdm!}">行政区划</a></li>
  <li><a href="${base!}/map/kjghfx/geoSpPartition/list">空间规划分区统计</a></li>
  <li><a href="${base!}/map/ydphfx/geoLbPartition/list">用地平衡分区统计</a></li>
</ul>
<form method="post" action="${base!}/map/smartSearch">
  <textarea name="analysisModelStr"></textarea>
  <button type="submit">智能选址</button>
</form>
</body>
</html>
