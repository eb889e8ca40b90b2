<#import "/common/layout.ftl" as l>
<@l.page "dm/wdm/modelsmanage">
<#if username??><@l.show "username" username/></#if>
<#if userId??><@l.show "userId" userId/></#if>
<#if isAdmin??><@l.show "isAdmin" isAdmin/></#if>
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
<h3>链接</h3><ul>
<li><a href="/dm/model/process/task?processDefKey=">/dm/model/process/task</a></li>
<li><a href="/dm/model/rapid/jobs?id=">/dm/model/rapid/jobs</a></li>
</ul>
</@l.page>
