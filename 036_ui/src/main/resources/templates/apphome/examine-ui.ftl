<#import "/_layout.ftl" as l>
<@l.page "国土空间规划审查" "examine-ui">
<p><a href="/getModuleTitle?dictKey=examine-ui">模块名称</a></p>
</@l.page>
