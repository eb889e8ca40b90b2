<#-- 监测评估界面公用布局：标题、导航与数据展示宏 -->
<#macro page title>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${title}</title></head>
<body>
<h1>${title}</h1>
<nav>
<a href="/assess-ui/assessDetail">assess-detail/index</a> |
<a href="/assess-ui/achManagement">assess/ach-management</a> |
<a href="/assess-ui/assess-overview">assess/assess-overview</a> |
<a href="/assess-ui/basic-indicator">assess/basic-indicator-table</a> |
<a href="/assess-ui/cgView">assess/cg-view</a> |
<a href="/assess-ui/">assess/index</a> |
<a href="/assess-ui/indexAssess">assess/index-assess</a> |
<a href="/assess-ui/regular-fill">assess/regular-fill-all</a> |
<a href="/assess-ui/resultsView">assess/results-view</a> |
<a href="/assess-ui/statistic/analysis">assess/statistic-analysis</a> |
<a href="/assess-ui/statistic/word">assess/statistic-word</a> |
<a href="/maeIdxExcel/accessOverView">extract-excel/access-overview</a> |
<a href="/maeIdxExcel/extractExcelOverview">extract-excel/overview</a> |
<a href="/maeIdxExcel/addLine">extract-excel/rule-info-extraction</a> |
<a href="/maeIdxExcel/rule-list">extract-excel/rule-list</a> |
<a href="/lawsRegul">flfg/lawsRegulIndex</a> |
<a href="/ghfxpj/fxpj">ghfxpj/index</a> |
<a href="/ghfxpj/basic">ghfxpj/index-new</a> |
<a href="/evaluate/result">ghjg/evaluate-result</a> |
<a href="/evaluate/task/new">ghjg/evaluate-task-new</a> |
<a href="/ghjg">ghjg/ghjgpg</a> |
<a href="/ghfxpj/spg">ghsspg/index</a> |
<a href="/ghsspg/basic">ghsspg/index-new</a> |
<a href="/hjczlpg/index">hjczlpg/index</a> |
<a href="/hjczlpg/rkczl">hjczlpg/rkczl</a> |
<a href="/lgfx/basic">lgfx/index</a> |
<a href="/lgfx/basic/conf">lgfx/index_conf</a> |
<a href="/lgfx/basic/iden">lgfx/index_iden</a> |
<a href="/">monitor/index</a> |
<a href="/resource">resource-monitor/resource</a> |
<a href="/resource-dtpg">resource-monitor/resource-dtpg</a> |
<a href="/resourceIndex">resource-monitor/resource-index</a> |
<a href="/supportIndex">resource-monitor/support-index</a> |
<a href="/ghfxpj/spj">spj/index</a> |
<a href="/spj/basic">spj/index-new</a> |
<a href="/zhgk">zhgk/index</a>
</nav>
<#nested>
</body>
</html>
</#macro>
<#-- 一项数据：文字原样显示，列表逐项显示，对象显示其名称 -->
<#macro show name value>
<h3>${name}</h3>
<#if value?is_sequence><ul><#list value as i><li><@item i/></li></#list></ul><#else><p><@item value/></p></#if>
</#macro>
<#macro item i><#if i?is_string || i?is_number || i?is_boolean>${i?string}<#elseif i?is_hash>${(i.title)!(i.name)!(i.systemName)!(i.id)!''}<#else>${i!''}</#if></#macro>
