<@ui.page title="草稿">
<@ui.values names=["bpmUiPath"]/>
<@ui.table id="drafts" url="/ui/v1/process-models?modelType=0" filter=["filter","statusKey"] cols='[["id","详情","/process/draftsDetails?modelId={id}&action=view"],["name","名称"],["modelKey","标识"],["version","版本"],["modelStatusName","状态"],["lastUpdated","更新"],["id","编辑","/process/draftsForm/{id}?action=edit"],["id","图","/ui/v1/images/{id}/model"]]'/>
</@ui.page>
