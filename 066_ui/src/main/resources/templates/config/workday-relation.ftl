<@ui.page title="人员工作日关联">
<@ui.values names=["username","alias","roleNames","workDayId"]/>
<#-- a user's calendar is a relation of type 1 (bpm-manage reads a task handler's calendar so) -->
<p><a href="${ui.base}/ui/v1/work-days/workDays?relationId=${username?url}&type=1">当前工作日</a></p>
<@ui.form url="/ui/v1/users/${username?url}/{workId}/add" title="保存"><@ui.field name="workId" label="工作日设置(ID)" value=(workDayId!'')/></@ui.form>
<@ui.table id="works" url="/ui/v1/workday-config/works" cols='[["id","ID"],["name","名称"]]'/>
<p><a href="${ui.base}/config/workday-config">人员工作日</a></p>
</@ui.page>
