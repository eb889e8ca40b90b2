<#import "/examine/_layout.ftl" as l>
<@l.page "管控运用">
<p><a href="/getTreeList?type=ghcg&checkType=control_employ">成果目录树</a> | <a href="/controlDetailPlan">返回</a></p>
</@l.page>
