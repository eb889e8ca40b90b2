<@ui.page title="工作日日期">
<@ui.values names=["workId","bpmUiPath"]/>
<@ui.table id="days" url="/ui/v1/works/${workId}/work-days/page" cols='[["workDay","日期","/process/WorkDay/day_form?workId={workId}&workDayId={id}&action=edit"],["dayType","类型"],["morningTimeStart","上午开始"],["morningTimeEnd","上午结束"],["afternoonTimeStart","下午开始"],["afternoonTimeEnd","下午结束"],["dayDesc","说明"]]'/>
<p><a href="${ui.base}/process/WorkDay/day_form?workId=${workId}&action=add">新增日期</a></p>
<@ui.form url="/ui/v1/work-days/workday-count" method="GET" query=true title="工作日数"><input type="hidden" name="workId" value="${workId}"><@ui.field name="sDay" label="开始日期"/><@ui.field name="eDay" label="结束日期"/></@ui.form>
<#-- 批量生成 sends the days from sDay to eDay as the body, Saturday and Sunday as rest days ("1") -->
<form onsubmit="var f=uiFields(this),days=[];for(var d=new Date(f.sDay+'T00:00:00Z');d<=new Date(f.eDay+'T00:00:00Z');d.setUTCDate(d.getUTCDate()+1)){days.push({workId:f.workId,workDay:d.toISOString().slice(0,10),dayType:d.getUTCDay()%6?'0':'1',morningTimeStart:f.morningTimeStart,morningTimeEnd:f.morningTimeEnd,afternoonTimeStart:f.afternoonTimeStart,afternoonTimeEnd:f.afternoonTimeEnd})}uiSend('POST','/ui/v1/work-days/batch?workId='+encodeURIComponent(f.workId)+'&sDay='+encodeURIComponent(f.sDay)+'&eDay='+encodeURIComponent(f.eDay),days);return false"><input type="hidden" name="workId" value="${workId}">
<@ui.field name="sDay" label="开始日期"/><@ui.field name="eDay" label="结束日期"/><@ui.field name="morningTimeStart" label="上午开始"/><@ui.field name="morningTimeEnd" label="上午结束"/><@ui.field name="afternoonTimeStart" label="下午开始"/><@ui.field name="afternoonTimeEnd" label="下午结束"/>
<button type="submit">批量生成</button>
</form>
</@ui.page>
