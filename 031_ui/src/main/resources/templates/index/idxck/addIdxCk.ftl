<#import "/index/_layout.ftl" as l>
<@l.page "新增检查项">
<form action="/idxckUi/addIdxCkNode" method="post">
    名称 <input name="name">
    检查类型 <select name="ctype"><@l.options jclxList/></select>
    规划类型 <select name="planType"><@l.options ghlxList/></select>
    <button>保存</button>
</form>
</@l.page>
