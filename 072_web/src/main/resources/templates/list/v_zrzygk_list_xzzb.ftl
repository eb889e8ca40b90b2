<#import "../common.ftl" as c>
<@c.page "限制指标">
<@c.query "/getXzzbData"/>
</@c.page>
