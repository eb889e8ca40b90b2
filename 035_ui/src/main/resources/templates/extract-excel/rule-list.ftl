<#import "../_layout.ftl" as l>
<@l.page title="extract-excel/rule-list">
<#if idxId??><@l.show name="idxId" value=idxId/></#if>
<#if fileName??><@l.show name="fileName" value=fileName/></#if>
<#if fileUrl??><@l.show name="fileUrl" value=fileUrl/></#if>
<#if name??><@l.show name="name" value=name/></#if>
<#if busiType??><@l.show name="busiType" value=busiType/></#if>
<#if secondDicList??><@l.show name="secondDicList" value=secondDicList/></#if>
</@l.page>
