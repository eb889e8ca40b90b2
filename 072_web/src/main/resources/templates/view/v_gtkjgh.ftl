<#import "../common.ftl" as c>
<@c.page "国土空间规划">
<@c.links {"/acuMenu":"台账"}/>
</@c.page>
