<@ui.page title="公告详情">
<@ui.values names=["id","bpmUiPath"]/>
<@ui.table id="notice" url="/ui/v1/notice/${id}/page" cols='[["name","标题"],["content","内容"],["creatorName","发布人"],["createTime","时间"]]'/>
<p><a href="${ui.base}/process/notice-common-index">全部公告</a></p>
</@ui.page>
