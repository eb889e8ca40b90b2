<#import "../common.ftl" as c>
<@c.page "建设用地规模">
<@c.query "/getJsydgmData"/>
</@c.page>
