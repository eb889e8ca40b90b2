<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>表单中心</title></head>
<body>
<h1>表单中心</h1>
<ul>
    <li><a href="<@spring.url '/form-model/list'/>">表单模型</a></li>
    <li><a href="<@spring.url '/form-view/list'/>">逻辑表单</a></li>
    <li><a href="<@spring.url '/form-third-resource/list'/>">外接表单</a></li>
</ul>
</body></html>
