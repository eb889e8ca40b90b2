<@ui.page title="流程定义历史">
<@ui.values names=["businessKey","bpmUiPath"]/>
<@ui.table id="history" url="/ui/v1/process-defines/historys?key=${businessKey?url}" cols='[["id","ID"],["name","名称"],["version","版本"],["deploymentId","部署"],["suspended","挂起"],["id","流程图","/ui/v1/images/{id}/process"]]'/>
<p><a href="${ui.base}/process/published">流程定义</a></p>
</@ui.page>
