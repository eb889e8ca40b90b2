<#import "/common/layout.ftl" as l>
<@l.page "dxyy/index">
<#if apps??><@l.show "apps" apps/></#if>
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
<form method="post" action="/dxyy/application/access">
  <button type="submit">/dxyy/application/access</button>
</form>
<form method="post" action="/dxyy/access/count">
  <button type="submit">/dxyy/access/count</button>
</form>
</@l.page>
