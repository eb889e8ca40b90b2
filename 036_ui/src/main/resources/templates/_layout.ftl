<#-- 门户页面公用布局：标题与各子系统入口 -->
<#macro page title dictKey="">
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${title}</title></head>
<body>
<h1>${title}</h1>
<nav>
    <a href="/portal-ui">门户</a> | <a href="/portal-ui-st">门户（省厅）</a> | <a href="/analysis-ui">基础信息分析</a> |
    <a href="/examine-ui">规划审查</a> | <a href="/examine-ui-st">规划审查（省厅）</a> | <a href="/monitor-ui">监测评估</a> |
    <a href="/resourcesMonitor-ui">资源监测</a> | <a href="/month-ui">月度监测</a> | <a href="/dict/list?dictKey=${dictKey}">我的模块</a>
</nav>
<p>子系统：<a href="${indexUiUrl!''}">指标管理</a> | <a href="${examineUiUrl!''}">规划审查</a> | <a href="${monitorUiUrl!''}">监测评估</a> |
<a href="${ghpxUiUrl!''}">规划评选</a> | <a href="${spatialPlanMapUrl!''}">一张图</a></p>
<#nested>
</body>
</html>
</#macro>
