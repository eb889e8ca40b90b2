<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>收藏</title></head>
<body>
<#include "/common/nav.ftl">
<h1>收藏</h1>
<form method="post" action="${base}/collection/saveCollectionDir">
  <input type="hidden" name="dirCode" value="${dirCode!}">
  <input type="hidden" name="dictionaryDTOList">
  标题 <input name="title" value="${processInstanceName!}"> 流程实例 <input name="processInstanceId"> 流程定义 <input name="processDefId">
  <button type="submit">收藏</button>
</form>
<script>
fetch('${base}/collection/collectionCustomerTree').then(function (r) { return r.text(); }).then(function (dirs) { document.querySelector('[name=dictionaryDTOList]').value = dirs; });
</script>
<form method="post" action="${base}/collection/cancelCollection">流程实例 <input name="processInstanceId"> <button type="submit">取消收藏</button></form>
</body></html>
