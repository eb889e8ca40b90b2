<#import "/index/_layout.ftl" as l>
<@l.page "检查项关联指标">
<p><a href="/idxckUi/getIdxListDataByciid?ciid=${id!''}">已关联指标（JSON）</a></p>
<form action="/idxckUi/saveIdxCkNode" method="post">
    <input type="hidden" name="ciid" value="${id!''}">指标编号（逗号分隔） <input name="nodes"> <button>保存</button>
</form>
</@l.page>
