<#assign base=springMacroRequestContext.contextPath>
<nav>
  <a href="${base}/admin/config/dictionary">字典</a> |
  <a href="${base}/admin/config/menu">菜单</a> |
  <a href="${base}/admin/config/shortcut">快捷方式</a> |
  <a href="${base}/admin/organ/department">部门</a> |
  <a href="${base}/admin/organ/user">用户</a> |
  <a href="${base}/admin/workflow/logic-form">逻辑表单</a>
</nav>
