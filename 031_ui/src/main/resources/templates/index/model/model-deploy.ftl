<#import "/index/_layout.ftl" as l>
<@l.page "模型">
<p><a href="/model/add-model">新增模型</a> | <a href="/model/getModelList1">模型列表（JSON）</a></p>
<table border="1"><tr><th>工具名称</th><th>地址</th><th>说明</th><th></th></tr>
<#list modelList![] as m><tr><td>${(m.toolName)!''}</td><td>${(m.mdId)!''}</td><td>${(m.description)!''}</td>
<td><a href="/model/edit-model?id=${(m.id)!''}">修改</a></td></tr></#list></table>
<form action="/model/deleteModel" method="post">删除编号 <input name="id"> <button>删除</button></form>
</@l.page>
