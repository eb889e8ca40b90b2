<@c.page title="页面元素">
<p>模块 ${moduleCode}</p>
<p><a href="${accountUiPath}/rec/elements/detail?moduleCode=${moduleCode?url}">新建</a></p>
<table border="1" data-src="/rest/elements/list" data-cols="code,description,readonlyRoles,hiddenRoles,requiredRoles,availableRoles"
 data-links='<a href="${accountUiPath}/rec/elements/detail?moduleCode=${moduleCode?url}&amp;id={id}">编辑</a> <button data-do="DELETE /rest/elements?ids={id}">删除</button>'>
<tr><th>编码</th><th>描述</th><th>只读</th><th>隐藏</th><th>必填</th><th>可用</th><th></th></tr></table>
</@c.page>
