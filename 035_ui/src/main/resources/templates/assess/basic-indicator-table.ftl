<#import "../_layout.ftl" as l>
<@l.page title="assess/basic-indicator-table">
<#if yearList??><@l.show name="yearList" value=yearList/></#if>
<#if xzqList??><@l.show name="xzqList" value=xzqList/></#if>
</@l.page>
