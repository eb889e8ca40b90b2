<@ui.page title="流程模型编辑">
<@ui.values names=["modelId","action","bpmUiPath"]/>
<@ui.form url="/ui/v1/process-models/${modelId}" method="PATCH" title="保存" from="/ui/v1/process-models/${modelId}">
<@ui.field name="name" label="名称"/><@ui.field name="description" label="描述"/><@ui.field name="modelCategoryKey" label="分类"/><@ui.field name="formKey" label="表单"/><@ui.field name="startSettingId" label="启动设置"/>
<input type="hidden" name="id" value="${modelId}"></@ui.form>
<@ui.form url="/ui/v1/process-models/status" title="设置状态"><input type="hidden" name="modelId" value="${modelId}"><@ui.field name="statusKey" label="状态"/></@ui.form>
<p><a href="${ui.base}/ui/v1/models/${modelId}/json">模型 JSON</a> | <a href="${ui.base}/process/modelDetails?modelId=${modelId}">详情</a></p>
</@ui.page>
