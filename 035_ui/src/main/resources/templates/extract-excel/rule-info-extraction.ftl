<#import "../_layout.ftl" as l>
<@l.page title="extract-excel/rule-info-extraction">
<#if secondDicList??><@l.show name="secondDicList" value=secondDicList/></#if>
<#if ytflDicKeyList??><@l.show name="ytflDicKeyList" value=ytflDicKeyList/></#if>
<#if maeIdexExcel??><@l.show name="maeIdexExcel" value=maeIdexExcel/></#if>
<#if fileName??><@l.show name="fileName" value=fileName/></#if>
<#if name??><@l.show name="name" value=name/></#if>
<#if id??><@l.show name="id" value=id/></#if>
<#if idxId??><@l.show name="idxId" value=idxId/></#if>
<#if busiType??><@l.show name="busiType" value=busiType/></#if>
<#if fileUrl??><@l.show name="fileUrl" value=fileUrl/></#if>
<#if dbList??><@l.show name="dbList" value=dbList/></#if>
</@l.page>
