<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>逻辑表单</title></head>
<body>
<h1>逻辑表单</h1>
<p><a href="<@spring.url '/form-view/list'/>">逻辑表单列表</a><#if formView.formViewId??> | <a href="<@spring.url '/form-view/preview/${formView.formViewId}'/>">预览</a></#if></p>
<form onsubmit="return sendJson(this, '${formView.formViewId???then('PATCH','POST')}', '<#if formView.formViewId??><@spring.url '/form-view/${formView.formViewId}'/><#else><@spring.url '/form-view/save'/></#if>')">
    <input type="hidden" name="formViewId" value="${formView.formViewId!}">
    <input type="hidden" name="categoryId" value="${categoryId!}">
    标识 <input name="formViewKey" value="${formView.formViewKey!}"><br>
    名称 <input name="formViewName" value="${formView.formViewName!}"><br>
    描述 <input name="formViewDesc" value="${formView.formViewDesc!}"><br>
    <button type="submit">保存</button>
</form>
<#include "/json-form.ftl">
</body></html>
