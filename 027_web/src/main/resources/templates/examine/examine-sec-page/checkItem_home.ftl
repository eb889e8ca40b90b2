<#import "/examine/_layout.ftl" as l>
<@l.page "检查项审核">
<p>项目：${project_name!''}（${project_id!''}）　规划类型：${plan_type!''}</p>
<ul>
<#list ["zbfhx_check", "kjyzx_check", "twyzx_check", "bsgfx_check", "cgwzx_check"] as t>
    <li><form action="/check-item/home/indicator"><input type="hidden" name="project_id" value="${project_id!''}"><input type="hidden" name="plan_type" value="${plan_type!''}"><input type="hidden" name="checkType" value="${t}"><input type="hidden" name="pageType" value="">
    <label>检查项id <input name="ckItem_id"></label> <label>指标体系id <input name="system_id"></label> <button>${t}</button></form></li>
</#list>
</ul>
<p><a href="/check-item/export/word?project_id=${project_id!''}&plan_type=${plan_type!''}">导出审查报告</a> |
<a href="/ckItemWord/getWordInfoList?project_id=${project_id!''}">审查报告列表</a></p>
<form action="/ckItemWord/saveWordInfo" method="post"><input type="hidden" name="project_id" value="${project_id!''}"><input type="hidden" name="plan_type" value="${plan_type!''}"><button>生成审查报告</button></form>
</@l.page>
