<#import "/common/layout.ftl" as l>
<@l.page "kfzx/index">
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
</@l.page>
