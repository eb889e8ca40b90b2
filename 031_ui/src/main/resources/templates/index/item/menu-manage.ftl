<#import "/index/_layout.ftl" as l>
<@l.page "菜单管理">
<p><a href="/menu/getMenuList">菜单列表（JSON）</a></p>
<form action="/menu/addMenuNode" method="post">
    上级 <input name="parentId"> 名称 <input name="menuName"> 编码 <input name="code"> 排序 <input name="sort"> <button>新增</button>
</form>
<form action="/menu/updateMenuNode" method="post">
    编号 <input name="id"> 上级 <input name="parentId"> 名称 <input name="menuName"> 编码 <input name="code"> <button>修改</button>
</form>
<form action="/menu/deleteMenuNode" method="post">删除编号 <input name="id"> <button>删除</button></form>
</@l.page>
