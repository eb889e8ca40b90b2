<#import "/common/layout.ftl" as l>
<@l.page "dm/wdm/rapid-jobs1">
<#if id??><@l.show "id" id/></#if>
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
<h3>链接</h3><ul>
<li><a href="/dm/model/modelsmanager">/dm/model/modelsmanager</a></li>
<li><a href="/dm/model/process/task?processDefKey=">/dm/model/process/task</a></li>
</ul>
</@l.page>
