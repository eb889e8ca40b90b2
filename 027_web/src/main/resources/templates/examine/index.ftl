<#import "/examine/_layout.ftl" as l>
<@l.page "规划审查">
<p><a href="/ui/examineManger/region-list">行政区树</a> | <a href="/ui/examineManger/parent-region-list">上级行政区</a> | <a href="/ui/examineManger/getOverViewData">审查概况数据</a></p>
<form action="/examineView"><label>行政区代码 <input name="xzqdm"></label> <button>查看</button></form>
</@l.page>
