<#import "../_layout.ftl" as l>
<@l.page title="总体规划">
<p>用户：${username!}</p>
<@l.table url="/list"/>
<p><a href="/input">新增</a></p>
<form method="post" action="/delete">删除编号 <input name="id"> <button type="submit">删除</button></form>
</@l.page>
