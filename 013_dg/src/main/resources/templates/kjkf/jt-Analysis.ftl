<#import "/common/layout.ftl" as l>
<@l.page "kjkf/jt-Analysis">
<#if id??><@l.show "id" id/></#if>
</@l.page>
