<#import "/examine/_layout.ftl" as l>
<@l.page "审查概览">
<form action="/ui/examineManger/getOverViewData"><label>行政区代码 <input name="regioncode"></label> <label>字典id <input name="dict_id"></label> <button>概况</button></form>
</@l.page>
