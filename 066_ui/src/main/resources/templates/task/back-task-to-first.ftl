<@ui.page title="退回首环节">
<@ui.values names=["taskId"]/>
<@ui.form url="/ui/v1/task-handel/back-to-first/complete" title="退回首环节"><input type="hidden" name="taskId" value="${taskId}"><@ui.field name="opinion" label="意见"/></@ui.form>
</@ui.page>
