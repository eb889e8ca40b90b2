<#import "/common/layout.ftl" as l>
<@l.page "interpretation/register">
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
<h3>链接</h3><ul>
<li><a href="/yxjy/index">/yxjy/index</a></li>
</ul>
</@l.page>
