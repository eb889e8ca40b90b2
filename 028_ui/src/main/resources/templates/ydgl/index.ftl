<#import "../_layout.ftl" as l>
<@l.page title="月度工作">
<p>用户：${username!} 区域：${region!}</p>
<p><a href="/ydgl/addProject?formType=add">新增项目</a> | <a href="/ydgl/addMonth?type=add">新增月报</a> |
<a href="/ydgl/gztbxx">月度工作填报信息</a> | <a href="/ydgl/exportSelectForm">导出月报</a></p>
<h3>项目</h3>
<@l.table url="/ydgl/ydglZtghXmtbxxListPage"/>
<form method="get" action="/ydgl/addProject">
项目编号 <input name="id"> <select name="formType"><option value="edit">修改</option><option value="view">查看</option></select>
<button type="submit">打开项目</button>
</form>
<form method="get" action="/ydgl/ydglZtghXmtbxx/delete">项目编号 <input name="id"> <button type="submit">删除项目</button></form>
<form method="get" action="/ydgl/gztbxx">项目编号 <input name="xmId"> <button type="submit">项目月报</button></form>
</@l.page>
