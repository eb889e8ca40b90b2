<#import "../common.ftl" as c>
<@c.page "建设用地宗数">
<@c.query "/getJsydzsData"/>
</@c.page>
