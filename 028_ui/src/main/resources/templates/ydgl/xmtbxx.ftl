<#import "../_layout.ftl" as l>
<@l.page title="项目填报">
<p>用户：${username!} 区域：${xzqdm!}</p>
<@l.table url="/ydgl/ydglZtghXmtbxxListPage"/>
<form method="get" action="/ydgl/xmtbxxForm">
<input type="hidden" name="id" value="${id!}"><input type="hidden" name="formType" value="add">
类型 <select name="ghxmlx"><#list ghxmlxList![] as d><option value="${(d.dicKey)!}">${(d.title)!}</option></#list></select>
<button type="submit">新增</button>
</form>
<p><a href="/ydgl/ghxmlxSelectForm">选择项目类型</a></p>
</@l.page>
