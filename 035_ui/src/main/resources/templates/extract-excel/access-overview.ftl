<#import "../_layout.ftl" as l>
<@l.page title="extract-excel/access-overview">
<#if dbList??><@l.show name="dbList" value=dbList/></#if>
<#if maeIdexExcel??><@l.show name="maeIdexExcel" value=maeIdexExcel/></#if>
<#if name??><@l.show name="name" value=name/></#if>
<#if idxId??><@l.show name="idxId" value=idxId/></#if>
</@l.page>
