<#import "/common/layout.ftl" as l>
<@l.page "dm/wdm/rapid-jobs">
<#if id??><@l.show "id" id/></#if>
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
<h3>链接</h3><ul>
<li><a href="/dm/tool/execute">/dm/tool/execute</a></li>
<li><a href="/dm/tool/geoJson">/dm/tool/geoJson</a></li>
<li><a href="/dm/tool/getGeoJson">/dm/tool/getGeoJson</a></li>
</ul>
</@l.page>
