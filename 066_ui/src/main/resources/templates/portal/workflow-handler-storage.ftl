<@ui.page title="附件">
<@ui.values names=["bpmUiPath"]/>
<@ui.form url="/ui/v1/storage/all" method="GET" query=true title="查询附件"><@ui.field name="clientId" label="应用"/><@ui.field name="spaceId" label="存储空间"/><@ui.field name="owner" label="拥有者"/></@ui.form>
<h2>根目录</h2>
<@ui.form url="/ui/v1/storage/root" method="GET" query=true title="查询根目录"><@ui.field name="clientId" label="应用"/><@ui.field name="spaceId" label="存储空间"/><@ui.field name="owner" label="拥有者" value=(loginUserName!'')/></@ui.form>
<h2>目录下文件</h2>
<@ui.form url="/ui/v1/storage/subfiles" method="GET" query=true title="查询"><@ui.field name="id" label="目录ID"/></@ui.form>
</@ui.page>
