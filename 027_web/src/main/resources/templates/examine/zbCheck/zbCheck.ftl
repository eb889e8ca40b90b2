<#import "/examine/_layout.ftl" as l>
<@l.page "指标符合性检查">
<p>检查项：${ciId!''}　检查结果：${crId!''}</p>
<form action="/zbCheckUi/getZbTableList"><input type="hidden" name="ckResultId" value="${crId!''}"><label>指标体系id <input name="system_id"></label> <button>指标表</button></form>
</@l.page>
