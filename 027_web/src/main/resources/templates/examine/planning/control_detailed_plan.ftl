<#import "/examine/_layout.ftl" as l>
<@l.page "详细规划管控">
<p>规划类型：${PRO_TYPE!''}</p>
<p><a href="/controlIndex">管控指标</a> | <a href="/controlConduction">管控传导</a> | <a href="/controlEmploy">管控运用</a> | <a href="/gtzzxf">国土整治修复</a></p>
</@l.page>
