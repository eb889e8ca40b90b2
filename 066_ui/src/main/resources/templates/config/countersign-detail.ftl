<@ui.page title="会签配置详情">
<@ui.values names=["taskId","taskDefKey","taskDefName"]/>
<p><a href="${ui.base}/ui/v1/countersign-config/${taskId}/countersign-info?isRes=true">会签信息</a> | <a href="${ui.base}/ui/v1/countersign-config/roleIds/dict-conver">角色</a></p>
</@ui.page>
