<@c.page title="页面元素">
<p>模块 ${moduleCode} ${configId!}</p>
<form data-url="/rest/elements"<#if configId??> data-load="/rest/elements?id=${configId}"</#if>>
<input type="hidden" name="moduleCode" value="${moduleCode}"> 编码 <input name="code"> 描述 <input name="description">
角色 (逗号分隔): 只读 <input name="readonlyRoles" data-array> 隐藏 <input name="hiddenRoles" data-array>
必填 <input name="requiredRoles" data-array> 可用 <input name="availableRoles" data-array> <button>保存</button></form>
<p><a href="${accountUiPath}/rec/elements?moduleCode=${moduleCode?url}">页面元素</a></p>
</@c.page>
