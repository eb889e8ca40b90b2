<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>逻辑表单</title></head>
<body>
<h1>逻辑表单</h1>
<p><a href="<@spring.url '/form-view/add'/>">新建逻辑表单</a> | <a href="<@spring.url '/'/>">首页</a></p>
<form action="<@spring.url '/form-view/list/data/page'/>" method="get">
    <input type="hidden" name="current" value="1"><input type="hidden" name="limit" value="20">
    名称 <input name="formViewName"> <button type="submit">查询</button>
</form>
</body></html>
