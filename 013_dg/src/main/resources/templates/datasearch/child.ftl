<#import "/common/layout.ftl" as l>
<@l.page "datasearch/child">
<#if url??><@l.show "url" url/></#if>
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
<h3>链接</h3><ul>
<li><a href="/datasearch/index">/datasearch/index</a></li>
<li><a href="/datasearch/result">/datasearch/result</a></li>
</ul>
</@l.page>
