<#import "/common/layout.ftl" as l>
<@l.page "wdpt/index">
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
<#if token??><@l.show "token" token/></#if>
<#if username??><@l.show "username" username/></#if>
</@l.page>
