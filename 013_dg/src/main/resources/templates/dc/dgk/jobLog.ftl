<#import "/common/layout.ftl" as l>
<@l.page "dc/dgk/jobLog">
<#if jobId??><@l.show "jobId" jobId/></#if>
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
<h3>链接</h3><ul>
<li><a href="/view/dgk/jobManage">/view/dgk/jobManage</a></li>
</ul>
</@l.page>
