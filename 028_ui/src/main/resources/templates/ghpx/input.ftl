<#import "../_layout.ftl" as l>
<@l.page title="总体规划信息">
<#assign p = selProjPlan!{}>
<form method="post" action="/save">
<input type="hidden" name="projId" value="${(p.projId)!}">
<#list ["projName","projNo","projType","unitName","prepQualification","apprDepartment","teamMembers","planner","cityEvaluation","evaluationGrade","provDeparAwards","awardLevel"] as f>
<p>${f} <input name="${f}" value="${(p[f])!}"></p>
</#list>
<p>apprDateStr（yyyy-MM-dd） <input name="apprDateStr" value="${(p.apprDateStr)!}"></p>
<button type="submit">保存</button>
</form>
</@l.page>
