<@ui.page title="流程图">
<@ui.values names=["taskId","processInstanceId"]/>
<p><img src="${ui.base}/ui/v2/images/${processInstanceId}/processIns" alt="流程图"></p>
<@ui.table id="nodes" url="/ui/v1/historic-process/${processInstanceId}/historic-list-activity" cols='[["activityId","环节"],["activityName","名称"],["assignee","办理人"],["startTime","开始"],["endTime","结束"]]'/>
</@ui.page>
