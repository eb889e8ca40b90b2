<#import "../_layout.ftl" as l>
<@l.page title="ghfxpj/index-new">
<#if fxpjList??><@l.show name="fxpjList" value=fxpjList/></#if>
<#if xzLength??><@l.show name="xzLength" value=xzLength/></#if>
</@l.page>
