<@ui.page title="流程管理中心">
<@ui.values names=["loginUserName"]/>
<p><a href="${ui.base}/home">进入首页</a> | <a href="${ui.base}/portal/index">门户</a></p>
</@ui.page>
