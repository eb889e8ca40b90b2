<#import "../common.ftl" as c>
<@c.page "测试">
<@c.links {"/mirMenu":"数据管理"}/>
</@c.page>
