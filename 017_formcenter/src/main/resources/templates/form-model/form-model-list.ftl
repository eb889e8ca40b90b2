<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>表单模型</title></head>
<body>
<h1>表单模型</h1>
<p><a href="<@spring.url '/form-model/add'/>">新建表单模型</a> | <a href="<@spring.url '/'/>">首页</a></p>
<form action="<@spring.url '/form-model/list/data/page'/>" method="get">
    <input type="hidden" name="current" value="1"><input type="hidden" name="limit" value="20">
    名称 <input name="formModelName"> <button type="submit">查询</button>
</form>
</body></html>
