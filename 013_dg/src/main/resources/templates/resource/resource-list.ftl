<#import "/common/layout.ftl" as l>
<@l.page "resource/resource-list">
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
<#if username??><@l.show "username" username/></#if>
<#if isAdmin??><@l.show "isAdmin" isAdmin/></#if>
<h3>链接</h3><ul>
<li><a href="/yzy/yzyindex">/yzy/yzyindex</a></li>
<li><a href="/yzy/yzyxq?id=">/yzy/yzyxq</a></li>
<li><a href="/yzy/yzyzc?alone=&id=">/yzy/yzyzc</a></li>
</ul>
</@l.page>
