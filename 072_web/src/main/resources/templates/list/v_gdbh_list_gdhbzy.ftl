<#import "../common.ftl" as c>
<@c.page "耕地后备资源">
<@c.query "/getGdhbzyData"/>
</@c.page>
