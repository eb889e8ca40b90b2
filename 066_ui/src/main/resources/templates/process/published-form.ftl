<@ui.page title="流程定义配置">
<@ui.values names=["procdefId","procdefName","modelKey","abbreviation","bgColor","sort","bpmUiPath"]/>
<p><a href="${ui.base}/ui/v1/processDefineConfig/processDefKey?processDefKey=${(modelKey!'')?url}">当前配置</a> | <a href="${ui.base}/ui/v1/define-role/list-by-key?businessKey=${(modelKey!'')?url}">定义角色</a></p>
<@ui.form url="/ui/v1/processDefineConfig" title="保存配置" from="/ui/v1/processDefineConfig/processDefKey?processDefKey=${(modelKey!'')?url}"><input type="hidden" name="processDefKey" value="${modelKey!}">
<@ui.field name="abbreviation" label="简称" value=(abbreviation!'')/><@ui.field name="bgColor" label="颜色" value=(bgColor!'')/><@ui.field name="sort" label="排序" value=(sort!'')?string/><@ui.field name="formKey" label="表单"/><@ui.field name="startSettingId" label="启动设置"/><@ui.field name="userRoleIdList" label="角色(逗号分隔)" list=true/></@ui.form>
<#-- the (older) display settings of the model key: ProcessDefinedExtendDto {modelKey, abbreviation, bgColor, sort} -->
<@ui.form url="/ui/v1/process-defines/extend" title="保存扩展"><input type="hidden" name="modelKey" value="${modelKey!}"><@ui.field name="abbreviation" label="简称"/><@ui.field name="bgColor" label="颜色"/><@ui.field name="sort" label="排序" value=(sort!'')?string/></@ui.form>
<p><a href="${ui.base}/process/published">流程定义</a></p>
</@ui.page>
