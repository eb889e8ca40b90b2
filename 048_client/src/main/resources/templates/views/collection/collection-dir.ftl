<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>收藏目录</title></head>
<body>
<#include "/common/nav.ftl">
<h1>收藏目录</h1>
<p>${processInstanceName!}</p>
<form method="post" action="${base}/collection/createSingleCollectionDir">目录 JSON <input name="dictionaryDTOJson"> <button type="submit">新建</button></form>
<form method="post" action="${base}/collection/delCollectionDir">id <input name="id"> 代码 <input name="dirCode"> <button type="submit">删除</button></form>
</body></html>
