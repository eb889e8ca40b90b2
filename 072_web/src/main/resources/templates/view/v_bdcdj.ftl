<#import "../common.ftl" as c>
<@c.page "不动产登记">
<@c.links {"/acuMenu":"台账"}/>
</@c.page>
