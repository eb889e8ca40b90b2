<@ui.page title="会签配置">
<@ui.table id="tasks" url="/ui/v1/process-tasks/task-list-undoned" cols='[["taskName","环节","/config/{taskId}/{taskKey}/{taskName}/countersign-detail"],["processInstanceName","流程实例"],["taskId","任务"]]'/>
</@ui.page>
