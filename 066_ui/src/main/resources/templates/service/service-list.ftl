<@ui.page title="CMMN 模型">
<@ui.values names=["bpmUiPath"]/>
<@ui.table id="models" url="/ui/v1/case-models" filter=["filter"] cols='[["name","名称","/service/service-details/{id}?action=view"],["key","标识"],["version","版本"],["lastUpdated","更新"],["id","编辑","/service/service-form?modelId={id}&action=edit"],["id","CMMN","/ui/v1/case-models/{id}/cmmn"],["id","发布","/ui/v1/case-models/{id}/deployment"]]'/>
<p><a href="${ui.base}/service/service-upload">导入</a></p>
</@ui.page>
