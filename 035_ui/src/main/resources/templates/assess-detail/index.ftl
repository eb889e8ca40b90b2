<#import "../_layout.ftl" as l>
<@l.page title="assess-detail/index">
<#if sysId??><@l.show name="sysId" value=sysId/></#if>
<#if idList??><@l.show name="idList" value=idList/></#if>
<#if firstItem??><@l.show name="firstItem" value=firstItem/></#if>
<#if allList??><@l.show name="allList" value=allList/></#if>
</@l.page>
