<@ui.page title="流程统计">
<@ui.table id="normal" url="/app/proc/statistics/normalStatistics" filter=["startDate","endDate"] cols='[["procDefName","流程"],["totalCount","总数"],["startCount","发起"],["pendingCount","在办"],["timeoutCount","超时"],["pendingRate","在办率"],["timeoutRate","超时率"]]'/>
<h2>个人 / 部门</h2>
<@ui.table id="personal" url="/app/proc/statistics/procStatistics" filter=["startDate","endDate","queryType"] cols='[["procDefName","流程"],["totalCount","总数"],["startCount","发起"],["pendingCount","在办"],["timeoutCount","超时"]]'/>
<p><a href="${ui.base}/app/proc/statistics/export">导出</a></p>
</@ui.page>
