<@ui.page title="公告">
<@ui.values names=["modelId","action","bpmUiPath"]/>
<#if action == "add">
<@ui.form url="/ui/v1/notice"><@ui.field name="name" label="标题"/><label>内容 <textarea name="content"></textarea></label><br></@ui.form>
<#else>
<p><a href="${ui.base}/ui/v1/notice/${modelId}">公告内容</a></p>
<@ui.form url="/ui/v1/notice" method="PATCH" title="保存" from="/ui/v1/notice/${modelId}"><input type="hidden" name="id" value="${modelId}"><@ui.field name="name" label="标题"/><label>内容 <textarea name="content"></textarea></label><br></@ui.form>
<@ui.form url="/ui/v1/notice/${modelId}" method="DELETE" title="删除"></@ui.form>
</#if>
<p><a href="${ui.base}/process/notice-manage">公告管理</a></p>
</@ui.page>
