<@ui.page title="工作日日期">
<@ui.values names=["workId","bpmUiPath"]/>
<@ui.table id="days" url="/ui/v1/works/${workId}/work-days/page" cols='[["workDay","日期","/process/WorkDay/day_form?workId={workId}&workDayId={id}&action=edit"],["dayType","类型"],["morningTimeStart","上午开始"],["morningTimeEnd","上午结束"],["afternoonTimeStart","下午开始"],["afternoonTimeEnd","下午结束"],["dayDesc","说明"]]'/>
<p><a href="${ui.base}/process/WorkDay/day_form?workId=${workId}&action=add">新增日期</a> | <a href="${ui.base}/ui/v1/work-days/workday-count?workId=${workId}">工作日数</a></p>
<@ui.form url="/ui/v1/work-days/batch" query=true title="批量生成"><input type="hidden" name="workId" value="${workId}"><@ui.field name="sDay" label="开始日期"/><@ui.field name="eDay" label="结束日期"/></@ui.form>
</@ui.page>
