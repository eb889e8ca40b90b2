<@ui.page title="DMN 模型编辑">
<@ui.values names=["modelId","action","bpmUiPath"]/>
<p><a href="${ui.base}/ui/v1/dmn-models/${modelId}">决策表</a></p>
<@ui.form url="/ui/v1/dmn-models/${modelId}" method="PUT" title="保存"><@ui.field name="name" label="名称"/><@ui.field name="key" label="标识"/><@ui.field name="description" label="描述"/></@ui.form>
<p><a href="${ui.base}/dmn-service/service-details/${modelId}?action=view">详情</a> | <a href="${ui.base}/dmn-service/list">列表</a></p>
</@ui.page>
