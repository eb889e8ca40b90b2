<#import "/examine/_layout.ftl" as l>
<@l.page "图文一致性检查">
<p>检查项：${ciId!''}　检查结果：${crId!''}</p>
<ul><#list tabDataList![] as t><li>${t.systemName!''}：
    <a href="/twCheckUi/getTwTableList?crId=${crId!''}&id=${t.id!''}">图文表</a> |
    <a href="/twCheckUi/getTwYtflTableList?crId=${crId!''}&id=${t.id!''}">用途分类表</a></li></#list></ul>
</@l.page>
