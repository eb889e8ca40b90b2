<#import "/common/layout.ftl" as l>
<@l.page "resource/resource-register">
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
<#if username??><@l.show "username" username/></#if>
<#if id??><@l.show "id" id/></#if>
<h3>链接</h3><ul>
<li><a href="/yzy/yzyindex">/yzy/yzyindex</a></li>
<li><a href="/yzy/yzylist">/yzy/yzylist</a></li>
<li><a href="/yzy/yzyxq?id=${id!}">/yzy/yzyxq</a></li>
</ul>
</@l.page>
