<@ui.page title="工作日设置">
<@ui.values names=["workId","action","bpmUiPath"]/>
<#if action != "add"><p><a href="${ui.base}/ui/v1/works/${workId}">当前设置</a></p></#if>
<@ui.form url="/ui/v1/works" title="保存" from=(action != "add")?then("/ui/v1/works/" + workId, "")><#if action != "add"><input type="hidden" name="id" value="${workId}"></#if><@ui.field name="name" label="名称"/><@ui.field name="description" label="描述"/></@ui.form>
<#if action != "add"><@ui.form url="/ui/v1/works/${workId}/sub" method="DELETE" title="删除（含日期）"></@ui.form></#if>
<p><a href="${ui.base}/process/workday">工作日</a></p>
</@ui.page>
