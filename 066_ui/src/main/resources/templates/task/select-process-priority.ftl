<@ui.page title="优先级">
<@ui.table id="types" url="/app/rest/processType/getAllTypes" cols='[["id","ID"],["name","名称"],["value","值"]]'/>
</@ui.page>
