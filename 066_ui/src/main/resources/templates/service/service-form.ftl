<@ui.page title="CMMN 模型编辑">
<@ui.values names=["modelId","action","bpmUiPath"]/>
<@ui.form url="/ui/v1/models/${modelId}" method="PUT" title="保存" from="/ui/v1/models/${modelId}"><@ui.field name="name" label="名称"/><@ui.field name="key" label="标识"/><@ui.field name="description" label="描述"/></@ui.form>
<p><a href="${ui.base}/service/service-details/${modelId}?action=view">详情</a> | <a href="${ui.base}/service/list">列表</a></p>
</@ui.page>
