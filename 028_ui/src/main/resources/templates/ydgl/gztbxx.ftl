<#import "../_layout.ftl" as l>
<@l.page title="月度工作填报信息">
<p>项目：${xmId!}</p>
<form method="get" action="/ydgl/ydgztbxx/list">
<input type="hidden" name="page" value="1"><input type="hidden" name="limit" value="10">
查询条件（JSON，year/month/shzt 可用逗号分隔多个）<input name="params" size="60" value='{"xmId":"${xmId!}","year":"","month":"","shzt":""}'> <button type="submit">查询</button>
</form>
<p>年度：<#list ndList![] as d>${(d.dicKey)!}（${(d.title)!}） </#list></p>
<p>月份：<#list yfList![] as d>${(d.dicKey)!}（${(d.title)!}） </#list></p>
<p>审核状态：<#list ydgcglShztList![] as d>${(d.dicKey)!}（${(d.title)!}） </#list></p>
<p><a href="/ydgl/addMonth?type=add&xmId=${xmId!}">新增月报</a> | <a href="/ydgl/exportSelectForm?xmId=${xmId!}">导出</a></p>
<form method="get" action="/ydgl/addMonth"><input type="hidden" name="xmId" value="${xmId!}">月报编号 <input name="id">
<select name="type"><option value="edit">修改</option><option value="view">查看</option></select> <button type="submit">打开月报</button></form>
<form method="get" action="/ydgl/declOrVerif">月报编号 <input name="id">
<select name="type"><#list ydgcglShztList![] as d><option value="${(d.dicKey)!}">${(d.title)!}</option></#list></select> <button type="submit">上报/审核</button></form>
<form method="get" action="/ydgl/openOpinion">月报编号 <input name="id"> <button type="submit">审核意见</button></form>
<form method="get" action="/ydgl/ydgztbxx/delete">月报编号 <input name="id"> <button type="submit">删除月报</button></form>
</@l.page>
