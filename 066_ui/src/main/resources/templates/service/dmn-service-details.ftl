<@ui.page title="DMN 模型详情">
<@ui.values names=["modelId","action","bpmUiPath"]/>
<p><a href="${ui.base}/ui/v1/dmn-models/${modelId}">决策表</a> | <a href="${ui.base}/ui/v1/dmn-models/${modelId}/dmn">DMN XML</a> | <a href="${ui.base}/ui/v1/dmn-models/${modelId}/deployment">发布</a> | <a href="${ui.base}/dmn-service/list">列表</a></p>
<@ui.table id="history" url="/ui/v1/models/${modelId}/history" cols='[["id","版本ID"],["name","名称"],["version","版本"],["lastUpdated","时间"]]'/>
</@ui.page>
