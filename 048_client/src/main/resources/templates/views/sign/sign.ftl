<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>签署意见</title></head>
<body>
<#include "/common/nav.ftl">
<h1>签署意见</h1>
<p>流程 ${processDefKey!}，实例 ${processId!}，任务 ${taskId!}</p>
<p><a href="${base}/sign/getSignList?processDefKey=${processDefKey!}&processId=${processId!}">已签意见</a></p>
<form method="post" action="${base}/sign/save">
  <input type="hidden" name="processId" value="${processId!}">
  签名 <select name="signKey"><#list signKeyConfigList![] as k><option value="${k.keyId!}">${k.keyName!}</option></#list></select>
  意见 <input name="signOpinion">
  <button type="submit">保存</button>
</form>
<ul><#list organList![] as o><li><a href="${base}/sign/getUserByOrgId?organId=${o.id!}">${o.name!}</a></li></#list></ul>
</body></html>
