<#import "/common/layout.ftl" as l>
<@l.page "dm/wdm/process-task">
<#if username??><@l.show "username" username/></#if>
<#if processDefKey??><@l.show "processDefKey" processDefKey/></#if>
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
<h3>链接</h3><ul>
<li><a href="/dm/model/modelsmanager">/dm/model/modelsmanager</a></li>
<li><a href="/dm/model/rapid/jobs?id=">/dm/model/rapid/jobs</a></li>
</ul>
</@l.page>
