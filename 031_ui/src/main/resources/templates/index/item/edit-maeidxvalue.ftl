<#import "/index/_layout.ftl" as l>
<@l.page "修改指标值">
<p>指标：${(maeIdxItem.name)!''}（${(maeIdxItem.dm)!''}）</p>
<form action="/maeIdxValue/updateMaeIdxValue" method="post">
    <input type="hidden" name="id" value="${id!''}"><input type="hidden" name="idxId" value="${(maeIdxValue.idxId)!''}">
    年度 <input name="nd" value="${(maeIdxValue.nd)!''}"> 行政区 <input name="xzqdm" value="${(maeIdxValue.xzqdm)!''}">
    规划值 <input name="planvalue" value="${(maeIdxValue.planvalue?c)!''}"> 现状值 <input name="calcuvalue" value="${(maeIdxValue.calcuvalue?c)!''}">
    轻度预警系数 <input name="mildvalue" value="${(maeIdxValue.mildvalue?c)!''}"> 严重预警系数 <input name="severevalue" value="${(maeIdxValue.severevalue?c)!''}">
    <button>保存</button>
</form>
</@l.page>
