<#import "../_layout.ftl" as l>
<@l.page title="common/online-word">
<#if documentType??><@l.show name="documentType" value=documentType/></#if>
<#if fileName??><@l.show name="fileName" value=fileName/></#if>
<#if url??><@l.show name="url" value=url/></#if>
<#if fileType??><@l.show name="fileType" value=fileType/></#if>
</@l.page>
