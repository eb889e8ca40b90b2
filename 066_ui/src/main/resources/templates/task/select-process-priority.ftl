<@ui.page title="优先级">
<#-- the priorities a process is started with; bpm-manage serves no list of them (nor of process types) -->
<table border="1" cellpadding="4"><tr><th>值</th><th>名称</th><th>标识</th></tr>
<#list priorityList![] as p><tr><td>${p.value}</td><td>${p.remark}</td><td>${p.name()}</td></tr></#list></table>
<p><a href="${ui.base}/task/newTask">新建任务</a></p>
</@ui.page>
