<@ui.page title="公告">
<@ui.values names=["bpmUiPath"]/>
<@ui.table id="notices" url="/ui/v1/notice/page" cols='[["name","标题","/process/notice-common-detail?id={id}"],["creatorName","发布人"],["createTime","时间"]]'/>
</@ui.page>
