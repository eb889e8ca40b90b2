<@ui.page title="日期设置">
<@ui.values names=["workId","workDayId","action","bpmUiPath"]/>
<#if (workDayId!'')?has_content><p><a href="${ui.base}/ui/v1/work-days/${workDayId}">当前设置</a></p></#if>
<@ui.form url="/ui/v1/work-days/only" title="保存" from=((workDayId!'')?has_content)?then("/ui/v1/work-days/" + (workDayId!''), "")><input type="hidden" name="workId" value="${workId}"><#if (workDayId!'')?has_content><input type="hidden" name="id" value="${workDayId}"></#if>
<@ui.field name="workDay" label="日期"/><@ui.field name="dayType" label="类型"/><@ui.field name="morningTimeStart" label="上午开始"/><@ui.field name="morningTimeEnd" label="上午结束"/><@ui.field name="afternoonTimeStart" label="下午开始"/><@ui.field name="afternoonTimeEnd" label="下午结束"/><@ui.field name="dayDesc" label="说明"/></@ui.form>
<p><a href="${ui.base}/process/WorkDay/days?workId=${workId}">日期列表</a></p>
</@ui.page>
