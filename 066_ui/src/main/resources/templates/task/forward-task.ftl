<@ui.page title="转发">
<@ui.values names=["taskId"]/>
<@ui.table id="nodes" url="/ui/v1/process-nodes/forward/tasks?taskId=${taskId}" cols='[["activityId","环节"],["activityName","名称"],["defaultUserName","默认办理人"],["roles","角色"],["users","人员"]]'/>
<@ui.form url="/ui/v1/task-handel/forward/complete" wrap="list" title="转发"><input type="hidden" name="taskId" value="${taskId}"><@ui.field name="activityId" label="下一环节"/><@ui.field name="selectUserNames" label="办理人"/><@ui.field name="selectRoleIds" label="角色"/><@ui.field name="opinion" label="意见"/></@ui.form>
</@ui.page>
