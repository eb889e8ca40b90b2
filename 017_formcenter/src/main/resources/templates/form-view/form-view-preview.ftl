<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>${formView.formViewName!}</title></head>
<body>
<h1>${formView.formViewName!}</h1>
<ul class="menu-${menuType!}">
<#list formStateList as state>
    <li><a target="form-state" href="<@spring.url '/form-state/preview/${state.formStateId}'/><#if ywbsId??>?ywbsId=${ywbsId}</#if><#if taskId??>${ywbsId???then('&','?')}taskId=${taskId}</#if>">${state.formStateName!}</a></li>
</#list>
</ul>
<#if firstState??>
<iframe name="form-state" width="100%" height="600" src="<@spring.url '/form-state/preview/${firstState.formStateId}'/><#if ywbsId??>?ywbsId=${ywbsId}</#if><#if taskId??>${ywbsId???then('&','?')}taskId=${taskId}</#if>"></iframe>
</#if>
</body></html>
