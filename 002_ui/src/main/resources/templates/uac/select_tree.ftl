<@c.page title="组织树">
<p><a href="?">根组织</a></p>
<table border="1" data-src="/rest/org/commonSearch" data-cols="id,name,code"
 data-links='<a href="?pid={id}">下级</a>'><tr><th>ID</th><th>名称</th><th>编码</th><th></th></tr></table>
</@c.page>
