<@ui.page title="门户任务办理">
<@ui.values names=["bpmUiPath","taskId"]/>
<#if taskId??><p><a href="${ui.base}/handle/open-task?taskId=${taskId}">办理</a> | <a href="${ui.base}/ui/v1/process-tasks/${taskId}">任务</a></p></#if>
<p><a href="${ui.base}/portal/index">门户</a></p>
</@ui.page>
