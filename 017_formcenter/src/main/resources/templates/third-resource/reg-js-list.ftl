<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>事件配置</title></head>
<body>
<h1>事件配置</h1>
<p>元素配置 ${formElementConfigId} | <a href="<@spring.url '/form-reg/${formElementConfigId}'/>">规则配置</a></p>
<table>
<#list formRegConfigList![] as reg><tr><td>${reg.configEventType!}</td><td>${reg.configEventFunc!}</td></tr></#list>
</table>
<form onsubmit="var f = this; return sendList(f)">
    事件 <select name="configEventType"><#list configEventTypeList as type><option value="${type.value}">${type.getName()}</option></#list></select>
    函数 <input name="configEventFunc"> <button type="submit">保存</button>
</form>
<#include "/json-form.ftl">
<script>
var rows = [<#list formRegConfigList![] as reg>{configEventType: ${(reg.configEventType?c)!'null'}, configEventFunc: '${(reg.configEventFunc!)?js_string}'}<#sep>, </#sep></#list>];
function sendList(form) {
    var data = {configEventType: form.configEventType.value, configEventFunc: form.configEventFunc.value};
    fetch('<@spring.url '/form-reg/js/${formElementConfigId}'/>', {method: 'POST', headers: {'Content-Type': 'application/json'}, body: JSON.stringify(rows.concat([data])), credentials: 'same-origin'})
        .then(function (r) { return r.text(); })
        .then(function (t) { document.getElementById('result').textContent = t; if (JSON.parse(t).code === 200) rows.push(data); });
    return false;
}
</script>
</body></html>
