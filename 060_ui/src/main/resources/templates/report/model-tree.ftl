<!DOCTYPE html>
<html>
<head>
  <meta charset="UTF-8">
  <title>报表 - 模型树</title>
</head>
<body>
<h1>模型树</h1>
<form onsubmit="location.href='/api/model/v1/model-trees/' + encodeURIComponent(this.model.value)
        + '?keyField=' + encodeURIComponent(this.keyField.value) + '&parentField=' + encodeURIComponent(this.parentField.value); return false;">
  <label>模型名称 <input name="model" required></label>
  <label>键字段 <input name="keyField" value="key"></label>
  <label>父节点字段 <input name="parentField" value="parent"></label>
  <button type="submit">根节点</button>
</form>
<p><a href="/">模型目录</a></p>
</body>
</html>
