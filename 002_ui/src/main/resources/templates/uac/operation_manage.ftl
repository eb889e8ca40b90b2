<@c.page title="操作管理">
<table border="1" data-src="/rest/operation/commonSearch" data-cols="id,name,code,description"
 data-links='<button data-do="DELETE /rest/operation [{id}]">删除</button>'>
<tr><th>ID</th><th>名称</th><th>编码</th><th>描述</th><th></th></tr></table>
<form data-url="/rest/operation/save" data-enc="form">
ID (修改时) <input name="id"> 名称 <input name="name"> 编码 <input name="code"> 描述 <input name="description"> <button>保存</button></form>
</@c.page>
