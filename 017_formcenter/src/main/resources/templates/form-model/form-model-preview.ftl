<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>表单预览</title></head>
<body>
<form id="form-content">
${formModelContent!}
<#if formStateId??><input type="hidden" name="formStateId" value="${formStateId}"></#if>
<#if ywbsId??><input type="hidden" name="ywbsId" value="${ywbsId}"></#if>
</form>
</body></html>
