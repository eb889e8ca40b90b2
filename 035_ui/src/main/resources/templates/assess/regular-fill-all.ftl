<#import "../_layout.ftl" as l>
<@l.page title="assess/regular-fill-all">
<#if maeIdxSystemList??><@l.show name="maeIdxSystemList" value=maeIdxSystemList/></#if>
<#if reportUrl??><@l.show name="reportUrl" value=reportUrl/></#if>
</@l.page>
