<#import "../_layout.ftl" as l>
<@l.page title="${xmTitle!}">
<p>区域：${region!}</p>
<form method="get" action="/ydgl/gztbxxForm">
<input type="hidden" name="id" value="${id!}"><input type="hidden" name="type" value="${type!}">
<input type="hidden" name="xmTitle" value="${xmTitle!}">
项目编号 <input name="xmId" value="${xmId!}"> <button type="submit">月报信息</button>
</form>
<p><a href="/ydgl/gztbxx?xmId=${xmId!}">月度工作填报信息</a> | <a href="/ydgl">月度工作</a></p>
</@l.page>
