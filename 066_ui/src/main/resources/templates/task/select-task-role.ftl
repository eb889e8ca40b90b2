<@ui.page title="选择办理人">
<@ui.values names=["taskId"]/>
<@ui.table id="users" url="/ui/v1/task-handel/${taskId}/task-roles-users" cols='[["roleId","角色"],["roleName","角色名"],["users","人员"]]'/>
</@ui.page>
