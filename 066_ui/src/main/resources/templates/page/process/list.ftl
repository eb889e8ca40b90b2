<@ui.page title="流程列表">
<@ui.table id="procs" url="/ui/v1/processIns" cols='[["name","流程"],["processDefKey","标识"],["version","版本"],["category","分类"]]'/>
</@ui.page>
