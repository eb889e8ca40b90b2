<#import "../_layout.ftl" as l>
<@l.page title="assess/assess-overview">
<#if yearList??><@l.show name="yearList" value=yearList/></#if>
<#if xzqdm??><@l.show name="xzqdm" value=xzqdm/></#if>
</@l.page>
