<#import "../common.ftl" as c>
<@c.page "高标准农田">
<@c.query "/getGbzntData"/>
</@c.page>
