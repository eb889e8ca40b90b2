<@ui.page title="门户">
<@ui.values names=["bpmUiPath"]/>
<p><a href="${ui.base}/ui/v1/process-tasks-extend/params">门户配置</a> | <a href="${ui.base}/ui/v1/process-tasks-extend/list">新建任务列表</a> | <a href="${ui.base}/ui/v1/collect">收藏</a></p>
<@ui.table id="tasks" url="/ui/v1/process-tasks/task-list-undoned" cols='[["taskId","任务","/portal/taskHandler?taskId={taskId}&processInstanceId={processInstanceId}&processInstanceName={processInstanceName}&processDefKey={processKey}&clientId={category}"],["taskName","环节"],["processInstanceName","流程实例"],["processDefName","流程"],["taskAssigin","办理人"],["stateName","状态"],["startTime","开始"],["priority","优先级"],["processInstanceId","流程图","/process/processDetail/{processInstanceId}?taskId={taskId}"]]'/>
<p><a href="${ui.base}/portal/storage">附件</a></p>
</@ui.page>
