<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>规则配置</title></head>
<body>
<h1>规则配置</h1>
<p>元素配置 ${formElementConfigId} | <a href="<@spring.url '/form-reg/js/${formElementConfigId}'/>">事件配置</a></p>
<table>
<#list formElements![] as element><tr><td>${element.formHtmlId!}</td><td>${element.formElementName!}</td></tr></#list>
</table>
<p>元素类型：<#list formElementTypes as type>${type.getName()}(${type.value}) </#list></p>
</body></html>
