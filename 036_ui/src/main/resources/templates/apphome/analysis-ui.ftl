<#import "/_layout.ftl" as l>
<@l.page "国土空间基础信息分析" "analysis-ui">
<p><a href="/getModuleTitle?dictKey=analysis-ui">模块名称</a></p>
</@l.page>
