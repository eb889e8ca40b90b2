<#import "../common.ftl" as c>
<@c.page "数据表">
<ul>
<#list tableList![] as t><li><a href="/getTableDetails?tableName=${t.TABLE_NAME}">${t.TABLE_NAME}</a></li></#list>
</ul>
</@c.page>
