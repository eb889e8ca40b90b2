<#import "/_layout.ftl" as l>
<@l.page "国土空间规划监测评估" "monitor-ui">
<p><a href="/getModuleTitle?dictKey=monitor-ui">模块名称</a></p>
</@l.page>
