<#import "../_layout.ftl" as l>
<@l.page title="ghjg/evaluate-preview">
<#if id??><@l.show name="id" value=id/></#if>
</@l.page>
