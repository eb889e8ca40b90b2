<@ui.page title="首页">
<@ui.values names=["bpmUiPath","loginUserName"]/>
<h2>待办统计</h2>
<p><a href="${ui.base}/ui/v1/task-statistics/count">紧急/特急待办数</a> | <a href="${ui.base}/ui/v1/process-tasks/count">可执行任务数</a></p>
<h2>公告</h2>
<@ui.table id="notices" url="/ui/v1/notice/page" cols='[["name","标题","/process/notice-common-detail?id={id}"],["creatorName","发布人"],["createTime","时间"]]'/>
<p><a href="${ui.base}/process/notice-common-index">全部公告</a></p>
</@ui.page>
