<@ui.page title="环节人员">
<@ui.values names=["taskId"]/>
<#-- the task node's roles and their users ({roleList, userList}) -->
<h2>角色</h2>
<@ui.table id="roles" url="/ui/v1/task-handel/${taskId}/task-roles-users" key="roleList" cols='[["id","角色"],["name","标识"],["alias","角色名"]]'/>
<h2>人员</h2>
<@ui.table id="users" url="/ui/v1/task-handel/${taskId}/task-roles-users" key="userList" cols='[["username","用户名"],["alias","姓名"],["mobile","电话"]]'/>
</@ui.page>
