<#import "/examine/_layout.ftl" as l>
<@l.page "镇村布局规划村庄汇总表">
<form action="/zcbjgh/data"><label>项目id <input name="id"></label>
<select name="type"><option value="czhz">村庄汇总</option><option value="jqghczhz">近期规划村庄汇总</option></select>
<input type="hidden" name="page" value="1"><input type="hidden" name="limit" value="10"> <button>查询</button></form>
</@l.page>
