<#import "/examine/_layout.ftl" as l>
<#assign info = ckItemInfoMap!{}>
<@l.page "检查项：${info.checkType!''}">
<@l.values info/>
<p>检查结果id：${ckResultId!''}</p>
<#if xzqdm??><p>行政区：${xzqdm}（${xzqdmDj!''}）　规划类型：${ghlx!''}　项目：${proId!''}　成果目录：${rootPath!''}</p></#if>
<#if messageList??><table border="1"><#list messageList as m><tr><#list m as k, v><td>${k}：${(v?string)!''}</td></#list></tr></#list></table></#if>
<p><a href="/zbCheckUi/zbCheck?ciId=${info.ckItem_id!''}&crId=${ckResultId!''}">指标符合性</a> |
<a href="/kjCheck-ui/kjCheck?ciId=${info.ckItem_id!''}&crId=${ckResultId!''}">空间一致性</a> |
<a href="/twCheckUi/twCheck?ciId=${info.ckItem_id!''}&crId=${ckResultId!''}">图文一致性</a> |
<a href="/ui/examineManger/getOrCkOpinion?ckResultId=${ckResultId!''}&system_id=${info.system_id!''}">审查意见</a> |
<a href="/check-item/home?project_id=${info.project_id!''}&planType=${info.plan_type!''}">返回</a></p>
<form action="/ui/examineManger/saveOpinion" method="post"><input type="hidden" name="crId" value="${ckResultId!''}"><input type="hidden" name="sysId" value="${info.system_id!''}">
<label>标题 <input name="title"></label> <label>意见 <input name="opinion"></label> <button>保存意见</button></form>
<form action="/ui/examineManger/delOpinion" method="post"><label>意见id <input name="opinionId"></label> <button>删除意见</button></form>
</@l.page>
