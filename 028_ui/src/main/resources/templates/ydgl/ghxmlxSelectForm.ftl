<#import "../_layout.ftl" as l>
<@l.page title="选择项目类型">
<form method="get" action="/ydgl/xmtbxxForm">类型 <input name="ghxmlx"> 编号 <input name="id"> <button type="submit">确定</button></form>
</@l.page>
