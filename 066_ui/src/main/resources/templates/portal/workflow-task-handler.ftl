<#assign taskId = RequestParameters.taskId!"">
<@ui.page title="门户任务办理">
<@ui.values names=["bpmUiPath"]/>
<#if taskId?has_content><p>任务 ${taskId}：<a href="${ui.base}/handle/open-task?taskId=${taskId?url}&processInstanceId=${(RequestParameters.processInstanceId!"")?url}&processInstanceName=${(RequestParameters.processInstanceName!"")?url}&processDefKey=${(RequestParameters.processDefKey!"")?url}&clientId=${(RequestParameters.clientId!"")?url}">办理</a> | <a href="${ui.base}/ui/v1/process-tasks/${taskId?url}">任务</a></p></#if>
<p><a href="${ui.base}/portal/index">门户</a></p>
</@ui.page>
