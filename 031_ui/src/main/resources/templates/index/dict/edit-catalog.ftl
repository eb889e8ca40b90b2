<#import "/index/_layout.ftl" as l>
<@l.page "修改字典">
<form action="/addNode" method="post">
    <input type="hidden" name="id" value="${id!''}"><input type="hidden" name="parentId" value="${(lspDict.parentId)!''}">
    键 <input name="dicKey" value="${(lspDict.dicKey)!''}"> 名称 <input name="title" value="${(lspDict.title)!''}">
    排序 <input name="sort" value="${(lspDict.sort)!''}"> 说明 <input name="description" value="${(lspDict.description)!''}">
    <button>保存</button>
</form>
<p><a href="/add-catalog?pid=${id!''}">新增下级</a></p>
</@l.page>
