<@ui.page title="草稿编辑">
<@ui.values names=["modelId","action","bpmUiPath"]/>
<@ui.form url="/ui/v1/process-models/${modelId}" method="PATCH" title="保存" from="/ui/v1/process-models/${modelId}"><@ui.field name="name" label="名称"/><@ui.field name="description" label="描述"/><input type="hidden" name="id" value="${modelId}"></@ui.form>
<p><a href="${ui.base}/process/draftsDetails?modelId=${modelId}&action=view">详情</a></p>
</@ui.page>
