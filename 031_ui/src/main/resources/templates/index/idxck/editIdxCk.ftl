<#import "/index/_layout.ftl" as l>
<@l.page "修改检查项">
<form action="/idxckUi/editIdxCkNode" method="post">
    <input type="hidden" name="id" value="${(orCkItem.id)!''}">
    名称 <input name="name" value="${(orCkItem.name)!''}">
    检查类型 <select name="ctype"><@l.options list=jclxList selected=(orCkItem.ctype)!''/></select>
    规划类型 <input name="planType" value="${planType!''}">
    <button>保存</button>
</form>
</@l.page>
