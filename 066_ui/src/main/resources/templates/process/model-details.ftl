<@ui.page title="流程模型详情">
<@ui.values names=["modelId","bpmUiPath"]/>
<p><a href="${ui.base}/ui/v1/process-models/${modelId}">模型配置</a> | <a href="${ui.base}/ui/v1/models/${modelId}">模型</a> | <a href="${ui.base}/ui/v1/models/${modelId}/bpmn20">BPMN XML</a> | <a href="${ui.base}/ui/v1/images/${modelId}/model">流程图</a> | <a href="${ui.base}/process/modelForm/${modelId}?action=edit">编辑</a></p>
<h2>历史版本</h2>
<@ui.table id="history" url="/ui/v1/models/${modelId}/history" cols='[["id","版本ID"],["name","名称"],["version","版本"],["lastUpdated","时间"]]'/>
<@ui.form url="/ui/v1/process-models/${modelId}/deployment" method="GET" title="发布"></@ui.form>
<@ui.form url="/ui/v1/process-models/${modelId}" method="DELETE" title="删除"></@ui.form>
</@ui.page>
