<@ui.page title="发起角色">
<@ui.values names=["key","bpmUiPath"]/>
<@ui.table id="roles" url="/ui/v1/define-role/list-by-key?businessKey=${key?url}" cols='[["userRole","角色"],["businessKey","流程标识"]]'/>
<@ui.form url="/ui/v1/define-role?businessKey=${key?url}" title="保存"><@ui.field name="roleIds" label="角色(逗号分隔)" list=true/></@ui.form>
<script>/* the handler takes the bare role list */document.currentScript.previousElementSibling.onsubmit=function(){uiSend("POST","/ui/v1/define-role?businessKey=${key?url}",uiFields(this).roleIds);return false;};</script>
<p><a href="${ui.base}/ui/v1/idm/roles/json">可选角色</a></p>
</@ui.page>
