<#import "../_layout.ftl" as l>
<@l.page title="assess/statistic-word">

</@l.page>
