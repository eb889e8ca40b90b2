<@ui.page title="流程模型">
<@ui.values names=["bpmUiPath"]/>
<@ui.table id="models" url="/ui/v1/process-models?modelType=0" filter=["filter","statusKey","modelCategoryKey"] cols='[["id","详情","/process/modelDetails?modelId={id}"],["name","名称"],["modelKey","标识"],["version","版本"],["modelStatusName","状态"],["lastUpdated","更新"],["id","编辑","/process/modelForm/{id}?action=edit"],["id","图","/ui/v1/images/{id}/model"]]'/>
<h2>新建模型</h2>
<@ui.form url="/ui/v1/models?userId=${(loginUserName!'')?url}"><@ui.field name="name" label="名称"/><@ui.field name="key" label="标识"/><@ui.field name="description" label="描述"/><input type="hidden" name="modelType" value="0"></@ui.form>
<p><a href="${ui.base}/process/upload">导入 BPMN 文件</a> | <a href="${ui.base}/process/drafts">草稿</a></p>
</@ui.page>
