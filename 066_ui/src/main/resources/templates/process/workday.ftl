<@ui.page title="工作日">
<@ui.values names=["bpmUiPath"]/>
<@ui.table id="works" url="/ui/v1/works/Condition" filter=["name"] cols='[["name","名称","/process/WorkDay/days?workId={id}"],["description","描述"],["lastUpdated","更新"],["id","编辑","/process/workDayForm/{id}?action=edit"]]'/>
<p><a href="${ui.base}/process/workDayForm/new?action=add">新建</a></p>
</@ui.page>
