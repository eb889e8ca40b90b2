<#import "/index/_layout.ftl" as l>
<@l.page "指标体系">
<p><a href="/systemUi/getMaeIdxSystemList">体系列表（JSON）</a> | <a href="/systemUi/getSystemDataList">体系数据（JSON）</a> | <a href="/systemUi/idxSystemAdd">新增根体系</a></p>
<form action="/systemUi/idxSystemAdd" method="get">新增下级：上级编号 <input name="pId"> <button>新增</button></form>
<form action="/systemUi/idxSystemEdit" method="get">修改编号 <input name="id"> <button>修改</button></form>
<form action="/systemUi/relateItem" method="get">关联指标：体系编号 <input name="id"> <button>关联</button></form>
<form action="/systemUi/deleteSystemNode" method="post">删除编号 <input name="id"> 上级 <input name="parentId"> 排序 <input name="sort"> <button>删除</button></form>
</@l.page>
