<@ui.page title="任务办理">
<@ui.values names=["processInstanceId","processInstanceName","clientId","storageUrl"]/>
<#if taskData??>
<table border="1" cellpadding="4">
<tr><th>任务</th><td>${taskData.taskId!}</td></tr><tr><th>环节</th><td>${taskData.taskName!}</td></tr>
<tr><th>流程</th><td>${taskData.processDefName!}</td></tr><tr><th>流程实例</th><td>${taskData.processInstanceName!}</td></tr>
<tr><th>办理人</th><td>${taskData.taskAssigin!}</td></tr><tr><th>状态</th><td>${taskData.stateName!}</td></tr></table>
<p><a href="${ui.base}/handle/openForward/${taskData.taskId}?processInstanceName=${(taskData.processInstanceName!'')?url}&processDefName=${(taskData.processDefName!'')?url}&processInstanceId=${(taskData.processInstanceId!'')?url}&processDefKey=${(taskData.processKey!'')?url}&clientId=${(taskData.category!'')?url}">转发</a> |
<a href="${ui.base}/handle/backTask?taskId=${taskData.taskId}&processInstanceId=${(taskData.processInstanceId!'')?url}&processDefKey=${(taskData.processKey!'')?url}&clientId=${(taskData.category!'')?url}">退回</a> |
<a href="${ui.base}/handle/end-task?taskId=${taskData.taskId}">办结</a> |
<a href="${ui.base}/handle/fetch-task?taskId=${taskData.taskId}">取回</a> |
<a href="${ui.base}/process/processDetail/${taskData.processInstanceId!}?taskId=${taskData.taskId}">流程详情</a></p>
<p><a href="${ui.base}/task/backTaskToFirst/${taskData.taskId}">退回首环节</a> | <a href="${ui.base}/task/getDelegateUsers/${taskData.taskId}">委托</a> |
<a href="${ui.base}/task/getAllUserTask/${taskData.taskId}">跳转</a> | <a href="${ui.base}/task/getUsers/${taskData.taskId}">环节人员</a> |
<a href="${ui.base}/handle/updateProjectName?proid=${(taskData.processInstanceId!'')?url}&projectName=${(taskData.processInstanceName!'')?url}">修改项目名称</a></p>
</#if>
<h2>表单</h2>
<#list formStateDTOList![] as f><p><a href="${f.thirdPath!}">${f.formStateName!f.formStateId!}</a></p><#else><p>无表单</p></#list>
<p><a href="${storageUrl!}">附件</a> | <a href="${ui.base}/handle/hang-task?proid=${processInstanceId!}">挂起</a> | <a href="${ui.base}/handle/active-task?proid=${processInstanceId!}">激活</a> | <a href="${ui.base}/handle/sjd">收件单</a></p>
</@ui.page>
