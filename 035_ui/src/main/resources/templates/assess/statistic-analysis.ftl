<#import "../_layout.ftl" as l>
<@l.page title="assess/statistic-analysis">
<#if nfList??><@l.show name="nfList" value=nfList/></#if>
<#if xzqList??><@l.show name="xzqList" value=xzqList/></#if>
</@l.page>
