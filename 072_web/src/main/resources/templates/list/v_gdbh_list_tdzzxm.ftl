<#import "../common.ftl" as c>
<@c.page "土地整治项目">
<@c.query "/getTdzzxmData"/>
</@c.page>
