<#import "/examine/_layout.ftl" as l>
<@l.page "审查统计">
<form action="/statistic/word"><label>名称 <input name="name"></label>
<select name="type"><option value="left">左</option><option value="right">右</option></select> <button>统计表</button></form>
</@l.page>
