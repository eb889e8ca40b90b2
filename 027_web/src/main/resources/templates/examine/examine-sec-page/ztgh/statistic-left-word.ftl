<#import "/examine/_layout.ftl" as l>
<@l.page "统计表">
<p>${name!''}</p>
</@l.page>
