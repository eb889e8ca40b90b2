<#import "/index/_layout.ftl" as l>
<@l.page "体系关联指标">
<p><a href="/systemUi/getIdxListDataBysysid?sysid=${id!''}">已关联指标（JSON）</a> | <a href="/item/getItemList">全部指标项（JSON）</a></p>
<form action="/systemUi/saveSystemCkNode" method="post">
    <input type="hidden" name="sysid" value="${id!''}">指标编号（逗号分隔） <input name="nodes"> <button>保存</button>
</form>
</@l.page>
