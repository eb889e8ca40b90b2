<#import "/examine/_layout.ftl" as l>
<@l.page "管控指标">
<p><a href="/getTreeList?type=ghcg&checkType=control_index">成果目录树</a> | <a href="/controlDetailPlan">返回</a></p>
</@l.page>
