<#import "../_layout.ftl" as l>
<@l.page title="assess/cg-view">
<#if id??><@l.show name="id" value=id/></#if>
</@l.page>
