<#import "../_layout.ftl" as l>
<@l.page title="resource-monitor/resource-dtpg">
<#if xzqList??><@l.show name="xzqList" value=xzqList/></#if>
<#if zblxList??><@l.show name="zblxList" value=zblxList/></#if>
<#if yearList??><@l.show name="yearList" value=yearList/></#if>
</@l.page>
