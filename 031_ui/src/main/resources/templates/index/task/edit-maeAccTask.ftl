<#import "/index/_layout.ftl" as l>
<@l.page "评估任务">
<form action="/maeAccTask/updateMaeAccTask" method="post">
    <input type="hidden" name="id" value="${id!''}"><input type="hidden" name="scqk" value="${(maeAccTaskDTO.scqk)!''}">
    任务名称 <input name="rwmc" value="${(maeAccTaskDTO.rwmc)!''}">
    行政区 <input name="xzqdm" value="${(maeAccTaskDTO.xzqdm)!''}">
    评估年份 <select name="pgnf"><@l.options list=yearList selected=(maeAccTaskDTO.pgnf)!''/></select>
    下发日期 <input name="xfrqStr" value="${(maeAccTaskDTO.xfrq?string('yyyy-MM-dd'))!''}" placeholder="yyyy-MM-dd"> 上报日期 <input name="sbrqStr" value="${(maeAccTaskDTO.sbrq?string('yyyy-MM-dd'))!''}" placeholder="yyyy-MM-dd">
    <button>保存</button>
</form>
</@l.page>
