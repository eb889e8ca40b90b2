<@ui.page title="委托">
<@ui.values names=["taskId"]/>
<@ui.form url="/ui/v1/task-handel/${taskId}/delegation" query=true title="委托"><@ui.field name="username" label="受托人"/></@ui.form>
<p><a href="${ui.base}/ui/v1/users/all-list">人员</a></p>
</@ui.page>
