<@c.page title="页面资源">
<p>客户端 ${clientId} 模块 ${proId} 存储 ${storageServerPath}</p>
<table border="1" data-src="/rest/login-model/page/resources?proId=${proId?url}" data-cols="id,name,contentType,fileSize,createAt"
 data-links='<a href="${storageServerPath}/rest/files/download/{id}">下载</a> <button data-do="DELETE /rest/login-model/page-resources [{id}]">删除</button>'>
<tr><th>ID</th><th>名称</th><th>类型</th><th>大小</th><th>上传时间</th><th></th></tr></table>
</@c.page>
