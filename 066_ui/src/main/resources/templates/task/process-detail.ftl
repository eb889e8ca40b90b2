<@ui.page title="流程详情">
<@ui.values names=["taskId","processInstanceId"]/>
<p><img src="${ui.base}/ui/v1/images/${processInstanceId}/processIns" alt="流程图"></p>
<h2>环节</h2>
<@ui.table id="nodes" url="/ui/v1/process-nodes/${processInstanceId}/activity-Forward" cols='[["activityId","环节"],["activityName","名称"],["state","状态"],["completedUsers","已办"],["uncompletedUsers","未办"]]'/>
<h2>办理记录</h2>
<@ui.table id="log" url="/ui/v1/process-tasks/${processInstanceId}/task-log" cols='[["activityName","环节"],["assignee","办理人"],["comments","意见"],["lastActivityName","上一环节"],["startTime","开始"],["endTime","结束"]]'/>
<p><a href="${ui.base}/process/processDetailChart/${processInstanceId}<#if taskId??>?taskId=${taskId}</#if>">流程图</a></p>
</@ui.page>
