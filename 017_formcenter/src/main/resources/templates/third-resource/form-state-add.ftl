<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>表单状态</title></head>
<body>
<h1>表单状态</h1>
<#assign modelId = formModelId!formState.formModelId!"">
<p><a href="<@spring.url '/form-third-resource/${modelId}/form-state'/>">表单状态列表</a></p>
<form onsubmit="return sendJson(this, '${formState.formStateId???then('PATCH','POST')}', '<#if formState.formStateId??><@spring.url '/form-third-resource/form-state/${formState.formStateId}'/><#else><@spring.url '/form-third-resource/${modelId}/form-state'/></#if>', {formElementConfigs: formElementConfigs})">
    名称 <input name="formStateName" value="${formState.formStateName!}"><br>
    描述 <input name="formStateDesc" value="${formState.formStateDesc!}"><br>
    校验SQL<br><textarea name="validSql" rows="4" cols="80">${formState.validSql!}</textarea><br>
    <button type="submit">保存</button>
</form>
<h2>元素配置</h2>
<table>
<#list formElements![] as element>
    <tr><td>${element.formHtmlId!}</td><td>${element.formElementName!}</td>
    <td><#list formElementConfigList![] as config><#if config.formElementId == element.formElementId>${config.formElementType!} <a href="<@spring.url '/form-reg/${config.formElementConfigId}'/>">规则</a> <a href="<@spring.url '/form-reg/js/${config.formElementConfigId}'/>">事件</a></#if></#list></td></tr>
</#list>
</table>
<p>元素类型：<#list formElementTypes as type>${type.getName()}(${type.value}) </#list></p>
<script>var formElementConfigs = [<#list formElementConfigList![] as config>{formElementConfigId: '${config.formElementConfigId}', formElementId: '${config.formElementId!}', formElementType: '${config.formElementType!}'<#if config.childrenKey??>, childrenKey: '${config.childrenKey?js_string}'</#if>}<#sep>, </#sep></#list>];</script>
<#include "/json-form.ftl">
</body></html>
