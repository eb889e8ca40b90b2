<#import "/common/layout.ftl" as l>
<@l.page "datasearch/index">
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
<h3>链接</h3><ul>
<li><a href="/datasearch/result">/datasearch/result</a></li>
<li><a href="/datasearch/child">/datasearch/child</a></li>
</ul>
</@l.page>
