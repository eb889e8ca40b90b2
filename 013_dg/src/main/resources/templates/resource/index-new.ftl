<#import "/common/layout.ftl" as l>
<@l.page "resource/index-new">
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
<h3>链接</h3><ul>
<li><a href="/yzy/yzylist">/yzy/yzylist</a></li>
<li><a href="/yzy/yzyxq?id=">/yzy/yzyxq</a></li>
<li><a href="/yzy/yzyzc?alone=&id=">/yzy/yzyzc</a></li>
</ul>
</@l.page>
