<#-- 规划评选界面公用布局：标题与导航 -->
<#macro page title>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${title}</title></head>
<body>
<h1>${title}</h1>
<nav>
    <a href="/index">总体规划</a> | <a href="/tdlyztgh">土地利用总体规划</a> | <a href="/ztghxg/index">总体规划修改</a> |
    <a href="/zbldst/index">指标落地</a> | <a href="/ydgl/xmtbxx">项目填报</a> | <a href="/gmgk/basic">规模管控</a> |
    <a href="/ydgl/word/export">导出月报</a> | <a href="/ydgl/word/downLoad">下载月报</a>
</nav>
<#nested>
</body>
</html>
</#macro>
<#-- 分页列表：从 url 取 page/limit/params 的 JSON -->
<#macro table url>
<form method="get" action="${url}">
    <input type="hidden" name="page" value="1"><input type="hidden" name="limit" value="10">
    查询条件（JSON）<input name="params" value="{}"> <button type="submit">查询</button>
</form>
</#macro>
