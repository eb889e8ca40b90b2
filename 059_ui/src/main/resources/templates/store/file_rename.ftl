<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>重命名</title></head>
<body>
<#include "/store/common.ftl">
<h3>重命名 ${fileName!}</h3>
<form method="post" action="${storageUiPath}/rest/files/rename/${id}">
  新名称 <input name="name" value="${fileName!}"> <button>保存</button>
</form>
</body>
</html>
