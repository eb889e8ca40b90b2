<#import "/index/_layout.ftl" as l>
<@l.page "检查项">
<p><a href="/idxckUi/getIdxCkList">检查项列表（JSON）</a> | <a href="/idxckUi/getIdxCkDataList">指标树（JSON）</a> |
   <a href="/idxckUi/getIdxCkTreeList">一级指标项（JSON）</a> | <a href="/idxckUi/idxCkAdd">新增检查项</a></p>
<form action="/idxckUi/idxCkEdit" method="get">修改编号 <input name="id"> <button>修改</button></form>
<form action="/idxckUi/relateItem" method="get">关联指标：编号 <input name="id"> <button>关联</button></form>
<form action="/idxckUi/deleteIdxCkNode" method="post">删除编号 <input name="id"> 排序 <input name="sort"> <button>删除</button></form>
</@l.page>
