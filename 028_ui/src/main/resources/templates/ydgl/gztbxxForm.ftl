<#import "../_layout.ftl" as l>
<#setting number_format="computer">
<@l.page title="${xmTitle!'月度工作信息'}">
<#assign r = ydglYdgzTbxx!{}>
<#assign x = ydglZtghXmtbxx!{}>
<h3>项目信息</h3>
<p>项目名称：${(x.ztghXmmc)!} 规划项目类型：${(x.ghxmlx)!} 系统项目编码：${(x.xtxmbm)!} 区划级别：${xzqh!}</p>
<p>牵头编制单位：${qtbzdw!}（${qtbzdwShtydm!}） 参编单位：${cbdwmc!}（${cbdwShtydm!}）</p>
<p>指标图：<#list zbMapShowList![] as d>${(d.title)!} </#list></p>
<form method="post" action="/ydgl/ydgztbxx/save">
<input type="hidden" name="id" value="${(r.id)!}">
<#if fixedItems??>
<input type="hidden" name="xmId" value="${(r.xmId)!}">
<#else>
<p>项目 <select name="xmId"><#list xmmcList![] as m><option value="${(m.ID)!}"<#if (m.ID)! == (r.xmId)!> selected</#if>>${(m.ZTGH_XMMC)!}</option></#list></select></p>
</#if>
<p>年度 <select name="year"><#list ndList![] as d><option value="${(d.dicKey)!}"<#if (d.dicKey)! == (r.year)!> selected</#if>>${(d.title)!}</option></#list></select>
月份 <select name="month"><#list yfList![] as d><option value="${(d.dicKey)!}"<#if (d.dicKey)! == (r.month)!> selected</#if>>${(d.title)!}</option></#list></select></p>
<p>双评价完成情况 <select name="spjWcqk"><#list spjWcqkList![] as d><option value="${(d.dicKey)!}"<#if (d.dicKey)! == (r.spjWcqk)!> selected</#if>>${(d.title)!}</option></#list></select>
是否明确城市战略定位 <select name="isMqcsZldw"><#list isMqcsZldwList![] as d><option value="${(d.dicKey)!}"<#if (d.dicKey)! == (r.isMqcsZldw)!> selected</#if>>${(d.title)!}</option></#list></select></p>
<#list ["sxjMc","szqh","xzqdm","tbryXm","position","department","phone","dqgzjd","xzdyKzqk","ztsl","ykzZtyj","spjWcqkSm","csZldwContent","isSjgjZldq","sjgjZldqOptions","sjgjZldqOptionsOther","sjgjZldqText","sjgjZldqContent","gtkjZtghQm","gtkjZtghQsl","byGzjz","zyGzjy","wcjd","fawcqk","sfxzfhb","gtkjKfbhXzpg","fxpg","xxkjghSspg","stkzhdyj"] as f>
<p>${f} <input name="${f}" value="${(r[f])!}"></p>
</#list>
<p>审核状态：${(r.shzt)!} 审核人员：${(r.shry)!} 审核时间：${(r.shsj)!} 意见：${(r.opinion)!}</p>
<input type="hidden" name="shzt" value="${(r.shzt)!}"><input type="hidden" name="shry" value="${(r.shry)!}">
<input type="hidden" name="shsj" value="${(r.shsj)!}"><input type="hidden" name="opinion" value="${(r.opinion)!}">
<#if type! != "view"><button type="submit">保存</button></#if>
</form>
<form method="get" action="/ydgl/ydgztbxx/checkMonth">
<input type="hidden" name="xmId" value="${(r.xmId)!}"><input type="hidden" name="id" value="${(r.id)!}">
年度 <input name="year" value="${(r.year)!}"> 月份 <input name="month" value="${(r.month)!}"> <button type="submit">检查月份</button>
</form>
<p><a href="/ydgl/ydgztbxx/updateXmxx?xmId=${(r.xmId)!}">项目信息（JSON）</a> | <a href="/ydgl/openOpinion?id=${(r.id)!}">审核意见</a> |
<a href="/ydgl/gztbxx?xmId=${(r.xmId)!}">月度工作填报信息</a></p>
</@l.page>
