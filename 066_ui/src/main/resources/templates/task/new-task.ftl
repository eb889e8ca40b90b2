<@ui.page title="新建任务">
<@ui.values names=["userId","category","showPortal"]/>
<@ui.table id="defs" url="/ui/v1/process-definitions/${(userId!'')?url}/list" cols='[["name","流程","/task/taskCreateWindow?processKey={processDefKey}&processDefId={id}&processDefName={name}&processCategory={category}"],["processDefKey","标识"],["category","分类"]]'/>
<p><a href="${ui.base}/ui/v1/process-tasks/${(userId!'')?url}/task-list-addition">流程与分类</a> | <a href="${ui.base}/ui/v1/process-new/${(userId!'')?url}/${(category!"all")?url}/default-values">默认值</a></p>
</@ui.page>
