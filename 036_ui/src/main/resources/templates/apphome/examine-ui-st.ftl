<#import "/_layout.ftl" as l>
<@l.page "国土空间规划审查（省厅）" "examine-ui-st">
<p><a href="/getModuleTitle?dictKey=examine-ui-st">模块名称</a></p>
</@l.page>
