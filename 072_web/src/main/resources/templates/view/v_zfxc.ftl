<#import "../common.ftl" as c>
<@c.page "执法巡查">
<@c.links {"/acuMenu":"台账"}/>
</@c.page>
