<#import "../common.ftl" as c>
<@c.page "慧眼守土">
<@c.links {"/acuMenu":"台账"}/>
</@c.page>
