<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>表单状态</title></head>
<body>
<h1>表单状态 - ${(formModel.formModelName)!}</h1>
<p><a href="<@spring.url '/form-state/${formModelId}/add'/>">新建表单状态</a> | <a href="<@spring.url '/form-model/edit/${formModelId}'/>">表单模型</a></p>
<form action="<@spring.url '/form-state/${formModelId}/list/data/page'/>" method="get">
    <input type="hidden" name="formModelId" value="${formModelId}">
    <input type="hidden" name="current" value="1"><input type="hidden" name="limit" value="20">
    名称 <input name="formStateName"> <button type="submit">查询</button>
</form>
</body></html>
