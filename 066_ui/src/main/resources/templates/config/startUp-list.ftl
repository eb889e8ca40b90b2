<@ui.page title="启动设置">
<@ui.values names=["bpmUiPath"]/>
<@ui.table id="settings" url="/ui/v1/startUp-config/list" filter=["name"] cols='[["name","名称","/config/startUp/{id}?action=edit"],["processDeadLine","期限"],["priorityUser","优先级"],["workdaySettingName","工作日"],["customUrl","自定义地址"]]'/>
<p><a href="${ui.base}/config/startUp/new?action=add">新建</a> | <a href="${ui.base}/config/startUp-processDefine">流程配置</a></p>
</@ui.page>
