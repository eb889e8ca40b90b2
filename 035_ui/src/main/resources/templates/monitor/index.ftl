<#import "../_layout.ftl" as l>
<@l.page title="monitor/index">
<#if idList??><@l.show name="idList" value=idList/></#if>
</@l.page>
