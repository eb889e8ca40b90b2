<#import "../_layout.ftl" as l>
<@l.page title="土地利用总体规划">
<ul><li><a href="/ztghxg/index">总体规划修改</a></li><li><a href="/zbldst/index">指标落地</a></li></ul>
</@l.page>
