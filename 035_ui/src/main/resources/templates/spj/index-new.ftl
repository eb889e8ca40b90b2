<#import "../_layout.ftl" as l>
<@l.page title="spj/index-new">
<#if downLoadUrl??><@l.show name="downLoadUrl" value=downLoadUrl/></#if>
</@l.page>
