<#import "../common.ftl" as c>
<@c.page "林业资源">
<@c.query "/getLyzyData"/>
</@c.page>
