<#import "../common.ftl" as c>
<@c.page "土地利用计划">
<@c.query "/getTdlyjhData"/>
</@c.page>
