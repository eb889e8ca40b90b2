<#import "../_layout.ftl" as l>
<@l.page title="导出月报">
<form method="get" action="/ydgl/exportExcel">
<input type="hidden" name="xmId" value="${xmId!}">
年度 <input name="year"> 行政区代码 <input name="xzqdm"> <button type="submit">导出</button>
</form>
</@l.page>
