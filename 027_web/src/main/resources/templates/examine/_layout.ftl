<#-- 审查界面公用布局：标题、导航与数据展示宏 -->
<#macro page title>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${title}</title></head>
<body>
<h1>${title}</h1>
<nav>
    <a href="/">首页</a> | <a href="/examine/home">审核检查</a> | <a href="/planExamine">规划审查</a> |
    <a href="/examineDetails">审查详情</a> | <a href="/examineStatistics">审查统计</a> | <a href="/overview">概览</a> |
    <a href="/result/examine/index">成果审查</a> | <a href="/zcbjgh/czhz/list">村庄汇总</a> | <a href="/controlDetailPlan">详细规划管控</a>
</nav>
<#nested>
</body>
</html>
</#macro>
<#macro dicts title list>
<h3>${title}</h3>
<ul><#list list![] as d><li>${(d.title)!''}（${(d.dicKey)!''}）</li></#list></ul>
</#macro>
<#macro values map>
<table border="1"><#list map as k, v><tr><th>${k}</th><td>${(v?string)!''}</td></tr></#list></table>
</#macro>
