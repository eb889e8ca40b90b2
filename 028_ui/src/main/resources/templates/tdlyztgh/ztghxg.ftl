<#import "../_layout.ftl" as l>
<@l.page title="总体规划修改">
<p>用户：${username!} 年份：${firstYear?c} ${secondYear?c} ${currentYear?c}</p>
<@l.table url="/ztghxg/list"/>
</@l.page>
