<#import "/examine/_layout.ftl" as l>
<@l.page "空间一致性检查">
<p>检查项：${ciId!''}　检查结果：${crId!''}</p>
<p><a href="/kjCheck-ui/getKjRootDataList?ciId=${ciId!''}">检查分类</a></p>
<form action="/kjCheck-ui/getKjCheckData"><input type="hidden" name="crId" value="${crId!''}"><label>分类id <input name="sysId"></label> <button>统计</button></form>
<form action="/kjCheck-ui/checkItemDetailsTable"><input type="hidden" name="crId" value="${crId!''}"><label>检查项id <input name="itemId"></label> <label>是否通过 <input name="isPass"></label> <button>明细</button></form>
<form action="/kjCheck-ui/saveExceptionList" method="post"><label>明细(JSON) <input name="checkStatus"></label> <label>说明 <input name="textarea_data"></label> <button>标为通过</button></form>
</@l.page>
