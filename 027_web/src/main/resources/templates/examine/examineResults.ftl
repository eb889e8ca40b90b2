<#import "/examine/_layout.ftl" as l>
<@l.page "规划审查成果">
<@l.dicts "年度" yearList/>
<@l.dicts "规划类型" ghlxList/>
<@l.dicts "行政区" xzqList/>
<form action="/ui/examineManger/examineObjectsTable">
    <input type="hidden" name="page" value="1"><input type="hidden" name="limit" value="10">
    <label>行政区代码 <input name="xzqdm"></label> <label>条件(JSON) <input name="params" value="{}"></label> <button>审查对象</button>
</form>
<form action="/ui/examineManger/examine/project" method="post"><label>项目id <input name="project_id"></label> <label>规划类型 <input name="proType"></label> <button>审查</button></form>
<form action="/ui/examineManger/del/project" method="post"><label>项目id <input name="project_id"></label> <button>删除项目</button></form>
<form action="/ui/examineManger/getOrCkItems"><label>规划类型 <input name="planType" value="ztgh"></label> <button>检查项</button></form>
</@l.page>
