<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>${processInstanceName!}</title></head>
<body>
<#include "/common/nav.ftl">
<h1>${processInstanceName!}</h1>
<p>任务 ${taskId!}，流程 ${processDefKey!}，实例 ${processInstanceId!}</p>
<h2>办事指南</h2><p>${titleFirst!}</p><p>${titleSecond!}</p>
<p>
  <a href="${base}/workflow/getFormList?taskId=${taskId!}&processDefKey=${processDefKey!}&processInstanceId=${processInstanceId!}&clientId=${clientId!}">表单</a> |
  <a href="${base}/workflow/attachFileIndex?clientId=${clientId!}&proid=${processInstanceId!}">附件</a> |
  <a href="${base}/workflow/openForward/${taskId!}?processInstanceName=${(processInstanceName!"")?url('UTF-8')}&processDefName=${((taskData.processDefName)!"")?url('UTF-8')}">转发</a> |
  <a href="${base}/workflow/backTask?taskId=${taskId!}">退回</a> |
  <a href="${base}/workflow/getWorkflowList?proid=${processInstanceId!}">流程记录</a> |
  <a href="${base}/sign/index?processDefKey=${processDefKey!}&processId=${processInstanceId!}&taskId=${taskId!}">签署意见</a>
</p>
<form method="post" action="${base}/workflow/end-task"><input type="hidden" name="taskId" value="${taskId!}"> <button type="submit">办结</button></form>
<form method="post" action="${base}/workflow/fetch-task"><input type="hidden" name="taskId" value="${taskId!}"> <button type="submit">取回</button></form>
</body></html>
