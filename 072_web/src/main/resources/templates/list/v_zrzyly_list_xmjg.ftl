<#import "../common.ftl" as c>
<@c.page "项目监管">
<@c.query "/getXmjgData"/>
</@c.page>
