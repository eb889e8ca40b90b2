<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>内网接件</title></head>
<body>
<#include "/common/nav.ftl">
<h1>内网接件</h1>
<form method="get" action="${base}/intranet-receive-office/list-page-office">
  <input name="params" value="{}"> <input name="page" value="1" size="3"> <input name="limit" value="10" size="3"> <button type="submit">查询</button>
</form>
</body></html>
