<@ui.page title="人员工作日">
<@ui.values names=["userId"]/>
<@ui.table id="users" url="/ui/v1/users/all-list" cols='[["username","用户","/config/{username}/{alias}/workday-relation"],["alias","姓名"]]'/>
<p><a href="${ui.base}/ui/v1/workday-config/works">工作日设置</a></p>
</@ui.page>
