<#import "/common/layout.ftl" as l>
<@l.page "dm/wdm/toolsmanage">
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
</@l.page>
