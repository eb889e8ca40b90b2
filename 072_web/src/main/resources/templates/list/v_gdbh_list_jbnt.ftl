<#import "../common.ftl" as c>
<@c.page "基本农田">
<@c.query "/getJbntData"/>
</@c.page>
