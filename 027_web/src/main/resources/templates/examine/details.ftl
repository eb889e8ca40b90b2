<#import "/examine/_layout.ftl" as l>
<@l.page "审查详情">
<form action="/detailsData"><label>行政区代码 <input name="regioncode"></label> <label>字典id <input name="dict_id"></label> <button>查询</button></form>
</@l.page>
