<#import "/index/_layout.ftl" as l>
<@l.page "新增指标体系">
<form action="/systemUi/addSystemNode" method="post">
    <input type="hidden" name="pId" value="${pId!''}">名称 <input name="systemName"> 属性 <input name="attribute"> 说明 <input name="description">
    <button>保存</button>
</form>
</@l.page>
