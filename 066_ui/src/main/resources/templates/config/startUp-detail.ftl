<@ui.page title="启动设置">
<@ui.values names=["startUpId","action","bpmUiPath"]/>
<#if action != "add"><p><a href="${ui.base}/ui/v1/startUp-config/${startUpId}">当前设置</a></p></#if>
<@ui.form url="/ui/v1/startUp-config" method=(action == "add")?then("POST","PUT") title="保存" from=(action != "add")?then("/ui/v1/startUp-config/" + startUpId, "")><#if action != "add"><input type="hidden" name="id" value="${startUpId}"></#if>
<@ui.field name="name" label="名称"/><@ui.field name="processDeadLine" label="期限"/><@ui.field name="priorityUser" label="优先级"/><@ui.field name="workdaySettingId" label="工作日设置"/><@ui.field name="customUrl" label="自定义地址"/><@ui.field name="callBack" label="回调"/></@ui.form>
<#if action != "add"><@ui.form url="/ui/v1/startUp-config/${startUpId}" method="DELETE" title="删除"></@ui.form></#if>
<p><a href="${ui.base}/config/startUp">启动设置</a></p>
</@ui.page>
