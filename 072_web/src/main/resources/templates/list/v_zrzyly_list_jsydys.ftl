<#import "../common.ftl" as c>
<@c.page "建设用地预审">
<@c.query "/getJsydysData"/>
</@c.page>
