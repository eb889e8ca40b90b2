<@ui.page title="任务表单">
<@ui.values names=["taskId","processInstanceId","formKey","state","claimStatus","processInstanceName","processDefName","disable"]/>
<p><a href="${ui.base}/ui/v1/process-tasks/${taskId}">任务</a> | <a href="${ui.base}/handle/open-task?taskId=${taskId}&processInstanceId=${(processInstanceId!'')?url}&processDefKey=${(RequestParameters.processDefKey!"")?url}&clientId=${(RequestParameters.clientId!"")?url}">办理</a> | <a href="${ui.base}/process/processDetail/${(processInstanceId!'')?url}?taskId=${taskId}">流程详情</a></p>
</@ui.page>
