<#import "/_layout.ftl" as l>
<@l.page "月度监测">
<p><a href="/getModuleTitle?dictKey=month-ui">模块名称</a></p>
</@l.page>
