<#import "/index/_layout.ftl" as l>
<@l.page "新增字典">
<form action="/addNode" method="post">
    <input type="hidden" name="parentId" value="${pid!''}">
    键 <input name="dicKey"> 名称 <input name="title"> 排序 <input name="sort"> 说明 <input name="description">
    <button>保存</button>
</form>
<p><a href="/dic/getMaxSort?parentId=${pid!''}">当前最大排序</a></p>
</@l.page>
