<#import "/examine/_layout.ftl" as l>
<@l.page "审核检查">
<@l.dicts "行政区" xzqList/>
<@l.dicts "规划类型" lxList/>
<@l.dicts "年度" yearList/>
<form action="/check-item/home"><label>项目id <input name="project_id"></label> <label>项目名称 <input name="project_name"></label>
<label>规划类型 <input name="planType" value="ztgh"></label> <button>检查项审核</button></form>
</@l.page>
