<#import "/common/layout.ftl" as l>
<@l.page "kg/index">
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
<#if url??><@l.show "url" url/></#if>
<#if searchValue??><@l.show "searchValue" searchValue/></#if>
<#if initQuery??><@l.show "initQuery" initQuery/></#if>
<#if fuzzyQueryByNameUrl??><@l.show "fuzzyQueryByNameUrl" fuzzyQueryByNameUrl/></#if>
<#if filter??><@l.show "filter" filter/></#if>
</@l.page>
