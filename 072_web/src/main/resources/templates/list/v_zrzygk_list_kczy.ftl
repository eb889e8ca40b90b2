<#import "../common.ftl" as c>
<@c.page "矿产资源">
<@c.query "/getKczyData"/>
</@c.page>
