<@ui.page title="人员工作日关联">
<@ui.values names=["username","alias","roleNames","workDayId"]/>
<p><a href="${ui.base}/ui/v1/work-days/workDays?relationId=${username?url}">当前工作日</a></p>
<@ui.form url="/ui/v1/works/relation" title="保存"><input type="hidden" name="relationId" value="${username}"><@ui.field name="workId" label="工作日设置" value=(workDayId!'')/></@ui.form>
<@ui.table id="works" url="/ui/v1/workday-config/works" cols='[["id","ID"],["name","名称"]]'/>
</@ui.page>
