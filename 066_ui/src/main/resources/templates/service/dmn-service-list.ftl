<@ui.page title="DMN 模型">
<@ui.values names=["bpmUiPath"]/>
<@ui.table id="models" url="/ui/v1/dmn-models" filter=["filter"] cols='[["name","名称","/dmn-service/service-details/{id}?action=view"],["key","标识"],["version","版本"],["lastUpdated","更新"],["id","编辑","/dmn-service/service-form?modelId={id}&action=edit"],["id","DMN","/ui/v1/dmn-models/{id}/dmn"],["id","发布","/ui/v1/dmn-models/{id}/deployment"]]'/>
<p><a href="${ui.base}/dmn-service/service-upload">导入</a></p>
</@ui.page>
