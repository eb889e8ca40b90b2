<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>新建：${processDefName!}</title></head>
<body>
<#include "/common/nav.ftl">
<h1>新建：${processDefName!}</h1>
<form method="post" action="${base}/workflow/openFlowManage">
  <input type="hidden" name="processKey" value="${processKey!}">
  <input type="hidden" name="category" value="${processCategory!}">
  <input type="hidden" name="isPriority" value="${priorityUser!0}">
  <#if workDayId??><input type="hidden" name="workDayId" value="${workDayId}"><#else>工作日 <select name="workDayId"><#list workList![] as w><option value="${w.id!}">${w.name!}</option></#list></select></#if>
  名称 <input name="processInstanceName" value="${processInstanceName!}">
  期限 <input name="procDueLimt" value="${processDeadLine!}">
  优先级 <select name="priority"><#list priorityList as p><option value="${p.value}"<#if p.name() == "NORMAL"> selected</#if>>${p.remark}</option></#list></select>
  部门 <select name="department"><#list organizationDtoList![] as o><option value="${o.id!}">${o.name!}</option></#list></select>
  说明 <input name="desc" value="${description!}">
  <button type="submit">创建</button>
</form>
<p>创建人：${alias!}</p>
</body></html>
