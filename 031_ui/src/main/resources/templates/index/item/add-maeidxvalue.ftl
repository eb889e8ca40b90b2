<#import "/index/_layout.ftl" as l>
<@l.page "新增指标值">
<form action="/maeIdxValue/addMaeIdxValue" method="post">
    指标 <select name="itemId"><#list maeIdxItemList![] as i><option value="${(i.id)!''}">${(i.name)!''}</option></#list></select>
    年度 <select name="nd"><#list yearList![] as d><option value="${(d.dicKey)!''}"<#if (d.dicKey)! == (year!'')> selected</#if>>${(d.title)!''}</option></#list></select>
    行政区 <input name="xzqdm" value="${xzqdm!''}">
    规划值 <input name="planvalue"> 现状值 <input name="calcuvalue"> 轻度预警系数 <input name="mildvalue"> 严重预警系数 <input name="severevalue">
    <button>保存</button>
</form>
</@l.page>
