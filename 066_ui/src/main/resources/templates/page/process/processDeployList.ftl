<@ui.page title="流程部署列表">
<@ui.table id="deployed" url="/ui/v1/processIns" cols='[["id","流程定义"],["name","流程"],["processDefKey","标识"],["version","版本"]]'/>
</@ui.page>
