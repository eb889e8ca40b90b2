<@ui.page title="收件单">
<@ui.form url="/ui/v1/process-instances/startUp" title="收件并启动"><@ui.field name="processKey" label="流程标识"/><@ui.field name="processInstanceName" label="项目名称"/><@ui.field name="category" label="流程分类"/>
<input type="hidden" name="priority" value="0"><@ui.field name="workDayId" label="工作日设置"/><@ui.field name="department" label="部门"/><input type="hidden" name="isPriority" value="0"><@ui.field name="procDueLimt" label="期限(天)" value="5"/><@ui.field name="desc" label="说明"/></@ui.form>
<p><a href="${ui.base}/ui/v1/workday-config/works">工作日设置</a></p>
</@ui.page>
