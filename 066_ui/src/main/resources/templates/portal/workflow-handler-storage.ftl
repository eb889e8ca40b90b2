<@ui.page title="附件">
<@ui.values names=["bpmUiPath"]/>
<@ui.form url="/ui/v1/storage/all" method="GET" query=true title="查询附件"><@ui.field name="clientId" label="应用"/><@ui.field name="spaceId" label="存储空间"/><@ui.field name="owner" label="拥有者"/></@ui.form>
<p><a href="${ui.base}/ui/v1/storage/root">根目录</a></p>
</@ui.page>
