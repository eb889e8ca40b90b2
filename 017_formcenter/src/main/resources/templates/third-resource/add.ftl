<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>外接表单</title></head>
<body>
<h1>外接表单</h1>
<p><a href="<@spring.url '/form-third-resource/list'/>">外接表单列表</a><#if formModel.formModelId??> | <a href="<@spring.url '/form-third-resource/${formModel.formModelId}/form-state'/>">表单状态</a></#if></p>
<form onsubmit="return sendJson(this, '${formModel.formModelId???then('PATCH','POST')}', '<@spring.url '/form-third-resource'/><#if formModel.formModelId??>/${formModel.formModelId}</#if>', {formElements: formElements})">
    名称 <input name="formModelName" value="${formModel.formModelName!}"><br>
    描述 <input name="formModelDesc" value="${formModel.formModelDesc!}"><br>
    地址 <input name="thirdPath" value="${formModel.thirdPath!}" size="60"><br>
    <button type="submit">保存</button>
</form>
<#if formModel.formModelId??>
<h2>元素</h2>
<table>
<#list formElementList![] as element><tr><td>${element.formHtmlId!}</td><td>${element.formElementName!}</td></tr></#list>
</table>
<form action="<@spring.url '/form-third-resource/import/${formModel.formModelId}'/>" method="post" enctype="multipart/form-data">
    <input type="file" name="file"> <button type="submit">导入元素</button>
</form>
<h2>表单状态</h2>
<ul>
<#list formStateList as state><li><a href="<@spring.url '/form-third-resource/form-state/${state.formStateId}'/>">${state.formStateName!}</a></li></#list>
</ul>
</#if>
<p>元素类型：<#list formElementTypes as type>${type.getName()}(${type.value}) </#list></p>
<script>var formElements = [<#list formElementList![] as element>{formHtmlId: '${(element.formHtmlId!)?js_string}', formElementName: '${(element.formElementName!)?js_string}'}<#sep>, </#sep></#list>];</script>
<#include "/json-form.ftl">
</body></html>
