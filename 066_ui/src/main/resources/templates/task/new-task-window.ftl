<@ui.page title="启动流程">
<@ui.values names=["userId","processKey","processDefId","category","processDefName"]/>
<@ui.form url="/ui/v1/process-instances/startUp" title="启动">
<input type="hidden" name="processKey" value="${processKey!}"><input type="hidden" name="category" value="${category!}">
<@ui.field name="processInstanceName" label="实例名称" value=(processDefName!'')/><label>优先级 <select name="priority"><#list priorityList as p><option value="${p.value}"<#if p.name() == "NORMAL"> selected</#if>>${p.remark}</option></#list></select></label><br><@ui.field name="workDayId" label="工作日设置"/><@ui.field name="department" label="部门"/><input type="hidden" name="isPriority" value="0"><@ui.field name="procDueLimt" label="期限(天)" value="5"/><@ui.field name="desc" label="说明"/></@ui.form>
<p><a href="${ui.base}/process/getProcessPriorities">优先级</a> | <a href="${ui.base}/ui/v1/images/${(processDefId!'')?url}/process">流程图</a> | <a href="${ui.base}/ui/v1/workday-config/works">工作日设置</a> | <a href="${ui.base}/task/todoTask">待办</a></p>
</@ui.page>
