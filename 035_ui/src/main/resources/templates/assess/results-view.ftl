<#import "../_layout.ftl" as l>
<@l.page title="assess/results-view">
<#if rootPath??><@l.show name="rootPath" value=rootPath/></#if>
<#if id??><@l.show name="id" value=id/></#if>
</@l.page>
