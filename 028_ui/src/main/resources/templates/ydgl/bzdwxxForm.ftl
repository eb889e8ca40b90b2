<#import "../_layout.ftl" as l>
<@l.page title="编制单位">
<#assign b = ydglZtghBzdwxx!{}>
<p>序号 ${index!}</p>
<form>
<input type="hidden" name="xmId" value="${(b.xmId)!}"><input type="hidden" name="isZbdw" value="${(b.isZbdw)!}">
<#list ["bzdwMc","bzdwFrxm","tyshXydm","fzrXm","fzrPhone","fzrPosition","fzrIsPlanner","zzlb","zzdj","xmzry","xmznPlannerSl"] as f>
<p>${f} <input name="${f}" value="${(b[f])!}"></p>
</#list>
</form>
</@l.page>
