<#import "/index/_layout.ftl" as l>
<@l.page "字典配置">
<p><a href="/getDictList">字典列表（JSON）</a> | <a href="/getRootList">根节点</a> | <a href="/add-catalog">新增根字典</a></p>
<form action="/findDictByDicId" method="get">编号 <input name="dicId"> <button>查看</button></form>
<form action="/delete" method="post">删除编号 <input name="id"> <button>删除</button></form>
</@l.page>
