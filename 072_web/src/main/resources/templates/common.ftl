<#-- 页面骨架与查询表单 -->
<#macro page title>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${title}</title></head>
<body>
<h1>${title}</h1>
<#nested>
<p><a href="/main">首页</a> | <a href="/userLogout">退出</a></p>
</body>
</html>
</#macro>
<#macro links items>
<ul>
<#list items as href, text><li><a href="${href}">${text}</a></li></#list>
</ul>
</#macro>
<#-- 台账查询：page、limit 与 params（JSON：xzq、nd 以逗号分隔）交给数据接口 -->
<#macro query url>
<form method="post" action="${url}">
  页码 <input name="page" value="1"> 每页 <input name="limit" value="10">
  条件 <input name="params" value='{"xzq":"","nd":""}'>
  <button type="submit">查询</button>
</form>
</#macro>
