<#import "../_layout.ftl" as l>
<@l.page title="assess/statistical-table">
<p><a href="/assess-ui/statistical-table-Data">统计表数据</a></p>
<form method="post" action="/assess-ui/staTableSave">统计表数据（JSON）<textarea name="dataArray">[]</textarea> <button type="submit">保存</button></form>
</@l.page>
