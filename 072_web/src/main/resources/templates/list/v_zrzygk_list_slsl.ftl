<#import "../common.ftl" as c>
<@c.page "森林资源">
<@c.links {"/gaikuang":"自然资源概况"}/>
</@c.page>
