<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>流程表单关联</title></head>
<body>
<#include "/common/head.ftl">
<h1>流程表单关联：${processDefKey}</h1>
<p><a href="${base}/admin/workflow/form-rel/loadRelTree?processDefKey=${processDefKey?url('UTF-8')}">关联</a> |
   <a href="${base}/admin/workflow/form-rel/checkRel?processDefKey=${processDefKey?url('UTF-8')}">是否已关联</a></p>
<form method="post" action="${base}/admin/workflow/form-rel/delRel"><input name="id" placeholder="id"> <button type="submit">解除关联</button></form>
</body></html>
