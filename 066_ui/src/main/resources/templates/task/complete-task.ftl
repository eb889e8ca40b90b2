<@ui.page title="已办任务">
<@ui.values names=["category","showPortal"]/>
<@ui.table id="tasks" url="/ui/v1/process-tasks/task-list-finished" + (category??)?then("?category=" + (category!"")?url, "") filter=["processInstanceName","taskType"] cols='[["taskName","环节"],["processInstanceName","流程实例"],["processDefName","流程"],["endTime","完成"],["processInstanceId","流程详情","/process/processDetail/{processInstanceId}?taskId={taskId}"],["taskId","取回","/handle/fetch-task?taskId={taskId}"]]'/>
</@ui.page>
