<#import "../_layout.ftl" as l>
<@l.page title="${xmTitle!}">
<p>区域：${region!}</p>
<form method="get" action="/ydgl/xmtbxxForm">
<input type="hidden" name="id" value="${id!}"><input type="hidden" name="formType" value="${formType!}">
<input type="hidden" name="xmTitle" value="${xmTitle!}">
规划项目类型 <input name="ghxmlx" value="${ghxmlx!}"> <button type="submit">项目信息</button>
</form>
<p><a href="/ydgl/ghxmlxSelectForm">选择项目类型</a> | <a href="/ydgl">月度工作</a></p>
</@l.page>
