<#import "/_layout.ftl" as l>
<@l.page "国土空间规划门户">
<p>用户：${username!''}</p>
</@l.page>
