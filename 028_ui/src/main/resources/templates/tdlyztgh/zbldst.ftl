<#import "../_layout.ftl" as l>
<@l.page title="指标落地">
<p>用户：${username!} 年份：${firstYear?c} ${secondYear?c} ${currentYear?c}</p>
<@l.table url="/zbldst/list"/>
</@l.page>
