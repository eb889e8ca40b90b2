<#import "../common.ftl" as c>
<@c.page "建设用地报批">
<@c.query "/getJsydbpData"/>
</@c.page>
