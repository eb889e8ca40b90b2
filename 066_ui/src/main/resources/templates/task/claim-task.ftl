<@ui.page title="可执行任务">
<@ui.values names=["userId","showPortal"]/>
<@ui.table id="tasks" url="/ui/v1/process-tasks/task-list-unclaimed" filter=["processInstanceName","category"] cols='[["taskId","任务","/handle/open-task?taskId={taskId}&processInstanceId={processInstanceId}&processInstanceName={processInstanceName}&processDefKey={processKey}&clientId={category}"],["taskName","环节"],["processInstanceName","流程实例"],["processDefName","流程"],["taskAssigin","办理人"],["stateName","状态"],["startTime","开始"],["priority","优先级"],["processInstanceId","流程图","/process/processDetail/{processInstanceId}?taskId={taskId}"]]'/>
<@ui.form url="/ui/v1/task-handel/claim" title="签收"><@ui.field name="taskIds" label="任务ID(逗号分隔)" list=true/></@ui.form>
<script>/* the claim handler takes the bare id list */document.currentScript.previousElementSibling.onsubmit=function(){uiSend("POST","/ui/v1/task-handel/claim",uiFields(this).taskIds);return false;};</script>
</@ui.page>
