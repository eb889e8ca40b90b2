<#import "../common.ftl" as c>
<@c.page "表：${tableName!}">
<p>类别 ${type!}，时间 ${startTime!} ~ ${endTime!}</p>
<table border="1"><tr><th>字段</th><th>类型</th></tr>
<#list tableClos![] as col><tr><td>${col.COLUMN_NAME}</td><td>${col.DATA_TYPE}</td></tr></#list>
</table>
<p><a href="/getTableList">数据表</a></p>
</@c.page>
