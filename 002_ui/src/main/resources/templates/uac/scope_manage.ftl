<@c.page title="资源域管理">
<@c.search ["name", "alias", "page", "limit"]/>
<table border="1" data-src="/rest/scope/list" data-cols="id,name,alias,description"
 data-links='<button data-do="DELETE /rest/scope/{id}/delete">删除</button>'>
<tr><th>ID</th><th>名称</th><th>别名</th><th>描述</th><th></th></tr></table>
<form data-url="/rest/scope/add" data-method="PUT">名称 <input name="name"> 别名 <input name="alias"> 描述 <input name="description"> <button>新建</button></form>
</@c.page>
