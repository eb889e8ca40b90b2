<@ui.page title="收件单">
<@ui.form url="/ui/v1/process-instances/startUp" title="收件并启动"><@ui.field name="processKey" label="流程标识"/><@ui.field name="processInstanceName" label="项目名称"/><@ui.field name="desc" label="说明"/></@ui.form>
</@ui.page>
