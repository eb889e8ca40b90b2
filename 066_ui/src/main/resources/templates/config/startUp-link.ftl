<@ui.page title="启动设置关联">
<@ui.values names=["key","bpmUiPath"]/>
<p><a href="${ui.base}/ui/v1/startUp-config/procesdef-link?businessKey=${key?url}">当前关联</a> | <a href="${ui.base}/ui/v1/startUp-config/condition?businessKey=${key?url}">启动条件</a></p>
<@ui.form url="/ui/v1/startUp-config/procesdef-link" title="保存" from="/ui/v1/startUp-config/procesdef-link?businessKey=${key?url}"><input type="hidden" name="businessKey" value="${key}"><@ui.field name="startSettingId" label="启动设置"/></@ui.form>
<@ui.table id="settings" url="/ui/v1/startUp-config/list" cols='[["id","ID"],["name","启动设置"]]'/>
</@ui.page>
