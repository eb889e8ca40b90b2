<#import "../_layout.ftl" as l>
<@l.page title="规模管控">
<p>区域：${region!}</p>
<form method="get" action="/gmgk/dict/list">模块 <input name="dictKey"> <button type="submit">查看</button></form>
</@l.page>
