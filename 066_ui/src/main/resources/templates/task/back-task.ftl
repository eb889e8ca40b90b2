<@ui.page title="退回">
<@ui.values names=["taskId"]/>
<@ui.table id="nodes" url="/ui/v1/process-nodes/back/tasks?taskId=${taskId}" cols='[["activityId","环节"],["activityName","名称"],["apponitUsernames","办理人"]]'/>
<@ui.form url="/ui/v1/task-handel/back/complete" wrap="list" title="退回"><input type="hidden" name="taskId" value="${taskId}"><@ui.field name="activityId" label="退回环节"/><@ui.field name="selectUserNames" label="办理人(用户名，逗号分隔)"/><@ui.field name="opinion" label="意见"/></@ui.form>
</@ui.page>
