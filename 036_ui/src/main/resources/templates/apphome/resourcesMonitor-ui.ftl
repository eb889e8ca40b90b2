<#import "/_layout.ftl" as l>
<@l.page "自然资源监测" "resourcesMonitor-ui">
<p><a href="/getModuleTitle?dictKey=resourcesMonitor-ui">模块名称</a></p>
</@l.page>
