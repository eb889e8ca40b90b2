<@ui.page title="选择环节">
<@ui.values names=["taskId"]/>
<@ui.table id="nodes" url="/ui/v1/process-nodes/${taskId}/all-task-nodes" cols='[["id","环节"],["name","名称"]]'/>
<@ui.form url="/ui/v1/process-instances/${taskId}/{targetNodeId}/arbitrary-node-jump" title="跳转"><@ui.field name="targetNodeId" label="目标环节"/></@ui.form>
</@ui.page>
