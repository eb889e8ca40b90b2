<#import "../_layout.ftl" as l>
<@l.page title="extract-excel/overview">
<#if rootNodes??><@l.show name="rootNodes" value=rootNodes/></#if>
<#if uploadPath??><@l.show name="uploadPath" value=uploadPath/></#if>
</@l.page>
