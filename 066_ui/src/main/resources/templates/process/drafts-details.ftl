<@ui.page title="草稿详情">
<@ui.values names=["modelId","action","bpmUiPath"]/>
<p><a href="${ui.base}/ui/v1/process-models/${modelId}">模型配置</a> | <a href="${ui.base}/ui/v1/images/${modelId}/model">流程图</a> | <a href="${ui.base}/process/draftsForm/${modelId}?action=edit">编辑</a></p>
<#-- the copy is a ProcessModel (its key is modelKey); its status is saved with it, so one is sent -->
<@ui.form url="/ui/v1/models/${modelId}/clone" title="复制"><@ui.field name="name" label="新名称"/><@ui.field name="modelKey" label="新标识"/><@ui.field name="modelCategoryKey" label="分类"/><input type="hidden" name="modelStatusKey" value="activity"></@ui.form>
</@ui.page>
