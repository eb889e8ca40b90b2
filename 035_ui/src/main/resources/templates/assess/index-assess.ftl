<#import "../_layout.ftl" as l>
<@l.page title="assess/index-assess">
<#if xzqList??><@l.show name="xzqList" value=xzqList/></#if>
</@l.page>
