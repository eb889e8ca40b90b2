<#import "../common.ftl" as c>
<@c.page "字典项">
<#if zhgkDict??>
<table border="1">
<tr><th>编号</th><td>${zhgkDict.id}</td></tr><tr><th>上级</th><td>${zhgkDict.parentId!}</td></tr>
<tr><th>代码</th><td>${zhgkDict.code!}</td></tr><tr><th>值</th><td>${zhgkDict.value!}</td></tr>
<tr><th>顺序</th><td>${zhgkDict.sort!}</td></tr><tr><th>启用</th><td>${zhgkDict.enable!}</td></tr>
</table>
<form method="post" action="/dict/deleteNode">
  <input type="hidden" name="id" value="${zhgkDict.id}"><input type="hidden" name="parentId" value="${zhgkDict.parentId!}">
  <input type="hidden" name="sort" value="${zhgkDict.sort!}"><button type="submit">删除</button>
</form>
<#else><p>没有该字典项</p></#if>
<p><a href="/dict/getDictList">字典</a></p>
</@c.page>
