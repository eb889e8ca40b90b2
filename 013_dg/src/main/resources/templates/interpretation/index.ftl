<#import "/common/layout.ftl" as l>
<@l.page "interpretation/index">
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
<h3>链接</h3><ul>
<li><a href="/yxjy/register">/yxjy/register</a></li>
</ul>
</@l.page>
