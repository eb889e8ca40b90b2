<#import "../_layout.ftl" as l>
<@l.page title="ghjg/evaluate-task-detail">
<#if id??><@l.show name="id" value=id/></#if>
</@l.page>
