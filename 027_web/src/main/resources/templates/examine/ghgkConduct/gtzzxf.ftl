<#import "/examine/_layout.ftl" as l>
<@l.page "国土整治修复">
<p><a href="/getTreeList?type=ghcg&checkType=gtzzxf">成果目录树</a> | <a href="/controlDetailPlan">返回</a></p>
</@l.page>
