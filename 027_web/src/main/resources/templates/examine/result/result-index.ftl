<#import "/examine/_layout.ftl" as l>
<@l.page "成果审查">
<form action="/sjzl/ui/manager/tab/jcjg/list"><label>项目id <input name="projectId"></label> <button>数据质量检测结果</button></form>
<form action="/ghxg/ui/manager/tab/list"><label>审查体系id <input name="sysId"></label> <button>审查分类</button></form>
<form action="/ghxg/ui/manager/tab/businessLogic/list"><label>审查体系id <input name="sysId"></label> <label>检查结果id <input name="crId"></label> <label>是否通过 <input name="isPass"></label> <button>业务逻辑审查</button></form>
<form action="/ghxg/ui/manager/getGhxgBusinessLogicDTOList"><label>审查体系id <input name="sysId"></label> <label>检查结果id <input name="crId"></label> <label>是否通过 <input name="isPass"></label> <button>审查明细</button></form>
<form action="/ghxg/ui/manager/getGhxgBusinessLogicDTOList/byItemId"><label>审查项id <input name="itemId"></label> <label>检查结果id <input name="crId"></label> <label>是否通过 <input name="isPass"></label> <button>按审查项</button></form>
</@l.page>
