<!DOCTYPE html>
<html>
<head>
  <meta charset="UTF-8">
  <title>报表 - 模型目录</title>
</head>
<body>
<h1>模型目录</h1>
<ul>
  <li><a href="/api/model/v1/model-definitions?expand=false">模型定义</a></li>
  <li><a href="/api/model/v1/query-definitions">查询定义</a></li>
  <li><a href="/ui/model-tree">模型树</a></li>
</ul>
<form onsubmit="location.href='/api/model/v1/models/' + encodeURIComponent(this.model.value); return false;">
  <label>模型名称 <input name="model" required></label>
  <button type="submit">模型实例</button>
</form>
</body>
</html>
