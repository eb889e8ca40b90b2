<@ui.page title="公告管理">
<@ui.values names=["bpmUiPath"]/>
<@ui.table id="notices" url="/ui/v1/notice/page" filter=["name"] cols='[["name","标题","/process/notice-form/{id}?action=edit"],["creatorName","发布人"],["createTime","时间"],["lastUpdateTime","更新"]]'/>
<p><a href="${ui.base}/process/notice-form/new?action=add">新建公告</a></p>
</@ui.page>
