<#import "/_layout.ftl" as l>
<@l.page "月度监测" "month-ui">
<p><a href="/getModuleTitle?dictKey=month-ui">模块名称</a></p>
</@l.page>
