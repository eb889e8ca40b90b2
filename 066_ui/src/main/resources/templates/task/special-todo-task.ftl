<@ui.page title="退件任务">
<@ui.values names=["userId","category","showPortal"]/>
<@ui.table id="tasks" url="/ui/v1/process-tasks/task-list-undoned?taskType=1" filter=["processInstanceName"] cols='[["taskId","任务","/handle/open-task?taskId={taskId}&processInstanceId={processInstanceId}&processInstanceName={processInstanceName}&processDefKey={processKey}&clientId={category}"],["taskName","环节"],["processInstanceName","流程实例"],["processDefName","流程"],["taskAssigin","办理人"],["stateName","状态"],["startTime","开始"],["priority","优先级"],["processInstanceId","流程图","/process/processDetail/{processInstanceId}?taskId={taskId}"]]'/>
</@ui.page>
