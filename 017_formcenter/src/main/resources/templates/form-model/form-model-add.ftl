<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>表单</title></head>
<body>
<#if isState??>
<#assign state = formState!{}>
<h1>表单状态 - ${(form.formModelName)!}</h1>
<p><a href="<@spring.url '/form-state/${form.formModelId}/list'/>">表单状态列表</a></p>
<form onsubmit="return sendJson(this, '${(state.formStateId)???then('PATCH','POST')}', '<#if state.formStateId??><@spring.url '/form-state/${state.formStateId}'/><#else><@spring.url '/form-state/${form.formModelId}/save'/></#if>')">
    <input type="hidden" name="formStateId" value="${(state.formStateId)!}">
    <input type="hidden" name="formModelId" value="${form.formModelId}">
    名称 <input name="formStateName" value="${(state.formStateName)!}"><br>
    描述 <input name="formStateDesc" value="${(state.formStateDesc)!}"><br>
    源码<br><textarea name="formStateSource" rows="10" cols="80">${(state.formStateSource)!}</textarea><br>
    <button type="submit">保存</button>
</form>
<#else>
<h1>表单模型</h1>
<p><a href="<@spring.url '/form-model/list'/>">表单模型列表</a><#if (form.formModelId)??> | <a href="<@spring.url '/form-state/${form.formModelId}/list'/>">表单状态</a> | <a href="<@spring.url '/form-model/preview/${form.formModelId}'/>">预览</a></#if></p>
<form onsubmit="return sendJson(this, 'POST', '<@spring.url '/form-model/save'/>')">
    <input type="hidden" name="formModelId" value="${(form.formModelId)!}">
    名称 <input name="formModelName" value="${(form.formModelName)!}"><br>
    描述 <input name="formModelDesc" value="${(form.formModelDesc)!}"><br>
    业务模型 <select name="modelEntity"><option value=""></option><#list entitiyMetaList![] as meta><option value="${meta.entityName!}"<#if (form.modelEntity)! == meta.entityName!> selected</#if>>${meta.entityName!}</option></#list></select><br>
    源码<br><textarea name="formModelSource" rows="10" cols="80">${(form.formModelSource)!}</textarea><br>
    <button type="submit">保存</button>
</form>
</#if>
<#include "/json-form.ftl">
</body></html>
